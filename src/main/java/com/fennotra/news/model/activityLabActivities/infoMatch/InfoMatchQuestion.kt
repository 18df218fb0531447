package com.fennotra.news.model.activityLabActivities.infoMatch

import kotlinx.serialization.Serializable

/** A question of the text and the answer that completes it. */
@Serializable
data class InfoMatchQuestion(
    val question: String? = null,
    val answer: String? = null
) : java.io.Serializable
