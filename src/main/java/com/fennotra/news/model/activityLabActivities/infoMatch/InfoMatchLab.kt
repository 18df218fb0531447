/*
 * Holds one info-match lab's content and metadata in a single data class, which
 * kotlinx.serialization maps from its snake_case keys and which also implements
 * java.io.Serializable.
 */
package com.fennotra.news.model.activityLabActivities.infoMatch

import com.fennotra.news.model.MediaType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InfoMatchLab(
    val body: String? = null,
    val intro: String? = null,
    @SerialName("media_type") val mediaType: MediaType = MediaType.IMAGES,
    val thumbnail: String? = null,
    val language: String? = null,
    @SerialName("practice_url") val practiceUrl: String? = null,
    @SerialName("level_name") val levelName: String? = null,
    @SerialName("date_published") val datePublished: String? = null,
    @SerialName("data_timezone") val dataTimezone: String? = null,
    @SerialName("source") val copyright: String? = null,
    @SerialName("id") val labId: String? = null,

    @SerialName("activity_id_from_service")
    val idFromService: String? = null,

    @SerialName("background_image")
    val backgroundImage: String = "",

    @SerialName("max_quantum")
    val maxQuantum : Double = 0.0,

    @SerialName("min_quantum")
    val minQuantum : Double = 0.0,

    val title: String = "",

    val type: String? = null,

    val tags: List<String>? = emptyList(),

    @SerialName("api_version")
    val apiVersion: String? = null,

    var capabilities: InfoMatchCapabilities? = null
) : java.io.Serializable
