/*
 * Decodes the judgement of a submitted writing answer. The summary and the three sections are
 * required, but any section field may be absent.
 */
package com.fennotra.news.model.activityLabActivities.writing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The judgement of a writing answer: an overall summary, one line a point, and three parts. */
@Serializable
class WritingPostAnswerResponse(
    val summary: Summary,
    @SerialName("task_completion") val taskCompletion: Section,
    val vocabulary: Section,
    @SerialName("grammatical_accuracy") val grammaticalAccuracy: Section
) {
    /**
     * Neither field has a default, so decoding fails when either one is missing.
     */
    @Serializable
    class Summary(val overall: String, val summary: String)

    /**
     * Every field defaults to null, so a section may arrive partly or wholly empty.
     */
    @Serializable
    class Section(val score: String? = null, val evaluation: String? = null, val suggestions: String? = null)
}
