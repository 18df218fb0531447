package com.fennotra.news.model.activityLabActivities.readingQuiz

import kotlinx.serialization.Serializable

/** What to tell a learner who picks this answer. */
@Serializable
data class ReadingQuizQuestionWithFeedback(
    val answer: String? = null,
    val feedback: String? = null
) : java.io.Serializable
