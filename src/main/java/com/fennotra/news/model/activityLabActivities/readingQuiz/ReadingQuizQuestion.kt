/*
 * Holds one reading-quiz question with its correct and incorrect answers, plain and with feedback,
 * read by kotlinx.serialization and also Java-serializable.
 */
package com.fennotra.news.model.activityLabActivities.readingQuiz

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so input that lacks a key decodes to null or an empty list instead
 * of failing.
 */
@Serializable
data class ReadingQuizQuestion(
    val question: String? = null,
    val correct: String? = null,

    val incorrect: List<String?> = emptyList(),

    @SerialName("correct_with_feedback")
    val correctWithFeedback: ReadingQuizQuestionWithFeedback? = null,

    @SerialName("incorrect_with_feedback")
    val incorrectWithFeedback: List<ReadingQuizQuestionWithFeedback>? = emptyList()
):java.io.Serializable
