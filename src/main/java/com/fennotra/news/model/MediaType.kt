/*
 * Decodes the JSON string "images" as IMAGES. Any other value fails, unless coerceInputValues can
 * replace it with a field's default.
 */
package com.fennotra.news.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kind of media a lab is built around. */
@Serializable
enum class MediaType {
    @SerialName("images") IMAGES
}
