package com.fennotra.news.model.activityLabActivities.pictureHunt

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The progress of a lab played word by word, as it is sent. */
@Serializable
class ActivityLabProgress(
    @SerialName("resource_id") val resourceId: String,
    @SerialName("activity_type") val activityType: String,
    @SerialName("time_spent") val timeSpent: Int,
    @SerialName("item_id") val itemId: String,
    @SerialName("progress_data") val progressData: List<ActivityLabProgressData>
)
