/*
 * Models one meaning-match lab decoded from JSON; every property has a default, so absent keys
 * still decode.
 */
package com.fennotra.news.model.activityLabActivities.meaningMatch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent type and title become empty strings and other absent keys become null;
 * java.io.Serializable also allows Java serialization of whole instances.
 */
@Serializable
data class MeaningMatchLab(
    @SerialName(value = "api_version") val apiVersion: String? = null,
    @SerialName(value = "id") val labId: String? = null,
    val type: String? = "",
    val title: String? = "",
    val language: String? = null,
    @SerialName(value = "date_published") val datePublished: String? = null,
    val intro: String? = null,
    @SerialName(value = "activity_id_from_service") val idFromService: String? = null,
    val capabilities: MeaningMatchCapabilities? = null
) : java.io.Serializable
