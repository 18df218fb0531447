package com.fennotra.news.model.activityLabActivities.pictureHunt

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The attempts a word took. */
@Serializable
data class ActivityLabProgressData(@SerialName("word_key") val wordKey: String, val attempts: Int)
