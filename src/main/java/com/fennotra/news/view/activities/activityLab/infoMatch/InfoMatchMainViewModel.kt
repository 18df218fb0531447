/*
 * Runs a quiz that matches question texts to answers. initTask loads the pairs, and the screen
 * then shows getQuestions and the shuffled answer pool. The screen reports fill changes through
 * updateQuestionsFilledCount and submits with confirmAnswers. Each submission records a result per
 * question, keeps the correct pairs, removes their answers from the pool and posts correct or
 * incorrect. tryAgain counts one more attempt and restarts the task.
 */
package com.fennotra.news.view.activities.activityLab.infoMatch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fennotra.news.model.activityLabActivities.ActivityLabQuizMatchData
import com.fennotra.news.model.activityLabActivities.ActivityLabQuizProgressData
import com.fennotra.news.model.activityLabActivities.infoMatch.InfoMatchQuestion
import com.fennotra.news.view.base.VoxyViewModel

class InfoMatchMainViewModel : VoxyViewModel() {
    /**
     * Running count of filled answer slots, changed by signed deltas and rebuilt from correct
     * results in tryAgain.
     */
    private var questionsFilled = 0
    private val questionToAnswer: MutableMap<String, String> = mutableMapOf()
    /**
     * Answer pool offered to the screen; correct answers are removed from it, so later attempts
     * show only unmatched answers.
     */
    private val answers = mutableListOf<String>()
    private val results = mutableListOf<Boolean>()
    /**
     * Starts at 1 because the first submission is itself an attempt.
     */
    private var attempts = 1
    private val matches = mutableListOf<ActivityLabQuizMatchData>()

    private val _uiState = MutableLiveData(InfoMatchUIState.TASK_STARTED)
    val uiState: LiveData<InfoMatchUIState>
        get() = _uiState

    private val _isAllQuestionsFilled = MutableLiveData(false)
    val isAllQuestionsFilled: LiveData<Boolean>
        get() = _isAllQuestionsFilled

    fun initTask(questions: List<InfoMatchQuestion>?) {
        // Pairs with a null or empty side are skipped entirely, so they appear neither as
        // questions nor as options.
        questions?.forEach { (questionText, answer) ->
            if (questionText.isNullOrEmpty() || answer.isNullOrEmpty()) return@forEach
            questionToAnswer[questionText] = answer
            answers.add(answer)
        }
    }

    /**
     * mutableMapOf keeps insertion order, so these indices follow the load order and line up with
     * the submitted list in confirmAnswers.
     */
    fun getQuestions(): List<String> = ArrayList(questionToAnswer.keys)

    fun getAvailableAnswersOptions(): List<String> {
        // Shuffles the shared pool in place and returns that same list, not a copy.
        answers.shuffle()
        return answers
    }

    fun confirmAnswers(submittedAnswers: List<String>) {
        results.clear()
        // submittedAnswers must be at least as long as the question list and in the same order.
        // For example, questions [A, B] with answers [a, b] and a submission of [a, c] give
        // results [true, false], keep A-a, remove a from the pool and post incorrect.
        getQuestions().forEachIndexed { index, question ->
            val isCorrectAnswer = questionToAnswer[question] == submittedAnswers[index]
            results.add(isCorrectAnswer)
            if (isCorrectAnswer) {
                val match = ActivityLabQuizMatchData(question, submittedAnswers[index])
                // The guard keeps one match per pair when a question is answered correctly again
                // on a later attempt.
                if (!matches.contains(match)) matches.add(match)
                answers.remove(submittedAnswers[index])
            }
        }
        if (results.all { it }) {
            _uiState.postValue(InfoMatchUIState.TASK_CORRECT)
        } else {
            _uiState.postValue(InfoMatchUIState.TASK_INCORRECT)
        }
    }

    fun updateQuestionsFilledCount(value: Int) {
        questionsFilled += value
        // True only when the count equals the question count exactly.
        val allQuestionsFilled = questionsFilled == getQuestions().size
        _isAllQuestionsFilled.postValue(allQuestionsFilled)
    }

    fun getResults(): List<Boolean> = results

    fun tryAgain() {
        attempts += 1
        questionsFilled = 0
        // Correctly answered questions stay filled for the next attempt
        results.forEachIndexed { _, isCorrectAnswer -> if (isCorrectAnswer) questionsFilled += 1 }
        _uiState.postValue(InfoMatchUIState.TASK_STARTED)
    }

    fun getProgress() = ActivityLabQuizProgressData(attempts, matches)
}
