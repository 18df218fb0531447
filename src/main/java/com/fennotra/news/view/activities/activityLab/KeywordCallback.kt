/*
 * Lets a view report a clicked lab keyword and whether its sound should play.
 */
package com.fennotra.news.view.activities.activityLab

import com.fennotra.news.model.activityLabActivities.infoMatch.ActivityLabKeyword

interface KeywordCallback {
    fun onKeywordClicked(keyword: ActivityLabKeyword, shouldPlaySound: Boolean)
}
