/*
 * Encoded as target_language plus a texts array of key and text objects. The target language has
 * no default, so a null value is still sent, as null.
 */
package com.fennotra.news.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Texts to translate into the target language, each under a key that the answer keeps. */
@Serializable
class TranslateRequest(
    @SerialName("target_language") val targetLanguage: String?,
    val texts: List<TextInput>
) {
    @Serializable
    class TextInput(val key: String, val text: String)
}
