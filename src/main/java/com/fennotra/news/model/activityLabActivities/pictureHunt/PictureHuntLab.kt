/*
 * Holds one picture hunt lab record, decoded from and encoded to JSON by kotlinx.serialization.
 * Because it also implements java.io.Serializable, instances can go through Java serialization.
 */
package com.fennotra.news.model.activityLabActivities.pictureHunt

import com.fennotra.news.model.MediaType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PictureHuntLab(
    @SerialName("id")
    val labId: String? = null,
    @SerialName("activity_id_from_service")
    val idFromService: String? = null,
    val title: String = "",
    val language: String? = null,
    @SerialName("date_published")
    val datePublished: String? = null,
    @SerialName("date_timezone")
    val dateTimezone: String? = null,
    val type: String? = null,
    @SerialName("min_quantum")
    val minQuantum: Double = 0.0,
    @SerialName("max_quantum")
    val maxQuantum: Double = 0.0,
    @SerialName("api_version")
    val apiVersion: String? = null,
    val body: String? = null,
    @SerialName("background_image")
    val backgroundImage: String = "",
    @SerialName("source")
    val copyright: String? = null,
    val published: Boolean? = false,
    val tags: List<String>? = emptyList(),
    val intro: String? = null,
    @SerialName("level_name")
    val levelName: String? = null,
    @SerialName("media_type")
    val mediaType: MediaType = MediaType.IMAGES,
    val thumbnail: String? = null,
    val capabilities: PictureHuntCapabilities? = null

) : java.io.Serializable
