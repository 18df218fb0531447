/*
 * States the meaning-match screen moves through, from started to solved.
 */
package com.fennotra.news.view.activities.activityLab.meaningMatch

enum class MeaningMatchUIState {
    TASK_STARTED,
    TASK_INCORRECT,
    TASK_CORRECT,
    TASK_SOLVED
}
