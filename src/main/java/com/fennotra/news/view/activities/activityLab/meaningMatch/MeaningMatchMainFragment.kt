/*
 * Runs a meaning-match quiz screen. A keyword is shown with an audio button, and the user picks
 * one of several answer options and confirms it. setupUI loads the keywords from the shared
 * viewModel into MeaningMatchMainViewModel, builds the progress bar, the answer views and the
 * audio player, then observes currentKeyword and uiState. Tapping an option only changes the local
 * highlight and selectedAnswerView; confirming sends the chosen label to submitAnswer. The
 * resulting state drives the option colors, the progress bar and, after a correct answer, a
 * delayed onNextKeyword. On TASK_SOLVED the confirm button is rebound to report progress to the
 * host.
 */
package com.fennotra.news.view.activities.activityLab.meaningMatch

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.fennotra.news.R
import com.fennotra.news.databinding.FragmentMeaningMatchMainBinding
import com.fennotra.news.databinding.ItemMeaningMatchAnswerBinding
import com.fennotra.news.mixin.mediaPlayer
import com.fennotra.news.view.activities.activityLab.ActivityLabBaseFragment
import com.fennotra.news.view.activities.activityLab.ActivityLabType
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.horizontalMargin

class MeaningMatchMainFragment : ActivityLabBaseFragment<FragmentMeaningMatchMainBinding>() {
    companion object {
        const val tag = "meaning-match"
        /**
         * Prefix for the progress segment tags; initProgressView and incrementPassedSteps both
         * build "step" plus an index from it, so they must agree on it.
         */
        private const val stepTag = "step"
        fun newInstance() = MeaningMatchMainFragment().apply { arguments = Bundle() }
        /**
         * How long the correct-answer coloring stays on screen before onNextKeyword moves on.
         */
        private const val uiUpdateDelayMillis = 600L
    }

    private val mmViewModel: MeaningMatchMainViewModel by viewModels()
    /**
     * The highlighted answer option, or null when nothing is picked. After TASK_CORRECT it stays
     * set, so the next TASK_STARTED or TASK_SOLVED can remove that option.
     */
    private var selectedAnswerView: LinearLayout? = null
    /**
     * Count of correctly answered keywords, used as the 1-based index of the last progress segment
     * colored primary.
     */
    private var passedStepsCount = 0
    private lateinit var keywordPlayer: Player

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMeaningMatchMainBinding
        get() = FragmentMeaningMatchMainBinding::inflate

    override fun setupUI() {
        super.setupUI()
        // The keywords must reach mmViewModel before initProgressView and setupAnswerOptions run,
        // because those read the keyword count and the answer options from it.
        viewModel.resourceHelper?.run {
            activityLabKeywords?.let {
                mmViewModel.initTask(it)
            }
        }
        initProgressView()
        setupAnswerOptions()
        setupKeywordPlayer()

        binding.mmTaskTitleContainer.alTaskTitleText.setText(R.string.meaning_match_title)
        binding.mmTaskTitleContainer.alTaskTitleIcon.setImageResource(R.drawable.ic_meaning_match_main)
        binding.mmFooter.footerText.setText(R.string.activity_lab_copyright)

        // Listeners
        binding.mmTaskTitleContainer.closeButton.setOnClickListener {
            showLeaveDialog()
        }
        binding.mmFooter.root.setOnClickListener {
            showResourceDialog()
        }
        binding.mmConfirm.setOnClickListener {
            val answerView = selectedAnswerView?.findViewById<TextView>(R.id.mmAnswer)
            // Confirm stays disabled until an option is tapped, so selectedAnswerView normally
            // holds the chosen option here.
            mmViewModel.submitAnswer(answerView?.text.toString())
        }

        // Observers
        mmViewModel.currentKeyword.observe(viewLifecycleOwner) { keyword ->
            binding.mmKeyword.text = keyword.label?.lowercase()?.replaceFirstChar { it.uppercase() }
            // The listener is replaced for each keyword, so the audio button always plays the
            // current keyword's clip.
            binding.mmWordAudioBtn.setOnClickListener { playSound(keyword.audioUrl) }

        }
        mmViewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            when (uiState) {
                MeaningMatchUIState.TASK_STARTED -> {
                    binding.mmConfirm.visibility = View.VISIBLE
                    binding.mmConfirm.isEnabled = false
                    // If the previous state was TASK_CORRECT, selectedAnswerView still holds the
                    // matched option, so that option is taken out of the list before the next
                    // keyword.
                    binding.mmAnswers.removeView(selectedAnswerView)

                    // Every remaining option goes back to the neutral look and is enabled again,
                    // including any disabled by wrong guesses.
                    for (index in 0 until binding.mmAnswers.childCount) {
                        val child = binding.mmAnswers.getChildAt(index) as LinearLayout
                        updateAnswerAppearance(child, uiState)
                    }
                    for (index in 0 until binding.mmAnswers.childCount) {
                        val child = binding.mmAnswers.getChildAt(index)
                        child.isEnabled = true
                    }
                    selectedAnswerView = null
                }
                MeaningMatchUIState.TASK_INCORRECT -> {
                    updateSelectedAnswer(uiState)
                    // Clearing the selection and disabling confirm forces a new pick; the wrong
                    // option was already disabled in updateSelectedAnswer.
                    selectedAnswerView = null
                    binding.mmConfirm.isEnabled = false
                }
                MeaningMatchUIState.TASK_CORRECT -> {
                    incrementPassedSteps()
                    // All options are locked so that no new pick can happen during the delay
                    // before the next keyword.
                    for (index in 0 until binding.mmAnswers.childCount) {
                        val answer = binding.mmAnswers.getChildAt(index)
                        answer.isEnabled = false
                    }
                    updateSelectedAnswer(uiState)
                    // After the 600 ms delay posted below, onNextKeyword moves on; until then the
                    // correct coloring stays visible.
                    binding.mmConfirm.visibility = View.GONE

                    //update ui with local delay
                    Handler(Looper.getMainLooper()).postDelayed({
                        mmViewModel.onNextKeyword()
                    }, uiUpdateDelayMillis)
                }
                MeaningMatchUIState.TASK_SOLVED -> {
                    // Removes the option matched on the last keyword, as TASK_STARTED does.
                    binding.mmAnswers.removeView(selectedAnswerView)

                    binding.mmConfirm.text = getString(R.string.post_pop_next)
                    binding.mmConfirm.visibility = View.VISIBLE
                    binding.mmKeywordLayout.visibility = View.GONE
                    binding.mmResult.visibility = View.VISIBLE
                    // Replaces the submit listener, so from here confirm only saves mmViewModel's
                    // progress into the shared viewModel and notifies the host for MEANING_MATCH.
                    binding.mmConfirm.setOnClickListener {
                        viewModel.setActivityLabProgress(mmViewModel.getProgress())
                        fragmentCommunicator?.sendProgress(ActivityLabType.MEANING_MATCH)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Creates one option view per label, attached to mmAnswers in the same order. The click
     * handling keeps at most one option highlighted.
     */
    private fun setupAnswerOptions() {
        mmViewModel.getAvailableAnswersOptions().forEach {
            val answerView: LinearLayout = ItemMeaningMatchAnswerBinding.inflate(
                layoutInflater,
                binding.mmAnswers,
                true
            ).root

            val labelTextView: TextView = answerView.findViewById(R.id.mmAnswer)
            labelTextView.text = it

            // Margin handle
            val layoutParams = answerView.layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(0, 0, 0, resources.getDimension(R.dimen.m16).toInt())
            answerView.layoutParams = layoutParams
            answerView.setOnClickListener {
                // The first pick enables confirm. Later picks restore the previous option's plain
                // background and gray text before highlighting the new one.
                if (selectedAnswerView == null) {
                    binding.mmConfirm.isEnabled = true
                } else {
                    selectedAnswerView?.findViewById<LinearLayout>(R.id.mmAnswerLayout)
                        ?.setBackgroundResource(R.drawable.bg_answer_option_activity_lab)
                    selectedAnswerView?.findViewById<TextView>(R.id.mmAnswer)?.setTextColor(
                        ContextCompat.getColor(answerView.context, R.color.dark_gray)
                    )
                }
                answerView.findViewById<LinearLayout>(R.id.mmAnswerLayout)
                    ?.setBackgroundResource(R.drawable.bg_answer_option_activity_lab_selected)
                labelTextView.setTextColor(
                    ContextCompat.getColor(
                        answerView.context,
                        R.color.primary_contrast
                    )
                )

                selectedAnswerView = answerView //select
            }
        }
    }

    /**
     * Options are matched by label text, not by view identity, so every option whose label equals
     * the selected one is restyled.
     */
    private fun updateSelectedAnswer(uiState: MeaningMatchUIState) {
        for (index in 0 until binding.mmAnswers.childCount) {
            val child = binding.mmAnswers.getChildAt(index) as LinearLayout
            val labelTextView = child.findViewById<TextView>(R.id.mmAnswer)
            if (labelTextView?.text == selectedAnswerView?.findViewById<TextView>(R.id.mmAnswer)?.text) {
                updateAnswerAppearance(child, uiState)
            }
        }
        // A wrong option is disabled so it cannot be picked again for this keyword; TASK_STARTED
        // enables it again.
        if (uiState == MeaningMatchUIState.TASK_INCORRECT) selectedAnswerView?.isEnabled = false
    }

    /**
     * States other than the three handled below leave the background and icon unchanged.
     */
    private fun updateAnswerAppearance(child: LinearLayout, answerState: MeaningMatchUIState) {
        val childTextView = child.findViewById<TextView>(R.id.mmAnswer)
        val childBackground = child.findViewById<LinearLayout>(R.id.mmAnswerLayout)
        val childImageView = child.findViewById<ImageView>(R.id.mmResult)

        when (answerState) {
            MeaningMatchUIState.TASK_STARTED -> {
                childBackground.setBackgroundResource(R.drawable.bg_answer_option_activity_lab)
                childImageView.visibility = View.GONE
            }
            MeaningMatchUIState.TASK_INCORRECT -> {
                childBackground.setBackgroundResource(R.drawable.bg_answer_option_activity_lab_incorrect)
                childImageView.setImageResource(R.drawable.ic_answer_option_activity_lab_incorrect)
                childImageView.visibility = View.VISIBLE
            }
            MeaningMatchUIState.TASK_CORRECT -> {
                childBackground.setBackgroundResource(R.drawable.bg_answer_option_activity_lab_correct)
                childImageView.setImageResource(R.drawable.ic_answer_option_activity_lab_correct)
                childImageView.visibility = View.VISIBLE
            }
            else -> {}
        }
        // The text always returns to dark gray, which undoes the primary_contrast color set when
        // the option was selected.
        childTextView?.setTextColor(ContextCompat.getColor(childTextView.context, R.color.dark_gray))
    }

    /**
     * Adds one equal-weight segment per keyword. For example, with 5 keywords and passedStepsCount
     * 0, the segments tagged "step1" to "step5" are all dark gray.
     */
    private fun initProgressView() {
        for (i in 1..mmViewModel.getKeywordsCount()) {
            val view = View(context)
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f)
            params.horizontalMargin = 2
            if (i <= passedStepsCount) {
                view.backgroundColor = ContextCompat.getColor(requireContext(), R.color.primary)
            } else {
                view.backgroundColor = ContextCompat.getColor(requireContext(), R.color.dark_gray)
            }

            view.tag = "$stepTag$i"
            binding.mmLessonProgress.addView(view, params)
        }
    }

    private fun incrementPassedSteps() {
        passedStepsCount++
        if (passedStepsCount <= mmViewModel.getKeywordsCount()) {
            val view: View? = binding.mmLessonProgress.findViewWithTag("$stepTag$passedStepsCount")
            view?.backgroundColor = ContextCompat.getColor(requireContext(), R.color.primary)
        }
    }


    private fun setupKeywordPlayer() {
        // When a context is available, the player from mediaPlayer() is released and replaced with
        // a new ExoPlayer, so this fragment owns the instance it releases in onDestroyView.
        keywordPlayer = requireContext().mediaPlayer()
        context?.let { ctx ->
            keywordPlayer.release()
            keywordPlayer = ExoPlayer.Builder(ctx).build()
        }
        keywordPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(@Player.State playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // At the end of a clip, seeking back and pausing leaves it ready to play again on
                // the next tap.
                if (playbackState == Player.STATE_ENDED) {
                    keywordPlayer.seekToPrevious()
                    keywordPlayer.pause()
                }
                if (playbackState == Player.STATE_READY) {
                    binding.mmWordAudioBtn.isEnabled = true
                }
            }
        })
    }

    private fun playSound(audioUrl: String?) {
        // For a keyword without an audio URL, the button does nothing.
        if (null == audioUrl) return

        val mediaItem = MediaItem.fromUri(audioUrl)
        // Each tap replaces the media item and prepares it again, so the clip starts over even if
        // the same one is already loaded.
        keywordPlayer.setMediaItem(mediaItem)
        keywordPlayer.prepare()
        keywordPlayer.play()
    }

    override fun onDestroyView() {
        // The player is made with the view, in setupUI, and released with it.
        keywordPlayer.release()
        super.onDestroyView()
    }

}
