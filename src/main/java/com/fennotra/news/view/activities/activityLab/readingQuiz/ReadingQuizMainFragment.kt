/*
 * Runs the reading quiz step of an activity lab. It hosts the shared resource fragment, builds one
 * answer row per option of each question the view model publishes, and turns the view model's
 * uiState into enabled rows, Confirm or Next button behaviour and a segmented progress bar.
 * Clicking a row selects it and enables Confirm, Confirm submits the row's text, the view model
 * replies with TASK_INCORRECT or TASK_CORRECT, and Next asks for the following question until
 * TASK_SOLVED reports progress. As a KeywordCallback it also slides in a word card with a
 * definition and optional audio from an ExoPlayer held until onDestroyView.
 */
package com.fennotra.news.view.activities.activityLab.readingQuiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.fennotra.news.R
import com.fennotra.news.databinding.FragmentReadingQuizMainBinding
import com.fennotra.news.databinding.ItemReadingQuizAnswerBinding
import com.fennotra.news.mixin.gone
import com.fennotra.news.mixin.mediaPlayer
import com.fennotra.news.mixin.postDelayed
import com.fennotra.news.mixin.visible
import com.fennotra.news.model.activityLabActivities.infoMatch.ActivityLabKeyword
import com.fennotra.news.view.activities.activityLab.ActivityLabBaseFragment
import com.fennotra.news.view.activities.activityLab.ActivityLabMainResourceFragment
import com.fennotra.news.view.activities.activityLab.ActivityLabType
import com.fennotra.news.view.activities.activityLab.KeywordCallback
import net.cachapa.expandablelayout.ExpandableLayout
import org.jetbrains.anko.horizontalMargin

class ReadingQuizMainFragment : ActivityLabBaseFragment<FragmentReadingQuizMainBinding>(),
    KeywordCallback {
    /**
     * The answer row picked by the user; null means nothing is picked, and it is set back to null
     * after every verdict so Confirm needs a fresh pick.
     */
    private var selectedAnswerView: LinearLayout? = null
    /**
     * Number of questions answered correctly in this fragment instance; initProgressView colours
     * that many segments and incrementPassedSteps advances it.
     */
    private var passedStepsCount = 0
    private val rqMainViewModel by viewModels<ReadingQuizMainViewModel>()

    // keywords
    private lateinit var keywordPlayer: Player
    /**
     * Kept as a field so the close button posts one shared instance that hides the card and plays
     * the slide-out animation.
     */
    private val hideKeywordCard = Runnable {
        binding.rqWordCard.root.gone()
        binding.rqWordCard.root.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                R.anim.slide_out_bottom
            )
        )
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentReadingQuizMainBinding
        get() = FragmentReadingQuizMainBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On first creation only; after a restore the child fragment manager brings back its own
        // resource fragment, so replacing it again would drop that instance and its state.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.rqMainResourceFragmentContainer,
                    ActivityLabMainResourceFragment.newInstance(), ActivityLabMainResourceFragment.tag
                ).commitAllowingStateLoss()
        }
    }

    override fun setupUI() {
        super.setupUI()
        setupKeywordPlayer()
        binding.rqWordCard.root.background = context?.let {AppCompatResources.getDrawable(it,R.drawable.white_rounded)}
        binding.rqTaskTitleContainer.alTaskTitleText.text = getString(R.string.reading_quiz_title)
        binding.rqTaskTitleContainer.alTaskTitleIcon.setImageResource(R.drawable.ic_reading_quiz_main)
        binding.rqTaskTitleContainer.closeButton.setOnClickListener {
            showLeaveDialog()
        }
        // The task is set up only when the feedback map is present; the questions are passed on
        // even if null.
        viewModel.resourceHelper?.readingQuizFeedbackToTranslation?.let {
            rqMainViewModel.initTask(viewModel.resourceHelper?.readingQuizQuestions, it)
        }
        // Called after initTask, since the number of segments comes from the view model's
        // questionCount.
        initProgressView()
        // Each new question replaces the title and rebuilds every answer row.
        rqMainViewModel.currentQuestion.observe(viewLifecycleOwner){
            binding.rqTask.rqTaskTitle.text = it.question
            setupAnswers()
        }
        rqMainViewModel.uiState.observe(viewLifecycleOwner){
            when (it) {
                ReadingQuizUIState.TASK_STARTED -> {
                    // Re-enables all rows, including one disabled after a wrong guess, and keeps
                    // Confirm off until a row is clicked.
                    for (i in 0 until binding.rqTask.rqAnswers.childCount){
                        binding.rqTask.rqAnswers.getChildAt(i).isEnabled = true
                    }
                    binding.rqTask.rqConfirm.text = getString(R.string.activity_lab_confirm)
                    binding.rqTask.rqConfirm.isEnabled = false
                    binding.rqTask.rqConfirm.setOnClickListener {
                        // Confirm is enabled only by clicking an answer, so a row is selected here.
                        rqMainViewModel.submitAnswer(selectedAnswerView?.findViewById<TextView>(R.id.rqAnswer)?.text.toString())
                    }
                }
                // Marks the picked row wrong and disables it; the other rows stay enabled, so the
                // user picks again before Confirm works.
                ReadingQuizUIState.TASK_INCORRECT -> {
                    updateSelectedAnswer(false)
                    selectedAnswerView = null
                    binding.rqTask.rqConfirm.isEnabled = false
                }
                // Locks every row, marks the picked row right, advances the progress bar and swaps
                // the button's listener so it moves to the next question instead of submitting.
                ReadingQuizUIState.TASK_CORRECT -> {
                    for (i in 0 until binding.rqTask.rqAnswers.childCount){
                        binding.rqTask.rqAnswers.getChildAt(i).isEnabled = false
                    }
                    updateSelectedAnswer(true)
                    selectedAnswerView = null
                    incrementPassedSteps()
                    binding.rqTask.rqConfirm.text = getString(R.string.post_pop_next)
                    binding.rqTask.rqConfirm.setOnClickListener {
                        rqMainViewModel.onNextClicked()
                    }
                }
                // Copies the view model's progress into the shared activity lab model before
                // telling the parent the reading quiz has progress.
                ReadingQuizUIState.TASK_SOLVED -> {
                    viewModel.setActivityLabQuizProgress(rqMainViewModel.getProgress())
                    fragmentCommunicator?.sendProgress(ActivityLabType.READING_QUIZ)
                }
                else -> {}
            }
        }
    }

    /**
     * Adds one equally weighted segment per question. Example: 5 questions with passedStepsCount 2
     * give segments tagged step1 to step5, the first two in primary and the rest dark gray; the
     * tags let incrementPassedSteps find a segment later.
     */
    private fun initProgressView() {
        val questionsCount = rqMainViewModel.questionCount
        for (i in 1..questionsCount) {
            val view = View(context)
            val param = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1f
            )
            // Sets a margin of 2 pixels on the left and right, not density-scaled.
            param.horizontalMargin = 2
            if (i <= passedStepsCount) {
                view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.primary))
            } else {
                view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dark_gray))
            }
            view.tag = stepTag + i
            binding.rqLessonProgress.addView(view, param)
        }
    }


    /**
     * The bound stops colouring once the count passes the segment total; for the third correct
     * answer the segment tagged step3 turns primary.
     */
    private fun incrementPassedSteps() {
        passedStepsCount += 1
        if (passedStepsCount <= rqMainViewModel.questionCount) {
            val view = binding.rqLessonProgress.findViewWithTag<View>(stepTag + passedStepsCount)
            view?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.primary))
        }
    }

    private fun setupAnswers() {
        // Clears the rows of the previous question before adding the new options.
        binding.rqTask.rqAnswers.removeAllViews()

        rqMainViewModel.getAvailableAnswersOptions().forEach { answerOption ->
           val layoutBinding = ItemReadingQuizAnswerBinding.inflate(layoutInflater, binding.rqTask.rqAnswers, true)
            layoutBinding.root.apply {
                findViewById<TextView>(R.id.rqAnswer).text = answerOption
                layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                    setMargins(0, 0, 0, resources.getDimension(R.dimen.m16).toInt())
                }
                // The first pick enables Confirm; a later pick restores the previous row's default
                // background and text colour before highlighting this row and remembering it.
                setOnClickListener {
                    val previous = selectedAnswerView
                    if (previous == null) {
                        binding.rqTask.rqConfirm.isEnabled = true
                    } else {
                        previous.findViewById<LinearLayout>(R.id.rqAnswerLayout)?.setBackgroundResource(R.drawable.bg_answer_option_activity_lab)
                        previous.findViewById<TextView>(R.id.rqAnswer)?.setTextColor(ContextCompat.getColor(context, R.color
                            .dark_gray))
                    }

                    findViewById<LinearLayout>(R.id.rqAnswerLayout)?.setBackgroundResource(R.drawable.bg_answer_option_activity_lab_selected)
                    layoutBinding.root.findViewById<TextView>(R.id.rqAnswer)?.setTextColor(ContextCompat.getColor(context, R.color.primary_contrast))
                    selectedAnswerView = layoutBinding.root
                }
            }
        }
    }

    /**
     * Rows are matched by answer text against the picked row, so it must run before
     * selectedAnswerView is cleared; a wrong row is disabled here until TASK_STARTED enables rows
     * again.
     */
    private fun updateSelectedAnswer(isCorrect: Boolean) {
        val isFeedbackEnabled = rqMainViewModel.isFeedbackEnabled
        for (i in 0 until binding.rqTask.rqAnswers.childCount) {
            val child = binding.rqTask.rqAnswers.getChildAt(i) as LinearLayout
            val rqAnswer = child.findViewById<TextView>(R.id.rqAnswer)
            if (rqAnswer?.text == selectedAnswerView?.findViewById<TextView>(R.id.rqAnswer)?.text) {
                updateAnswerAppearance(child, isCorrect, isFeedbackEnabled)
            }
        }

        if (!isCorrect) {
            selectedAnswerView?.isEnabled = false
        }
    }

    private fun updateAnswerAppearance(child: LinearLayout, isCorrect: Boolean, isFeedbackEnabled: Boolean) {
        val rqAnswer = child.findViewById<TextView>(R.id.rqAnswer)
        val rqAnswerLayout = child.findViewById<LinearLayout>(R.id.rqAnswerLayout)
        val rqResult = child.findViewById<ImageView>(R.id.rqResult)

        // Four backgrounds: correct or incorrect, each in a feedback variant when feedback is
        // enabled and a plain activity lab variant otherwise.
        rqAnswerLayout.setBackgroundResource(
            when {
                isCorrect -> {
                    if (isFeedbackEnabled) R.drawable.bg_answer_reading_quiz_feedback_correct
                    else R.drawable.bg_answer_option_activity_lab_correct
                }
                else -> {
                    if (isFeedbackEnabled) R.drawable.bg_answer_reading_quiz_feedback_incorrect
                    else R.drawable.bg_answer_option_activity_lab_incorrect
                }
            }
        )

        rqResult.setImageResource(
            if (isCorrect) R.drawable.ic_answer_option_activity_lab_correct
            else R.drawable.ic_answer_option_activity_lab_incorrect
        )

        // Text goes back to dark gray whatever the verdict, replacing the selected colour.
        rqAnswer?.setTextColor(ContextCompat.getColor(rqAnswer.context, R.color.dark_gray))

        // Feedback is shown only when enabled and the view model has feedback text for the answer.
        if (isFeedbackEnabled) {
            rqMainViewModel.getFeedback()?.let {
                updateFeedbackSection(child, it)
            }
        }
    }

    /**
     * Fills the row's feedback text, shows the toggle button and opens the expandable section; the
     * toggle flips the section and swaps its icon and background to match.
     */
    private fun updateFeedbackSection(child: LinearLayout, feedback: String) {
        val rqFeedback = child.findViewById<TextView>(R.id.rqFeedback)
        val rqBtnCollapseFeedback = child.findViewById<ImageView>(R.id.rqBtnCollapseFeedback)
        val rqFeedbackExpandable = child.findViewById<ExpandableLayout>(R.id.rqFeedbackExpandable)

        rqFeedback.text = feedback
        rqBtnCollapseFeedback.visible()

        rqFeedbackExpandable.expand()

        rqBtnCollapseFeedback.setOnClickListener {
            if (rqFeedbackExpandable.isExpanded) {
                rqFeedbackExpandable.collapse()
                rqBtnCollapseFeedback.setImageResource(R.drawable.ic_reading_quiz_feedback_expand)
                rqBtnCollapseFeedback.setBackgroundResource(R.drawable.btn_reading_quiz_expand_feedback)
            } else {
                rqFeedbackExpandable.expand()
                rqBtnCollapseFeedback.setImageResource(R.drawable.ic_reading_quiz_feedback_collapse)
                rqBtnCollapseFeedback.setBackgroundResource(R.drawable.btn_reading_quiz_collapse_feedback)
            }
        }
    }


    // keywordSetup
    private fun setupKeywordPlayer() {
        // When a context is present, the player from mediaPlayer() is released and replaced by an
        // ExoPlayer built on that context.
        keywordPlayer = requireContext().mediaPlayer()
        context?.let {
            keywordPlayer.release()
            keywordPlayer = ExoPlayer.Builder(it).build()
        }
        // At the end of a clip the player seeks back and pauses so the same clip can be replayed;
        // the audio button is enabled once media is ready.
        keywordPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                if (playbackState == Player.STATE_ENDED) {
                    keywordPlayer.seekToPrevious()
                    keywordPlayer.pause()
                }
                if (playbackState == Player.STATE_READY) {
                    binding.rqWordCard.alWordCardAudioBtn.isEnabled = true
                }
            }
        })
    }

    /**
     * If the card is already shown only its contents change; otherwise it is filled and slid in
     * after 500 ms.
     */
    override fun onKeywordClicked(keyword: ActivityLabKeyword, shouldPlaySound: Boolean) {
        if (binding.rqWordCard.root.visibility == View.VISIBLE) {
            updateWordCard(keyword, shouldPlaySound)
        } else {
            postDelayed(500, showKeywordCard(keyword, shouldPlaySound))
        }
    }

    /**
     * Returned as a Runnable so postDelayed can run it later rather than at once.
     */
    private fun showKeywordCard(keyword: ActivityLabKeyword, shouldPlaySound: Boolean) = Runnable {
        updateWordCard(keyword, shouldPlaySound)
        binding.rqWordCard.root.visible()
        binding.rqWordCard.root.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                R.anim.slide_in_top
            )
        )
    }

    /**
     * Sound starts before the text is filled in.
     */
    private fun updateWordCard(keyword: ActivityLabKeyword, shouldPlaySound: Boolean) {
        if (shouldPlaySound) {
            playSound(keyword.audioUrl)
        }
        initWordCard(keyword)
    }

    /**
     * A null URL plays nothing; a new item replaces whatever clip the player held.
     */
    private fun playSound(audioUrl: String?) {
        if (audioUrl != null) {
            keywordPlayer.setMediaItem(MediaItem.fromUri(audioUrl))
            keywordPlayer.prepare()
            keywordPlayer.play()
        }
    }

    /**
     * Listeners are set again for each keyword so the audio button plays the keyword now shown.
     */
    private fun initWordCard(keyword: ActivityLabKeyword) {
        binding.rqWordCard.apply {
            alWordCardClose.setOnClickListener {
                postDelayed(
                    0, hideKeywordCard
                )
            }
            alWordCardAudioBtn.setOnClickListener {
                playSound(keyword.audioUrl)
            }
            // Only the first character is upper-cased, so economy shows as Economy.
            alWordCardTitle.text =
                keyword.label.toString().replaceFirstChar { char -> char.uppercase() }
            alWordCardDescription.text = viewModel.definitionForWord(keyword.label ?: "")
        }
    }

    /**
     * Releases the player made in setupKeywordPlayer before the view goes away.
     */
    override fun onDestroyView() {
        // The player is made with the view, in setupUI, and released with it.
        keywordPlayer.release()
        super.onDestroyView()
    }

    companion object {
        /**
         * Tag under which this fragment can be looked up in a fragment manager.
         */
        const val tag = "rd_main"
        private const val stepTag = "step"
        /**
         * Gives the fragment an empty arguments bundle.
         */
        fun newInstance() = ReadingQuizMainFragment().apply {
            arguments = Bundle()
        }
    }
}
