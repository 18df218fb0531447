/*
 * Names the phases of one Info Match round; the enum carries no data or behavior.
 */
package com.fennotra.news.view.activities.activityLab.infoMatch

/**
 * TASK_STARTED opens a round (again after each try again); confirming ends it as TASK_CORRECT when
 * every question holds its answer, else TASK_INCORRECT.
 */
enum class InfoMatchUIState {
    TASK_STARTED,
    TASK_CORRECT,
    TASK_INCORRECT
}
