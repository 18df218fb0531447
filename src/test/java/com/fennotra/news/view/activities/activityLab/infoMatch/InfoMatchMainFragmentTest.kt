package com.fennotra.news.view.activities.activityLab.infoMatch

import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import com.fennotra.news.AppController
import com.fennotra.news.R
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/** The Info Match of the stand-in server's lab-1 (three questions), in the Activity Lab host. */
@RunWith(RobolectricTestRunner::class)
class InfoMatchMainFragmentTest {

    private val app = AppController.get()
    /**
     * A new test instance is made for each test, so each gets its own server, stopped by
     * stopServer.
     */
    private val server = startStandInServer()

    @After
    fun stopServer() = server.stop()

    /** Opens the lab, starts its info match and waits for the task with its resource pane. */
    private fun startInfoMatch(): ActivityLabActivity {
        // MediaInfo(1_000, 0) gives the tone a one-second duration and no preparation delay for
        // the shadow media player.
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource(app, Uri.parse(server.url + "media/tone.wav")), ShadowMediaPlayer.MediaInfo(1_000, 0)
        )
        val lab = openInstructions(ActivityLabType.INFO_MATCH)
        lab.instructions()!!.binding.startButton.performClick()
        // Both are needed: the three options come with the loaded task, and the resource pane is a
        // separate child fragment.
        waitFor { lab.infoMatch()?.binding?.imTask?.imAnswers?.childCount == 3 && lab.pane()?.view != null }
        return lab
    }

    private fun ActivityLabActivity.infoMatch() = fragment<InfoMatchMainFragment>(InfoMatchMainFragment.tag)

    /**
     * The pane is a child of the info match, so it's found in that fragment's child fragment
     * manager rather than the activity's.
     */
    private fun ActivityLabActivity.pane() =
        infoMatch()?.childFragmentManager?.findFragmentByTag(ActivityLabMainResourceFragment.tag) as ActivityLabMainResourceFragment?

    private val ActivityLabActivity.task get() = infoMatch()!!.binding.imTask

    private fun ActivityLabActivity.questions() = task.imQuestions.children.toList()

    /**
     * An option placed in a question leaves imAnswers, so this holds only the free ones; it is a
     * set because their order isn't checked.
     */
    private fun ActivityLabActivity.options() = task.imAnswers.children.map { (it as TextView).text.toString() }.toSet()

    private fun View.holder() = findViewById<ViewGroup>(R.id.imQuestionHolder)!!

    /** The answer each question holds, null for an empty one. */
    private fun ActivityLabActivity.held() = questions().map { (it.holder().getChildAt(0) as TextView?)?.text?.toString() }

    /**
     * Null while imResult is hidden; otherwise the drawable resource the shown mark was made from.
     */
    private fun View.mark() = findViewById<ImageView>(R.id.imResult)!!
        .takeIf { it.visibility == View.VISIBLE }?.let { shadowOf(it.drawable).createdFromResId }

    /**
     * Looks among free options and those in questions; single() fails the test unless exactly one
     * view has the text.
     */
    private fun ActivityLabActivity.answer(text: String) =
        (task.imAnswers.children + questions().flatMap { it.holder().children }).single { (it as TextView).text == text }

    /**
     * Idling after each click lets the UI settle, so taps apply one at a time in the given order.
     */
    private fun ActivityLabActivity.tap(vararg answers: String) = answers.forEach {
        answer(it).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * imConfirm also serves as Try again and Next, so this helper drives all three.
     */
    private fun ActivityLabActivity.confirm() {
        task.imConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theTextAndItsQuestionsShowAndAnOptionFillsTheFirstEmptyQuestionUntilTappedBack() {
        val lab = startInfoMatch()

        val pane = lab.pane()!!.binding
        assertEquals("Morning at the Market \u00A9", pane.alResourceContentTitle.text.toString())
        assertTrue(pane.alResourseContentBody.text.startsWith("Every Saturday the town square turns into a busy market."))
        assertEquals("Match the information", lab.infoMatch()!!.binding.alTaskTitleContainer.alTaskTitleText.text.toString())
        assertEquals(
            listOf("The market takes place every", "The vendors arrive before", "The vendors pack up when the church bell rings at"),
            lab.questions().map { it.findViewById<TextView>(R.id.imQuestionTitle)!!.text.toString() }
        )
        assertEquals(setOf("Saturday", "sunrise", "noon"), lab.options())
        assertEquals(listOf(null, null, null), lab.held())
        assertFalse(lab.task.imConfirm.isEnabled)

        // options fill the questions in order; one tapped in its question goes back and frees it
        lab.tap("noon", "sunrise")
        // Each tap fills the first empty question: noon the first, sunrise the second.
        assertEquals(listOf("noon", "sunrise", null), lab.held())
        assertEquals(setOf("Saturday"), lab.options())
        assertEquals(View.GONE, lab.questions()[0].findViewById<View>(R.id.imQuestionHint)!!.visibility)
        lab.tap("noon")
        // Question one is empty again while sunrise stays in question two; answers don't shift up.
        assertEquals(listOf(null, "sunrise", null), lab.held())
        assertEquals(View.VISIBLE, lab.questions()[0].findViewById<View>(R.id.imQuestionHint)!!.visibility)
        assertFalse(lab.task.imConfirm.isEnabled)

        // confirm is enabled only while every question holds an answer
        lab.tap("Saturday", "noon")
        // Saturday goes to the freed question one, the first empty, so noon lands in question
        // three.
        assertEquals(listOf("Saturday", "sunrise", "noon"), lab.held())
        assertTrue(lab.task.imConfirm.isEnabled)
        // Taking any answer back disables confirm again.
        lab.tap("sunrise")
        assertFalse(lab.task.imConfirm.isEnabled)

        // a keyword tapped in the text opens its card over the task
        val body = pane.alResourseContentBody
        // Keywords in the body are ClickableSpans; the one spanning the text bargain is picked by
        // its bounds and clicked directly.
        val text = body.text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java)
            .first { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() == "bargain" }
            .onClick(body)
        // Moves the looper clock on 500 ms so work the click posted with a delay has run before
        // the card is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val card = lab.infoMatch()!!.binding.imWordCard
        assertEquals(View.VISIBLE, card.root.visibility)
        assertEquals("Bargain", card.alWordCardTitle.text.toString())
        assertEquals("Something bought for less than its usual price.", card.alWordCardDescription.text.toString())
    }

    @Test
    fun confirmMarksEachQuestionAndTryAgainKeepsTheRightOnesUntilAllAreRightAndSent() {
        val lab = startInfoMatch()
        // Refiltered on each call, so it shows the progress requests recorded up to that point.
        fun progress() = server.recorded.filter { it.path.startsWith("api/activity_labs/") }

        lab.tap("sunrise", "Saturday", "noon")
        lab.confirm()
        // Held is sunrise, Saturday, noon, and only question three is right, so the right places
        // are Saturday, sunrise, noon.
        assertEquals(
            listOf(R.drawable.ic_answer_option_activity_lab_incorrect, R.drawable.ic_answer_option_activity_lab_incorrect,
                R.drawable.ic_answer_option_activity_lab_correct),
            lab.questions().map { it.mark() }
        )
        // The placed answers' backgrounds show the same result as the marks.
        assertEquals(R.drawable.bg_answer_option_activity_lab_correct, shadowOf(lab.answer("noon").background).createdFromResId)
        assertEquals(R.drawable.bg_answer_option_activity_lab_incorrect, shadowOf(lab.answer("sunrise").background).createdFromResId)
        // After a confirm, no placed answer can be tapped back.
        assertTrue(lab.questions().none { it.holder().getChildAt(0).isEnabled })
        assertEquals("Try again", lab.task.imConfirm.text.toString())
        // Wrong rounds send nothing.
        assertTrue(progress().isEmpty())

        // try again keeps the right answer in place and frees the wrong ones
        lab.confirm()
        // The second confirm pressed Try again: question three keeps noon and its mark, and the
        // wrong two go back to the options.
        assertEquals(listOf(null, null, "noon"), lab.held())
        assertEquals(setOf("sunrise", "Saturday"), lab.options())
        assertEquals(listOf(null, null, R.drawable.ic_answer_option_activity_lab_correct), lab.questions().map { it.mark() })
        // noon is locked in place, while freed answers can be tapped.
        assertFalse(lab.answer("noon").isEnabled)
        assertTrue(lab.answer("sunrise").isEnabled)
        assertEquals("Confirm", lab.task.imConfirm.text.toString())
        // Confirm is off again because two questions are empty.
        assertFalse(lab.task.imConfirm.isEnabled)

        // the two freed ones are enough to fill the task again
        lab.tap("Saturday", "sunrise")
        // Saturday and sunrise now fill questions one and two, their right places.
        assertTrue(lab.task.imConfirm.isEnabled)
        lab.confirm()
        assertTrue(lab.questions().all { it.mark() == R.drawable.ic_answer_option_activity_lab_correct })
        assertEquals("Next", lab.task.imConfirm.text.toString())
        assertTrue(progress().isEmpty())

        // Next sends the quiz progress, two attempts and each match once, and shows the success screen
        lab.task.imConfirm.performClick()
        waitFor { lab.success()?.view != null }
        // single() fails unless exactly one progress request went out.
        val sent = progress().single().body
        assertTrue(sent, sent.contains("\"activity_type\":\"info-match\""))
        assertTrue(sent, sent.contains("\"current_attempt\":2"))
        assertTrue(sent, sent.contains("{\"question\":\"The vendors pack up when the church bell rings at\",\"answer\":\"noon\"}"))
        assertTrue(sent, sent.contains("{\"question\":\"The market takes place every\",\"answer\":\"Saturday\"}"))
        // Three question entries in all, so the first round's wrong placements aren't listed.
        assertEquals(3, Regex("\"question\"").findAll(sent).count())
    }
}
