/*
 * Tests the writing task in the lab host. startWriting opens the writing instructions, taps Start,
 * and returns the host and the task binding once WritingMainFragment has a view. The shown helper
 * returns only fragments whose view exists, so it also tells when a screen has been removed. Tests
 * type through answer, which sets the text and drains the main looper so the send button can
 * update. Sends go to the server from startStandInServer, or to a local MockWebServer when a test
 * needs a failure. cacheManager.baseUrl is pointed back at the first server before any retry.
 */
package com.fennotra.news.view.activities.activityLab.writing

import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.fennotra.news.AppController
import com.fennotra.news.R
import com.fennotra.news.databinding.FragmentWritingExampleBinding
import com.fennotra.news.databinding.FragmentWritingMainBinding
import com.fennotra.news.databinding.LayoutWritingFeedbackDescriptionBinding
import com.fennotra.news.view.activities.activityLab.ActivityLabActivity
import com.fennotra.news.view.activities.activityLab.ActivityLabType
import com.fennotra.news.view.activities.activityLab.instructions
import com.fennotra.news.view.activities.activityLab.openInstructions
import com.fennotra.news.view.activities.activityLab.startStandInServer
import com.fennotra.news.view.activities.activityLab.success
import com.fennotra.news.waitFor
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The writing task in the Activity Lab host, with the stand-in server's lab-1. */
@RunWith(RobolectricTestRunner::class)
class WritingMainFragmentTest {

    private val app = AppController.get()
    private val server = startStandInServer()

    @After
    fun stopServer() = server.stop()

    /** The screen added under tag, once its view is there. */
    private inline fun <reified T : Fragment> ActivityLabActivity.shown(tag: String): T? =
        (supportFragmentManager.findFragmentByTag(tag) as T?)?.takeIf { it.view != null }

    /** The host with lab-1, through Writing's Start and its instructions, at the writing task. */
    private fun startWriting(): Pair<ActivityLabActivity, FragmentWritingMainBinding> {
        val lab = openInstructions(ActivityLabType.WRITING)
        lab.instructions()!!.binding.startButton.performClick()
        waitFor { lab.shown<WritingMainFragment>(WritingMainFragment.tag) != null }
        return lab to lab.shown<WritingMainFragment>(WritingMainFragment.tag)!!.binding
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private val FragmentWritingMainBinding.send get() = wMainAreaLayout.wSendAnswer
    /**
     * textViewDefault is the label inside the send button; the same button also holds a
     * progressView that replaces it while sending.
     */
    private val FragmentWritingMainBinding.sendLabel get() = send.findViewById<TextView>(R.id.textViewDefault)!!

    private fun FragmentWritingMainBinding.answer(text: String) {
        wMainAreaLayout.wUserAnswer.setText(text)
        // Idling lets the work posted by the text change finish before the test checks the send
        // button.
        idle()
    }

    @Test
    fun theTaskShowsItsPromptAndKeywordsAndATapOnAKeywordShowsItsCard() {
        val (_, ui) = startWriting()
        assertEquals("Morning at the Market", ui.wTaskTitleContainer.alTaskTitleText.text.toString())
        assertTrue(ui.wWritingPrompt.text.startsWith("Describe a market or a shop you like to visit."))
        val keywords = ui.wMainAreaLayout.wKeywords.text as Spanned
        // The keywords are separated by two spaces, so splitting on that gives the six words back.
        assertEquals(setOf("market", "Vendors", "stalls", "crowded", "fresh", "bargain"), keywords.split("  ").toSet())

        // Registered before the first tap, so ShadowMediaPlayer can prepare the word's audio when
        // the card opens.
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource(app, Uri.parse(server.url + "media/tone.wav")), ShadowMediaPlayer.MediaInfo(1000, 0)
        )
        fun tap(word: String) {
            // indexOf finds the first match; each word appears only once in the list, so the span
            // found there belongs to that word.
            val at = keywords.indexOf(word)
            // Calls the span's handler directly with the keywords view as the widget, just as a
            // tap would.
            keywords.getSpans(at, at + word.length, ClickableSpan::class.java).single().onClick(ui.wMainAreaLayout.wKeywords)
        }
        val card = ui.wWordCard
        tap("Vendors")
        // the card comes after a short delay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(View.VISIBLE, card.root.visibility)
        assertEquals("Vendors", card.alWordCardTitle.text.toString())
        assertEquals("People who sell things, especially from a stall in the street.", card.alWordCardDescription.text.toString())

        // a tap while it shows changes it in place
        tap("bargain")
        // No time is idled here: when the card is already showing, a new tap changes it at once,
        // and the card title is capitalised.
        assertEquals("Bargain", card.alWordCardTitle.text.toString())

        card.alWordCardClose.performClick()
        idle()
        assertEquals(View.GONE, card.root.visibility)
    }

    @Test
    fun theBrainstormPanelOpensTheExamplesAndATapOpensThatExample() {
        val (lab, ui) = startWriting()
        fun list() = lab.shown<WritingExamplesListFragment>(WritingExamplesListFragment.tag)
        fun example() = lab.shown<WritingExampleFragment>(WritingExampleFragment.tag)
        val panel = ui.wBrainstormIdeasLayout
        assertEquals(View.GONE, panel.brainstormExpandableLayout.visibility)
        panel.brainstormIdeasTitle.performClick()
        assertEquals(View.VISIBLE, panel.brainstormExpandableLayout.visibility)
        assertEquals("Check examples", panel.brainstormExamples.text.toString())

        fun openExample(position: Int): FragmentWritingExampleBinding {
            // The list is a RecyclerView, and a view holder for a position exists only after
            // layout.
            waitFor { list()?.binding?.examplesList?.findViewHolderForAdapterPosition(position) != null }
            list()!!.binding.examplesList.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            waitFor { example() != null }
            // Opening an example replaces the list, so the list is gone while the example shows.
            assertNull(list())
            return example()!!.binding
        }
        panel.brainstormExamples.performClick()
        waitFor { list() != null }
        val grid = list()!!.binding.examplesList
        // Waiting for two children makes sure both examples are laid out before their widths are
        // compared.
        waitFor { grid.childCount == 2 }
        // two examples fill one row, each half of it
        assertTrue(grid.getChildAt(1).width > 0)
        assertEquals(grid.getChildAt(0).width, grid.getChildAt(1).width)
        assertEquals(listOf("The corner bakery", "A night market"), grid.children.map { it.findViewById<TextView>(R.id.exampleTitle)!!.text.toString() }.toList())

        val second = openExample(1)
        assertTrue(second.exampleText.text.contains("In summer our town has a night market."))
        // trim drops the whitespace around the source line before comparing.
        assertEquals("Written by the Fennotra News team", second.source.text.toString().trim())
        // back returns to the list
        second.back.performClick()
        waitFor { list() != null }
        assertNull(example())

        // close closes the example, and the list stays closed
        val first = openExample(0)
        assertTrue(first.exampleText.text.contains("Near my house there is a small bakery."))
        // Close ends the example and the list together, whereas back returns to the list.
        first.close.performClick()
        idle()
        assertNull(example())
        assertNull(list())

        // the list's own back link closes it
        panel.brainstormExamples.performClick()
        waitFor { list() != null }
        list()!!.binding.back.performClick()
        idle()
        assertNull(list())
        // The task screen is still there with its view after the list closes.
        assertTrue(lab.shown<WritingMainFragment>(WritingMainFragment.tag) != null)
    }

    @Test
    fun typingEnablesSendAndAnEmptyOrBlankAnswerDisablesItAgain() {
        val (_, ui) = startWriting()
        // The send view has no click listener at all until there is text, and that absence is the
        // disabled state checked here.
        assertFalse(ui.send.hasOnClickListeners())
        assertEquals("Send", ui.sendLabel.text.toString())

        ui.answer("My town has a market.")
        assertTrue(ui.send.hasOnClickListeners())
        // An answer made only of spaces counts as blank and removes the listener again.
        ui.answer("   ")
        assertFalse(ui.send.hasOnClickListeners())
    }

    @Test
    fun sendShowsTheStandInServersFeedbackAndSendProgressTheSuccessScreen() {
        val (lab, ui) = startWriting()
        ui.answer("My town has a small market. People buy fresh bread there.")
        ui.send.performClick()
        // wSendProgress, which moves on to success, appears only once the feedback has arrived, so
        // it marks the end of the send.
        waitFor { ui.wSendProgress.visibility == View.VISIBLE }

        val feedback = ui.wFeedbackLayout
        assertEquals(View.VISIBLE, ui.wFeedbackLayoutExpandable.visibility)
        // the grade, at the end of the line, in its colour
        val overall = feedback.mainFeedback.text as Spanned
        assertEquals("Overall: Ok for your level", overall.toString())
        val grade = overall.getSpans(0, overall.length, ForegroundColorSpan::class.java).single()
        // The colour span starts where the grade starts, so "Overall: " keeps the default colour.
        assertEquals(overall.indexOf("Ok for your level"), overall.getSpanStart(grade))
        // This grade uses the correct colour; any other grade uses the incorrect one, as the
        // do-better test checks.
        assertEquals(app.getColor(R.color.activity_lab_feedback_correct), grade.foregroundColor)
        assertEquals(
            listOf("You wrote 11 words in 2 sentences.", "You used 11 different words."),
            feedback.mainFeedbackDescription.children.map { it.findViewById<TextView>(R.id.bulletText)!!.text.toString() }.toList()
        )
        fun section(part: LayoutWritingFeedbackDescriptionBinding) =
            listOf(part.score, part.evaluation, part.suggestions).map { it.text.toString() }
        // The task completion section's score, evaluation and suggestions are read in that order.
        assertEquals(listOf("1/10", "Your answer has 11 words.", "Write at least 100 words."), section(feedback.taskCompletionDescription))
        assertEquals("10/10", feedback.vocabularyDescription.score.text.toString())
        assertEquals("10/10", feedback.grammaticalAccuracyDescription.score.text.toString())
        // a section opens on a tap on its title
        assertEquals(View.GONE, feedback.vocabularyExpandable.visibility)
        feedback.vocabulary.performClick()
        assertEquals(View.VISIBLE, feedback.vocabularyExpandable.visibility)

        // Still 3 after the first send; in the do-better test the count drops only when an answer
        // is sent again.
        assertEquals("Attempts left: 3", ui.wMainAreaLayout.progressDescription.text.toString())
        // The answer field is locked while the feedback shows.
        assertFalse(ui.wMainAreaLayout.wUserAnswer.isFocusable)

        ui.wSendProgress.performClick()
        waitFor { lab.success()?.view != null }
    }

    @Test
    fun aFailedSendShowsTheLoadingStateThenAllowsARetry() {
        val (_, ui) = startWriting()
        val answered = CountDownLatch(1)
        val mock = MockWebServer().apply {
            // A dispatcher, not a queue, so only the answer request is held and then failed, while
            // any other request gets an empty JSON body.
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse =
                    if (request.path == "/api/activity_labs/writing/answer") {
                        // held, so the screen can be seen loading
                        answered.await(5, TimeUnit.SECONDS)
                        MockResponse().setResponseCode(500)
                    } else MockResponse().setBody("{}")
            }
            start()
        }
        app.cacheManager.baseUrl = mock.url("/").toString()
        // The surrounding spaces are trimmed before sending, as task_text in the request body
        // shows.
        ui.answer("  My town has a market.  ")
        ui.send.performClick()
        idle()

        // While the held request waits, the button shows its progress view instead of the label
        // and has no listener, so a second send cannot start.
        assertEquals(View.VISIBLE, ui.send.findViewById<View>(R.id.progressView)!!.visibility)
        assertEquals(View.GONE, ui.sendLabel.visibility)
        assertEquals("Checking your answer…", ui.wMainAreaLayout.progressDescription.text.toString())
        assertFalse(ui.send.hasOnClickListeners())
        assertFalse(ui.wMainAreaLayout.wUserAnswer.isFocusable)
        // takeRequest waits up to five seconds and returns the request as received, and its JSON
        // body is read as UTF-8 text.
        val sent = mock.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8()
        listOf(
            "\"resource_id\":\"lab-1-writing\"", "\"lab_id\":\"lab-1\"", "\"type\":\"writing\"",
            "\"task_text\":\"My town has a market.\"", "\"task_prompt\":\"Describe a market"
        ).forEach { assertTrue(sent, sent.contains(it)) }

        // Releasing the latch lets the dispatcher answer with 500, which turns the button into Try
        // again.
        answered.countDown()
        waitFor { ui.sendLabel.text.toString() == "Try again" }
        assertEquals(View.GONE, ui.wMainAreaLayout.progressDescription.visibility)
        assertEquals(View.GONE, ui.wSendProgress.visibility)
        mock.shutdown()

        app.cacheManager.baseUrl = server.url
        // The retry keeps the same text and goes to the first server, which returns its usual
        // feedback.
        ui.send.performClick()
        waitFor { ui.wSendProgress.visibility == View.VISIBLE }
        assertEquals("Overall: Ok for your level", ui.wFeedbackLayout.mainFeedback.text.toString())
    }

    @Test
    fun doBetterLowersTheAttemptsLeftAndTheLastFeedbackDisablesSend() {
        val (_, ui) = startWriting()
        val progress = ui.wMainAreaLayout.progressDescription
        ui.answer("hello")
        ui.send.performClick()
        // A one-word answer gets a grade other than Ok for your level, which lets the do-better
        // path be tested.
        waitFor { progress.text.toString() == "Attempts left: 3" }
        assertTrue(ui.send.isEnabled)
        // any other grade shows in the incorrect colour
        val overall = ui.wFeedbackLayout.mainFeedback.text as Spanned
        assertEquals("Overall: Needs more work", overall.toString())
        assertEquals(app.getColor(R.color.activity_lab_feedback_incorrect),
            overall.getSpans(0, overall.length, ForegroundColorSpan::class.java).single().foregroundColor)

        // In each pass, the first click on send is do better: it resets the label to Send and
        // unlocks the field. The second click sends again and lowers the count through 2, 1 and 0.
        for (left in 2 downTo 0) {
            // do better: the answer can be changed and sent again
            ui.send.performClick()
            idle()
            assertEquals("Send", ui.sendLabel.text.toString())
            assertTrue(ui.wMainAreaLayout.wUserAnswer.isFocusable)
            assertEquals(View.GONE, ui.wSendProgress.visibility)
            ui.send.performClick()
            waitFor { progress.text.toString() == "Attempts left: $left" }
        }
        // With no attempts left, the send button is disabled.
        assertFalse(ui.send.isEnabled)
        // the summary shows the last reply's lines only
        assertEquals(2, ui.wFeedbackLayout.mainFeedbackDescription.childCount)
    }
}
