/*
 * Lists the stages of a quiz question that ReadingQuizMainViewModel posts through uiState.
 */
package com.fennotra.news.view.activities.activityLab.readingQuiz

enum class ReadingQuizUIState {
    TASK_STARTED,
    TASK_INCORRECT,
    TASK_CORRECT,
    TASK_SOLVED
}
