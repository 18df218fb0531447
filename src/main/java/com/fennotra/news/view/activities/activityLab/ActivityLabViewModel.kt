/*
 * Backs the activity lab screens. Setting labId loads the lab summary, and getLab then loads one
 * of six lab kinds; both publish through the single onVMResult stream as Loading, then Success or
 * Error. Each lab fetch also builds a keyword-to-definition map and replaces
 * activityWordTranslations with its translation into the user's language, which definitionForWord
 * reads later. Picture hunt play keeps its state in mutable fields (words, found words, spot
 * views, attempts, fail taps, step), and reset clears them. A timer started at construction
 * accumulates time and reports it, and sendActivityProgress stops that timer and posts progress,
 * but only once resourceHelper is set.
 */
package com.fennotra.news.view.activities.activityLab

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fennotra.news.datalayer.ResourceHelperRx
import com.fennotra.news.mixin.Interactors
import com.fennotra.news.mixin.SingleLiveEvent
import com.fennotra.news.mixin.SpentTimeCalculator
import com.fennotra.news.mixin.UserInteractor
import com.fennotra.news.mixin.VMResult
import com.fennotra.news.model.HotSpot
import com.fennotra.news.model.TimeOnTaskObject
import com.fennotra.news.model.TranslateRequest
import com.fennotra.news.model.VoxyString
import com.fennotra.news.model.activityLabActivities.ActivityLabQuizProgress
import com.fennotra.news.model.activityLabActivities.ActivityLabQuizProgressData
import com.fennotra.news.model.activityLabActivities.infoMatch.InfoMatchLab
import com.fennotra.news.model.activityLabActivities.meaningMatch.MeaningMatchLab
import com.fennotra.news.model.activityLabActivities.pictureHunt.ActivityLabProgress
import com.fennotra.news.model.activityLabActivities.pictureHunt.ActivityLabProgressData
import com.fennotra.news.model.activityLabActivities.pictureHunt.PictureHuntLab
import com.fennotra.news.model.activityLabActivities.pronunciation.PronunciationLab
import com.fennotra.news.model.activityLabActivities.readingQuiz.ReadingQuizLab
import com.fennotra.news.model.activityLabActivities.readingQuiz.ReadingQuizQuestion
import com.fennotra.news.model.activityLabActivities.writing.WritingLab
import com.fennotra.news.view.activities.activityLab.pictureHunt.PictureHuntStep
import com.fennotra.news.view.base.VoxyViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.launch
import retrofit2.Response
import timber.log.Timber

class ActivityLabViewModel : VoxyViewModel() {

    /**
     * Assigning an id immediately launches the summary request. getLab and both progress sends
     * read this field too, so it must be set before them.
     */
    var labId: String = ""
        set(value) {
            field = value
            viewModelScope.launch {
                try {
                    // Set with value rather than postValue inside viewModelScope. A failure at any
                    // step is logged, recorded and becomes VMResult.Error.
                    _onVMResult.value = VMResult.Success(callActivityLabByIdRequest(labId))
                } catch (e: Exception) {
                    Timber.e(e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                    _onVMResult.value = VMResult.Error(e)
                }
            }
        }

    /**
     * Starts as Loading. The summary request and every lab fetch share this stream, so observers
     * see whichever result arrived last.
     */
    private val _onVMResult = MutableLiveData<VMResult<*>>(VMResult.Loading)
    val onVMResult: LiveData<VMResult<*>> = _onVMResult

    /**
     * Hotspot views grouped by hotspot key, where one key can hold several views. initSpotList
     * fills it and checkFailedTaps reads it.
     */
    val spots = HashMap<String, ArrayList<View>>()

    /**
     * checkFailedTaps subtracts the words in reviewWordList from this list to find the words still
     * open.
     */
    var wordList = arrayListOf<VoxyString>()
    var reviewWordList = arrayListOf<VoxyString>()
    var currentWord: VoxyString? = null
    /**
     * Running total added up from every timer callback. Only restartTimer, through endTimers,
     * zeroes it; reset does not. It is sent as timeSpent with both kinds of progress.
     */
    var totalSpentTimer: Int = 0
        private set

    private val pictureHuntTimer = SpentTimeCalculator()

    /**
     * Per-word attempt records. putCurrentPictureHuntProgress and setActivityLabProgress append to
     * it, sendActivityLabProgress sends it as it stands, and reset clears it.
     */
    private val progressData = ArrayList<ActivityLabProgressData>()

    private val _recordPermissionResult = MutableLiveData<Boolean>()
    val recordPermissionResult: LiveData<Boolean> = _recordPermissionResult

    /**
     * Each lab fetch replaces this map whole, keyed by keyword label. It holds translated text, or
     * the untranslated definitions when the user's language matches the lab's or the translation
     * call fails.
     */
    private var activityWordTranslations = mapOf<String, String>()

    /**
     * Maps each reading quiz feedback text to its translation, or to itself where none came back.
     * Each reading quiz fetch adds entries, and nothing here removes them.
     */
    val readingQuizFeedbackToTranslation = mutableMapOf<String, String>()
    /**
     * Emits the spot views to highlight once checkFailedTaps reaches its third failed tap.
     */
    val onFailTapsCountExceeded = SingleLiveEvent<View>()

    var pictureHuntStep: PictureHuntStep = PictureHuntStep.FIRST

    var currentWordAttempts = 0
    var solvedWordsAmount = 0
    var totalWordsAmount = 0
    var passedStepsCount = 0
    var failTapsCount = 0
    var enabled = false

    var resourceHelper: ResourceHelperRx? = null

    /**
     * setActivityLabQuizProgress replaces it whole. If it is never set, this empty default is what
     * gets sent for info match and reading quiz.
     */
    private var quizProgressData = ActivityLabQuizProgressData(0, emptyList())

    /**
     * reset runs before the timer starts, so a new instance begins with empty game state and a
     * zero total.
     */
    init {
        reset()

        restartTimer()
    }

    /**
     * Clears picture hunt play state only. labId, the timer total, translations, feedback texts
     * and quiz progress are not touched.
     */
    fun reset() {
        spots.clear()
        wordList.clear()
        reviewWordList.clear()
        enabled = false

        resetCurrentWord()
        resetCurrentStep()
        resetSolvedWordsAmount()
        resetTotalWordsAmount()
        resetFailTapsCount()
        resetAttempts()
        resetPassedSteps()

        progressData.clear()
    }

    fun resetCurrentWord() {
        currentWord = null
    }

    private fun resetCurrentStep() {
        pictureHuntStep = PictureHuntStep.FIRST
    }

    fun resetSolvedWordsAmount() {
        solvedWordsAmount = 0
    }

    fun resetTotalWordsAmount() {
        totalWordsAmount = 0
    }

    fun resetFailTapsCount() {
        failTapsCount = 0
    }

    fun resetAttempts() {
        currentWordAttempts = 0
    }

    fun resetPassedSteps() {
        passedStepsCount = 0
    }

    /**
     * Hotspots without a key are skipped. The first view for a key creates its list, and later
     * ones are appended to it.
     */
    fun initSpotList(spot: View, hs: HotSpot) {
        val key = hs.key ?: return
        if (spots[key] == null) {
            spots[key] = arrayListOf()
        }
        spots[key]?.add(spot)
    }

    /**
     * postValue accepts the permission result from any thread and delivers it to observers on the
     * main thread.
     */
    fun onRecordPermissionResult(result: Boolean) {
        _recordPermissionResult.postValue(result)
    }

    /**
     * Turns the service's lab record into an ActivityLabModel, keeping only the type slugs that
     * are not null. Inside this block, `this.` picks the record's own labId and title rather than
     * the ViewModel's property.
     */
    private suspend fun callActivityLabByIdRequest(labId: String) = with(Interactors.activitiesClient.getActivityLabById(labId)) {
        ActivityLabModel(
            intro = intro,
            types = availableTypes.mapNotNull { it.slug },
            thumbnail = thumbnail,
            language = language,
            levelName = levelName,
            datePublished = datePublished,
            copyright = copyright,
            labId = this.labId,
            title = this.title,
            backgroundImage = backgroundImage
        )
    }

    /**
     * Each branch posts Loading, then fetches the lab for the current labId in a coroutine.
     */
    fun getLab(type: ActivityLabType) {
        when(type) {
            ActivityLabType.PICTURE_HUNT -> getPictureHuntLab()
            ActivityLabType.INFO_MATCH -> getInfoMatchLab()
            ActivityLabType.READING_QUIZ -> getReadingQuizLab()
            ActivityLabType.PRONUNCIATION -> getPronunciationLab()
            ActivityLabType.MEANING_MATCH -> getMeaningMatchLab()
            ActivityLabType.WRITING -> getWritingLab()
        }
    }

    private fun getPictureHuntLab() {
        // postValue queues the update for the main thread, so observers may receive Loading after
        // this call returns. The same Loading, fetch, then Success-or-Error pattern repeats for
        // each lab kind below.
        _onVMResult.postValue(VMResult.Loading)
        viewModelScope.launch {
            try {
                val lab = fetchPictureHuntLab(labId)
                _onVMResult.postValue(VMResult.Success(lab))
            } catch (e: Exception) {
                Timber.e(e)
                FirebaseCrashlytics.getInstance().recordException(e)
                _onVMResult.postValue(VMResult.Error(e))
            }
        }
    }

    /**
     * Without capabilities the lab is returned as is, and the previous translations stay in place.
     * Each challenge contributes its label with the definition of its first option. An empty
     * option list throws, which the caller reports as Error.
     */
    private suspend fun fetchPictureHuntLab(labId: String): PictureHuntLab {
        val data = Interactors.activitiesClient.getPictureHuntLabById(labId)

        val capabilities = data.capabilities ?: return data

        val keywords = hashMapOf<String, String>()

        capabilities.challenges?.forEach { (label, options) ->
            val definition = options.first().definition ?: ""
            keywords[label.toString()] = definition
        }

        // The lab's language defaults to "en" when missing. The resulting map is what
        // definitionForWord consults first.
        activityWordTranslations = callActivityWordTranslationsRequest(data.language ?: "en", keywords)

        return data
    }

    private fun getInfoMatchLab() {
        _onVMResult.postValue(VMResult.Loading)
        viewModelScope.launch {
            try {
                val lab = fetchInfoMatchLab(labId)
                _onVMResult.postValue(VMResult.Success(lab))
            } catch (e: Exception) {
                Timber.e(e)
                FirebaseCrashlytics.getInstance().recordException(e)
                _onVMResult.postValue(VMResult.Error(e))
            }
        }
    }

    /**
     * Works like the picture hunt fetch, except the keywords come straight from
     * capabilities.keywords, with a missing definition stored as an empty string.
     */
    private suspend fun fetchInfoMatchLab(labId: String): InfoMatchLab {
        val data = Interactors.activitiesClient.getInfoMatchLabById(labId)

        val capabilities = data.capabilities ?: return data

        val keywords = hashMapOf<String, String>()

        capabilities.keywords.forEach { keyword ->
            keywords[keyword.label.toString()] = keyword.definition ?: ""
        }

        activityWordTranslations = callActivityWordTranslationsRequest(data.language ?: "en", keywords)

        return data
    }

    private fun getReadingQuizLab() {
        _onVMResult.postValue(VMResult.Loading)
        viewModelScope.launch {
            try {
                val lab = fetchReadingQuizLab(labId)
                _onVMResult.postValue(VMResult.Success(lab))
            } catch (e: Exception) {
                Timber.e(e)
                FirebaseCrashlytics.getInstance().recordException(e)
                _onVMResult.postValue(VMResult.Error(e))
            }
        }
    }

    /**
     * Unlike the other fetches, a missing capabilities block does not return early. The
     * translation call still runs with an empty map, so activityWordTranslations is always
     * replaced here.
     */
    private suspend fun fetchReadingQuizLab(labId: String): ReadingQuizLab {
        val data = Interactors.activitiesClient.getReadingQuizLabById(labId)

        val capabilities = data.capabilities

        val keywords = hashMapOf<String, String>()

        capabilities?.keywords?.forEach { keyword ->
            keywords[keyword.label.toString()] = keyword.definition ?: ""
        }

        activityWordTranslations = callActivityWordTranslationsRequest(data.language ?: "en", keywords)

        // When the cached feedback flag is off, feedback texts are neither collected nor
        // translated.
        if (!Interactors.cacheManager.isReadingQuizFeedbackEnabled) return data

        // Each feedback text is stored under itself. The translation response is keyed by the same
        // text, so it can be matched back entry by entry.
        readingQuizFeedbackToTranslation.putAll(generateAnswerFeedbacks(capabilities?.questions))

        val feedbackTranslations = callActivityWordTranslationsRequest(data.language ?: "en", readingQuizFeedbackToTranslation)

        // Replace each feedback text with its translation where one was returned
        readingQuizFeedbackToTranslation.forEach {
            feedbackTranslations[it.key]?.let { translation ->
                readingQuizFeedbackToTranslation[it.key] = translation
            }
        }

        return data
    }

    /**
     * Collects the feedback of correct answers and of every incorrect answer. Identical texts
     * across questions collapse into one entry, and a null question list gives an empty map.
     */
    private fun generateAnswerFeedbacks(questions: List<ReadingQuizQuestion>?) : Map<String, String> {
        val feedbacks = hashMapOf<String, String>()

        questions?.forEach {
            it.correctWithFeedback?.feedback?.let { feedback ->
                feedbacks[feedback] = feedback
            }

            it.incorrectWithFeedback?.forEach { incorrectWithFeedback ->
                incorrectWithFeedback.feedback?.let { feedback ->
                    feedbacks[feedback] = feedback
                }
            }
        }

        return feedbacks
    }

    private fun getPronunciationLab() {
        _onVMResult.postValue(VMResult.Loading)
        viewModelScope.launch {
            try {
                val lab = fetchPronunciationLab(labId)
                _onVMResult.postValue(VMResult.Success(lab))
            } catch (e: Exception) {
                Timber.e(e)
                FirebaseCrashlytics.getInstance().recordException(e)
                _onVMResult.postValue(VMResult.Error(e))
            }
        }
    }

    /**
     * Follows the same keyword flow as the info match fetch, for the pronunciation lab.
     */
    private suspend fun fetchPronunciationLab(labId: String): PronunciationLab {
        val data = Interactors.activitiesClient.getPronunciationLabById(labId)

        val capabilities = data.capabilities ?: return data

        val keywords = hashMapOf<String, String>()

        capabilities.keywords.forEach { keyword ->
            keywords[keyword.label.toString()] = keyword.definition ?: ""
        }

        activityWordTranslations = callActivityWordTranslationsRequest(data.language ?: "en", keywords)

        return data
    }

    private fun getMeaningMatchLab() {
        _onVMResult.postValue(VMResult.Loading)
        viewModelScope.launch {
            try {
                val lab = fetchMeaningMatchLab(labId)
                _onVMResult.postValue(VMResult.Success(lab))
            } catch (e: Exception) {
                Timber.e(e)
                FirebaseCrashlytics.getInstance().recordException(e)
                _onVMResult.postValue(VMResult.Error(e))
            }
        }
    }

    /**
     * Follows the same keyword flow as the info match fetch, for the meaning match lab.
     */
    private suspend fun fetchMeaningMatchLab(labId: String): MeaningMatchLab {
        val data = Interactors.activitiesClient.getMeaningMatchLabById(labId)

        val capabilities = data.capabilities ?: return data

        val keywords = hashMapOf<String, String>()

        capabilities.keywords.forEach { keyword ->
            keywords[keyword.label.toString()] = keyword.definition ?: ""
        }

        activityWordTranslations = callActivityWordTranslationsRequest(data.language ?: "en", keywords)

        return data
    }

    private fun getWritingLab() {
        _onVMResult.postValue(VMResult.Loading)
        viewModelScope.launch {
            try {
                val lab = fetchWritingLab(labId)
                _onVMResult.postValue(VMResult.Success(lab))
            } catch (e: Exception) {
                Timber.e(e)
                FirebaseCrashlytics.getInstance().recordException(e)
                _onVMResult.postValue(VMResult.Error(e))
            }
        }
    }

    /**
     * Follows the same keyword flow as the info match fetch, for the writing lab.
     */
    private suspend fun fetchWritingLab(labId: String): WritingLab {
        val data = Interactors.activitiesClient.getWritingLabById(labId)
        val capabilities = data.capabilities ?: return data
        val keywords = hashMapOf<String, String>()

        capabilities.keywords.forEach { keyword ->
            keywords[keyword.label.toString()] = keyword.definition ?: ""
        }

        activityWordTranslations = callActivityWordTranslationsRequest(data.language ?: "en", keywords)

        return data
    }

    /**
     * If the user's language equals the lab's, the input comes back unchanged, so callers get
     * definitions rather than translations. Otherwise every key-definition pair goes out in one
     * request, and the answer is keyed by the same keys. Keys missing from the response are absent
     * from the result.
     */
    private suspend fun callActivityWordTranslationsRequest(resLanguage: String, wordList: Map<String, String>): Map<String, String> {
        val userLanguage = UserInteractor.user.language

        if (userLanguage == resLanguage) return wordList

        val wordInputList = wordList.map { TranslateRequest.TextInput(it.key, it.value) }

        return try {
            val result = Interactors.resourceClient.postTranslation(TranslateRequest(userLanguage, wordInputList))
            return result.translations.mapValues { it.value.targetLanguageText }
        } catch (e: Throwable) {
            handler.handleException(coroutineContext, e)
            wordList
        }
    }

    /**
     * Returns null when resourceHelper is unset; otherwise it returns the service response.
     */
    suspend fun sendActivityProgress(type: ActivityLabType) : Response<Void>? {
        // Measurement stops with the send; the progress carries the total measured so far.
        pictureHuntTimer.endMeasurement()
        return when (type) {
            // Four types send per-word attempt records and the other two send the quiz progress
            // object. type.type supplies the string sent as activityType.
            ActivityLabType.PICTURE_HUNT, ActivityLabType.PRONUNCIATION, ActivityLabType.MEANING_MATCH, ActivityLabType.WRITING -> sendActivityLabProgress(type.type)
            ActivityLabType.INFO_MATCH, ActivityLabType.READING_QUIZ -> sendActivityLabQuizProgress(type.type)
        }
    }

    /**
     * Looks up the translated text first, then the definition stored on a matching word in
     * wordList, then falls back to an empty string.
     */
    fun definitionForWord(word: String): String {
        return activityWordTranslations[word] ?: wordList.find { it.text == word }?.definition ?: ""
    }

    /**
     * endTimers zeroes the total first, so reports start from zero. The callback converts each
     * measured value to Int, adds it to totalSpentTimer and reports the new cumulative total, not
     * the increment. For example, values 10 then 15 send 10, then 25.
     */
    private fun restartTimer() {
        endTimers()
        pictureHuntTimer.beginMeasurement(frameRateSeconds = 60, frameInterval = 15) {
            Timber.tag("Timer").d(it.toString())
            launch {
                totalSpentTimer += it.toInt()
                Interactors.client.timeSpentOnTask(TimeOnTaskObject(totalSpentTimer, ACTIVITY_TYPE, source = "AC"))
            }
        }
    }

    private fun endTimers() {
        pictureHuntTimer.endMeasurement()
        totalSpentTimer = 0
    }

    fun onPaused() {
        pictureHuntTimer.onPause()
    }

    fun onResumed() {
        pictureHuntTimer.onResume()
    }

    /**
     * Forwards user activity to the timer, as onPaused and onResumed forward lifecycle changes.
     */
    fun onUserInteraction() {
        pictureHuntTimer.onUserInteraction()
    }

    // When only one word is left to find, the third failed tap highlights its spots
    fun checkFailedTaps() {
        // Words still open are those in wordList but not in reviewWordList, grouped by key.
        // Several open words sharing one key count as one.
        val mapList = wordList.minus(reviewWordList.toSet()).groupBy {
            it.key
        }
        // With two or more open keys the counter does not move. With one, successive calls raise
        // it to 1, 2, 3. Only the call reaching exactly 3 emits every view stored under that key,
        // and a fourth call reaches 4 and emits nothing until resetFailTapsCount.
        if (mapList.size == 1) {
            failTapsCount += 1
            if (failTapsCount == 3) {
                val spotViews = spots[mapList.values.first().first().key]
                spotViews?.forEach {
                    onFailTapsCountExceeded.value = it
                }
            }
        }
    }

    /**
     * An unchecked box leaves any earlier saved choice as it is, since nothing here clears it.
     */
    fun onStartButtonClicked(isChecked: Boolean, type: ActivityLabType) {
        if (isChecked) {
            Interactors.activityLabHintPreferences.setDontShowHint(hintKey(type))
        }
    }

    fun isDontShowHint(type: ActivityLabType): Boolean {
        return Interactors.activityLabHintPreferences.getDontShowHint(hintKey(type))
    }

    /**
     * Picture hunt uses the step name, so each step keeps its own don't-show flag. Other types use
     * their enum name.
     */
    fun hintKey(type: ActivityLabType): String {
        return when(type) {
            ActivityLabType.PICTURE_HUNT -> pictureHuntStep.name
            else -> type.name
        }
    }

    /**
     * Parses the published text with a zone suffix and reformats it in the "MM dd, yyyy" pattern.
     * With no helper or no date, it formats the current date instead. A parse failure is logged
     * and returns null.
     */
    fun getResourcePublishedDate(): String? {
        return try {
            var date = Date()
            val originalFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.US)
            resourceHelper?.activityLabDatePublished?.let {
                date = originalFormat.parse(it) as Date
            }
            val targetFormat = SimpleDateFormat("MM dd, yyyy", Locale.US)
            targetFormat.format(date)
        } catch (t: Exception) {
            Timber.e(t)
            null
        }
    }

    /**
     * Records the attempts for the current word under its key. Call it before resetAttempts or
     * resetCurrentWord, or the record carries the cleared values.
     */
    fun putCurrentPictureHuntProgress() {
        progressData.add(ActivityLabProgressData(wordKey = currentWord?.key.toString(), attempts = currentWordAttempts))
    }

    /**
     * Appends rather than replaces, so calling it twice sends both lists.
     */
    fun setActivityLabProgress(progress: List<ActivityLabProgressData>) {
        progressData.addAll(progress)
    }

    /**
     * Returns null without a resourceHelper. The time sent is totalSpentTimer at the moment of the
     * call.
     */
    private suspend fun sendActivityLabProgress(activityType: String): Response<Void>? {
        val data = resourceHelper ?: return null
        return Interactors.activitiesClient.postActivityLabProgress(
            ActivityLabProgress(
                resourceId = data.idFromService,
                activityType = activityType,
                timeSpent = totalSpentTimer,
                itemId = labId,
                progressData = progressData
            )
        )
    }

    fun setActivityLabQuizProgress(progress: ActivityLabQuizProgressData) {
        quizProgressData = progress
    }

    /**
     * Works like sendActivityLabProgress but carries the single quiz progress object instead of
     * per-word records.
     */
    private suspend fun sendActivityLabQuizProgress(activityType: String): Response<Void>? {
        val data = resourceHelper ?: return null
        return Interactors.activitiesClient.postActivityLabQuizProgress(
            ActivityLabQuizProgress(
                resourceId = data.idFromService,
                activityType = activityType,
                timeSpent = totalSpentTimer,
                itemId = labId,
                progressData = quizProgressData
            )
        )
    }

    companion object {
        private const val ACTIVITY_TYPE = "activity"
    }

}
