/*
 * Tests the reading quiz inside the lab host. startQuiz sets the learner's language, registers the
 * tone file with ShadowMediaPlayer, opens the instructions, lets a test adjust the lab, taps
 * Start, and waits for four answer rows and the resource pane. Small extensions on the activity
 * find the quiz fragment, its child pane and an answer row by its text; pick clicks a row, then
 * Confirm, then drains the main looper. feedback returns null while a row's feedback section is
 * hidden, and background and mark give the drawable resource ids Robolectric records. Progress is
 * checked among the requests the server recorded.
 */
package com.fennotra.news.view.activities.activityLab.readingQuiz

import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import com.fennotra.news.AppController
import com.fennotra.news.R
import com.fennotra.news.model.User
import com.fennotra.news.view.activities.activityLab.ActivityLabActivity
import com.fennotra.news.view.activities.activityLab.ActivityLabMainResourceFragment
import com.fennotra.news.view.activities.activityLab.ActivityLabType
import com.fennotra.news.view.activities.activityLab.fragment
import com.fennotra.news.view.activities.activityLab.instructions
import com.fennotra.news.view.activities.activityLab.openInstructions
import com.fennotra.news.view.activities.activityLab.startStandInServer
import com.fennotra.news.view.activities.activityLab.success
import com.fennotra.news.waitFor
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

/** The Reading Quiz of the stand-in server's lab-1, in the Activity Lab host. */
@RunWith(RobolectricTestRunner::class)
class ReadingQuizMainFragmentTest {

    private val app = AppController.get()
    private val server = startStandInServer()
    /**
     * The same URL is registered as a data source in startQuiz and compared later with the started
     * player's source.
     */
    private val tone = server.url + "media/tone.wav"

    @After
    fun stopServer() = server.stop()

    /** Opens the lab, starts its reading quiz and waits for the quiz with its resource pane. */
    private fun startQuiz(language: String = "en", prepare: (ActivityLabActivity) -> Unit = {}): ActivityLabActivity {
        app.cacheManager.user = User(language = language)
        // ShadowMediaPlayer can only prepare a source it has media info for; 1_000 is the duration
        // in milliseconds and 0 the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(tone)), ShadowMediaPlayer.MediaInfo(1_000, 0))
        val lab = openInstructions(ActivityLabType.READING_QUIZ)
        prepare(lab)
        lab.instructions()!!.binding.startButton.performClick()
        // Four rows means the first question is bound; the pane is a child fragment and can arrive
        // later, so both are awaited.
        waitFor { lab.quiz()?.binding?.rqTask?.rqAnswers?.childCount == 4 && lab.pane()?.view != null }
        return lab
    }

    private fun ActivityLabActivity.quiz() = fragment<ReadingQuizMainFragment>(ReadingQuizMainFragment.tag)

    /**
     * The pane is added to the quiz's child fragment manager, not the activity's, so it is looked
     * up there.
     */
    private fun ActivityLabActivity.pane() =
        quiz()?.childFragmentManager?.findFragmentByTag(ActivityLabMainResourceFragment.tag) as ActivityLabMainResourceFragment?

    private val ActivityLabActivity.task get() = quiz()!!.binding.rqTask

    /**
     * single fails if no row, or more than one row, has exactly that answer text.
     */
    private fun ActivityLabActivity.row(answer: String) =
        task.rqAnswers.children.single { it.findViewById<TextView>(R.id.rqAnswer)!!.text == answer }

    private fun ActivityLabActivity.pick(answer: String) {
        row(answer).performClick()
        task.rqConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Only visible text counts: a hidden expandable gives null, which the tests use to check both
     * collapsed and disabled feedback.
     */
    private fun View.feedback(): String? = findViewById<TextView>(R.id.rqFeedback)!!
        .takeIf { findViewById<View>(R.id.rqFeedbackExpandable)!!.visibility == View.VISIBLE }?.text?.toString()

    /**
     * createdFromResId is the drawable resource the background was inflated from, which can be
     * compared with R.drawable ids.
     */
    private fun View.background() = shadowOf(findViewById<View>(R.id.rqAnswerLayout)!!.background).createdFromResId

    private fun View.mark() = shadowOf(findViewById<ImageView>(R.id.rqResult)!!.drawable).createdFromResId

    @Test
    fun theQuizShowsTheResourceThenAsksEachQuestionUntilRightAndSendsItsProgress() {
        val lab = startQuiz()

        val pane = lab.pane()!!.binding
        assertEquals("Morning at the Market \u00A9", pane.alResourceContentTitle.text.toString())
        // Each keyword in the body carries a ClickableSpan, so the text is read as Spanned to
        // collect them.
        val body = pane.alResourseContentBody.text as Spanned
        // The set holds both Vendors and vendors: each occurrence of a keyword gets a span
        // whatever its case, and each spelling stays a separate entry.
        assertEquals(
            setOf("market", "Vendors", "stalls", "crowded", "fresh", "bargain", "vendors"),
            body.getSpans(0, body.length, ClickableSpan::class.java).map { body.subSequence(body.getSpanStart(it), body.getSpanEnd(it)).toString() }.toSet()
        )
        assertEquals(View.VISIBLE, pane.playerView.visibility)
        assertEquals("Answer the questions", lab.quiz()!!.binding.rqTaskTitleContainer.alTaskTitleText.text.toString())
        // One progress item per question, and lab-1 has three questions.
        assertEquals(3, lab.quiz()!!.binding.rqLessonProgress.childCount)

        // the first question; a pick enables Confirm
        assertEquals("When is the market held?", lab.task.rqTaskTitle.text.toString())
        assertEquals(
            setOf("On Saturdays", "On Sundays", "Every day", "On Mondays"),
            lab.task.rqAnswers.children.map { it.findViewById<TextView>(R.id.rqAnswer)!!.text.toString() }.toSet()
        )
        assertFalse(lab.task.rqConfirm.isEnabled)
        lab.row("Every day").performClick()
        assertTrue(lab.task.rqConfirm.isEnabled)

        // a wrong pick is marked and disabled, with the feedback for that answer; Confirm waits for another pick
        lab.task.rqConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val wrong = lab.row("Every day")
        assertFalse(wrong.isEnabled)
        // With feedback enabled, a wrong pick gets the feedback-incorrect background, not the
        // plain incorrect one used when feedback is off.
        assertEquals(R.drawable.bg_answer_reading_quiz_feedback_incorrect, wrong.background())
        assertEquals(R.drawable.ic_answer_option_activity_lab_incorrect, wrong.mark())
        assertEquals("The market is not there every day.", wrong.feedback())
        // Confirm is disabled again after a wrong pick, so another answer has to be picked first.
        assertFalse(lab.task.rqConfirm.isEnabled)
        // its toggle hides the feedback
        wrong.findViewById<View>(R.id.rqBtnCollapseFeedback)!!.performClick()
        assertNull(wrong.feedback())

        // a right pick shows its feedback and Next, and closes the question
        lab.pick("On Saturdays")
        val right = lab.row("On Saturdays")
        assertEquals(R.drawable.bg_answer_reading_quiz_feedback_correct, right.background())
        assertEquals("Right: the text says every Saturday.", right.feedback())
        // Once the right answer is picked, every row is disabled, so nothing more can be chosen.
        assertTrue(lab.task.rqAnswers.children.none { it.isEnabled })
        assertEquals("Next", lab.task.rqConfirm.text.toString())

        lab.task.rqConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Why do some people come to the market?", lab.task.rqTaskTitle.text.toString())
        assertEquals("Confirm", lab.task.rqConfirm.text.toString())
        // the next question waits for a pick again
        assertFalse(lab.task.rqConfirm.isEnabled)
        lab.pick("To talk with their neighbours")
        lab.task.rqConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        lab.pick("The vendors pack up")
        // No progress is posted while questions remain; it waits for Next on the last one.
        assertTrue(server.recorded.none { it.path.startsWith("api/activity_labs/") })

        // Next after the last question sends the quiz progress and shows the success screen
        lab.task.rqConfirm.performClick()
        waitFor { lab.success()?.view != null }
        // Exactly one activity-lab request is made, and its body holds one question and answer
        // entry per question, three in all.
        val sent = server.recorded.single { it.path.startsWith("api/activity_labs/") }.body
        assertTrue(sent, sent.contains("\"activity_type\":\"reading-quiz\""))
        assertTrue(sent, sent.contains("{\"question\":\"What happens at noon?\",\"answer\":\"The vendors pack up\"}"))
        assertEquals(3, Regex("\"question\"").findAll(sent).count())
    }

    @Test
    fun aTappedKeywordShowsItsCardInTheLearnersLanguageAndPlaysItsWord() {
        val players = mutableListOf<ShadowMediaPlayer>()
        // Collects every MediaPlayer shadow created from here on, so the one the word card starts
        // can be found.
        ShadowMediaPlayer.setCreateListener { _: MediaPlayer, shadow: ShadowMediaPlayer -> players += shadow }
        val lab = startQuiz(language = "es")
        val card = lab.quiz()!!.binding.rqWordCard

        // a label with capitals is found too
        val body = lab.pane()!!.binding.alResourseContentBody
        val text = body.text as Spanned
        // Calling onClick on the span runs the same handler that a tap on the word would.
        text.getSpans(0, text.length, ClickableSpan::class.java)
            .single { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() == "Vendors" }
            .onClick(body)
        // The card is not shown at once; it appears only after the main clock moves on 500 ms.
        assertEquals(View.GONE, card.root.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(View.VISIBLE, card.root.visibility)
        assertEquals("Vendors", card.alWordCardTitle.text.toString())
        assertEquals("Personas que venden cosas, sobre todo en un puesto en la calle.", card.alWordCardDescription.text.toString())
        waitFor { players.any { it.state == ShadowMediaPlayer.State.STARTED } }
        // Exactly one player has started, and it is playing the registered tone.
        assertEquals(DataSource.toDataSource(app, Uri.parse(tone)), players.single { it.state == ShadowMediaPlayer.State.STARTED }.dataSource)

        // feedback comes in the learner's language too
        lab.pick("On Mondays")
        // With the user's language set to es, the answer feedback also comes in Spanish.
        assertEquals("Comprueba qué día nombra el texto.", lab.row("On Mondays").feedback())

        card.alWordCardClose.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, card.root.visibility)
    }

    @Test
    fun withoutAudioOrFeedbackThePaneHasNoPlayerAndAWrongPickIsOnlyMarked() {
        // Set before startQuiz, so the quiz already reads it when it binds the answers.
        app.cacheManager.isReadingQuizFeedbackEnabled = false
        val lab = startQuiz {
            // Clearing the audio before Start means the pane is built without any audio.
            it.instructions()!!.viewModel.resourceHelper!!.activityLabAudio = null
        }

        assertEquals(View.GONE, lab.pane()!!.binding.playerView.visibility)
        lab.pick("On Sundays")
        val wrong = lab.row("On Sundays")
        assertFalse(wrong.isEnabled)
        // With feedback off, a wrong pick gets the plain incorrect background, shows no feedback
        // text and hides the collapse toggle.
        assertEquals(R.drawable.bg_answer_option_activity_lab_incorrect, wrong.background())
        assertNull(wrong.feedback())
        assertEquals(View.GONE, wrong.findViewById<View>(R.id.rqBtnCollapseFeedback)!!.visibility)
    }
}
