/*
 * The stages a writing task screen moves through, up to feedback.
 */
package com.fennotra.news.view.activities.activityLab.writing

enum class WritingUIState {
    TASK_STARTED,
    TASK_READY_TO_SEND,
    TASK_FEEDBACK_LOADING,
    TASK_FEEDBACK_RECEIVED,
    TASK_FEEDBACK_ERROR,
}
