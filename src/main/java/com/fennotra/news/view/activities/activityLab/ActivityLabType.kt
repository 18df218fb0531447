/*
 * Lists the lab kinds, each with a code string and a title string; the start screen matches the
 * code against ActivityLabModel.types. Entry order sets the order of the start menu.
 */
package com.fennotra.news.view.activities.activityLab

import androidx.annotation.StringRes
import com.fennotra.news.R

enum class ActivityLabType(val type: String, @StringRes val titleRes: Int) {
    PICTURE_HUNT(type = "picture-hunt", titleRes = R.string.picture_hunt),
    INFO_MATCH(type = "info-match", titleRes = R.string.info_match),
    READING_QUIZ(type = "reading-quiz", titleRes = R.string.reading_quiz),
    PRONUNCIATION(type = "pronunciation", titleRes = R.string.pronunciation),
    MEANING_MATCH(type = "meaning-match", titleRes = R.string.meaning_match),
    WRITING(type = "writing", titleRes = R.string.writing)
}
