/*
 * Keeps the possibly missing raw values from JSON in private fields and exposes them through
 * getters with fixed fallbacks, so merging can still tell an unset value from a set one.
 * mergeWithDefault builds a new level that takes each raw value from the level, or else from the
 * default.
 */
package com.fennotra.news.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How an exercise plays at one difficulty. A value the config leaves out is taken from the default
 * level it is merged with, and one that neither sets from the values below.
 */
@Serializable
class DifficultyLevel(
    @SerialName("strikes") private val strikesSet: Int? = null,
    @SerialName("strings_to_show") private val stringsToShowSet: Int? = null,
    @SerialName("distractor_criteria") private val distractorCriteria: ArrayList<String>? = null
) {
    /** Wrong answers allowed before the exercise moves on. */
    val strikes: Int
        get() = strikesSet ?: 3

    /**
     * Gives 5 when neither merged level sets strings_to_show.
     */
    val stringsToShow: Int
        get() = stringsToShowSet ?: 5

    /** One entry per distractor to offer: the type to take it from, or "random" for another string's text. */
    fun getDistractorCriteria(): ArrayList<String>? =
        distractorCriteria ?: arrayListOf("random", "random", "random")

    companion object {
        // Works on the raw fields, not the getters, so a level's fallback never hides the
        // default's value. For example, an unset strikes over a default of 2 gives 2, not 3. The
        // distractor list is passed on by reference, not copied.
        fun mergeWithDefault(level: DifficultyLevel, default: DifficultyLevel) = DifficultyLevel(
            level.strikesSet ?: default.strikesSet,
            level.stringsToShowSet ?: default.stringsToShowSet,
            level.distractorCriteria ?: default.distractorCriteria
        )
    }
}
