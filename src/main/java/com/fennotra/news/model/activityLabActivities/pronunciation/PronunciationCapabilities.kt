/*
 * Bundles the optional audio, text and image of a pronunciation activity with its keyword list,
 * serializable by both kotlinx.serialization and Java serialization.
 */
package com.fennotra.news.model.activityLabActivities.pronunciation

import com.fennotra.news.model.activityLabActivities.ActivityLabAudio
import com.fennotra.news.model.activityLabActivities.ActivityLabImage
import com.fennotra.news.model.activityLabActivities.ActivityLabText
import com.fennotra.news.model.activityLabActivities.infoMatch.ActivityLabKeyword
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so omitted keys still decode; keywords is non-nullable, so a JSON
 * null there is rejected unless the decoder coerces input values.
 */
@Serializable
data class PronunciationCapabilities(
    val audio: ActivityLabAudio? = null,
    val text: ActivityLabText? = null,
    val image: ActivityLabImage? = null,
    val keywords: List<ActivityLabKeyword> = emptyList(),
) : java.io.Serializable
