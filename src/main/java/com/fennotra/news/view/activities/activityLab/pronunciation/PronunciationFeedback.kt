/*
 * The result of scoring one pronunciation recording, shown to the user.
 */
package com.fennotra.news.view.activities.activityLab.pronunciation

/**
 * isSuccessful comes from primaryStressSuccess; partToUppercase holds the primary stress syllable,
 * if any.
 */
data class PronunciationFeedback(val isSuccessful: Boolean, val partToUppercase: String?)
