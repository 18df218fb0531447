/*
 * Holds a reading-quiz lab's metadata, decoded from JSON by kotlinx.serialization and also
 * Java-serializable.
 */
package com.fennotra.news.model.activityLabActivities.readingQuiz

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent JSON keys yield null, or an empty title; SerialName maps
 * keys such as "id" onto labId.
 */
@Serializable
data class ReadingQuizLab(
    @SerialName("api_version") val apiVersion: String? = null,
    val title: String = "",
    @SerialName("id") val labId: String? = null,
    val language: String? = null,
    @SerialName("date_published") val datePublished: String? = null,
    val intro: String? = null,
    val capabilities: ReadingQuizCapabilities? = null,
    @SerialName("activity_id_from_service") val idFromService: String? = null,
): java.io.Serializable
