package com.fennotra.news.view.activities.activityLab.pictureHunt

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import com.fennotra.news.AppController
import com.fennotra.news.R
import com.fennotra.news.mixin.Interactors
import com.fennotra.news.model.User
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/** The picture hunt of the stand-in server's lab-1 (stalls with two spots, fruit, bread), in its host. */
@RunWith(RobolectricTestRunner::class)
class PictureHuntActivityFragmentTest {

    private val app = AppController.get()
    private val server = startStandInServer()

    // every media plays a second of sound; the ones loaded are kept
    private val loaded = mutableListOf<DataSource>()
    private val tone by lazy { DataSource.toDataSource(app, Uri.parse(server.url + "media/tone.wav")) }

    init {
        // Set in init, before any test opens a screen that loads media.
        ShadowMediaPlayer.setMediaInfoProvider { loaded += it; ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    @After
    fun stopServer() = server.stop()

    private fun ActivityLabActivity.hunt() = fragment<PictureHuntActivityFragment>(PictureHuntActivityFragment.tag)
    private fun ActivityLabActivity.review() = fragment<PictureHuntActivityReviewFragment>(PictureHuntActivityReviewFragment.tag)

    /** The lab in the learner's language, at the instructions of its picture hunt. */
    private fun startHunt(language: String): ActivityLabActivity {
        // Replaces the English user that startStandInServer set, before the lab opens.
        app.cacheManager.user = User(language = language)
        return openInstructions(ActivityLabType.PICTURE_HUNT)
    }

    private fun ActivityLabActivity.startStep() {
        instructions()!!.binding.startButton.performClick()
        waitFor { hunt()?.view != null }
    }

    /**
     * Spots are the wrapper's children tagged with the word key; stalls has two.
     */
    private fun ActivityLabActivity.spots(key: String) = hunt()!!.binding.phTaskImageWrapper.children.filter { it.tag == key }.toList()

    /**
     * A tap on the picture outside every spot, counted as a miss.
     */
    private fun ActivityLabActivity.miss() = hunt()!!.binding.phTaskImage.performClick()

    /** Taps the word's first spot and lets its feedback pass. */
    private fun ActivityLabActivity.find(key: String) {
        spots(key).first().performClick()
        // Without the 600 ms the next tap would land while the feedback still shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    private fun ActivityLabActivity.card() = hunt()!!.binding.phWordCard.let {
        it.cardWordTitle.text.toString() to it.cardWordDescription.text.toString()
    }

    private fun View.shows() = visibility == View.VISIBLE

    @Test
    fun theFirstStepShowsEachWordWhereItIsOnThePictureThenTheSecondStepsInstructions() {
        val lab = startHunt("en")
        lab.startStep()
        val ui = lab.hunt()!!.binding
        assertEquals("Look at the picture", ui.phTaskTitleText.text.toString())
        assertEquals("Morning at the Market", ui.phTitleText.text.toString())
        assertEquals("0 of 3 words found", ui.phWordCounter.text.toString())
        assertEquals("Stalls" to "Small tables or stands where goods are sold at a market.", lab.card())
        // In the first step the current word's spots have a background and other words' spots have
        // none.
        assertEquals(listOf(true, true), lab.spots("stalls").map { it.background != null })
        assertNull(lab.spots("fruit").single().background)
        // Opening the step loaded one source, the tone.
        assertEquals(listOf(tone), loaded)

        // a spot's corners are fractions of the picture: stalls' second one is [0.7, 0.1] to [0.95, 0.5]
        val picture = ui.phTaskImage
        assertTrue(picture.width > 0 && picture.height > 0)
        // Idling lets the spots be laid out from the picture's size before their bounds are read.
        shadowOf(Looper.getMainLooper()).idle()
        val spot = lab.spots("stalls")[1]
        // For a 1000 by 600 picture this expects left 700, top 60, right 950, bottom 300.
        assertEquals(
            listOf((0.7 * picture.width).toInt(), (0.1 * picture.height).toInt(), (0.95 * picture.width).toInt(), (0.5 * picture.height).toInt()),
            listOf(spot.left, spot.top, spot.right, spot.bottom)
        )

        lab.spots("fruit").single().performClick()
        // Fruit isn't the current word, so its spot gives negative feedback.
        assertTrue(ui.phFeedbackNegative.shows())
        lab.spots("stalls")[1].performClick()
        assertTrue(ui.phFeedbackPositive.shows() && !ui.phFeedbackNegative.shows())
        assertEquals("1 of 3 words found", ui.phWordCounter.text.toString())
        // taps wait while the feedback shows
        lab.spots("fruit").single().performClick()
        assertEquals("1 of 3 words found", ui.phWordCounter.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // After the feedback the card moves to Fruit and the stalls spots lose their backgrounds.
        assertEquals("Fruit", lab.card().first)
        assertEquals(listOf(false, false), lab.spots("stalls").map { it.background != null })

        lab.find("fruit")
        // The card's action button stays hidden until all three words are found.
        assertTrue(!ui.phWordCard.cardActionBtn.shows())
        lab.find("bread")
        assertEquals("3 of 3 words found", ui.phWordCounter.text.toString())
        ui.phWordCard.cardActionBtn.performClick()
        waitFor { lab.instructions()?.view != null }
        assertEquals("Find the words in the picture", lab.instructions()!!.binding.alInstructionsTaskTitleText.text.toString())
    }

    @Test
    fun theSecondStepCountsAttemptsAndShowsTheLastWordsSpotsAtItsThirdMissThenTheReviewAndSuccessSendThem() {
        val lab = startHunt("es")
        lab.startStep()
        listOf("stalls", "fruit", "bread").forEach { lab.find(it) }
        lab.hunt()!!.binding.phWordCard.cardActionBtn.performClick()
        waitFor { lab.instructions()?.view != null }
        lab.startStep()

        val ui = lab.hunt()!!.binding
        assertEquals("Find the words in the picture", ui.phTaskTitleText.text.toString())
        assertEquals("0 of 3 words found", ui.phWordCounter.text.toString())
        assertEquals(
            "Stalls" to "Mesas o puestos pequeños donde se venden productos en un mercado.", lab.card()
        )
        // In the second step spots carry no background to start with.
        assertNull(lab.spots("stalls").first().background)

        // stalls: one miss and its find, 2 attempts.
        lab.miss()
        lab.find("stalls")
        // misses while two words are left show nothing
        lab.spots("bread").single().performClick()
        lab.miss()
        lab.miss()
        // fruit, still with two words left, got the bread tap and two misses but no hint; with its
        // find, 4 attempts.
        assertNull(lab.spots("fruit").single().background)
        lab.find("fruit")
        lab.miss()
        lab.miss()
        assertNull(lab.spots("bread").single().background)
        // bread is the last word, so its third miss shows its spot; with the find, 4 attempts.
        lab.miss()
        assertTrue(lab.spots("bread").single().background != null)
        lab.find("bread")
        ui.phWordCard.cardActionBtn.performClick()
        waitFor { lab.review()?.view != null }

        val review = lab.review()!!.binding
        // the list scrolls to each word in turn
        val words = (0..2).map { i ->
            review.phWordList.scrollToPosition(i)
            // The list binds only rows on screen, so each is scrolled to and idled before its
            // holder is read.
            shadowOf(Looper.getMainLooper()).idle()
            review.phWordList.findViewHolderForAdapterPosition(i)!!.itemView
        }
        assertEquals(3, review.phWordList.adapter!!.itemCount)
        fun text(word: View, id: Int) = word.findViewById<TextView>(id)!!.text.toString()
        assertEquals(listOf("Stalls", "Fruit", "Bread"), words.map { text(it, R.id.cardWordTitle) })
        assertEquals("Un alimento hecho de harina, agua y levadura, cocido en un horno.", text(words[2], R.id.cardWordDescription))
        // Cleared so only the audio button's load is checked.
        loaded.clear()
        words[1].findViewById<View>(R.id.cardAudioBtn)!!.performClick()
        assertEquals(listOf(tone), loaded)

        review.phDoneBtn.performClick()
        waitFor { lab.success()?.view != null }
        lab.success()!!.binding.phSuccessNextButton.performClick()
        // The success screen's Next finishes the host; single() checks that one progress request
        // went out.
        waitFor { lab.isFinishing }
        val sent = server.recorded.single { it.path == "api/activity_labs/progress" }.body
        assertTrue(sent, sent.contains("\"activity_type\":\"picture-hunt\""))
        // The attempts counted in the second step: stalls 2, fruit 4, bread 4.
        assertTrue(
            sent,
            sent.contains(
                "\"progress_data\":[{\"word_key\":\"stalls\",\"attempts\":2},{\"word_key\":\"fruit\",\"attempts\":4}," +
                    "{\"word_key\":\"bread\",\"attempts\":4}]"
            )
        )
    }

    @Test
    fun withItsHintNotToShowTheFirstStepLeadsStraightToTheSecond() {
        // The hint preference is set before the lab opens; "SECOND" makes the hunt skip the second
        // step's instructions.
        Interactors.activityLabHintPreferences.setDontShowHint("SECOND")
        val lab = startHunt("en")
        lab.startStep()
        listOf("stalls", "fruit", "bread").forEach { lab.find(it) }
        lab.hunt()!!.binding.phWordCard.cardActionBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // No instructions screen: the hunt's title shows the second step right away.
        assertNull(lab.instructions())
        assertEquals("Find the words in the picture", lab.hunt()!!.binding.phTaskTitleText.text.toString())
    }
}
