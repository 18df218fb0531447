/*
 * Robolectric tests of the needs-analysis screen, driven mostly by progressJson. That progress's
 * second module, the first incomplete one, holds a checkbox-with-submenu question, a
 * radio-with-icons question and a searchable-dropdown question, in that order. open decodes the
 * JSON, starts NeedsAnalysisTabActivity through its newInstance intent and drains the main looper.
 * questions and holder then reach into the pager's first page for the view holder at each adapter
 * position. Taps on those holders are checked against the answers questionsOf reads back from the
 * intent's progress, and against whether the next button is enabled. One test reaches the screen
 * from the splash activity instead, talking to a StandInServer.
 */
package com.fennotra.news.view.needsAnalysis

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.fennotra.news.AppController
import com.fennotra.news.R
import com.fennotra.news.mixin.Interactors
import com.fennotra.news.mixin.json
import com.fennotra.news.model.NeedsAnalysisProgress
import com.fennotra.news.model.NeedsAnalysisProgress.QuestionProgresses
import com.fennotra.news.model.User
import com.fennotra.news.view.custom.StepperIndicator
import com.fennotra.news.view.login.SplashActivity
import com.fennotra.news.view.needsAnalysis.components.CheckboxWithMultyselectSubmenu
import com.fennotra.news.view.needsAnalysis.components.RadioWithIcons
import com.fennotra.news.view.needsAnalysis.components.SearchableDropdown
import com.fennotra.news.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class NeedsAnalysisTabActivityTest {

    private val app = AppController.get()

    /** A progress whose first incomplete module holds one question of each type. */
    private fun progressJson(checkboxAnswers: String = "", radioAnswers: String = "", dropdownAnswers: String = "") =
        """{"id": 7, "is_complete": false, "module_progresses": [
        {"is_complete": true, "module": {"slug": "orientation", "title": "Welcome"}},
        {"is_complete": false, "module": {"slug": "goals", "title": "Your goals", "questions": [
            {"id": 1, "type": "checkbox_with_submenu", "text": "I need English at work", "help_text": "Where?",
             "is_required": true, "options": [{"id": 11, "text": "Meetings"}, {"id": 12, "text": "Emails"}],
             "question_progresses": [$checkboxAnswers]},
            {"id": 2, "type": "radio_with_icons", "text": "Why are you learning English?", "options": [
                {"id": 21, "text": "For work", "icon": "briefcase"}, {"id": 22, "text": "For travel", "icon": "plane"},
                {"id": 23, "text": "For fun", "icon": "no-such-icon"}],
             "question_progresses": [$radioAnswers]},
            {"id": 3, "type": "searchable_dropdown", "text": "Where do you live?", "is_required": true,
             "is_wrong": true, "options": [{"id": 31, "text": "Brazil"}, {"id": 32, "text": "Spain"}],
             "question_progresses": [$dropdownAnswers]}]}},
        {"is_complete": false, "module": {"slug": "overview", "title": "Overview"}}]}"""

    /**
     * With the defaults every question_progresses array is empty, so no question starts answered.
     */
    private fun open(progressJson: String = progressJson()): NeedsAnalysisTabActivity {
        val progress = json.decodeFromString<NeedsAnalysisProgress>(progressJson)
        return open(NeedsAnalysisTabActivity.newInstance(app, progress))
    }

    private fun open(intent: Intent): NeedsAnalysisTabActivity =
        Robolectric.buildActivity(NeedsAnalysisTabActivity::class.java, intent).setup().get().also {
            // setup takes the activity through its start-up callbacks, and idling then runs what
            // was posted to the main looper meanwhile. Without it, the question list may not have
            // laid out the holders the tests look up.
            shadowOf(Looper.getMainLooper()).idle()
        }

    /**
     * The pager's first child is taken as the page on screen, a RecyclerView of the module's
     * questions; any other child type fails the cast.
     */
    private fun NeedsAnalysisTabActivity.questions() = findViewById<CustomViewPager>(R.id.tabs)!!.getChildAt(0) as RecyclerView

    /**
     * With progressJson, position 0 is the checkbox question, 1 the radio and 2 the dropdown. A
     * position with no laid-out holder gives null, which the cast to a non-null T turns into an
     * exception.
     */
    private inline fun <reified T> NeedsAnalysisTabActivity.holder(position: Int) =
        questions().findViewHolderForAdapterPosition(position) as T

    private fun NeedsAnalysisTabActivity.next() = findViewById<Button>(R.id.startButton)!!

    /** The questions the screen shows: those of the progress it was handed. */
    @Suppress("DEPRECATION")
    private fun NeedsAnalysisTabActivity.questionsOf(position: Int) =
        (intent.getSerializableExtra("progress") as NeedsAnalysisProgress).moduleProgresses!![1].module.questions!![position]

    /** The texts of the visible text views under root, in order. */
    private fun shownTexts(root: View): List<String> = when {
        // A view that is not VISIBLE ends the walk, so the texts inside a hidden group are left
        // out as well.
        root.visibility != View.VISIBLE -> emptyList()
        root is TextView -> listOf(root.text.toString())
        // Children are walked depth-first in child order, so the list follows the layout. Buttons,
        // check boxes and radio buttons are TextViews, so each counts by its own text.
        root is ViewGroup -> root.children.flatMap { shownTexts(it) }.toList()
        else -> emptyList()
    }

    private fun shownView(root: View, text: String): View? = when {
        root.visibility != View.VISIBLE -> null
        // The match is on the whole text. The tests click the parent of the found view, which is
        // the row around an option's label.
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> root.children.firstNotNullOfOrNull { shownView(it, text) }
        else -> null
    }

    @Test
    fun splashRouteShowsEachQuestionTypeOfTheFirstIncompleteModule() {
        shadowOf(app).grantPermissions(
            Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO
        )
        // With a token and a user marked mustTakeNeedsAnalysis in the cache, the splash is
        // expected to start this screen; the test opens whatever intent it starts as
        // NeedsAnalysisTabActivity.
        Interactors.cacheManager.userToken = "token"
        // no progress id: the stand-in server's progress 0
        Interactors.cacheManager.user = User(mustTakeNeedsAnalysis = true)
        val standIn = StandInServer().start()
        // The cache's base URL sends the app's requests to the StandInServer, which is already
        // running before the splash starts.
        Interactors.cacheManager.baseUrl = standIn.url
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var started: Intent? = null
        // waitFor polls until the splash has started another activity; also keeps that intent,
        // because the lambda itself has to return a Boolean.
        waitFor { shadowOf(splash).nextStartedActivity?.also { started = it } != null }
        standIn.stop()

        val screen = open(started!!)
        assertEquals("Your goals", screen.findViewById<TextView>(R.id.needs_analysis_tab_title)!!.text)
        val stepper = screen.findViewById<StepperIndicator>(R.id.stepper)!!
        // Step count and current step are compared as one pair: 4 steps, with step 1 current.
        assertEquals(4 to 1, stepper.stepCount to stepper.currentStep)
        assertEquals(3, screen.questions().childCount)
        assertEquals("Why are you learning English?", screen.holder<RadioWithIcons>(0).question.text)
        assertEquals("I use English at work", screen.holder<CheckboxWithMultyselectSubmenu>(1).text.text)
        assertEquals("Where do you live? *", screen.holder<SearchableDropdown>(2).text.text.toString())
        // the pager in the scroll view takes the height of the questions
        assertEquals(screen.questions().height, screen.findViewById<CustomViewPager>(R.id.tabs)!!.height)
        // A positive height rules out both heights being zero, which would also pass the equality
        // above.
        assertTrue(screen.questions().height > 0)
        // required questions are not answered yet
        assertFalse(screen.next().isEnabled)
    }

    @Test
    fun tickingTheCheckboxShowsItsOptionsAndUntickingClearsTheirAnswers() {
        val screen = open()
        val holder = screen.holder<CheckboxWithMultyselectSubmenu>(0)
        val pager = screen.findViewById<CustomViewPager>(R.id.tabs)!!
        // Taken while the options are still hidden, so the test can show below that the pager
        // grows with the question list.
        val heightBefore = pager.height
        assertEquals(View.GONE, holder.options.visibility)

        holder.checker.performClick()
        // Idling lets the layout pass run, so the new visibilities and heights are in place.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, holder.options.visibility)
        assertEquals(View.VISIBLE, holder.helpText.visibility)
        assertTrue(pager.height > heightBefore)

        val meetings = shownView(holder.options, "Meetings")!!.parent as View
        val emails = shownView(holder.options, "Emails")!!.parent as View
        meetings.performClick()
        emails.performClick()
        val question = screen.questionsOf(0)
        // Answers are kept in tap order: Meetings (11), then Emails (12).
        assertEquals(listOf(11, 12), question.questionProgresses.map { it.optionId })
        assertEquals(app.getColor(R.color.pf_white), (emails as ViewGroup).findViewById<TextView>(R.id.option_text)!!.currentTextColor)
        // Tapping Meetings a second time removes its answer and leaves the answer for Emails
        // alone.
        meetings.performClick()
        assertEquals(listOf(12), question.questionProgresses.map { it.optionId })

        // Unticking the question's own box clears every option answer at once, hides the options,
        // and unticks each row and turns its label back to primary.
        holder.checker.performClick()
        assertEquals(emptyList<QuestionProgresses>(), question.questionProgresses)
        assertEquals(View.GONE, holder.options.visibility)
        assertFalse(emails.findViewById<CheckBox>(R.id.option_checker)!!.isChecked)
        assertEquals(app.getColor(R.color.primary), emails.findViewById<TextView>(R.id.option_text)!!.currentTextColor)

        // bound again to a question with no answers, as a recycled holder is, the box is unticked
        holder.checker.performClick()
        // The click above ticked the box again, but bind takes its state from the question's
        // answers, which are now empty, so the box ends unticked.
        holder.bind(question)
        assertFalse(holder.checker.isChecked)
        assertEquals(View.GONE, holder.options.visibility)
    }

    @Test
    fun aRadioKeepsExactlyOneAnswerAndColoursIt() {
        val screen = open()
        val holder = screen.holder<RadioWithIcons>(1)
        // The first child is a hidden radio; the rest are one radio per option, in the order 21,
        // 22, 23.
        val radios = holder.container.children.map { it as RadioButton }.toList()
        // a hidden radio, then one per option, each with the icon its slug names or the default one
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE), radios.map { it.visibility })
        // The slugs briefcase and plane name their own drawables, while no-such-icon names none
        // and falls back to ic_book_reader. compoundDrawables[0] is the left drawable.
        assertEquals(
            listOf(R.drawable.ic_briefcase, R.drawable.ic_plane, R.drawable.ic_book_reader),
            radios.drop(1).map { shadowOf(it.compoundDrawables[0]).createdFromResId }
        )

        radios[2].performClick()
        // Picking 22 and then 23 leaves only the answer for 23, because a radio answer replaces
        // the one before it.
        radios[3].performClick()
        val question = screen.questionsOf(1)
        assertEquals(listOf(QuestionProgresses(questionId = 2, optionId = 23)), question.questionProgresses)
        // The checked radio gets black text and a primary icon tint; the radio the second tap
        // unchecked goes back to gray_medium for both.
        assertEquals(Color.BLACK, radios[3].currentTextColor)
        assertEquals(app.getColor(R.color.primary), radios[3].compoundDrawableTintList!!.defaultColor)
        assertEquals(app.getColor(R.color.gray_medium), radios[2].currentTextColor)
        assertEquals(app.getColor(R.color.gray_medium), radios[2].compoundDrawableTintList!!.defaultColor)
    }

    @Test
    fun aDropdownPickIsRecordedAndClearsTheError() {
        val screen = open()
        val holder = screen.holder<SearchableDropdown>(2)
        // Question 3 arrives with is_wrong set to true, so its error container starts out red.
        assertEquals(Color.RED, (holder.errorContainer.background as ColorDrawable).color)
        assertEquals(listOf("Choose an option"), shownTexts(holder.spinner))

        holder.spinner.performClick()
        // The list the tap opens is searched inside the spinner's own views; Spain is option 32.
        shownView(holder.spinner, "Spain")!!.performClick()
        val question = screen.questionsOf(2)
        assertEquals(listOf(QuestionProgresses(questionId = 3, optionId = 32)), question.questionProgresses)
        assertEquals(listOf("Spain"), shownTexts(holder.spinner))
        // A pick clears the question's is_wrong flag and turns the error background to
        // darker_gray.
        assertEquals(false, question.isWrong)
        assertEquals(app.getColor(android.R.color.darker_gray), (holder.errorContainer.background as ColorDrawable).color)
    }

    @Test
    fun answersInTheProgressShowPickedWhenTheScreenOpens() {
        val screen = open(
            progressJson(
                checkboxAnswers = """{"question_id": 1, "option_id": 12}""",
                // the first option shares its tag with the hidden radio
                radioAnswers = """{"question_id": 2, "option_id": 21}""",
                dropdownAnswers = """{"question_id": 3, "option_id": 32}"""
            )
        )
        val checkbox = screen.holder<CheckboxWithMultyselectSubmenu>(0)
        assertTrue(checkbox.checker.isChecked)
        assertEquals(View.VISIBLE, checkbox.options.visibility)
        val emails = shownView(checkbox.options, "Emails")!!.parent as ViewGroup
        assertTrue(emails.findViewById<CheckBox>(R.id.option_checker)!!.isChecked)
        assertEquals(listOf(12), screen.questionsOf(0).questionProgresses.map { it.optionId })

        val radios = screen.holder<RadioWithIcons>(1).container.children.map { (it as RadioButton).isChecked }.toList()
        // Option 21 is the first visible radio, at index 1; index 0 is the hidden radio.
        assertEquals(listOf(false, true, false, false), radios)
        assertEquals(listOf("Spain"), shownTexts(screen.holder<SearchableDropdown>(2).spinner))
        // the saved answer keeps the server's mark
        assertEquals(Color.RED, (screen.holder<SearchableDropdown>(2).errorContainer.background as ColorDrawable).color)

        // every required question has its answer; unticking the checkbox takes one away
        assertTrue(screen.next().isEnabled)
        // Questions 1 and 3 are the required ones. Unticking question 1 clears its answer, so the
        // button is disabled again.
        checkbox.checker.performClick()
        assertFalse(screen.next().isEnabled)
    }
}
