/*
 * The stages of one keyword's pronunciation task, from start to solved.
 */
package com.fennotra.news.view.activities.activityLab.pronunciation

enum class PronunciationUiState {
    TASK_STARTED,
    RECORDING_IN_PROGRESS,
    RECORDING_OVER,
    TASK_SOLVED
}
