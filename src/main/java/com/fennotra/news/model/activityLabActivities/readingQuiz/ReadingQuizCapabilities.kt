/*
 * Holds a reading quiz's optional audio, image, text, keywords and questions, which
 * kotlinx.serialization can decode and which can also pass as java.io.Serializable.
 */
package com.fennotra.news.model.activityLabActivities.readingQuiz

import com.fennotra.news.model.activityLabActivities.ActivityLabAudio
import com.fennotra.news.model.activityLabActivities.ActivityLabImage
import com.fennotra.news.model.activityLabActivities.ActivityLabText
import com.fennotra.news.model.activityLabActivities.infoMatch.ActivityLabKeyword
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to the defaults, null for single items and empty lists for keywords and
 * questions, but an explicit null still leaves those lists null.
 */
@Serializable
data class ReadingQuizCapabilities(
	val audio: ActivityLabAudio? = null,
	val image: ActivityLabImage? = null,
	val keywords: List<ActivityLabKeyword>? = emptyList(),
	val text: ActivityLabText? = null,
	val questions: List<ReadingQuizQuestion>? = emptyList()
) : java.io.Serializable
