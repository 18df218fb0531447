/*
 * Declares the navigation calls that lab fragments make on their host. The start and success
 * screens reach it through a nullable fragmentCommunicator, so their calls are skipped when none
 * is set.
 */
package com.fennotra.news.view.activities.activityLab

import androidx.fragment.app.Fragment

interface FragmentCommunicator {
    fun startInstruction(type: ActivityLabType)
    fun startTask(type: ActivityLabType)
    fun startSuccessActivity(type: ActivityLabType)
    fun sendProgress(type: ActivityLabType)
    fun finishActivity()
    fun startActivityLab(type: ActivityLabType)
    fun startReviewActivity()
    fun startOnTop(fragment: Fragment, tag: String)
    fun navigateUp(fragmentToRemove: Fragment)
}
