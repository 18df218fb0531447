package com.fennotra.news.model.activityLabActivities.pronunciation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Whether a recording stressed the word right, and which syllable carries the stress. */
@Serializable
class PronunciationPostRecordResponse(
    @SerialName("primary_stress_success") val primaryStressSuccess: Boolean,
    @SerialName("primary_stress_syllable") val primaryStressSyllable: String? = null
)
