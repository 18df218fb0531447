/*
 * A plain class without serialization. status is null when neither STARTED nor COMPLETE has been
 * set.
 */
package com.fennotra.news.model

/**
 * The learner's progress in a unit; a complete unit offers a retake instead of a start.
 */
data class UnitProgress(
    val status: UnitStatus? = null
) {
    enum class UnitStatus { STARTED, COMPLETE }
}
