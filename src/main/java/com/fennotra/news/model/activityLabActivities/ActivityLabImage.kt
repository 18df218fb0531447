package com.fennotra.news.model.activityLabActivities

import kotlinx.serialization.Serializable

/** A lab's picture; source is its copyright line. */
@Serializable
data class ActivityLabImage(val url: String? = null, val source: String? = null) : java.io.Serializable
