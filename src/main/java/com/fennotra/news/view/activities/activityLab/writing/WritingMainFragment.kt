/*
 * Runs the writing task screen: the user writes an answer to a prompt, sends it for feedback,
 * reads that feedback, and may revise it. setupUI wires every view once, then turns each
 * WritingUIState emitted by wViewModel.uiState into a set of UI updates: the send button's
 * listener and enabled flag, the progress text, whether the answer can be edited, the progress
 * button, and the feedback panel. Tapping a keyword opens a word card and may play its audio
 * through keywordPlayer, which is built in setupUI and released in onDestroyView. Task data
 * (prompt, keywords, definitions, ids, timer) is read from viewModel.resourceHelper, while send
 * and attempt state lives in wViewModel.
 */
package com.fennotra.news.view.activities.activityLab.writing

import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.fennotra.news.R
import com.fennotra.news.databinding.FragmentWritingMainBinding
import com.fennotra.news.mixin.ColorFilterGenerator
import com.fennotra.news.mixin.DashedUnderlineSpan
import com.fennotra.news.mixin.gone
import com.fennotra.news.mixin.mediaPlayer
import com.fennotra.news.mixin.postDelayed
import com.fennotra.news.mixin.visible
import com.fennotra.news.model.activityLabActivities.infoMatch.ActivityLabKeyword
import com.fennotra.news.view.activities.activityLab.ActivityLabBaseFragment
import com.fennotra.news.view.activities.activityLab.ActivityLabType

import java.util.Locale

import net.cachapa.expandablelayout.ExpandableLayout

class WritingMainFragment : ActivityLabBaseFragment<FragmentWritingMainBinding>() {
    /**
     * Scoped to this fragment by viewModels(). It holds send and feedback state and attempts,
     * apart from viewModel, which supplies resourceHelper, definitions and totalSpentTimer.
     */
    private val wViewModel: WritingMainViewModel by viewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentWritingMainBinding
        get() = FragmentWritingMainBinding::inflate

    /**
     * Assigned in setupKeywordPlayer during setupUI, before any keyword span can be clicked.
     * onDestroyView releases it, so it must already be set by then.
     */
    private lateinit var keywordPlayer: Player
    /**
     * Shared Runnable so the close button can schedule the same hide action each time. It sets the
     * card gone and plays the slide-out animation.
     */
    private val hideKeywordCard = Runnable {
        binding.wWordCard.root.gone()
        binding.wWordCard.root.startAnimation(
            AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom)
        )
    }

    /**
     * Returns a new Runnable per call, capturing the keyword, so a delayed show fills the card
     * with the word that was tapped.
     */
    private fun showKeywordCard(keyword: ActivityLabKeyword, shouldPlaySound: Boolean) = Runnable {
        updateWordCard(keyword, shouldPlaySound)
        binding.wWordCard.root.visible()
        binding.wWordCard.root.startAnimation(
            AnimationUtils.loadAnimation(context, R.anim.slide_in_top)
        )
    }

    /**
     * The order matters: the player must exist before keyword spans that read
     * keywordPlayer.isPlaying, and the expandable headers must be wired before the observer can
     * expand the feedback panel.
     */
    override fun setupUI() {
        super.setupUI()

        with(wViewModel) {
            initTask()
        }
        setupKeywordPlayer()
        setUpFeedbackView()
        setupBrainstormIdeasLayout()
        setupKeywords()
        with(binding) {
            wTaskTitleContainer.alTaskTitleText.text = viewModel.resourceHelper?.getTitle()
            wTaskTitleContainer.alTaskTitleIcon.setImageResource(R.drawable.ic_writing_main)
            wWritingPrompt.text = viewModel.resourceHelper?.writingPrompt
            wBrainstormIdeasLayout.brainstormExamples.setOnClickListener {
                fragmentCommunicator?.startOnTop(
                    WritingExamplesListFragment.newInstance(),
                    WritingExamplesListFragment.tag,
                )
            }

            wWordCard.root.background = context?.let {
                AppCompatResources.getDrawable(
                    it,
                    R.drawable.white_rounded
                )
            }

            // Every edit pushes the whole trimmed field text to wViewModel, not the changed range.
            // For example, "  hi " is sent as "hi", so answers that are only whitespace reach the
            // ViewModel as empty.
            wMainAreaLayout.wUserAnswer.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    wViewModel.onUserAnswerChanged(wMainAreaLayout.wUserAnswer.text.toString().trim())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Do nothing
                }
            })

            wTaskTitleContainer.closeButton.setOnClickListener {
                showLeaveDialog()
            }

            wSendProgress.setOnClickListener {
                fragmentCommunicator?.startSuccessActivity(ActivityLabType.WRITING)
            }

            // Runs for each emitted state. Every handler below checks the state on its own, and
            // the feedback views are filled only on TASK_FEEDBACK_RECEIVED.
            wViewModel.uiState.observe(viewLifecycleOwner) { writingUIState ->
                wMainAreaLayout.wSendAnswer.updateState(writingUIState)
                updateSendAnswerOnClickListener(writingUIState)
                updateProgressDescription(writingUIState)
                updateAnswerInputViewFocusability(writingUIState)
                updateSendProgressButtonVisibility(writingUIState)
                setUpSendAnswerIsEnabled(writingUIState)
                if (writingUIState == WritingUIState.TASK_FEEDBACK_RECEIVED) updateFeedbackView()
            }
        }
    }

    private fun setupBrainstormIdeasLayout() {
        with(binding.wBrainstormIdeasLayout) {
            setupBrainstormCheckExamplesView()
            setUpExpandableOnClickListener(
                brainstormIdeasTitle,
                brainstormExpandableLayout
            )
        }
    }

    /**
     * Underlines the whole examples label, from 0 to its length, so it reads as a link. The click
     * itself is set in setupUI.
     */
    private fun setupBrainstormCheckExamplesView() {
        val checkExamplesString =
            SpannableString(getString(R.string.brainstorm_ideas_examples)).apply {
                setSpan(
                    UnderlineSpan(),
                    0,
                    this.length,
                    0,
                )
            }
        binding.wBrainstormIdeasLayout.brainstormExamples.text = checkExamplesString
    }

    private fun setupKeywords() {
        with(binding.wMainAreaLayout) {
            // BufferType.SPANNABLE together with LinkMovementMethod is what lets the
            // ClickableSpans receive taps.
            wKeywords.setText(getHighlightedKeywordsText(), TextView.BufferType.SPANNABLE)
            wKeywords.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Builds the keyword strip. Labels are deduplicated through a HashSet, and null labels become
     * "". They are joined with two spaces, so the order follows the set's iteration, not the
     * source list. Each match of each word then gets four spans over the same range: click, tinted
     * background, text colour and a dashed underline.
     */
    private fun getHighlightedKeywordsText(): SpannableString {
        val keywordsList =
            viewModel.resourceHelper?.activityLabKeywords?.map { it.label ?: "" }?.toHashSet()
                ?: hashSetOf()
        val keywordsString = keywordsList.joinToString("  ")
        val spannableKeywords = SpannableString(keywordsString)
        // Both the pattern and the searched text are lowercased with Locale.ROOT, so matching
        // ignores case while the offsets still index the original string. \b stops a short word
        // from matching inside a longer one. In "cat  catalog", \bcat\b matches only 0..2, not the
        // start of "catalog".
        keywordsList.forEach { word ->
            val keywordRegex = "\\b${Regex.escape(word.lowercase(Locale.ROOT))}\\b".toRegex()
            // Highlight every occurrence of the keyword in the joined text
            var matchResult = keywordRegex.find(keywordsString.lowercase(Locale.ROOT))
            while (matchResult != null) {
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Resets the selection to 0 so the link highlight left by
                        // LinkMovementMethod is cleared after the tap.
                        Selection.setSelection((widget as TextView).text as Spannable, 0)
                        widget.invalidate()
                        // Looks the keyword up again by case-insensitive label at click time. If
                        // no label matches, the tap does nothing.
                        val keyword = viewModel.resourceHelper?.activityLabKeywords?.find {
                            it.label?.lowercase(Locale.ROOT) == word.lowercase(Locale.ROOT)
                        }
                        if (keyword != null) {
                            // Sound is requested only when the player is idle, so a tap during
                            // playback opens or updates the card without restarting the audio.
                            onKeywordClicked(
                                keyword,
                                !keywordPlayer.isPlaying
                            )
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Turns off the default link underline so only DashedUnderlineSpan draws
                        // one.
                        ds.isUnderlineText = false
                    }
                }
                // IntRange.last is inclusive and setSpan's end is exclusive, hence +1. A match at
                // 0..2 spans [0, 3).
                spannableKeywords.setSpan(
                    clickableSpan,
                    matchResult.range.first,
                    matchResult.range.last + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // The primary colour with its alpha adjusted by 0.05, used as a faint background
                // behind each keyword.
                val backgroundColor = ColorFilterGenerator.adjustColorAlpha(requireContext().getColor(R.color.primary), 0.05f)
                spannableKeywords.setSpan(
                    BackgroundColorSpan(backgroundColor),
                    matchResult.range.first,
                    matchResult.range.last + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                val textColor = ContextCompat.getColor(requireContext(), R.color.dark_gray)
                spannableKeywords.setSpan(
                    ForegroundColorSpan(textColor),
                    matchResult.range.first,
                    matchResult.range.last + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannableKeywords.setSpan(
                    DashedUnderlineSpan(
                        binding.wMainAreaLayout.wKeywords,
                        start = matchResult.range.first,
                        end = matchResult.range.last + 1,
                        color = ContextCompat.getColor(
                            requireContext(),
                            R.color.primary_contrast
                        )
                    ),
                    matchResult.range.first,
                    matchResult.range.last + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                matchResult = matchResult.next()
            }
        }
        return spannableKeywords
    }

    private fun setupKeywordPlayer() {
        // Whenever a context is present, the player from mediaPlayer() is released and replaced by
        // a fresh ExoPlayer built from that context. The listener is attached to whichever
        // instance remains.
        keywordPlayer = requireContext().mediaPlayer()
        context?.let {
            keywordPlayer.release()
            keywordPlayer = ExoPlayer.Builder(it).build()
        }
        keywordPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // Rewind once the clip has ended so it can be replayed
                if (playbackState == Player.STATE_ENDED) {
                    // After STATE_ENDED the player seeks back and pauses. isPlaying then reads
                    // false, so the next keyword tap is allowed to play again.
                    keywordPlayer.seekToPrevious()
                    keywordPlayer.pause()
                }
                if (playbackState == Player.STATE_READY) {
                    // The audio button is enabled once the player reports STATE_READY for the
                    // loaded item.
                    with(binding.wWordCard) {
                        alWordCardAudioBtn.isEnabled = true
                    }
                }
            }
        })
    }

    /**
     * A null audioUrl does nothing. Otherwise the current item is replaced, prepared and started,
     * so a second call interrupts the first clip.
     */
    private fun playSound(audioUrl: String?) {
        audioUrl?.let {
            val mediaItem = MediaItem.fromUri(it)
            keywordPlayer.setMediaItem(mediaItem)
            keywordPlayer.prepare()
            keywordPlayer.play()
        }
    }

    /**
     * If the card is already showing, it is refilled at once. Otherwise the show runnable, which
     * fills, reveals and animates the card, is handed to postDelayed with 500 ms.
     */
    private fun onKeywordClicked(keyword: ActivityLabKeyword, shouldPlaySound: Boolean) {
        if (binding.wWordCard.root.visibility == View.VISIBLE) {
            updateWordCard(keyword, shouldPlaySound)
        } else {
            val delayMillis = 500L
            delayMillis.postDelayed(showKeywordCard(keyword, shouldPlaySound))
        }
    }

    /**
     * Called on every keyword change. It rebinds both listeners, so the audio button always plays
     * the current keyword's audio.
     */
    private fun initWordCard(keyword: ActivityLabKeyword) {
        with(binding.wWordCard) {
            alWordCardClose.setOnClickListener {
                0L.postDelayed(hideKeywordCard)
            }
            alWordCardAudioBtn.setOnClickListener {
                playSound(keyword.audioUrl)
            }
            // Capitalises only the first character: "apple" becomes "Apple".
            alWordCardTitle.text =
                keyword.label.toString().replaceFirstChar {
                    it.uppercase(Locale.ROOT)
                }
            alWordCardDescription.text = viewModel.definitionForWord(keyword.label ?: "")
        }
    }

    /**
     * The sound starts before the card's text is refreshed, and both are driven by the same
     * keyword.
     */
    private fun updateWordCard(keyword: ActivityLabKeyword, shouldPlaySound: Boolean) {
        if (shouldPlaySound) {
            playSound(keyword.audioUrl)
        }
        initWordCard(keyword)
    }

    private fun setUpFeedbackView() {
        with(binding.wFeedbackLayout) {
            setUpExpandableOnClickListener(
                taskCompletion,
                taskCompletionExpandable
            )

            setUpExpandableOnClickListener(
                vocabulary,
                vocabularyExpandable
            )

            setUpExpandableOnClickListener(
                grammaticalAccuracy,
                grammaticalAccuracyExpandable
            )
        }
    }

    /**
     * Toggles the section and swaps the header's end drawable. It shows the expand icon when
     * collapsed and the collapse icon when expanded, tracking expandable.isExpanded at click time.
     */
    private fun setUpExpandableOnClickListener(
        header: TextView,
        expandable: ExpandableLayout
    ) {

        header.setOnClickListener {
            if (expandable.isExpanded) {
                expandable.collapse()
                header.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_activity_lab_expand
                    ),
                    null
                )
            } else {
                expandable.expand()
                header.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_activity_lab_collapse
                    ),
                    null
                )
            }
        }
    }

    /**
     * Replaces the send button's listener for each state. READY_TO_SEND and FEEDBACK_ERROR submit,
     * so an error allows a retry. FEEDBACK_RECEIVED asks for a new attempt. LOADING and STARTED
     * clear the listener, and any other state keeps the previous one.
     */
    private fun updateSendAnswerOnClickListener(writingUIState: WritingUIState) {
        with(binding.wMainAreaLayout) {
            when (writingUIState) {
                WritingUIState.TASK_READY_TO_SEND, WritingUIState.TASK_FEEDBACK_ERROR -> {
                    wSendAnswer.setOnClickListener {
                        // The answer, prompt, ids and timer are read when the button is tapped,
                        // not when the listener is set. If resourceHelper is null the tap is
                        // ignored.
                        viewModel.resourceHelper?.let {
                            val userAnswer = wUserAnswer.text.toString().trim()
                            val writingPrompt = it.writingPrompt
                            val id = it.id
                            val idFromService = it.idFromService
                            val totalSpentTimer = viewModel.totalSpentTimer

                            wViewModel.onSendClicked(
                                writingPrompt,
                                userAnswer,
                                idFromService,
                                id,
                                totalSpentTimer,
                            )
                        }
                    }
                }

                WritingUIState.TASK_FEEDBACK_RECEIVED -> {
                    wSendAnswer.setOnClickListener {
                        wViewModel.onDoBetter()
                    }
                }

                WritingUIState.TASK_FEEDBACK_LOADING, WritingUIState.TASK_STARTED -> {
                    wSendAnswer.setOnClickListener(null)
                }

                else -> {
                    //Do nothing
                }
            }
        }
    }

    /**
     * Shows the attempts-left count after feedback and a progress text while loading. Every other
     * state hides the line.
     */
    private fun updateProgressDescription(writingUIState: WritingUIState) {
        with(binding.wMainAreaLayout) {
            when (writingUIState) {
                WritingUIState.TASK_FEEDBACK_RECEIVED -> {
                    progressDescription.visible()
                    progressDescription.text =
                        resources.getString(R.string.writing_attempts_left, wViewModel.attemptsLeft)
                }

                WritingUIState.TASK_FEEDBACK_LOADING -> {
                    progressDescription.visible()
                    progressDescription.text =
                        getString(R.string.writing_button_progress_description)
                }

                else -> {
                    progressDescription.gone()
                }
            }
        }
    }

    /**
     * Fills the feedback panel from wViewModel.feedback and expands it. It is only called on
     * FEEDBACK_RECEIVED, so feedback is expected to be present then.
     */
    private fun updateFeedbackView() {
        val wFeedbackLayout = binding.wFeedbackLayout
        binding.wFeedbackLayoutExpandable.expand()

        val feedback = wViewModel.feedback

        wFeedbackLayout.mainFeedback.text =
            getHighlightedFeedbackOverallColor(feedback.summary.overall)
        // Each line of the summary becomes its own bullet, in place of the last reply's. A summary
        // with no newline yields one bullet, and empty lines yield empty bullets.
        wFeedbackLayout.mainFeedbackDescription.removeAllViews()
        feedback.summary.summary.split("\n").forEach {
            val bullet = layoutInflater.inflate(
                R.layout.item_writing_feedback_bullet,
                wFeedbackLayout.mainFeedbackDescription,
                false
            )
            bullet.findViewById<TextView>(R.id.bulletText).text = it
            wFeedbackLayout.mainFeedbackDescription.addView(bullet)
        }

        // Each of the three criteria gets a score, an evaluation and suggestions, copied straight
        // into its own sub-layout.
        wFeedbackLayout.taskCompletionDescription.score.text =
            feedback.taskCompletion.score
        wFeedbackLayout.taskCompletionDescription.evaluation.text =
            feedback.taskCompletion.evaluation
        wFeedbackLayout.taskCompletionDescription.suggestions.text =
            feedback.taskCompletion.suggestions

        wFeedbackLayout.vocabularyDescription.score.text =
            feedback.vocabulary.score
        wFeedbackLayout.vocabularyDescription.evaluation.text =
            feedback.vocabulary.evaluation
        wFeedbackLayout.vocabularyDescription.suggestions.text =
            feedback.vocabulary.suggestions

        wFeedbackLayout.grammaticalAccuracyDescription.score.text =
            feedback.grammaticalAccuracy.score
        wFeedbackLayout.grammaticalAccuracyDescription.evaluation.text =
            feedback.grammaticalAccuracy.evaluation
        wFeedbackLayout.grammaticalAccuracyDescription.suggestions.text =
            feedback.grammaticalAccuracy.suggestions

        // Waits uiUpdateDelay (300 ms) before scrolling, then reads binding.root.bottom inside the
        // delayed block, after the expansion and bullet changes have been queued.
        requireActivity().runOnUiThread {
            binding.scrollView.postDelayed({
                binding.scrollView.smoothScrollTo(0, binding.root.bottom)
            }, uiUpdateDelay)
        }
    }

    /**
     * Colours only the trailing feedbackOverall.length characters of the formatted string, so the
     * string resource must end with the placeholder. If "Ok for your level" (17 chars) closes a
     * 27-char string, the span is [10, 27).
     */
    private fun getHighlightedFeedbackOverallColor(feedbackOverall: String): SpannableString {
        val overallFeedback =
            getString(R.string.writing_feedback_overall, feedbackOverall)
        val feedbackText = SpannableString(overallFeedback)
        feedbackText.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    if (feedbackOverall == feedbackOK) {
                        // Green only for an exact, case-sensitive match with feedbackOK. Any other
                        // verdict gets the incorrect colour.
                        R.color.activity_lab_feedback_correct
                    } else {
                        R.color.activity_lab_feedback_incorrect
                    }
                )
            ),
            overallFeedback.length - feedbackOverall.length,
            overallFeedback.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        return feedbackText
    }

    /**
     * The answer is read-only while feedback is loading, shown or failed. In FEEDBACK_ERROR the
     * same text can still be resent.
     */
    private fun updateAnswerInputViewFocusability(writingUIState: WritingUIState) {
        with(binding.wMainAreaLayout) {
            when (writingUIState) {
                WritingUIState.TASK_FEEDBACK_ERROR,
                WritingUIState.TASK_FEEDBACK_RECEIVED,
                WritingUIState.TASK_FEEDBACK_LOADING -> {
                    wUserAnswer.isFocusable = false
                    wUserAnswer.isFocusableInTouchMode = false
                }

                else -> {
                    wUserAnswer.isFocusable = true
                    wUserAnswer.isFocusableInTouchMode = true
                }
            }
        }
    }

    /**
     * The progress button, which opens the success screen, is shown only after feedback has
     * arrived.
     */
    private fun updateSendProgressButtonVisibility(writingUIState: WritingUIState) {
        with(binding) {
            when (writingUIState) {
                WritingUIState.TASK_FEEDBACK_RECEIVED -> {
                    wSendProgress.visible()
                }

                else -> {
                    wSendProgress.gone()
                }
            }
        }
    }

    /**
     * After feedback, the send button is disabled only when no attempts remain. With attempts left
     * it keeps its earlier enabled state, and every other state re-enables it.
     */
    private fun setUpSendAnswerIsEnabled(writingUIState: WritingUIState) {
        with(binding.wMainAreaLayout) {
            when (writingUIState) {
                WritingUIState.TASK_FEEDBACK_RECEIVED -> {
                    if (wViewModel.attemptsLeft == 0) {
                        wSendAnswer.isEnabled = false
                    }
                }

                else -> {
                    wSendAnswer.isEnabled = true
                }
            }
        }
    }

    override fun onDestroyView() {
        // The player is made with the view, in setupUI, and released with it.
        keywordPlayer.release()
        super.onDestroyView()
    }

    companion object {
        const val tag = "writing"
        /**
         * Compared verbatim with feedback.summary.overall to choose the verdict colour.
         */
        const val feedbackOK = "Ok for your level"
        /**
         * Milliseconds before the scroll to the revealed feedback.
         */
        const val uiUpdateDelay = 300L

        /**
         * Attaches an empty arguments Bundle. No values are read from it in this class.
         */
        fun newInstance() = WritingMainFragment().apply {
            arguments = Bundle()
        }
    }
}
