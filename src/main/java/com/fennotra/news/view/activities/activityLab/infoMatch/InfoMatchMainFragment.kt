/*
 * Runs the info match task. The resource pane goes into a child container, and the view model's
 * questions and answer options become views. Answers move as views between the options row and the
 * question holders, while the view model counts the filled questions. The view model's uiState
 * drives the confirm button through start, incorrect and correct, and the order of questionViews
 * ties the answers sent to confirmAnswers, and the results from getResults, to their questions. As
 * KeywordCallback it shows a word card with a keyword's definition and plays its audio through a
 * player that lives as long as the view.
 */
package com.fennotra.news.view.activities.activityLab.infoMatch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.fennotra.news.R
import com.fennotra.news.databinding.FragmentInfoMatchMainBinding
import com.fennotra.news.databinding.ItemInfoMatchAnswerBinding
import com.fennotra.news.databinding.ItemInfoMatchQuestionBinding
import com.fennotra.news.mixin.gone
import com.fennotra.news.mixin.mediaPlayer
import com.fennotra.news.mixin.postDelayed
import com.fennotra.news.mixin.visible
import com.fennotra.news.model.activityLabActivities.infoMatch.ActivityLabKeyword
import com.fennotra.news.view.activities.activityLab.ActivityLabBaseFragment
import com.fennotra.news.view.activities.activityLab.ActivityLabMainResourceFragment
import com.fennotra.news.view.activities.activityLab.ActivityLabType
import com.fennotra.news.view.activities.activityLab.KeywordCallback

/**
 * The text above its questions; a tapped answer option fills the first empty question, and a tapped
 * answer in a question goes back to the options. Confirm grades all questions at once.
 */
class InfoMatchMainFragment : ActivityLabBaseFragment<FragmentInfoMatchMainBinding>(),
    KeywordCallback {
    /**
     * Scoped to this fragment, unlike the shared viewModel; it holds the task's questions, options
     * and results.
     */
    private val imMainViewModel by viewModels<InfoMatchMainViewModel>()

    /**
     * One holder per question, in the order of getQuestions(), which confirmAnswers indexes by.
     */
    private val questionViews = mutableListOf<ItemInfoMatchQuestionBinding>()

    // keywords
    private lateinit var keywordPlayer: Player
    /**
     * Hides the card and then plays the slide-out animation on it; posted from the card's close
     * button.
     */
    private val hideKeywordCard = Runnable {
        binding.imWordCard.root.gone()
        binding.imWordCard.root.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                R.anim.slide_out_bottom
            )
        )
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentInfoMatchMainBinding
        get() = FragmentInfoMatchMainBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base call runs setupUI, so the task views exist before the resource pane is added.
        super.onViewCreated(view, savedInstanceState)
        // Only on first creation; after recreation the child fragment manager restores the pane.
        if (savedInstanceState == null) {
            // commitAllowingStateLoss goes through even after state has been saved, where commit
            // would throw.
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.imMainResourceFragmentContainer,
                    ActivityLabMainResourceFragment.newInstance(), ActivityLabMainResourceFragment.tag
                ).commitAllowingStateLoss()
        }
    }

    override fun setupUI() {
        super.setupUI()
        // Set up first, as the word card plays through it and onDestroyView releases it.
        setupKeywordPlayer()
        binding.alTaskTitleContainer.alTaskTitleText.text = getString(R.string.info_match_task_title)
        binding.alTaskTitleContainer.alTaskTitleIcon.setImageResource(R.drawable.ic_info_match_instructions)
        binding.alTaskTitleContainer.closeButton.setOnClickListener {
            showLeaveDialog()
        }
        binding.imTask.imTaskTitle.text = getString(R.string.info_match_hint_fill)

        // The task is set up before the views that read its questions and options; a helper
        // without questions passes null.
        imMainViewModel.initTask(viewModel.resourceHelper?.infoMatchQuestions)
        setupQuestions()
        setupAnswers()

        // Follows the view model's filled flag, which updateQuestionsFilledCount feeds as answers
        // move.
        imMainViewModel.isAllQuestionsFilled.observe(viewLifecycleOwner) {
            binding.imTask.imConfirm.isEnabled = it
        }
        imMainViewModel.uiState.observe(viewLifecycleOwner) {
            when (it) {
                // Confirm waits for every question to be filled again: none is at the start, and
                // try again frees at least one.
                InfoMatchUIState.TASK_STARTED -> {
                    binding.imTask.imConfirm.isEnabled = false
                    binding.imTask.imConfirm.text = getString(R.string.activity_lab_confirm)
                    binding.imTask.imConfirm.setOnClickListener {
                        // Sends the text of each holder's first child in questionViews order, so
                        // the i-th text answers the i-th question. Confirm is enabled only while
                        // the flag reports every question filled.
                        imMainViewModel.confirmAnswers(questionViews.map { question ->
                            (question.imQuestionHolder.getChildAt(0) as TextView).text.toString()
                        })
                    }
                }
                InfoMatchUIState.TASK_INCORRECT -> {
                    showResults()
                    binding.imTask.imConfirm.text = getString(R.string.activity_lab_try_again)
                    binding.imTask.imConfirm.setOnClickListener {
                        // Before tryAgain, which counts the right answers as the filled ones.
                        freeIncorrectAnswers()
                        imMainViewModel.tryAgain()
                    }
                }
                // Progress is stored on the shared view model before the host sends it.
                InfoMatchUIState.TASK_CORRECT -> {
                    // Graded answers stay marked while Next is offered.
                    showResults()
                    binding.imTask.imConfirm.text = getString(R.string.post_pop_next)
                    binding.imTask.imConfirm.setOnClickListener {
                        viewModel.setActivityLabQuizProgress(imMainViewModel.getProgress())
                        fragmentCommunicator?.sendProgress(ActivityLabType.INFO_MATCH)
                    }
                }
            }
        }
    }

    private fun setupQuestions() {
        // One view per question, appended to imQuestions in order and kept in questionViews at the
        // same index.
        imMainViewModel.getQuestions().forEach { question ->
            val questionBinding = ItemInfoMatchQuestionBinding.inflate(layoutInflater, binding.imTask.imQuestions, true)
            questionBinding.imQuestionTitle.text = question
            questionViews.add(questionBinding)
        }
    }

    private fun setupAnswers() {
        // Every option starts in imAnswers. Its listener stays with the view wherever it moves,
        // and onAnswerClicked tells from the parent where it is.
        imMainViewModel.getAvailableAnswersOptions().forEach { answerOption ->
            val answerBinding = ItemInfoMatchAnswerBinding.inflate(layoutInflater, binding.imTask.imAnswers, true)
            answerBinding.imAnswer.text = answerOption
            answerBinding.imAnswer.setOnClickListener { onAnswerClicked(answerBinding.imAnswer) }
        }
    }

    private fun onAnswerClicked(answer: TextView) {
        // The options row as parent means the answer is still free; any other parent is a question
        // holder.
        if (answer.parent == binding.imTask.imAnswers) {
            // With every question filled, an option stays where it is.
            val question = questionViews.firstOrNull { it.imQuestionHolder.childCount == 0 } ?: return
            // For example, with three questions and the first filled, a tapped option goes to the
            // second, its hint hides and the filled count rises by one.
            moveAnswer(answer, question.imQuestionHolder)
            question.imQuestionHint.gone()
            answer.setBackgroundResource(R.drawable.bg_answer_option_activity_lab_selected)
            answer.setTextColor(ContextCompat.getColor(requireContext(), R.color.primary_contrast))
            imMainViewModel.updateQuestionsFilledCount(1)
        } else {
            // Graded answers are disabled and ignore taps, so this path runs only for answers
            // placed since the last grading.
            putAnswerBack(answer)
            imMainViewModel.updateQuestionsFilledCount(-1)
        }
    }

    private fun putAnswerBack(answer: TextView) {
        // The hint is found through the answer's current parent, so this must run before
        // moveAnswer. An answer outside every question holder makes first throw
        // NoSuchElementException.
        questionViews.first { it.imQuestionHolder == answer.parent }.imQuestionHint.visible()
        moveAnswer(answer, binding.imTask.imAnswers)
        answer.setBackgroundResource(R.drawable.bg_answer_option_activity_lab)
        answer.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_gray))
        // Undoes the disabling done by showResults, so a freed answer can be tapped again.
        answer.isEnabled = true
    }

    private fun moveAnswer(answer: TextView, to: ViewGroup) {
        (answer.parent as ViewGroup).removeView(answer)
        // The view is detached first, because a view that still has a parent can't be added to
        // another group.
        to.addView(answer)
    }

    /**
     * Marks each question right or wrong; its answer stays in place, and can't be tapped, until try
     * again.
     */
    private fun showResults() {
        // Results come in questionViews order, and every graded question holds its answer as its
        // holder's first child.
        imMainViewModel.getResults().forEachIndexed { index, isCorrect ->
            val question = questionViews[index]
            val answer = question.imQuestionHolder.getChildAt(0) as TextView
            // Disabled, a graded answer ignores taps until try again frees it or the task ends.
            answer.isEnabled = false
            answer.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_gray))
            answer.setBackgroundResource(
                if (isCorrect) R.drawable.bg_answer_option_activity_lab_correct
                else R.drawable.bg_answer_option_activity_lab_incorrect
            )
            question.imResult.setImageResource(
                if (isCorrect) R.drawable.ic_answer_option_activity_lab_correct
                else R.drawable.ic_answer_option_activity_lab_incorrect
            )
            question.imResult.visible()
        }
    }

    /** Right answers stay in their questions; the others go back to the options. */
    private fun freeIncorrectAnswers() {
        // Only wrong questions lose their answer and result mark; right ones keep both and stay
        // disabled.
        imMainViewModel.getResults().forEachIndexed { index, isCorrect ->
            if (!isCorrect) {
                val question = questionViews[index]
                question.imResult.gone()
                putAnswerBack(question.imQuestionHolder.getChildAt(0) as TextView)
            }
        }
    }

    // keywordSetup
    private fun setupKeywordPlayer() {
        // Made each time the view is set up, matching its release in onDestroyView.
        keywordPlayer = requireContext().mediaPlayer()
        keywordPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // Back to the start and paused, so the audio button replays the word.
                if (playbackState == Player.STATE_ENDED) {
                    keywordPlayer.seekToPrevious()
                    keywordPlayer.pause()
                }
                if (playbackState == Player.STATE_READY) {
                    // Enables the audio button once the current sound is ready to play.
                    binding.imWordCard.alWordCardAudioBtn.isEnabled = true
                }
            }
        })
    }

    override fun onKeywordClicked(keyword: ActivityLabKeyword, shouldPlaySound: Boolean) {
        // A visible card is updated in place; a hidden one is filled and slid in after 500 ms.
        if (binding.imWordCard.root.visibility == View.VISIBLE) {
            // With shouldPlaySound false, only the card's text changes and nothing is played.
            updateWordCard(keyword, shouldPlaySound)
        } else {
            postDelayed(500, showKeywordCard(keyword, shouldPlaySound))
        }
    }

    /**
     * Returns a Runnable, so the keyword is written to the card when it runs after the delay, not
     * when it is made.
     */
    private fun showKeywordCard(keyword: ActivityLabKeyword, shouldPlaySound: Boolean) = Runnable {
        // The card is filled before it is made visible, so it never slides in with the previous
        // word's text.
        updateWordCard(keyword, shouldPlaySound)
        binding.imWordCard.root.visible()
        binding.imWordCard.root.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                R.anim.slide_in_top
            )
        )
    }

    private fun updateWordCard(keyword: ActivityLabKeyword, shouldPlaySound: Boolean) {
        if (shouldPlaySound) {
            playSound(keyword.audioUrl)
        }
        initWordCard(keyword)
    }

    private fun playSound(audioUrl: String?) {
        // Without an audio URL nothing plays, and the current media stays loaded.
        if (audioUrl != null) {
            // Each call replaces the media item and prepares it again, so a second tap restarts
            // the word from its beginning.
            keywordPlayer.setMediaItem(MediaItem.fromUri(audioUrl))
            keywordPlayer.prepare()
            keywordPlayer.play()
        }
    }

    private fun initWordCard(keyword: ActivityLabKeyword) {
        binding.imWordCard.apply {
            // The listeners are set again for each keyword, so the audio button plays the word now
            // shown.
            alWordCardClose.setOnClickListener {
                // Hides after the current click has been handled.
                postDelayed(0, hideKeywordCard)
            }
            alWordCardAudioBtn.setOnClickListener {
                playSound(keyword.audioUrl)
            }
            // For example, the label "harbour" shows as "Harbour"; only the first character
            // changes.
            alWordCardTitle.text =
                keyword.label.toString().replaceFirstChar { char -> char.uppercase() }
            // The definition is looked up on the shared view model by the label as the text has
            // it, not by the keyword's base form.
            alWordCardDescription.text = viewModel.definitionForWord(keyword.label ?: "")
        }
    }

    override fun onDestroyView() {
        // The player is made with the view, in setupUI, and released with it.
        keywordPlayer.release()
        super.onDestroyView()
    }

    companion object {
        const val tag = "im_main"
        fun newInstance() = InfoMatchMainFragment().apply {
            // Arguments start as an empty bundle, so the fragment always has one.
            arguments = Bundle()
        }
    }
}
