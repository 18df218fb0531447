/*
 * Has the learner record each keyword, sends the recording for pronunciation feedback and steps
 * through the keywords. PronunciationMainViewModel drives the flow through currentKeyword,
 * attemptsLeft, uiState and onVMResult, and the fragment redraws on each of them. The fragment
 * itself owns the MediaRecorder, the on-screen timer and the progress bar. The lab's shared view
 * model supplies the keywords, definitions and permission answer, and receives the progress when
 * the task is solved. A round moves from record to stop to send to feedback, and then to record
 * again or next; TASK_SOLVED reports the progress to the host.
 */
package com.fennotra.news.view.activities.activityLab.pronunciation

import android.Manifest
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.fennotra.news.R
import com.fennotra.news.databinding.FragmentPronunciationMainBinding
import com.fennotra.news.mixin.VMResult
import com.fennotra.news.mixin.gone
import com.fennotra.news.mixin.mediaPlayer
import com.fennotra.news.mixin.visible
import com.fennotra.news.view.activities.activityLab.ActivityLabActivity
import com.fennotra.news.view.activities.activityLab.ActivityLabBaseFragment
import com.fennotra.news.view.activities.activityLab.ActivityLabType
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.horizontalMargin
import java.io.File

class PronunciationMainFragment : ActivityLabBaseFragment<FragmentPronunciationMainBinding>() {
    companion object {
        const val tag = "pronunciation"
        private const val stepTag = "step"
        // One file in the cache, recorded over for every attempt.
        const val recordFileName = "pronunciation_record.m4a"
        fun newInstance() = PronunciationMainFragment().apply { arguments = Bundle() }
    }

    /**
     * Scoped to this fragment, unlike viewModel, which comes from the base class.
     */
    private val pViewModel: PronunciationMainViewModel by viewModels()
    /**
     * Counts taps on next; it is kept here, not in a view, so a rebuilt progress bar can repaint
     * it.
     */
    private var passedStepsCount = 0
    private lateinit var keywordPlayer: Player
    /**
     * Non-null exactly while a recording runs; the record button uses this to choose between
     * starting and stopping.
     */
    private var recorder: MediaRecorder? = null
    // The permission's answer is kept by the shared view model, so only an answer to this screen's
    // own request starts a recording.
    private var awaitingPermission = false
    /**
     * The timer shows the value and then increments it, so the first tick reads 0:00. For example,
     * 75 seconds shows as 1 and 15. It reposts itself every second until removeCallbacks stops it.
     */
    private var recordSeconds = 0
    private val recordTimer = object : Runnable {
        override fun run() {
            binding.pRecordTimer.text = getString(R.string.pronunciation_record_timer, recordSeconds / 60, recordSeconds % 60)
            recordSeconds++
            binding.pRecordTimer.postDelayed(this, 1000)
        }
    }

    /**
     * Built on every access, always the same path in the cache directory.
     */
    private val recordFile: File
        get() = File(requireContext().cacheDir, recordFileName)

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPronunciationMainBinding
        get() = FragmentPronunciationMainBinding::inflate

    override fun setupUI() {
        super.setupUI()
        // With no keywords, initTask never runs.
        viewModel.resourceHelper?.activityLabKeywords?.let {
            // initTask runs before initProgressView, which reads the keyword count from it.
            pViewModel.initTask(it)
        }
        initProgressView()
        keywordPlayer = requireContext().mediaPlayer()

        binding.pTaskTitleContainer.alTaskTitleText.setText(R.string.pronunciation_task_title)
        binding.pTaskTitleContainer.alTaskTitleIcon.setImageResource(R.drawable.ic_pronunciation)

        // Listeners
        binding.pTaskTitleContainer.closeButton.setOnClickListener {
            showLeaveDialog()
        }
        binding.pWordLayout.setOnClickListener {
            // A tap on the word shows its definition, the next one hides it.
            if (binding.pWordExpandable.isExpanded) binding.pWordExpandable.collapse() else binding.pWordExpandable.expand()
        }
        binding.pTaskRecord.setOnClickListener {
            // A tap while recording stops the recording; otherwise it asks for the microphone if
            // needed and starts one.
            if (recorder == null) onRecordClicked() else stopRecording()
        }
        binding.pRecordAgain.setOnClickListener {
            // Recording again writes over the previous file.
            onRecordClicked()
        }
        binding.pSend.setOnClickListener {
            // Sends the current keyword's label, or an empty string when it has none, together
            // with the recording's path.
            pViewModel.onSendRecordClicked(pViewModel.currentKeywordFromList().label ?: "", recordFile.absolutePath)
        }
        binding.pActionBtn.setOnClickListener {
            // The segment is painted before the view model moves to the next keyword or solves the
            // task.
            incrementPassedSteps()
            pViewModel.onNextClicked()
        }

        // Observers
        pViewModel.currentKeyword.observe(viewLifecycleOwner) { keyword ->
            binding.pWord.text = keyword.label
            binding.pWordDescription.text = viewModel.definitionForWord(keyword.label ?: "")
            // The audio button is bound again for each keyword, so it always plays the one shown.
            binding.pWordAudioBtn.setOnClickListener { playSound(keyword.audioUrl) }
        }
        pViewModel.attemptsLeft.observe(viewLifecycleOwner) { attempts ->
            binding.pAttemptsLeft.text = resources.getQuantityString(R.plurals.pronunciation_attempts_left, attempts, attempts)
            // Comes after the feedback that spent the last attempt, so it leaves only next.
            if (attempts == 0) {
                binding.pRecordAgainLayout.collapse()
                binding.pTaskRecord.isEnabled = false
            }
        }
        viewModel.recordPermissionResult.observe(viewLifecycleOwner) { granted ->
            if (!awaitingPermission) return@observe
            // The flag is cleared before acting, so a repeated emission of the same answer does
            // nothing.
            awaitingPermission = false
            // On denial only the hint changes; the state stays as it was, so a new tap asks again.
            if (granted) startRecording() else binding.pTaskHintText.setText(R.string.pronunciation_permission_denied)
        }
        pViewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            when (uiState) {
                // A new keyword or a failed stop brings everything back to a single record button.
                PronunciationUiState.TASK_STARTED -> {
                    binding.pWordExpandable.collapse()
                    binding.phFeedbackLayout.collapse()
                    binding.pRecordAgainLayout.collapse()
                    binding.pSend.gone()
                    binding.pActionBtn.gone()
                    binding.pRecordTimer.gone()
                    binding.pTaskRecordOutlining.gone()
                    binding.pTaskRecordImage.setImageResource(R.drawable.ic_pronunciation_record)
                    binding.pTaskRecord.isEnabled = true
                    binding.pTaskHintText.setText(R.string.pronunciation_tap_to_record)
                }
                PronunciationUiState.RECORDING_IN_PROGRESS -> {
                    binding.phFeedbackLayout.collapse()
                    binding.pRecordAgainLayout.collapse()
                    binding.pSend.gone()
                    binding.pActionBtn.gone()
                    binding.pRecordTimer.visible()
                    binding.pTaskRecordOutlining.visible()
                    binding.pTaskRecordImage.setImageResource(R.drawable.ic_pronunciation_stop)
                    binding.pTaskRecord.isEnabled = true
                    binding.pTaskHintText.setText(R.string.pronunciation_tap_to_stop)
                }
                PronunciationUiState.RECORDING_OVER -> {
                    binding.pTaskRecordOutlining.gone()
                    binding.pTaskRecordImage.setImageResource(R.drawable.ic_pronunciation_record)
                    // From here a new recording starts from record again.
                    binding.pTaskRecord.isEnabled = false
                    binding.pRecordAgainLayout.expand()
                    // Send is enabled again here, after a Loading result may have disabled it for
                    // the previous attempt.
                    binding.pSend.isEnabled = true
                    binding.pSend.visible()
                    binding.pTaskHintText.setText(R.string.pronunciation_recorded)
                }
                PronunciationUiState.TASK_SOLVED -> {
                    // Progress is stored on the shared view model before the host is told to send
                    // it.
                    viewModel.setActivityLabProgress(pViewModel.getProgress())
                    fragmentCommunicator?.sendProgress(ActivityLabType.PRONUNCIATION)
                }
            }
        }
        pViewModel.onVMResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is VMResult.Loading -> {
                    // Send stays disabled while the request runs, so one recording cannot be sent
                    // twice at once.
                    binding.pSend.isEnabled = false
                    binding.vLoading.visible()
                }
                is VMResult.Success<*> -> {
                    binding.vLoading.gone()
                    // The success data is cast to PronunciationFeedback without a check.
                    showFeedback(result.data as PronunciationFeedback)
                }
                is VMResult.Error -> {
                    binding.vLoading.gone()
                    // The recording is still there to send again; the attempt was not spent.
                    binding.pSend.isEnabled = true
                    binding.pTaskHintText.setText(R.string.pronunciation_send_failed)
                }
            }
        }
    }

    private fun showFeedback(feedback: PronunciationFeedback) {
        // This is the label that the currentKeyword observer put on screen.
        val word = binding.pWord.text.toString()
        // The stressed part in capitals, e.g. "MARket".
        binding.pFeedbackWord.text = feedback.partToUppercase?.let {
            // Only the first match changes, whatever its case; a part that is not in the word, or
            // a null part, leaves the word as it is.
            word.replaceFirst(it, it.uppercase(), ignoreCase = true)
        } ?: word
        binding.pFeedbackHint.setText(if (feedback.isSuccessful) R.string.pronunciation_success else R.string.pronunciation_try_again)
        binding.pFeedbackHint.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (feedback.isSuccessful) R.color.activity_lab_answer_correct else R.color.activity_lab_answer_incorrect
            )
        )
        binding.phFeedbackLayout.expand()
        binding.pSend.gone()
        // The hint is emptied because the feedback now tells the learner what happened.
        binding.pTaskHintText.text = ""
        // The attempts observer takes record again away when this was the last attempt.
        binding.pRecordAgainLayout.expand()
        binding.pActionBtn.visible()
    }

    /** The microphone is asked for through the host, whose answer comes back in recordPermissionResult. */
    private fun onRecordClicked() {
        // If the permission is already granted, recording starts at once and no request is made.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            startRecording()
        } else {
            // The flag is set before the request, so the answer the host reports is recognized as
            // this screen's own.
            awaitingPermission = true
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.RECORD_AUDIO),
                ActivityLabActivity.RECORD_PERMISSION_REQUEST_CODE
            )
        }
    }

    private fun startRecording() {
        @Suppress("DEPRECATION")
        recorder = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(requireContext()) else MediaRecorder()).apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(recordFile.absolutePath)
            // MediaRecorder needs this order: source, format, encoder and file, then prepare, then
            // start.
            prepare()
            start()
        }
        recordSeconds = 0
        // The first tick runs at once, showing 0:00, and schedules the next one.
        recordTimer.run()
        pViewModel.updateRecordingState(PronunciationUiState.RECORDING_IN_PROGRESS)
    }

    private fun stopRecording() {
        // The timer is stopped first, so it no longer changes whichever way stop turns out.
        binding.pRecordTimer.removeCallbacks(recordTimer)
        val recorded = try {
            recorder?.stop()
            true
        } catch (e: RuntimeException) {
            // stop() fails when the recorder has received no sound yet: there is nothing to send.
            false
        }
        // The recorder is released whether or not stop succeeded, and null marks that nothing is
        // recording.
        recorder?.release()
        recorder = null
        pViewModel.updateRecordingState(if (recorded) PronunciationUiState.RECORDING_OVER else PronunciationUiState.TASK_STARTED)
    }

    private fun initProgressView() {
        // One equal-weight segment per keyword, tagged "step1" to "stepN"; incrementPassedSteps
        // finds them by these tags.
        for (i in 1..pViewModel.getKeywordsCount()) {
            val view = View(context)
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f)
            params.horizontalMargin = 2
            // passedStepsCount lives on the fragment, not the view, so a rebuilt view repaints
            // steps already passed.
            if (i <= passedStepsCount) {
                view.backgroundColor = ContextCompat.getColor(requireContext(), R.color.primary)
            } else {
                view.backgroundColor = ContextCompat.getColor(requireContext(), R.color.dark_gray)
            }

            view.tag = "$stepTag$i"
            binding.pLessonProgress.addView(view, params)
        }
    }

    private fun incrementPassedSteps() {
        passedStepsCount++
        if (passedStepsCount <= pViewModel.getKeywordsCount()) {
            val view: View? = binding.pLessonProgress.findViewWithTag("$stepTag$passedStepsCount")
            view?.backgroundColor = ContextCompat.getColor(requireContext(), R.color.primary)
        }
    }

    private fun playSound(audioUrl: String?) {
        // A keyword without an audio URL makes the button do nothing.
        if (null == audioUrl) return

        keywordPlayer.setMediaItem(MediaItem.fromUri(audioUrl))
        keywordPlayer.prepare()
        keywordPlayer.play()
    }

    override fun onDestroyView() {
        // The timer's runnable writes to binding and reposts itself, so it is removed before the
        // view goes.
        binding.pRecordTimer.removeCallbacks(recordTimer)
        // A recording the screen leaves unfinished is dropped.
        recorder?.release()
        recorder = null
        // The player is made with the view, in setupUI.
        keywordPlayer.release()
        super.onDestroyView()
    }
}
