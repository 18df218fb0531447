package com.fennotra.news.model.activityLabActivities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The progress of a quiz-shaped lab (info match, reading quiz), as it is sent. */
@Serializable
class ActivityLabQuizProgress(
    @SerialName("resource_id") val resourceId: String,
    @SerialName("activity_type") val activityType: String,
    @SerialName("time_spent") val timeSpent: Int,
    @SerialName("item_id") val itemId: String,
    @SerialName("progress_data") val progressData: ActivityLabQuizProgressData
)
