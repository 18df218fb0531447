/*
 * Drives the pronunciation task end to end under Robolectric: startTask opens the lab host at the
 * pronunciation instructions, taps Start and waits until the task fragment shows its first
 * keyword. The record and send extensions act on that same binding, so each test runs in this
 * order: grant the microphone, start, record, then send. record writes the cache file itself
 * before stopping, because the feedback depends on the file's size. The server from
 * startStandInServer answers the requests and keeps them for later assertions, and stopServer
 * shuts it after each test. Tests that point cacheManager.baseUrl elsewhere set it back before
 * sending again.
 */
package com.fennotra.news.view.activities.activityLab.pronunciation

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import com.fennotra.news.AppController
import com.fennotra.news.databinding.FragmentPronunciationMainBinding
import com.fennotra.news.view.activities.activityLab.ActivityLabActivity
import com.fennotra.news.view.activities.activityLab.ActivityLabType
import com.fennotra.news.view.activities.activityLab.fragment
import com.fennotra.news.view.activities.activityLab.instructions
import com.fennotra.news.view.activities.activityLab.openInstructions
import com.fennotra.news.view.activities.activityLab.startStandInServer
import com.fennotra.news.view.activities.activityLab.success
import com.fennotra.news.waitFor
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The Pronunciation task in the Activity Lab host, with the stand-in server's lab-1. */
@RunWith(RobolectricTestRunner::class)
class PronunciationMainFragmentTest {

    private val app = AppController.get()
    /**
     * JUnit makes a new instance for each test, so every test gets its own server, which
     * stopServer then stops.
     */
    private val server = startStandInServer()

    @After
    fun stopServer() = server.stop()

    /**
     * Set by startTask; task() reads it, so task() can only be called after startTask.
     */
    private lateinit var lab: ActivityLabActivity

    /** Opens lab-1, taps Pronunciation's Start and then the instructions' Start. */
    private fun startTask(): FragmentPronunciationMainBinding {
        lab = openInstructions(ActivityLabType.PRONUNCIATION)
        lab.instructions()!!.binding.startButton.performClick()
        // The click does not create the task fragment at once; waiting for its view keeps task()!!
        // and its binding from failing.
        waitFor { task()?.view != null }
        // The keyword text is filled in after the lab data loads, so returning earlier would let
        // the asserts see an empty pWord.
        return task()!!.binding.also { ui -> waitFor { ui.pWord.text.isNotEmpty() } }
    }

    private fun task() = lab.fragment<PronunciationMainFragment>(PronunciationMainFragment.tag)

    /**
     * Runs everything queued on the paused main looper, so the work that click handlers post has
     * finished before the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun grantMicrophone() = shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)

    /**
     * Records (the platform recorder here writes nothing, so the test writes the file: the stand-in
     * server counts a recording of 1 KB or more as well stressed) and stops.
     */
    private fun FragmentPronunciationMainBinding.record(bytes: Int) {
        // Once a first send has happened, the record-again layout is expanded and its button
        // starts a new take; before that, pTaskRecord starts the first one.
        if (pRecordAgainLayout.isExpanded) pRecordAgain.performClick() else pTaskRecord.performClick()
        idle()
        assertEquals(View.VISIBLE, pRecordTimer.visibility)
        // Written between start and stop, so the file exists with the chosen size when the
        // fragment uses it; 2048 bytes passes the server's test and 10 bytes does not.
        File(app.cacheDir, PronunciationMainFragment.recordFileName).writeBytes(ByteArray(bytes))
        // The same button that started the recording stops it.
        pTaskRecord.performClick()
        idle()
        assertEquals(View.VISIBLE, pSend.visibility)
    }

    private fun FragmentPronunciationMainBinding.send() {
        pSend.performClick()
        // The send has finished only when the feedback panel is open and the loading view is gone;
        // either one alone can still be true mid-request.
        waitFor { phFeedbackLayout.isExpanded && vLoading.visibility == View.GONE }
    }

    @Test
    fun aRecordingSentShowsItsFeedbackAndSpendsAnAttempt() {
        grantMicrophone()
        val ui = startTask()
        assertEquals("market", ui.pWord.text.toString())
        ui.pWordLayout.performClick()
        assertTrue(ui.pWordExpandable.isExpanded)
        assertEquals("A place where people buy and sell goods, often outdoors.", ui.pWordDescription.text.toString())

        // 2048 bytes gets the correct-stress reply, and one of the three attempts is spent,
        // leaving 2.
        ui.record(2048)
        ui.send()
        assertEquals("MARket", ui.pFeedbackWord.text.toString())
        assertEquals("Well done! You stressed the right part.", ui.pFeedbackHint.text.toString())
        assertEquals("2 attempts left", ui.pAttemptsLeft.text.toString())
        assertTrue(ui.pRecordAgainLayout.isExpanded)
        assertEquals(View.VISIBLE, ui.pActionBtn.visibility)
    }

    @Test
    fun withNoAttemptsLeftOnlyNextRemainsAndNextGoesThroughTheKeywordsToProgress() {
        grantMicrophone()
        val ui = startTask()
        // Three 10-byte recordings use up all three attempts, and each gets the try-again hint.
        repeat(3) {
            ui.record(10)
            ui.send()
            assertEquals("Try again: stress the part in capitals.", ui.pFeedbackHint.text.toString())
        }
        assertEquals("0 attempts left", ui.pAttemptsLeft.text.toString())
        assertFalse(ui.pRecordAgainLayout.isExpanded)
        assertFalse(ui.pTaskRecord.isEnabled)
        assertEquals(View.GONE, ui.pSend.visibility)
        assertEquals(View.VISIBLE, ui.pActionBtn.visibility)

        // each next keyword starts afresh; one recording each
        for (word in listOf("Vendors", "stalls", "crowded", "fresh", "bargain")) {
            ui.pActionBtn.performClick()
            idle()
            assertEquals(word, ui.pWord.text.toString())
            assertFalse(ui.phFeedbackLayout.isExpanded)
            assertEquals(View.GONE, ui.pActionBtn.visibility)
            assertTrue(ui.pTaskRecord.isEnabled)
            ui.record(2048)
            ui.send()
        }
        // After the sixth keyword, the action button ends the task: progress is posted and the
        // success screen opens.
        ui.pActionBtn.performClick()
        waitFor { lab.success()?.view != null }
        // single fails if the progress request was sent twice or never.
        val progress = server.recorded.single { it.path == "api/activity_labs/progress" }.body
        assertTrue(progress, progress.contains("\"activity_type\":\"pronunciation\""))
        // market took three attempts and each of the five later keywords took one, listed in the
        // order they were shown.
        assertTrue(progress, progress.contains(
            "[{\"word_key\":\"market\",\"attempts\":3},{\"word_key\":\"Vendors\",\"attempts\":1},{\"word_key\":\"stalls\",\"attempts\":1}," +
                "{\"word_key\":\"crowded\",\"attempts\":1},{\"word_key\":\"fresh\",\"attempts\":1},{\"word_key\":\"bargain\",\"attempts\":1}]"
        ))
    }

    @Test
    fun aFailedRequestKeepsTheAttemptsAndTheRecording() {
        grantMicrophone()
        val ui = startTask()
        ui.record(2048)
        // A separate server whose only queued reply is a 500, so the failure path can be checked.
        val failing = MockWebServer()
        failing.enqueue(MockResponse().setResponseCode(500))
        app.cacheManager.baseUrl = failing.url("/").toString()

        ui.pSend.performClick()
        waitFor { ui.pTaskHintText.text.toString() == "Your recording could not be sent. Please try again." }
        // Taking the request proves the send reached the failing server, so the error hint comes
        // from that 500.
        assertEquals("/api/pronunciation/record", failing.takeRequest().path)
        assertEquals(View.GONE, ui.vLoading.visibility)
        assertFalse(ui.phFeedbackLayout.isExpanded)
        assertEquals(View.VISIBLE, ui.pSend.visibility)
        assertTrue(ui.pSend.isEnabled)
        failing.shutdown()

        // sent again, it still has all three attempts to spend
        app.cacheManager.baseUrl = server.url
        // No new record() call is made, so the earlier recording file is what gets sent this time.
        ui.send()
        assertEquals("2 attempts left", ui.pAttemptsLeft.text.toString())
    }

    @Test
    fun theMicrophoneIsAskedThroughTheHostAndADenialLeavesRecordingOff() {
        val ui = startTask()
        // Without the permission, the tap asks the host activity for it instead of starting a
        // recording.
        ui.pTaskRecord.performClick()
        val request = shadowOf(lab).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())

        // The result goes to the host with the request's own code and permissions, as a real
        // dialog answer would.
        lab.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals("Recording needs access to the microphone.", ui.pTaskHintText.text.toString())
        assertEquals(View.GONE, ui.pRecordTimer.visibility)
        assertEquals(View.GONE, ui.pSend.visibility)

        // asked again and granted, the recording starts
        ui.pTaskRecord.performClick()
        // Granted on the app as well, so the app's permission state matches the granted result
        // passed next.
        grantMicrophone()
        lab.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        assertEquals(View.VISIBLE, ui.pRecordTimer.visibility)
        assertEquals("Tap again to stop.", ui.pTaskHintText.text.toString())
    }
}
