/*
 * Runs a reading quiz one question at a time. initTask stores the questions and feedback
 * translations and posts the first question, submitAnswer checks a chosen option and posts a
 * correct or incorrect state, and onNextClicked moves on until the list runs out and posts
 * TASK_SOLVED. currentQuestionIndex, currentAnswer and uiState are shared across these calls, so
 * getAvailableAnswersOptions and getFeedback act on whatever question and outcome the last submit
 * or advance left. Wrong answers raise the attempt count and a right answer resets it; each right
 * answer is kept as a match for getProgress.
 */
package com.fennotra.news.view.activities.activityLab.readingQuiz

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fennotra.news.mixin.Interactors
import com.fennotra.news.model.activityLabActivities.ActivityLabQuizMatchData
import com.fennotra.news.model.activityLabActivities.ActivityLabQuizProgressData
import com.fennotra.news.model.activityLabActivities.readingQuiz.ReadingQuizQuestion
import com.fennotra.news.view.base.VoxyViewModel

class ReadingQuizMainViewModel : VoxyViewModel() {
    private var currentQuestionIndex: Int = 0
    var isFeedbackEnabled: Boolean = false
        private set
    private val questions = mutableListOf<ReadingQuizQuestion>()
    private val feedbackToTranslations = mutableMapOf<String, String>()
    /**
     * Starts at attemptsDefaultCount (1); two wrong answers raise it to 2 and then 3, and a right
     * answer sets it back to 1.
     */
    private var attempts = attemptsDefaultCount
    private val matches = mutableListOf<ActivityLabQuizMatchData>()

    private val _currentQuestion = MutableLiveData<ReadingQuizQuestion>()
    val currentQuestion: LiveData<ReadingQuizQuestion> = _currentQuestion

    private val _uiState = MutableLiveData(ReadingQuizUIState.TASK_STARTED)
    val uiState: LiveData<ReadingQuizUIState> = _uiState

    /**
     * Kept so that getFeedback can find the incorrect-answer feedback entry that matches the last
     * submission.
     */
    private var currentAnswer: String = ""

    fun initTask(questions: List<ReadingQuizQuestion>?, translations: Map<String, String>) {
        _uiState.postValue(ReadingQuizUIState.TASK_STARTED)

        // Appends to any questions already held, and leaves currentQuestionIndex as it is.
        questions?.let { this.questions.addAll(it) }

        // Reads from the argument list at the current index, so a null list posts a null question.
        val question = questions?.get(currentQuestionIndex)
        _currentQuestion.postValue(question)

        feedbackToTranslations.putAll(translations)
        // Read from the cache once, at init.
        isFeedbackEnabled = Interactors.cacheManager.isReadingQuizFeedbackEnabled
    }

    /**
     * Builds the options from the correct answer plus the non-null incorrect ones, skipping a null
     * correct answer, then shuffles them so the position does not reveal the right one.
     */
    fun getAvailableAnswersOptions(): List<String> {
        val answersOptions = mutableListOf<String>()
        questions[currentQuestionIndex].correct?.let { answersOptions.add(it) }
        questions[currentQuestionIndex].incorrect?.filterNotNull()?.let { answersOptions.addAll(it) }
        answersOptions.shuffle()

        return answersOptions
    }


    fun submitAnswer(answer: String) {
        currentAnswer = answer
        // Plain string equality, so a case or whitespace difference counts as wrong.
        val isCorrect = answer == questions[currentQuestionIndex].correct
        if (isCorrect) {
            val questionText = questions[currentQuestionIndex].question
            if (questionText != null) {
                // A match is recorded only when the question text is non-null, but the state still
                // turns correct.
                matches.add(ActivityLabQuizMatchData(questionText, answer))
            }
            _uiState.postValue(ReadingQuizUIState.TASK_CORRECT)
            attempts = attemptsDefaultCount
        } else {
            attempts++
            _uiState.postValue(ReadingQuizUIState.TASK_INCORRECT)
        }
    }

    fun onNextClicked() {
        // After the last question the index equals questions.size, so calls that index questions
        // must not be made once TASK_SOLVED is posted.
        currentQuestionIndex++

        if (currentQuestionIndex >= questions.size) {
            _uiState.postValue(ReadingQuizUIState.TASK_SOLVED)
        } else {
            _currentQuestion.postValue(questions[currentQuestionIndex])
            _uiState.postValue(ReadingQuizUIState.TASK_STARTED)
        }
    }

    val questionCount: Int
        get() = questions.size

    fun getProgress(): ActivityLabQuizProgressData {
        return ActivityLabQuizProgressData(
            currentAttempt = attempts,
            matches = matches
        )
    }

    fun getFeedback(): String? {
        val currentQuestion = questions[currentQuestionIndex]
        // postValue delivers on the main thread later, so calling this straight after submitAnswer
        // in the same pass can still read the earlier state.
        val state = uiState.value

        // A correct state uses the question's single correct feedback, an incorrect state uses the
        // entry whose answer equals currentAnswer, and any other state gives no feedback.
        val feedback = when (state) {
            ReadingQuizUIState.TASK_CORRECT -> currentQuestion.correctWithFeedback?.feedback
            ReadingQuizUIState.TASK_INCORRECT -> currentQuestion.incorrectWithFeedback?.find { it.answer == currentAnswer }?.feedback
            else -> null
        } ?: return null

        // The feedback text is the key into the translations, and the untranslated text is
        // returned when there is no entry.
        return feedbackToTranslations[feedback] ?: feedback
    }

    companion object {
        const val attemptsDefaultCount = 1
    }
}
