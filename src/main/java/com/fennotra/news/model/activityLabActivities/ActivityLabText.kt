package com.fennotra.news.model.activityLabActivities

import kotlinx.serialization.Serializable

/** A lab's text. */
@Serializable
data class ActivityLabText(val content: String? = null) : java.io.Serializable
