/*
 * Runs the writing task screen as a small state machine exposed through uiState. Typing switches
 * between TASK_STARTED and TASK_READY_TO_SEND. Sending posts TASK_FEEDBACK_LOADING, then
 * TASK_FEEDBACK_RECEIVED or TASK_FEEDBACK_ERROR from a coroutine. onDoBetter spends one attempt
 * and returns the state to ready.
 */
package com.fennotra.news.view.activities.activityLab.writing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fennotra.news.mixin.Interactors
import com.fennotra.news.model.activityLabActivities.writing.WritingAnswer
import com.fennotra.news.model.activityLabActivities.writing.WritingAnswerData
import com.fennotra.news.model.activityLabActivities.writing.WritingPostAnswerResponse
import com.fennotra.news.view.base.VoxyViewModel
import kotlinx.coroutines.launch
import timber.log.Timber

class WritingMainViewModel : VoxyViewModel() {
    /**
     * Stays unset until a post succeeds. Reading it before TASK_FEEDBACK_RECEIVED throws
     * UninitializedPropertyAccessException.
     */
    lateinit var feedback: WritingPostAnswerResponse
        private set
    private val _uiState = MutableLiveData(WritingUIState.TASK_STARTED)
    val uiState: LiveData<WritingUIState>
        get() = _uiState

    companion object {
        private const val maxAttempts = 3
    }

    private var _attemptsLeft = maxAttempts
    val attemptsLeft: Int
        get() = _attemptsLeft

    /**
     * Resets only the state. Attempts and any earlier feedback are kept.
     */
    fun initTask() {
        _uiState.postValue(WritingUIState.TASK_STARTED)
    }

    fun onSendClicked(
        taskPrompt: String,
        userAnswer: String,
        idFromService: String,
        labId: String,
        timeSpent: Int
    ) {
        _uiState.postValue(WritingUIState.TASK_FEEDBACK_LOADING)

        val data = WritingAnswerData(
            taskPrompt, userAnswer
        )
        val answerToCheck = WritingAnswer(
            idFromService,
            data,
            labId = labId,
            timeSpendSeconds = timeSpent,
            type = "writing"
        )
        // The coroutine is cancelled with the view model. feedback is assigned before RECEIVED is
        // posted, so observers reacting to that state can read it.
        viewModelScope.launch {
            try {
                feedback = Interactors.activitiesFeedbackClient.postWritingAnswer(answerToCheck)
                _uiState.postValue(WritingUIState.TASK_FEEDBACK_RECEIVED)
            } catch (e: Exception) {
                Timber.e(e)
                FirebaseCrashlytics.getInstance().recordException(e)
                _uiState.postValue(WritingUIState.TASK_FEEDBACK_ERROR)
            }
        }
    }

    /**
     * Each call takes one attempt: 3, then 2, 1, and 0 after three calls.
     */
    fun onDoBetter() {
        _attemptsLeft -= 1
        _uiState.postValue(WritingUIState.TASK_READY_TO_SEND)
    }

    /**
     * postValue delivers only the latest value if several arrive before the main thread runs, so
     * fast typing ends in the state of the last text.
     */
    fun onUserAnswerChanged(text: String) {
        if (text.isNotEmpty()) {
            _uiState.postValue(WritingUIState.TASK_READY_TO_SEND)
        } else {
            _uiState.postValue(WritingUIState.TASK_STARTED)
        }
    }
}
