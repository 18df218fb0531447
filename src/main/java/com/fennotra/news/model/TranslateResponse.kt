/*
 * Maps each request key to its translation. A missing translations object decodes as an empty map,
 * so lookups then give null.
 */
package com.fennotra.news.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The translations by the keys of the request; keys the service could not translate are left out. */
@Serializable
class TranslateResponse(val translations: Map<String, Translation> = emptyMap()) {
    @Serializable
    class Translation(@SerialName("target_language_text") val targetLanguageText: String)
}
