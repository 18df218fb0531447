/*
 * Describes a booked class and its teacher, decoded from JSON and passed on as
 * java.io.Serializable. Focus links each backend value to a string resource for its label.
 */
package com.fennotra.news.model

import androidx.annotation.StringRes
import com.fennotra.news.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A booked private class with a teacher. It travels in fragment arguments, hence Serializable.
 */
@Serializable
data class PrivateClass(
    val teacher: Teacher? = null,
    /** Zone-aware in old bookings, plain UTC in newer ones. */
    @SerialName("start_time")
    val startTime: String? = null,
    /** In minutes. */
    val duration: Int? = null,
    val focus: Focus? = null,
    val topic: String? = null
) : java.io.Serializable {

    /**
     * Every field is optional, so a missing teacher object, or a missing field inside it, decodes
     * as null.
     */
    @Serializable
    data class Teacher(
        val name: String? = null,
        val languages: String? = null,
        @SerialName("image_url_mobile")
        val imageUrlMobile: String? = null
    ) : java.io.Serializable

    /** What the class works on, with the label shown for it. */
    @Serializable
    enum class Focus(@StringRes val resourceByFocus: Int) {
        /**
         * An unknown focus value decodes as null, because coerceInputValues replaces it with the
         * field's null default.
         */
        @SerialName("conversation") CONVERSATION(R.string.focus_conversation),
        @SerialName("grammar") GRAMMAR(R.string.focus_grammar),
        @SerialName("pronunciation") PRONUNCIATION(R.string.focus_pronunciation),
        @SerialName("vocabulary") VOCABULARY(R.string.focus_vocabulary)
    }
}
