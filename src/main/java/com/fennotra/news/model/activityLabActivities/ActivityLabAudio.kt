package com.fennotra.news.model.activityLabActivities

import kotlinx.serialization.Serializable

/** A lab's audio. */
@Serializable
data class ActivityLabAudio(val url: String? = null) : java.io.Serializable
