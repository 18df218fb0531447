package com.fennotra.news.model.activityLabActivities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The attempts at the current question and the questions answered correctly. */
@Serializable
data class ActivityLabQuizProgressData(
    @SerialName("current_attempt") val currentAttempt: Int,
    val matches: List<ActivityLabQuizMatchData>
)
