package com.fennotra.news.view.activities.activityLab.meaningMatch

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.fennotra.news.AppController
import com.fennotra.news.R
import com.fennotra.news.view.activities.activityLab.ActivityLabActivity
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

/** Meaning Match in the Activity Lab host, with the stand-in server's lab-1 (six keywords). */
@RunWith(RobolectricTestRunner::class)
class MeaningMatchMainFragmentTest {

    private val app = AppController.get()
    private val server = startStandInServer()

    @After
    fun stopServer() = server.stop()

    /**
     * Set by startTask and read after it, for the success screen.
     */
    private lateinit var lab: ActivityLabActivity

    /** Opens lab-1, taps Meaning Match's Start, then Start on its instructions. */
    private fun startTask(): MeaningMatchMainFragment {
        lab = openInstructions(ActivityLabType.MEANING_MATCH)
        lab.instructions()!!.binding.startButton.performClick()
        waitFor { lab.fragment<MeaningMatchMainFragment>(MeaningMatchMainFragment.tag)?.view != null }
        return lab.fragment<MeaningMatchMainFragment>(MeaningMatchMainFragment.tag)!!
    }

    /**
     * The !! calls fail the test if the resource or its keywords haven't loaded.
     */
    private val MeaningMatchMainFragment.keywords get() = viewModel.resourceHelper!!.activityLabKeywords!!

    /**
     * One row per answer still offered; a matched answer's row is removed once the delay passes.
     */
    private val MeaningMatchMainFragment.answers get() = binding.mmAnswers.children.map { it as LinearLayout }.toList()

    private fun LinearLayout.text() = findViewById<TextView>(R.id.mmAnswer)!!.text.toString()

    private fun LinearLayout.mark() = findViewById<ImageView>(R.id.mmResult)!!.visibility

    /**
     * The fill colour of the row's GradientDrawable background, compared with resolved colour
     * resources.
     */
    private fun LinearLayout.fill() =
        (findViewById<LinearLayout>(R.id.mmAnswerLayout)!!.background as GradientDrawable).color!!.defaultColor

    private fun color(id: Int) = ContextCompat.getColor(app, id)

    private fun MeaningMatchMainFragment.pick(definition: String?) {
        answers.first { it.text() == definition }.performClick()
        binding.mmConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Progress cells are found by the tags step1, step2 and so on, and hold their colour in a
     * ColorDrawable.
     */
    private fun MeaningMatchMainFragment.step(n: Int) =
        (binding.mmLessonProgress.findViewWithTag<View>("step$n").background as ColorDrawable).color

    @Test
    fun theFirstKeywordShowsWithItsAudioAndOneAnswerPerDefinition() {
        val players = mutableListOf<ShadowMediaPlayer>()
        // Keeps every shadow player created, so playback can be checked without reaching the
        // fragment's player.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        val task = startTask()
        val first = task.keywords.first()
        val audio = DataSource.toDataSource(app, Uri.parse(first.audioUrl))
        // Registered before the audio button is clicked, with a one-second duration, so the player
        // can take this source.
        ShadowMediaPlayer.addMediaInfo(audio, ShadowMediaPlayer.MediaInfo(1_000, 0))

        assertEquals("Market", task.binding.mmKeyword.text.toString())
        // Sorted on both sides since answer order isn't fixed; keywords without a definition are
        // left out.
        assertEquals(task.keywords.mapNotNull { it.definition }.sorted(), task.answers.map { it.text() }.sorted())
        assertEquals(6, task.binding.mmLessonProgress.childCount)
        assertEquals(View.VISIBLE, task.binding.mmConfirm.visibility)
        assertFalse(task.binding.mmConfirm.isEnabled)

        task.binding.mmWordAudioBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(players.any { it.dataSource == audio && it.state == ShadowMediaPlayer.State.STARTED })
    }

    @Test
    fun aWrongConfirmMarksAndDisablesThatAnswerAndARightOneFillsAStepThenTheNextKeywordShowsWithoutIt() {
        val task = startTask()
        val (first, second) = task.keywords
        // The last keyword's definition, wrong for the first keyword, Market.
        val wrong = task.keywords.last().definition

        task.answers.first { it.text() == wrong }.performClick()
        assertTrue(task.binding.mmConfirm.isEnabled)
        task.binding.mmConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val missed = task.answers.first { it.text() == wrong }
        // A wrongly confirmed answer stays listed but disabled, with its mark and the incorrect
        // fill.
        assertFalse(missed.isEnabled)
        assertEquals(View.VISIBLE, missed.mark())
        assertEquals(color(R.color.activity_lab_answer_incorrect_background), missed.fill())
        assertFalse(task.binding.mmConfirm.isEnabled)

        task.pick(first.definition)
        val right = task.answers.first { it.text() == first.definition }
        assertEquals(color(R.color.activity_lab_answer_correct_background), right.fill())
        // A right match locks every answer and hides Confirm; only step 1 takes the primary
        // colour, and Market stays until the delay ends.
        assertTrue(task.answers.none { it.isEnabled })
        assertEquals(View.GONE, task.binding.mmConfirm.visibility)
        assertEquals(color(R.color.primary), task.step(1))
        assertEquals(color(R.color.dark_gray), task.step(2))
        assertEquals("Market", task.binding.mmKeyword.text.toString())

        // after the delay: the next keyword, without the matched answer, every answer neutral again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(second.label, task.binding.mmKeyword.text.toString())
        // Six answers less the matched one.
        assertEquals(5, task.answers.size)
        assertTrue(task.answers.none { it.text() == first.definition })
        assertTrue(task.answers.all { it.isEnabled && it.mark() == View.GONE })
        // missed is the row read before the match; its fill is back to the background colour.
        assertEquals(color(R.color.background), missed.fill())
        assertFalse(task.binding.mmConfirm.isEnabled)
    }

    @Test
    fun afterTheLastKeywordNextSendsTheAttemptsOfEachKeywordAndTheSuccessScreenShows() {
        val task = startTask()
        val keywords = task.keywords
        // two misses on the second keyword
        task.pick(keywords[0].definition)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // The sixth and fifth definitions are wrong for vendor, the second keyword: two misses.
        task.pick(keywords[5].definition)
        task.pick(keywords[4].definition)
        // drop(1) starts at vendor, so its right pick is its third attempt, 2 misses plus 1; each
        // other keyword is matched at the first try.
        keywords.drop(1).forEach {
            task.pick(it.definition)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        }

        // After the sixth match no answers remain, the keyword hides and the result shows.
        assertEquals(0, task.binding.mmAnswers.childCount)
        assertEquals(View.GONE, task.binding.mmKeywordLayout.visibility)
        assertEquals(View.VISIBLE, task.binding.mmResult.visibility)
        assertEquals((1..6).map { color(R.color.primary) }, (1..6).map { task.step(it) })
        assertEquals("Next", task.binding.mmConfirm.text.toString())
        // Nothing goes out until Next.
        assertTrue(server.recorded.none { it.path.startsWith("api/activity_labs/") })

        task.binding.mmConfirm.performClick()
        waitFor { lab.success()?.view != null }
        val sent = server.recorded.single { it.path == "api/activity_labs/progress" }.body
        assertTrue(sent, sent.contains("\"activity_type\":\"meaning-match\""))
        // Sent in lab order, one entry per keyword, with vendor's three attempts.
        assertTrue(
            sent,
            sent.contains(
                "\"progress_data\":[{\"word_key\":\"market\",\"attempts\":1},{\"word_key\":\"vendor\",\"attempts\":3}," +
                    "{\"word_key\":\"stall\",\"attempts\":1},{\"word_key\":\"crowded\",\"attempts\":1}," +
                    "{\"word_key\":\"fresh\",\"attempts\":1},{\"word_key\":\"bargain\",\"attempts\":1}]"
            )
        )
    }
}
