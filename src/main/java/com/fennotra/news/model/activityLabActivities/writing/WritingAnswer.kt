package com.fennotra.news.model.activityLabActivities.writing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A writing answer sent to be judged. */
@Serializable
class WritingAnswer(
    @SerialName("resource_id") val resourceId: String,
    val answer: WritingAnswerData,
    @SerialName("lab_id") val labId: String,
    @SerialName("time_spend_seconds") val timeSpendSeconds: Int,
    val type: String
)
