/*
 * Holds one pronunciation lab decoded with kotlinx.serialization, mapping three JSON keys through
 * SerialName, and implements java.io.Serializable so instances also fit Java serialization.
 */
package com.fennotra.news.model.activityLabActivities.pronunciation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON lacking any of these keys still decodes.
 */
@Serializable
data class PronunciationLab(
        val title: String? = "",
        @SerialName("id")
        val labId: String? = null,
        @SerialName("activity_id_from_service")
        val idFromService: String? = null,
        @SerialName("date_published")
        val datePublished: String? = null,
        val language: String? = null,
        val intro: String? = null,
        val capabilities: PronunciationCapabilities? = null
) : java.io.Serializable
