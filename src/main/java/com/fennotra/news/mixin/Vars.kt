/*
 * Holds the enums that name resource kinds and exercise types.
 */
package com.fennotra.news.mixin

object Vars {

    /** A resource's kind; toString gives the code the backend sends as the resource's type. */
    enum class EResourceType(private val code: String) {
        ARTICLE("article"),
        MUSIC("music"),
        IMAGE("image"),
        POI("poi"),
        VIDEO("video");

        /**
         * name gives the Kotlin constant, and toString gives the backend code: POI.toString() is
         * "poi".
         */
        override fun toString(): String = code
    }

    /** The classic lesson exercises. */
    enum class EActivityType {
        WORDMATCH,
        VOCABQUIZ,
        MISSINGWORDS,
        READING_COMPREHENSION,
        MEMORYGAME,
        SENTENCE_MIX,
        WORDSCRAMBLE,
        AUDIO_MATCH,
        LISTENINGCOMP,
        BUBBLEGAME,
        BUBBLEGAMEDEF,
        TIMESTAMPQUIZ_ADVANCED,
        IMAGETAGGER
    }
}
