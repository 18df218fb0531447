/*
 * Steps through keywords one at a time, asking the user to pick each keyword's definition from a
 * shuffled pool of all definitions. initTask must run first with a non-empty list. submitAnswer
 * then posts correct or incorrect, and onNextKeyword either posts started again or, after the last
 * keyword, solved. Each correctly answered keyword adds its attempt count to the progress list.
 */
package com.fennotra.news.view.activities.activityLab.meaningMatch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fennotra.news.model.activityLabActivities.infoMatch.ActivityLabKeyword
import com.fennotra.news.model.activityLabActivities.pictureHunt.ActivityLabProgressData
import com.fennotra.news.view.base.VoxyViewModel

class MeaningMatchMainViewModel : VoxyViewModel() {

    /**
     * Counts tries on the current keyword and is reset after a correct answer, so two wrong
     * answers and then a right one record 3.
     */
    private var attempts = attemptsDefaultCount

    companion object {
        const val attemptsDefaultCount = 1
    }

    private var currentKeywordIndex = 0
    private var keywords = listOf<ActivityLabKeyword>()
    private val progressData = mutableListOf<ActivityLabProgressData>()

    private val _currentKeyword = MutableLiveData<ActivityLabKeyword>()
    val currentKeyword: LiveData<ActivityLabKeyword>
        get() = _currentKeyword

    private val _uiState = MutableLiveData(MeaningMatchUIState.TASK_STARTED)
    val uiState: LiveData<MeaningMatchUIState>
        get() = _uiState

    fun initTask(keywords: List<ActivityLabKeyword>) {
        _uiState.postValue(MeaningMatchUIState.TASK_STARTED)
        this.keywords = keywords
        // Indexing here throws on an empty list.
        val firstKeyword = keywords[currentKeywordIndex]
        _currentKeyword.postValue(firstKeyword)
    }

    fun getKeywordsCount() = keywords.size

    fun getAvailableAnswersOptions(): List<String> {
        val options = mutableListOf<String>()
        // Keywords with a null definition add no option, and each call shuffles a fresh copy, so
        // the order differs between calls.
        keywords.forEach { keyword -> keyword.definition?.let { options.add(it) } }
        return options.shuffled()
    }

    fun submitAnswer(answer: String) {
        if (answer == keywords[currentKeywordIndex].definition) {
            val keyword = keywords[currentKeywordIndex].keyword
            // A keyword with null text is not recorded in progress, though the state still becomes
            // correct.
            if (keyword != null) progressData.add(ActivityLabProgressData(keyword, attempts))
            _uiState.postValue(MeaningMatchUIState.TASK_CORRECT)
            attempts = attemptsDefaultCount
        } else {
            attempts += 1
            _uiState.postValue(MeaningMatchUIState.TASK_INCORRECT)
        }
    }

    fun onNextKeyword() {
        // The index increments before the check, so after the last keyword it equals the size and
        // TASK_SOLVED is posted.
        currentKeywordIndex++
        if (currentKeywordIndex < keywords.size) {
            val currentKeyword = keywords[currentKeywordIndex]
            _currentKeyword.postValue(currentKeyword)
            _uiState.postValue(MeaningMatchUIState.TASK_STARTED)
        } else {
            _uiState.postValue(MeaningMatchUIState.TASK_SOLVED)
        }
    }

    fun getProgress(): List<ActivityLabProgressData> = progressData
}
