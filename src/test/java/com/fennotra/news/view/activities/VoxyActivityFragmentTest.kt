/*
 * A minimal exercise built on VoxyActivityFragment is hosted in ActivitySequenceActivity, opened
 * for a resource cached through the app's data helper. The tests check what the base class
 * provides: its layout with the progress bar, the test timer, the choice of strings and
 * distractors by the difficulty config, and state restore. host caches the resource and waits
 * until it is CACHED before building the activity with its id. show adds the exercise under the
 * tag "ex" with commitNow, so its view exists as soon as it returns. Timer checks use real sleeps
 * because the counter keeps running off the main looper.
 */
package com.fennotra.news.view.activities

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.fennotra.news.AppController
import com.fennotra.news.R
import com.fennotra.news.datalayer.CachedVoxyResource
import com.fennotra.news.mixin.Interactors
import com.fennotra.news.mixin.Vars
import com.fennotra.news.model.ActivityConfig
import com.fennotra.news.model.ActivityConfigResponse
import com.fennotra.news.model.DifficultyLevel
import com.fennotra.news.model.DistractorItem
import com.fennotra.news.model.VoxyResource
import com.fennotra.news.model.VoxyString
import com.fennotra.news.view.units.ActivitySequenceActivity
import com.fennotra.news.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** An exercise with only what the base asks of it. */
class TestExercise : VoxyActivityFragment() {
    override fun getActivityDescription(context: Context) = "Test exercise"

    override fun getActivityType() = Vars.EActivityType.WORDMATCH

    /**
     * The base places this view in activityLayoutContainer, and the layout test finds it there as
     * the container's first child.
     */
    override fun getActivityView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { id = View.generateViewId() }
}

@RunWith(RobolectricTestRunner::class)
class VoxyActivityFragmentTest {

    private val app = AppController.get()
    /**
     * Kept as a field so the distractor assertion can compare against it.
     */
    private val synonym = DistractorItem(text = "hound", type = "synonym")
    /**
     * dog carries two distractors, one of type "sound" and one of type "synonym"; owl alone has no
     * definition.
     */
    private val dog = VoxyString(key = "dog", text = "dog", definition = "an animal",
        distractors = VoxyString.Distractors(listOf(DistractorItem(text = "dig", type = "sound"), synonym)))
    private val cat = VoxyString(key = "cat", text = "cat", definition = "a pet")
    private val owl = VoxyString(key = "owl", text = "owl")
    private val fox = VoxyString(key = "fox", text = "fox", definition = "a wild animal")

    /**
     * difficulty is handed to newInstance; null leaves the config's default level in force.
     */
    private fun host(difficulty: String? = null): ActivityController<ActivitySequenceActivity> {
        app.dataHelper.cacheResourceForPractice(VoxyResource().apply {
            id = "r1"
            title = "Pets"
            type = "article"
            body = "A fox met a cat, a dog and an owl."
            strings = mutableListOf(dog, cat, owl, fox)
        })
        // Caching finishes asynchronously, so the activity is built only once the resource is
        // reported CACHED.
        waitFor { app.dataHelper.getResource("r1")?.loadingState == CachedVoxyResource.CACHED }
        return Robolectric.buildActivity(ActivitySequenceActivity::class.java,
            ActivitySequenceActivity.newInstance(app, "r1", difficulty)).setup()
    }

    private fun show(activity: ActivitySequenceActivity, exercise: VoxyActivityFragment = TestExercise()) =
        exercise.also { activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it, "ex").commitNow() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun buildsItsLayoutWithTheProgressBarAndRunsTheTestTimer() {
        val activity = host().get()
        val exercise = show(activity, TestExercise().apply { mTest = true })
        exercise.setProgress(40)
        idle()

        val view = exercise.requireView()
        // The host titles itself with the resource's title.
        assertEquals("Pets", activity.title)
        assertEquals(40, view.findViewById<ProgressBar>(R.id.activity_progress)!!.progress)
        assertTrue(view.findViewById<RelativeLayout>(R.id.activityLayoutContainer)!!.getChildAt(0) is TextView)

        // a start time two seconds ago lets the first tick count at once
        exercise.currentStartTime = System.currentTimeMillis() - 2000
        val start = view.findViewById<View>(R.id.timerButton)!!
        start.performClick()
        assertEquals(View.GONE, start.visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.timerWrapper)!!.visibility)
        // The counter moves on another thread, so this polls for the first tick.
        waitFor { exercise.secondCounter > 0 }

        // paused and resumed within the second, one thread goes on counting
        val pause = view.findViewById<View>(R.id.timerPlayPauseButton)!!
        pause.performClick()
        pause.performClick()
        val resumedAt = System.currentTimeMillis()
        // This snapshot is taken right after the second click resumes the timer.
        val resumed = exercise.secondCounter
        Thread.sleep(2500)
        // A single counting thread gains at most the whole seconds since the resume plus one, so
        // after a 2.5 s sleep it gains at most 3; two threads would run past that bound.
        assertTrue(exercise.secondCounter - resumed <= (System.currentTimeMillis() - resumedAt) / 1000 + 1)
        pause.performClick()
        // The first 1.1 s lets a tick already under way land before the paused value is read.
        Thread.sleep(1100)
        val paused = exercise.secondCounter
        Thread.sleep(1100)
        assertEquals(paused, exercise.secondCounter)
    }

    @Test
    fun choosesStringsAndDistractorsByTheDifficultyConfig() {
        // Only wordmatch is configured. The default level shows 3 strings with 4 strikes, and hard
        // shows 2, taking distractors first by synonym and then at random.
        Interactors.cacheManager.activityConfig = ActivityConfigResponse(wordmatch = ActivityConfig(
            ActivityConfig.DifficultyLevels(
                default = DifficultyLevel(strikesSet = 4, stringsToShowSet = 3),
                levels = mapOf("hard" to DifficultyLevel(stringsToShowSet = 2, distractorCriteria = arrayListOf("synonym", "random")))
            )
        ))
        val activity = host("hard").get()
        // fox is marked correct before the exercise is shown.
        activity.getCorrectStrings().add("fox")
        val exercise = show(activity)

        // fox is answered already and owl has no definition: dog and cat, in the body's order
        val strings = exercise.getStrings(true)
        assertEquals(listOf(cat, dog), strings)
        // hard sets no strike count, and the exercise reports the default's 4.
        assertEquals(4, exercise.strikeCount)

        // With the criteria synonym then random, "hound" comes first and "dig", of type sound, is
        // skipped. The random pick comes from strings not in the list, so it is owl or fox, since
        // cat is shown.
        val distractors = exercise.getDistractors(dog, strings)
        assertEquals(2, distractors.size)
        assertEquals(synonym, distractors[0])
        assertTrue(distractors[1].text in listOf("owl", "fox"))
    }

    @Test
    fun restoresItsSavedState() {
        val first = host()
        val exercise = show(first.get())
        exercise.currentQuestion = 2
        exercise.minuteCounter = 1
        exercise.secondCounter = 30
        exercise.correctKeys.add(dog)
        exercise.setProgress(60)
        val state = Bundle()
        // The state is saved before the activity is torn down, so the bundle carries the
        // fragment's fields and its progress.
        first.saveInstanceState(state).pause().stop().destroy()

        // The same intent brings back the same resource id, and setup(state) lets the fragment
        // manager recreate the exercise under its tag.
        val activity = Robolectric.buildActivity(ActivitySequenceActivity::class.java, first.get().intent).setup(state).get()
        idle()
        val restored = activity.supportFragmentManager.findFragmentByTag("ex") as TestExercise

        // The restored exercise is a new instance, so each value below came through the saved
        // state.
        assertTrue(restored !== exercise)
        assertEquals(2, restored.currentQuestion)
        assertEquals(1, restored.minuteCounter)
        assertEquals(30, restored.secondCounter)
        assertEquals(listOf(dog), restored.correctKeys)
        assertEquals(60, restored.requireView().findViewById<ProgressBar>(R.id.activity_progress)!!.progress)
    }
}
