/*
 * Holds the lab metadata that getActivityLabById decodes. Every field has a default, so a missing
 * key gives null or an empty list instead of a parse error.
 */
package com.fennotra.news.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An Activity Lab's metadata, with the lab types it offers. */
@Serializable
class ActivityLab(
    @SerialName("id") val labId: String? = null,
    val title: String? = null,
    val intro: String? = null,
    val thumbnail: String? = null,
    val language: String? = null,
    @SerialName("level_name") val levelName: String? = null,
    @SerialName("date_published") val datePublished: String? = null,
    @SerialName("source") val copyright: String? = null,
    @SerialName("background_image") val backgroundImage: String? = null,
    @SerialName("available_types") val availableTypes: List<AvailableType> = emptyList()
) {
    /**
     * slug is kept as the raw string, and is null when an entry has none.
     */
    @Serializable
    class AvailableType(val slug: String? = null)
}
