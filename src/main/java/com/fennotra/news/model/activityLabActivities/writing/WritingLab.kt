/*
 * Holds one writing lab's details as decoded by kotlinx.serialization, mapping snake_case JSON
 * keys onto Kotlin properties, and also implements java.io.Serializable.
 */
package com.fennotra.news.model.activityLabActivities.writing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode without error; type, title and
 * backgroundImage fall back to an empty string, and the rest fall back to null.
 */
@Serializable
data class WritingLab(
    @SerialName("api_version") val apiVersion: String? = null,
    @SerialName("id") val labId: String? = null,
    val type: String? = "",
    val title: String? = "",
    val language: String? = null,
    @SerialName("date_published") val datePublished: String? = null,
    val intro: String? = null,
    @SerialName("activity_id_from_service") val idFromService: String? = null,
    val capabilities: WritingCapabilities? = null,
    @SerialName("source") val copyright: String? = null,
    @SerialName("background_image") val backgroundImage: String? = "",
    @SerialName("date_timezone") val dateTimezone: String? = null,
) : java.io.Serializable
