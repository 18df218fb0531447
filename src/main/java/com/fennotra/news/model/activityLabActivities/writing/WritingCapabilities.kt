/*
 * Describes what a writing activity supplies: keywords, optional text, a prompt and example
 * writings. Every field has a default, so JSON that omits any of them still decodes.
 */
package com.fennotra.news.model.activityLabActivities.writing

import com.fennotra.news.model.activityLabActivities.ActivityLabText
import com.fennotra.news.model.activityLabActivities.infoMatch.ActivityLabKeyword
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * writingPrompt defaults to an empty string but is nullable, so readers must handle both cases.
 */
@Serializable
data class WritingCapabilities(
    val keywords: List<ActivityLabKeyword> = listOf(),
    val text: ActivityLabText? = null,
    @SerialName("writing_prompt")
    val writingPrompt: String? = "",
    @SerialName("writing_examples")
    val writingExamples: List<WritingExample> = emptyList()
) : java.io.Serializable
