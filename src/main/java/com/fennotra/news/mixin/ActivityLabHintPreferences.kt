/*
 * Stores one flag per hint key in its own preferences file.
 */
package com.fennotra.news.mixin

import android.content.Context

/**
 * Remembers the Activity Lab hints the learner asked not to be shown again.
 */
class ActivityLabHintPreferences(context: Context) {

    private val preferences = context.getSharedPreferences("activity_lab_hints", Context.MODE_PRIVATE)

    /**
     * Unknown keys read false, and nothing here sets a flag back to false, so a hint once
     * dismissed stays dismissed.
     */
    fun getDontShowHint(key: String): Boolean = preferences.getBoolean(key, false)

    fun setDontShowHint(key: String) = preferences.edit().putBoolean(key, true).apply()
}
