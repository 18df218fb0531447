/*
 * ActivityLabActivity is opened against the server started for each test and moved through its
 * screens: the start menu, each type's instructions, the task, the success screen and its dialogs.
 * Tests read the screens' bindings, and waitFor covers loads that finish after a call returns. The
 * view model is reached through whichever of the start or instructions screens is shown, and the
 * server's recorded requests let a test count the progress sent to it. The don't-show-hint
 * preference outlives an opened lab, so later openLab calls in the same test see it.
 */
package com.fennotra.news.view.activities.activityLab

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.fennotra.news.R
import com.fennotra.news.mixin.Interactors
import com.fennotra.news.view.activities.activityLab.meaningMatch.MeaningMatchMainFragment
import com.fennotra.news.view.activities.activityLab.pictureHunt.PictureHuntStep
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
import org.robolectric.shadows.ShadowDialog

/** The Activity Lab host, started with the stand-in server's lab-1. */
@RunWith(RobolectricTestRunner::class)
class ActivityLabActivityTest {

    /**
     * The server starts when the test instance is built, so it is up before any openLab, and it is
     * stopped after each test.
     */
    private val server = startStandInServer()

    @After
    fun stopServer() = server.stop()

    /**
     * This is the start screen's view model, or the instructions screen's once the start screen is
     * gone; it fails if neither is shown.
     */
    private val ActivityLabActivity.viewModel get() = start()?.viewModel ?: instructions()!!.viewModel

    /** Taps Start on the type's menu item and waits for its lab to be in the resource helper. */
    private fun ActivityLabActivity.tapStart(type: ActivityLabType) {
        // The view model is read before the tap, so the wait keeps using it whichever screen
        // follows.
        val vm = viewModel
        tapMenuStart(type)
        // The loaded lab's id is "lab-1-" plus the type's slug, for example "lab-1-picture-hunt".
        waitFor { vm.resourceHelper!!.idFromService == "lab-1-${type.type}" }
    }

    /** The drawable that the screen had Glide load into the view: the request Glide keeps on it names it. */
    private fun iconOf(view: ImageView): Any? {
        // DrawableImageViewTarget reads the request Glide stored on the view. Its private model
        // field holds what was passed to load, which the tests compare with drawable ids, or with
        // null for a type that has no icon.
        val request = DrawableImageViewTarget(view).request!!
        return request.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(request)
    }

    @Test
    fun theStartScreenShowsTheLabAndOneItemPerTypeInTheEnumsOrder() {
        val start = openLab().start()!!.binding

        assertEquals("Morning at the Market", start.titleLabel.text.toString())
        assertTrue(start.subTitleLabel.text.startsWith("Every Saturday the town square"))
        // The titles come in the order the menu items were added, which must follow
        // ActivityLabType's declaration order.
        assertEquals(
            listOf("Picture Hunt", "Info Match", "Reading Quiz", "Pronunciation", "Meaning Match", "Writing"),
            start.alMenuItemsContainer.children.map { it.findViewById<TextView>(R.id.alItemTitle)!!.text.toString() }.toList()
        )
    }

    /**
     * Flattens a view tree depth-first: a text view gives its text, a group joins its children
     * with spaces, and any other view gives an empty string that still takes a separator.
     */
    private fun texts(view: View?): String = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> view.children.joinToString(" ") { texts(it) }
        else -> ""
    }

    @Test
    fun startLoadsTheLabAndShowsItsInstructionsForEachTypeAndStep() {
        val lab = openLab()
        val vm = lab.viewModel
        lab.tapStart(ActivityLabType.PICTURE_HUNT)
        waitFor { lab.instructions()?.view != null }
        // the loaded lab went into the resource helper: its words and their spots
        assertEquals(listOf("stalls", "fruit", "bread"), vm.resourceHelper!!.getStrings().map { it.key })
        // The lab has four hotspots for its three words; both counts come from the server's lab
        // data.
        assertEquals(4, vm.resourceHelper!!.getHotspots().size)

        // Returns four values per screen: the task title, or null when its container is not
        // visible; the hint text; the icon's load model; and whether the hint image shows.
        fun shown(): List<Any?> {
            val ui = lab.instructions()!!.binding
            assertEquals("Morning at the Market", ui.alInstructionsHeader.alTitle.text.toString())
            return listOf(
                ui.alInstructionsTaskTitleText.text.toString().takeIf { ui.alInstructionsTaskTitleContainer.visibility == View.VISIBLE },
                texts(ui.alInstructionsHintContainer),
                iconOf(ui.alInstructionsTaskTitleIcon),
                ui.alInstructionsHintImage.visibility == View.VISIBLE
            )
        }
        // The first picture hunt step has its own title, hint and icon.
        assertEquals(
            listOf("Look at the picture", "Look at the picture and listen to its words.", R.drawable.ic_picture_hunt_first_step, false),
            shown()
        )

        // This is set before the loop, so the picture hunt entry expects the second step's title
        // and icon.
        vm.pictureHuntStep = PictureHuntStep.SECOND
        val expected = mapOf(
            ActivityLabType.PICTURE_HUNT to listOf(
                "Find the words in the picture", "Tap the part of the picture that shows the word.",
                R.drawable.ic_picture_hunt_second_step_instructions, false
            ),
            ActivityLabType.INFO_MATCH to listOf(
                "Match the information",
                "Read the text. Fill each question with an answer from the list. Confirm to check your answers.",
                R.drawable.ic_info_match_instructions, false
            ),
            ActivityLabType.READING_QUIZ to listOf("Answer the questions", "", R.drawable.ic_activity_lab_item, false),
            ActivityLabType.PRONUNCIATION to listOf(
                "Say the words", "Listen to the word, then record yourself saying it.", R.drawable.ic_pronunciation, true
            ),
            ActivityLabType.MEANING_MATCH to listOf(
                "Match the meanings", "Choose the meaning of each word, then confirm.", R.drawable.ic_pronunciation, false
            ),
            ActivityLabType.WRITING to listOf(
                null, "Read the prompt, write your answer and send it for feedback.", null, false
            )
        )
        // type.name labels a failing comparison. READING_QUIZ shows an empty hint, WRITING hides
        // its title and loads no icon, and PRONUNCIATION alone shows the hint image.
        expected.forEach { (type, instructions) ->
            lab.startInstruction(type)
            waitFor { lab.instructions()?.view != null }
            assertEquals(type.name, instructions, shown())
        }
    }

    @Test
    fun dontShowAgainLeadsStraightToTheTaskNextTime() {
        val first = openLab()
        first.tapStart(ActivityLabType.MEANING_MATCH)
        waitFor { first.instructions()?.view != null }
        val instructions = first.instructions()!!.binding
        // Checking the box and then tapping Start stores the don't-show flag under the type's
        // name.
        instructions.alInstructionsHintShow.isChecked = true
        instructions.startButton.performClick()
        assertTrue(Interactors.activityLabHintPreferences.getDontShowHint(ActivityLabType.MEANING_MATCH.name))

        // the hint of another type still shows
        val next = openLab()
        next.tapStart(ActivityLabType.WRITING)
        waitFor { next.instructions()?.view != null }

        val again = openLab()
        again.tapStart(ActivityLabType.MEANING_MATCH)
        // its task shows, with no instructions before it
        waitFor { again.supportFragmentManager.findFragmentByTag(MeaningMatchMainFragment.tag)?.view != null }
        // The instructions screen was skipped altogether, not shown and then dismissed.
        assertNull(again.instructions())
    }

    @Test
    fun closeAsksAndLeavingEndsTheLab() {
        val lab = openLab()
        // Each call taps close on the start screen and returns the confirmation dialog it opened.
        fun close(): AlertDialog {
            lab.start()!!.binding.closeButton.performClick()
            return ShadowDialog.getLatestDialog() as AlertDialog
        }

        close().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Idling runs what the button posted before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(lab.isFinishing)

        val dialog = close()
        assertEquals("Your progress in this activity will be lost.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(lab.isFinishing)
    }

    @Test
    fun progressLeadsToTheSuccessScreenWhoseNextEndsTheLab() {
        // Filters the recorded requests to those on the activity_labs paths, so other requests the
        // lab makes do not count.
        fun progress() = server.recorded.filter { it.path.startsWith("api/activity_labs/") }

        // progress sent at the end of a task leads to the success screen
        val meaning = openLab()
        meaning.tapStart(ActivityLabType.MEANING_MATCH)
        meaning.sendProgress(ActivityLabType.MEANING_MATCH)
        waitFor { meaning.success()?.view != null }
        // single fails unless exactly one progress request was sent, and its body names the
        // meaning match lab.
        assertTrue(progress().single().body.contains("\"resource_id\":\"lab-1-meaning-match\""))
        assertEquals("Morning at the Market", meaning.success()!!.binding.alHeader.alTitle.text.toString())
        // Next of any type but picture hunt ends the lab without sending more
        meaning.success()!!.binding.phSuccessNextButton.performClick()
        waitFor { meaning.isFinishing }
        // Next sent nothing more, so there is still exactly one progress request.
        assertEquals(1, progress().size)
    }

    @Test
    fun theResourceDialogShowsTitleCopyrightAndPublishedDate() {
        val lab = openLab()
        lab.tapStart(ActivityLabType.MEANING_MATCH)
        waitFor { lab.instructions()?.view != null }
        lab.instructions()!!.showResourceDialog()

        val dialog = ShadowDialog.getLatestDialog()
        fun text(id: Int) = dialog.findViewById<TextView>(id)!!.text.toString()
        assertEquals("Morning at the Market", text(R.id.imResourceDialogTitle))
        assertEquals("Fennotra News", text(R.id.imResourceDialogCopyright))
        assertEquals("05 04, 2024", text(R.id.imResourceDialogDate))
        dialog.findViewById<View>(R.id.imResourceDialogClose)!!.performClick()
        // The close view dismisses the dialog.
        assertFalse(dialog.isShowing)
    }
}
