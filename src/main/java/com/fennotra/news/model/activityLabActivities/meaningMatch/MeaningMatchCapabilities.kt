/*
 * Bundles optional audio, text and image parts with a keyword list in one value that both
 * kotlinx.serialization and Java serialization accept.
 */
package com.fennotra.news.model.activityLabActivities.meaningMatch

import com.fennotra.news.model.activityLabActivities.ActivityLabAudio
import com.fennotra.news.model.activityLabActivities.ActivityLabImage
import com.fennotra.news.model.activityLabActivities.ActivityLabText
import com.fennotra.news.model.activityLabActivities.infoMatch.ActivityLabKeyword
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding input that omits a field gives null or an empty
 * keyword list rather than failing.
 */
@Serializable
data class MeaningMatchCapabilities(
    val audio: ActivityLabAudio? = null,
    val text: ActivityLabText? = null,
    val image: ActivityLabImage? = null,
    val keywords: List<ActivityLabKeyword> = listOf()
):java.io.Serializable
