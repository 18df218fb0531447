package com.fennotra.news.model.activityLabActivities

import kotlinx.serialization.Serializable

/** A question and the answer given to it. */
@Serializable
data class ActivityLabQuizMatchData(val question: String, val answer: String)
