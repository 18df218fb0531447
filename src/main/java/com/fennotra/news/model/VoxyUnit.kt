package com.fennotra.news.model

/**
 * A unit of the course catalog, as the unit screens' data bindings read it (from Java, through
 * its getters).
 */
data class VoxyUnit(
    val name: String? = null,
    val displayName: String? = null,
    val description: String? = null,
    // "dynamic" for a unit made for the learner: its screen shows a badge, its item no lessons
    val type: String? = null,
    val lessonsCount: Int = 0,
    val achievementTestsCount: Int = 0,
    val isStarted: Boolean = false,
    val isComplete: Boolean = false,
    val progress: UnitProgress? = null
)
