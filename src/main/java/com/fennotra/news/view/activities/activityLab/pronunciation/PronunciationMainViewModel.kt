/*
 * Runs a pronunciation task over a list of keywords, with a fixed number of recording attempts for
 * each. initTask must come first: it stores the keywords, posts the first keyword and resets the
 * attempts. onSendRecordClicked uploads a recording and publishes the feedback through onVMResult.
 * onNextClicked records progress for the current keyword, then moves on or posts TASK_SOLVED. The
 * keyword index, attempt count and progress list are shared state that these calls read and
 * change.
 */
package com.fennotra.news.view.activities.activityLab.pronunciation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fennotra.news.mixin.Interactors
import com.fennotra.news.mixin.UserInteractor
import com.fennotra.news.mixin.VMResult
import com.fennotra.news.model.activityLabActivities.infoMatch.ActivityLabKeyword
import com.fennotra.news.model.activityLabActivities.pictureHunt.ActivityLabProgressData
import com.fennotra.news.model.activityLabActivities.pronunciation.PronunciationPostRecordResponse
import com.fennotra.news.view.base.VoxyViewModel

import java.io.File

import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import timber.log.Timber

class PronunciationMainViewModel : VoxyViewModel() {
    private val _uiState = MutableLiveData<PronunciationUiState>()
    val uiState: LiveData<PronunciationUiState>
        get() = _uiState

    /**
     * Reset to maxRecordsAttempts for each keyword and lowered by one after each successful
     * feedback.
     */
    private val _attemptsLeft = MutableLiveData<Int>()

    val attemptsLeft: LiveData<Int>
        get() = _attemptsLeft

    /**
     * Only onNextClicked moves it forward, and initTask never sets it back to zero, so calling
     * initTask again starts from the current position.
     */
    private var currentKeywordIndex = 0

    private val _currentKeyword = MutableLiveData<ActivityLabKeyword>()
    val currentKeyword: LiveData<ActivityLabKeyword>
        get() = _currentKeyword

    private val progressData: MutableList<ActivityLabProgressData> = mutableListOf()

    private val _onVMResult = MutableLiveData<VMResult<*>>()
    val onVMResult: LiveData<VMResult<*>>
        get() = _onVMResult

    private var keywords: List<ActivityLabKeyword> = listOf()

    fun initTask(keywords: List<ActivityLabKeyword>) {
        this.keywords = keywords

        // An empty keyword list makes this throw IndexOutOfBoundsException.
        _currentKeyword.postValue(keywords[currentKeywordIndex])
        _attemptsLeft.postValue(maxRecordsAttempts)

        _uiState.postValue(PronunciationUiState.TASK_STARTED)
    }

    /**
     * Reads the list directly, so it is current at once, unlike the posted currentKeyword.
     */
    fun currentKeywordFromList() = keywords[currentKeywordIndex]

    fun getKeywordsCount() = keywords.size

    fun updateRecordingState(state: PronunciationUiState) {
        _uiState.postValue(state)
    }

    /**
     * Loading is posted before the coroutine starts; the coroutine runs in viewModelScope, so it
     * is cancelled when the ViewModel is cleared.
     */
    fun onSendRecordClicked(keyword: String, file: String) {
        _onVMResult.postValue(VMResult.Loading)
        viewModelScope.launch {
            try {
                val feedback = fetchFeedback(keyword, file)
                _onVMResult.postValue(
                    VMResult.Success(
                        PronunciationFeedback(
                            feedback.primaryStressSuccess,
                            feedback.primaryStressSyllable
                        )
                    )
                )

                // Only a successful request uses up an attempt, e.g. 3 becomes 2; a failed one
                // keeps the count, and nothing happens while no count is set.
                _attemptsLeft.value?.also { attempts ->
                    _attemptsLeft.postValue(attempts - 1)
                }
            } catch (e: java.lang.Exception) {
                // Any exception is logged, sent to Crashlytics and posted as an Error, so the UI
                // leaves Loading.
                Timber.e(e)
                FirebaseCrashlytics.getInstance().recordException(e)
                _onVMResult.postValue(VMResult.Error(e))
            }
        }
    }

    /**
     * Builds a multipart request: the keyword as plain text, the file as an "audio_file" part
     * under its own name, the user id, and a fixed display name of "pronunciation".
     */
    private suspend fun fetchFeedback(
        keyword: String,
        file: String
    ): PronunciationPostRecordResponse {
        val keywordBody: RequestBody = keyword.toRequestBody("text/plain".toMediaType())
        val audioFile = File(file)
        val fileRequestBody: RequestBody =
            audioFile.asRequestBody("audio/mpeg".toMediaType())
        val filePart: MultipartBody.Part = MultipartBody.Part.createFormData(
            "audio_file",
            audioFile.name,
            fileRequestBody
        )
        val userId: RequestBody = UserInteractor.id.toString()
            .toRequestBody("text/plain".toMediaType())
        val displayName: RequestBody = "pronunciation"
            .toRequestBody("text/plain".toMediaType())
        return Interactors.client.postPronunciationRecord(
            keywordBody,
            userId,
            filePart,
            displayName
        )
    }

    fun onNextClicked() {
        // This has to run before the index moves forward, so that progress is saved for the
        // keyword just finished.
        updateProgress()

        currentKeywordIndex++

        if (currentKeywordIndex < keywords.size) {
            _currentKeyword.postValue(keywords[currentKeywordIndex])
            _attemptsLeft.postValue(maxRecordsAttempts)
            _uiState.postValue(PronunciationUiState.TASK_STARTED)
        } else {
            _uiState.postValue(PronunciationUiState.TASK_SOLVED)
        }
    }

    fun updateProgress() {
        val keyword = keywords[currentKeywordIndex]
        val label = keyword.label
        // Attempts spent are the maximum minus what is left, e.g. 1 left gives 3 - 1 = 2.
        val attemptsSpent = attemptsLeft.value?.let {
            maxRecordsAttempts - it
        }

        // Nothing is recorded when the keyword has no label or no attempt count is set yet; each
        // other call adds one more entry.
        if (label != null && attemptsSpent != null) {
            progressData.add(
                ActivityLabProgressData(
                    label,
                    attemptsSpent
                )
            )
        }
    }

    /**
     * Returns the same list that later updateProgress calls add to.
     */
    fun getProgress(): List<ActivityLabProgressData> = progressData

    companion object {
        private const val maxRecordsAttempts = 3
    }
}
