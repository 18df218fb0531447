package com.fennotra.news.view.activities.activityLab

import android.content.Intent
import android.widget.Button
import com.fennotra.news.AppController
import com.fennotra.news.R
import com.fennotra.news.model.User
import com.fennotra.news.waitFor
import org.robolectric.Robolectric
import stubs.server.StandInServer

/** The stand-in server as the app's backend, with an English learner signed in. */
fun startStandInServer(): StandInServer = StandInServer().start().also {
    // Cache manager settings are app-wide, so later requests in the test go to this server as this
    // user until a test replaces them.
    AppController.get().cacheManager.baseUrl = it.url
    AppController.get().cacheManager.user = User(language = "en")
}

/** The screen the host added under tag. */
@Suppress("UNCHECKED_CAST")
fun <T> ActivityLabActivity.fragment(tag: String) = supportFragmentManager.findFragmentByTag(tag) as T?

fun ActivityLabActivity.start() = fragment<ActivityLabStartFragment>(ActivityLabStartFragment.tag)

fun ActivityLabActivity.instructions() = fragment<ActivityLabInstructionsFragment>(ActivityLabInstructionsFragment.tag)

fun ActivityLabActivity.success() = fragment<ActivityLabSuccessFragment>(ActivityLabSuccessFragment.tag)

/** The host started with lab-1, once its start screen shows a menu item per type. */
fun openLab(): ActivityLabActivity {
    val intent = Intent(AppController.get(), ActivityLabActivity::class.java).putExtra(ActivityLabActivity.LAB_ID, "lab-1")
    return Robolectric.buildActivity(ActivityLabActivity::class.java, intent).setup().get().also { lab ->
        waitFor { lab.start()?.binding?.alMenuItemsContainer?.childCount == ActivityLabType.values().size }
    }
}

/**
 * Assumes the menu has one child per ActivityLabType in ordinal order, as openLab's wait checks
 * the count.
 */
fun ActivityLabActivity.tapMenuStart(type: ActivityLabType) =
    start()!!.binding.alMenuItemsContainer.getChildAt(type.ordinal).findViewById<Button>(R.id.alItemStartButton)!!.performClick()

/** lab-1 after a tap on the type's Start, once its instructions show. */
fun openInstructions(type: ActivityLabType): ActivityLabActivity = openLab().also { lab ->
    lab.tapMenuStart(type)
    waitFor { lab.instructions()?.view != null }
}
