/*
 * Runs one step of the picture hunt on the lab's view model. initStep resets the word list and
 * counters, initSpots lays a tappable view over each hotspot, and showNextWord presents
 * wordList[solvedWordsAmount]. Every tap goes to onTap, which either completes the word through
 * onWordFound or counts a miss in the view model. A found word advances the progress bar and
 * counter, then the next word appears after a short pause. When no word is left, the card's button
 * sends the first step on to the second and the second to the review screen. Setup order matters,
 * because the progress bar, the spots and the first word all read what initStep has just set.
 */
package com.fennotra.news.view.activities.activityLab.pictureHunt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.fennotra.news.R
import com.fennotra.news.databinding.FragmentPictureHuntActivityBinding
import com.fennotra.news.mixin.ImageInteractor
import com.fennotra.news.mixin.gone
import com.fennotra.news.mixin.mediaPlayer
import com.fennotra.news.mixin.postDelayed
import com.fennotra.news.mixin.visible
import com.fennotra.news.model.HotSpot
import com.fennotra.news.model.VoxyString
import com.fennotra.news.view.activities.activityLab.ActivityLabBaseFragment
import com.fennotra.news.view.activities.activityLab.ActivityLabType
import org.jetbrains.anko.horizontalMargin

/**
 * One step of the picture hunt: the words in turn, each found by tapping its spots on the picture.
 * The first step shows where each word is; the second leaves it to find, counts the attempts of
 * each word and, with one word left, shows its spots after the third failed tap.
 */
class PictureHuntActivityFragment : ActivityLabBaseFragment<FragmentPictureHuntActivityBinding>() {
    companion object {
        const val tag = "picture_hunt"
        private const val stepTag = "step"
        /**
         * How long the positive feedback stays before the next word appears; taps stay disabled
         * for that time.
         */
        private const val uiUpdateDelayMillis = 600L
        fun newInstance() = PictureHuntActivityFragment().apply { arguments = Bundle() }
    }

    /**
     * Made in setupUI and released in onDestroyView, so it lives exactly as long as the view.
     */
    private lateinit var wordPlayer: Player

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPictureHuntActivityBinding
        get() = FragmentPictureHuntActivityBinding::inflate

    /**
     * Read from the view model on every use, so the switch to SECOND in onStepDone is seen by the
     * fragment that runs next.
     */
    private val isFirstStep get() = viewModel.pictureHuntStep == PictureHuntStep.FIRST

    override fun setupUI() {
        super.setupUI()
        wordPlayer = requireContext().mediaPlayer()
        // This must come first: initProgressView reads totalWordsAmount, and showNextWord reads
        // wordList and solvedWordsAmount, all of which are set here.
        initStep()

        with(binding) {
            phTitleText.text = viewModel.resourceHelper?.getTitle()
            context?.let { viewModel.resourceHelper?.setBlurredImgPreview(phBackgroundImage, it) }
            ImageInteractor.setImage(
                url = viewModel.resourceHelper?.pictureHuntCapabilities?.image?.url,
                view = phTaskImage,
                placeHolder = true
            )
            phTaskTitleText.setText(
                if (isFirstStep) R.string.picture_hunt_first_step_instruction
                else R.string.picture_hunt_second_step_instruction
            )
            phTaskTitleIcon.setImageResource(
                if (isFirstStep) R.drawable.ic_picture_hunt_first_step
                else R.drawable.ic_picture_hunt_second_step_instructions
            )
            phFooter.footerText.setText(R.string.activity_lab_copyright)

            closeButton.setOnClickListener { showLeaveDialog() }
            phFooter.root.setOnClickListener { showResourceDialog() }
            // The spots lie over the picture, so a tap that reaches the picture missed them all.
            phTaskImage.setOnClickListener { onTap(null) }
            phWordCard.cardActionBtn.setOnClickListener { onStepDone() }
        }
        // This fills viewModel.spots, which showNextWord reads to highlight the first word, so it
        // has to run before that call.
        initSpots()
        initProgressView()
        showWordCounter()

        // The view model decides which spot to give away and when; this only paints the spot it
        // emits.
        viewModel.onFailTapsCountExceeded.observe(viewLifecycleOwner) { spot ->
            spot.setBackgroundResource(R.drawable.bg_picture_hunt_spot_highlighted)
        }
        // solvedWordsAmount has just been reset to 0, so this shows the first word.
        showNextWord()
    }

    /**
     * Each step hunts every word of the lab afresh; the progress recorded so far stays.
     */
    private fun initStep() {
        // initSpots adds this step's spot views again, so the old entries are dropped first.
        viewModel.spots.clear()
        viewModel.reviewWordList.clear()
        // The list is a copy, so the step works on its own list; with no strings the step starts
        // with zero words and the done button shows at once.
        viewModel.wordList = ArrayList(viewModel.resourceHelper?.getStrings().orEmpty())
        // Fixes the number of progress segments and the counter's total, e.g. 5 strings give a
        // counter that starts at 0 of 5.
        viewModel.totalWordsAmount = viewModel.wordList.size
        viewModel.resetCurrentWord()
        viewModel.resetSolvedWordsAmount()
        viewModel.resetFailTapsCount()
        viewModel.resetAttempts()
        viewModel.resetPassedSteps()
    }

    /**
     * One tappable view per hotspot over the picture, sized to the picture.
     */
    private fun initSpots() {
        // With no hotspots there are no spots, so every tap lands on the picture and counts as a
        // miss.
        val spots = viewModel.resourceHelper?.getHotspots().orEmpty().map { hotSpot ->
            val spot = View(context)
            // The hotspot key is the word key that onTap compares with the current word's key, so
            // several spots can belong to one word.
            spot.tag = hotSpot.key
            spot.setOnClickListener { onTap(hotSpot.key) }
            // The spot starts at zero size and gets its real place from the layout listener once
            // the picture has been measured.
            binding.phTaskImageWrapper.addView(spot, RelativeLayout.LayoutParams(0, 0))
            // Registers the view under its hotspot in viewModel.spots, which maps a word key to
            // that word's spot views.
            viewModel.initSpotList(spot, hotSpot)
            hotSpot to spot
        }
        // Placed again whenever the picture's size changes, after the layout that changed it.
        binding.phTaskImage.addOnLayoutChangeListener { picture, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                // The new layout params are set from a posted call, so the spot sizes are applied
                // once the current layout pass has finished.
                picture.post {
                    spots.forEach { (hotSpot, spot) -> spot.layoutParams = spotParams(hotSpot, picture.width, picture.height) }
                }
            }
        }
    }

    /**
     * ul and lr are [x, y] fractions of the picture, which fills phTaskImage.
     */
    private fun spotParams(hotSpot: HotSpot, width: Int, height: Int): RelativeLayout.LayoutParams {
        // Fraction times size, truncated toward zero; a missing corner or coordinate counts as 0.
        // For example, ul [0.25, 0.1] and lr [0.5, 0.3] on an 800×600 picture give left 200, top
        // 60, width 200 and height 120.
        fun at(corner: List<Double>?, index: Int, size: Int) = ((corner?.getOrNull(index) ?: 0.0) * size).toInt()
        val left = at(hotSpot.ul, 0, width)
        val top = at(hotSpot.ul, 1, height)
        // A negative size would read as MATCH_PARENT or WRAP_CONTENT.
        return RelativeLayout.LayoutParams(
            (at(hotSpot.lr, 0, width) - left).coerceAtLeast(0),
            (at(hotSpot.lr, 1, height) - top).coerceAtLeast(0)
        ).apply {
            leftMargin = left
            topMargin = top
        }
    }

    private fun initProgressView() {
        // One equal-weight segment per word, tagged "step1" to "stepN" for incrementPassedSteps.
        for (i in 1..viewModel.totalWordsAmount) {
            val view = View(context)
            // MATCH_PARENT with weight 1 makes every segment take an equal share of the
            // container's width.
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f)
            params.horizontalMargin = 2
            view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dark_gray))
            view.tag = "$stepTag$i"
            binding.lessonProgressContainer.addView(view, params)
        }
    }

    private fun incrementPassedSteps() {
        // The count goes up before the lookup, so the Nth word found paints the segment tagged
        // stepN.
        viewModel.passedStepsCount++
        val view: View? = binding.lessonProgressContainer.findViewWithTag("$stepTag${viewModel.passedStepsCount}")
        view?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.primary))
    }

    private fun showWordCounter() {
        // The string takes solvedWordsAmount and totalWordsAmount as its two arguments.
        binding.phWordCounter.text = getString(R.string.picture_hunt_word_counter, viewModel.solvedWordsAmount, viewModel.totalWordsAmount)
    }

    /**
     * The words go in the lab's order; after the last one the card's action button ends the step.
     */
    private fun showNextWord() {
        binding.phFeedbackPositive.gone()
        // The number of words solved is also the index of the next word: after two finds, index 2
        // is the third word. Past the end, getOrNull gives null.
        val word = viewModel.wordList.getOrNull(viewModel.solvedWordsAmount)
        if (word == null) {
            binding.phWordCard.cardActionBtn.visible()
            return
        }
        viewModel.currentWord = word
        // The attempts are counted per word, so they start again with each word.
        viewModel.resetAttempts()
        with(binding.phWordCard) {
            cardWordTitle.text = word.text?.replaceFirstChar { it.uppercase() }
            // A word without text is looked up as an empty string.
            cardWordDescription.text = viewModel.definitionForWord(word.text ?: "")
            cardAudioBtn.setOnClickListener { playSound(word.audioUrl) }
        }
        if (isFirstStep) {
            // Only the first step shows the spots in advance; onWordFound clears their background
            // again.
            viewModel.spots[word.key]?.forEach { it.setBackgroundResource(R.drawable.bg_picture_hunt_spot_highlighted) }
        }
        playSound(word.audioUrl)
        // This reopens taps, which onWordFound closed while the feedback showed.
        viewModel.enabled = true
    }

    /**
     * key is the word of the spot tapped, null for a tap beside every spot. Taps wait while a found
     * word's feedback shows.
     */
    private fun onTap(key: String?) {
        val word = viewModel.currentWord
        if (!viewModel.enabled || word == null) return
        // Every tap counts, the right one included, so a word found on the first try has one
        // attempt.
        viewModel.currentWordAttempts++
        if (key != null && key == word.key) {
            onWordFound(word)
        } else {
            binding.phFeedbackNegative.visible()
            // The view model counts the miss, and it may then emit a spot through
            // onFailTapsCountExceeded.
            viewModel.checkFailedTaps()
        }
    }

    private fun onWordFound(word: VoxyString) {
        // This closes taps until showNextWord reopens them, so a second tap during the pause
        // cannot count twice.
        viewModel.enabled = false
        // Only the hunt of the second step counts; the first one shows the way.
        if (!isFirstStep) viewModel.putCurrentPictureHuntProgress()
        // The review screen lists viewModel.reviewWordList, in the order the words were found.
        viewModel.reviewWordList.add(word)
        viewModel.solvedWordsAmount++
        viewModel.spots[word.key]?.forEach { it.background = null }
        incrementPassedSteps()
        showWordCounter()
        binding.phFeedbackNegative.gone()
        binding.phFeedbackPositive.visible()
        // solvedWordsAmount has already moved on, so after the delay showNextWord picks the
        // following word, or shows the done button.
        postDelayed(uiUpdateDelayMillis, Runnable { showNextWord() })
    }

    private fun onStepDone() {
        if (isFirstStep) {
            // The step is changed before the next screen starts, so that screen runs as the second
            // step.
            viewModel.pictureHuntStep = PictureHuntStep.SECOND
            // The second step has instructions of its own, unless the learner chose not to see them.
            if (viewModel.isDontShowHint(ActivityLabType.PICTURE_HUNT)) {
                fragmentCommunicator?.startTask(ActivityLabType.PICTURE_HUNT)
            } else {
                fragmentCommunicator?.startInstruction(ActivityLabType.PICTURE_HUNT)
            }
        } else {
            // Only the end of the second step leads to the review.
            fragmentCommunicator?.startReviewActivity()
        }
    }

    private fun playSound(audioUrl: String?) {
        if (audioUrl == null) return
        // Setting a new item replaces whatever was playing, so a new word cuts off the previous
        // one.
        wordPlayer.setMediaItem(MediaItem.fromUri(audioUrl))
        wordPlayer.prepare()
        wordPlayer.play()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        wordPlayer.release()
    }
}
