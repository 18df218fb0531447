/*
 * Describes an info match lab: its text, the keywords marked in it, its questions and its audio.
 */
package com.fennotra.news.model.activityLabActivities.infoMatch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a partial payload still decodes.
 */
@Serializable
data class InfoMatchCapabilities(
    val body: String? = null,
    val keywords: List<ActivityLabKeyword> = emptyList(),
    val questions: List<InfoMatchQuestion>? = emptyList(),
    @SerialName("audio_url") val audioUrl: String? = null
) : java.io.Serializable
