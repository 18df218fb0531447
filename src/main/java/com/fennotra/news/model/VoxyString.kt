/*
 * Holds a practised word or phrase with its wrong answers, decoded by kotlinx.serialization. The
 * distractors stay private in the constructor and are read through getDistractors, and getByType
 * filters them by their type field.
 */
package com.fennotra.news.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Collections

/**
 * A word or phrase of a resource that the exercises ask about, with its wrong answers. A data class
 * with a no-arg constructor: exercises compare strings and save them through Gson.
 */
@Serializable
data class VoxyString(
    var id: String? = null,
    var key: String? = null,
    var text: String? = null,
    var definition: String? = null,
    @SerialName("audio_url") var audioUrl: String? = null,
    var pos: String? = null,
    private val distractors: Distractors = Distractors()
) {
    fun getDistractors(): Distractors = distractors

    @Serializable
    data class Distractors(val items: List<DistractorItem> = emptyList()) {
        fun getByType(type: String): List<DistractorItem> = items.filter { it.type == type }

        fun getAll(): Iterable<DistractorItem> = items
    }

    companion object {
        /** Shuffles the list in place. */
        fun shuffle(list: List<VoxyString>) {
            // Writes into the list it is given, so the caller must pass a list that is mutable at
            // runtime, or Collections.shuffle throws.
            Collections.shuffle(list)
        }
    }
}
