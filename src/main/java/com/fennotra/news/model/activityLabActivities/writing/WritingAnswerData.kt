/*
 * Holds a writing task's prompt and the user's answer, which is serialized under the JSON key
 * task_text.
 */
package com.fennotra.news.model.activityLabActivities.writing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WritingAnswerData(@SerialName("task_prompt") val taskPrompt: String, @SerialName("task_text") val userAnswerText: String)
