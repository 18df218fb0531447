package com.fennotra.news.model.activityLabActivities.infoMatch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A keyword of a lab: label is the word as the text has it, keyword its base form. */
@Serializable
data class ActivityLabKeyword(
    val label: String? = null,
    val keyword: String? = null,
    val definition: String? = null,
    @SerialName("audio_url") val audioUrl: String? = null
) : java.io.Serializable
