/*
 * Base fragment for one activity screen. It inflates a shared layout holding a progress bar and,
 * in test mode, a timer, then places the subclass's own view from getActivityView inside it.
 * Content, difficulty and the resource come from the host activity as an ActivityHandler. Per-type
 * config comes from the cached config with the default config as fallback, or from VpaActivity
 * when vpa is set. The timer runs on a background thread that stops when the volatile
 * continueThread flag is cleared. Question bookkeeping is written to the Bundle, with VoxyString
 * values as Gson JSON, and read back in onCreate before onCreateView runs.
 */
package com.fennotra.news.view.activities

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.fennotra.news.R
import com.fennotra.news.datalayer.ResourceHelperRx
import com.fennotra.news.mixin.Interactors
import com.fennotra.news.mixin.ToResearchVAFException
import com.fennotra.news.mixin.Vars
import com.fennotra.news.mixin.gone
import com.fennotra.news.mixin.visible
import com.fennotra.news.model.ActivityConfig
import com.fennotra.news.model.ActivityConfigResponse
import com.fennotra.news.model.DifficultyLevel
import com.fennotra.news.model.DistractorItem
import com.fennotra.news.model.Quiz
import com.fennotra.news.model.VoxyString
import com.fennotra.news.view.base.VoxyFragment
import com.fennotra.news.view.units.ActivitySequenceActivity
import com.fennotra.news.view.units.vpa.VpaActivity
import java.util.Date

/**
 * Subclasses supply the activity type, description and content view, and use getStrings and
 * getDistractors to build questions from the host activity's strings.
 */
abstract class VoxyActivityFragment : VoxyFragment() {

    // region class instances
    var currentStartTime: Long = 0
    /**
     * Written on the UI thread and read by the timer thread, so it is volatile. Clearing it ends
     * the timer loop at its next check. The play/pause button, resumeFromParent and onDestroy
     * change it.
     */
    @Volatile
    private var continueThread: Boolean = false

    /**
     * Stays null until addProgressBar runs in onCreateView. setProgress still records the value in
     * progress while it is null.
     */
    protected var progressBar: ProgressBar? = null
    /**
     * Found only after the timer layout is added. The start button makes it visible.
     */
    private var timerWrapper: View? = null

    /**
     * When true, activityConfig ignores the cache and reads the config from the host, cast to
     * VpaActivity.
     */
    var vpa: Boolean = false
    /**
     * onCreateView adds the timer only when this is true. It is saved and restored, so a recreated
     * fragment rebuilds the timer.
     */
    var mTest: Boolean = false
    /**
     * Gates the public setProgress(Int). setProgressFromParent bypasses it.
     */
    var letChildrenControl = true

    /**
     * Holds the newest timer thread. An older thread compares itself against this field and exits
     * once it has been replaced.
     */
    @Volatile
    private var timerThread: Thread? = null
    /**
     * Minutes and seconds shown by the timer, each kept in 0..59 by the timer loop.
     */
    var minuteCounter = 0
    var secondCounter = 0

    var currentQuestion = 0
    /**
     * Last progress value, kept even without a bar. addProgressBar reapplies it.
     */
    private var progress = 0
    /**
     * Read only in addProgressBar, so setProgressRequired must run before onCreateView to hide the
     * bar at creation.
     */
    private var progressRequired = true
    open val wordIds: ArrayList<String>? = null
    //endregion

    //region optionally implement these
    protected open var position = 0
    /**
     * Saved and restored with the other counters. strikeCount gives the configured limit.
     */
    protected var strikes = 0
    //endregion

    //region bookkeeping
    protected var testStrings = ArrayList<VoxyString>()
    /**
     * Correct and incorrect answers, saved as JSON arrays and appended to on restore.
     */
    var correctKeys = ArrayList<VoxyString>()
    var incorrectKeys = ArrayList<VoxyString>()
    protected var incorrectIds = ArrayList<Int>()
    protected open var currentString: VoxyString? = null
    protected var questionText: String? = ""
    protected var answerStrings: ArrayList<String>? = ArrayList()
    //endregion

    //region helpers and getters
    abstract fun getActivityDescription(context: Context): String

    abstract fun getActivityType(): Vars.EActivityType

    /**
     * Picks the config for this activity type. Example: WORDMATCH takes cached wordmatch, or
     * default wordmatch when that is null. BUBBLEGAME and BUBBLEGAMEDEF share bubblegame, and any
     * unlisted type gets imagetagger.
     */
    val activityConfig: ActivityConfig?
        get() {
            if (vpa) {
                return (activity as VpaActivity).activityConfig
            }

            val activityConfigResponse: ActivityConfigResponse = Interactors.cacheManager.activityConfig
            val activityConfigDefault: ActivityConfigResponse = Interactors.cacheManager.activityConfigDefault

            return when (getActivityType()) {
                Vars.EActivityType.WORDMATCH -> activityConfigResponse.wordmatch ?: activityConfigDefault.wordmatch
                Vars.EActivityType.VOCABQUIZ -> activityConfigResponse.flashcard ?: activityConfigDefault.flashcard
                Vars.EActivityType.MISSINGWORDS -> activityConfigResponse.missingwords ?: activityConfigDefault.missingwords
                Vars.EActivityType.READING_COMPREHENSION -> activityConfigResponse.quiz ?: activityConfigDefault.quiz
                Vars.EActivityType.MEMORYGAME -> activityConfigResponse.memorygame ?: activityConfigDefault.memorygame
                Vars.EActivityType.SENTENCE_MIX -> activityConfigResponse.sentencejumble ?: activityConfigDefault.sentencejumble
                Vars.EActivityType.WORDSCRAMBLE -> activityConfigResponse.wordscramble ?: activityConfigDefault.wordscramble
                Vars.EActivityType.AUDIO_MATCH -> activityConfigResponse.audiowordmatch ?: activityConfigDefault.audiowordmatch
                Vars.EActivityType.LISTENINGCOMP -> activityConfigResponse.listeningcomprehension ?: activityConfigDefault.listeningcomprehension
                Vars.EActivityType.BUBBLEGAME -> activityConfigResponse.bubblegame ?: activityConfigDefault.bubblegame
                Vars.EActivityType.BUBBLEGAMEDEF -> activityConfigResponse.bubblegame ?: activityConfigDefault.bubblegame
                Vars.EActivityType.TIMESTAMPQUIZ_ADVANCED -> activityConfigResponse.timestampquizAdvanced  ?: activityConfigDefault.timestampquizAdvanced
                else -> activityConfigResponse.imagetagger ?: activityConfigDefault.imagetagger
            }
        }

    /**
     * Gives "easy" when the fragment has no activity.
     */
    val difficulty: String
        get() = (activity as ActivityHandler?)?.getDifficulty() ?: "easy"

    /**
     * Merges the config's levels for the current difficulty. With no config or no match it merges
     * two fresh DifficultyLevel instances instead.
     */
    val difficultyLevel: DifficultyLevel
        get() {
            activityConfig?.difficultyLevels?.getMerged(difficulty)?.let {
                return it
            }
            return DifficultyLevel.mergeWithDefault(DifficultyLevel(), DifficultyLevel())
        }

    // get the information from the activity
    val body: String
        get() = (activity as ActivityHandler?)?.getBody() ?: ""

    /**
     * The host activity's title also becomes the screen title in onCreateView.
     */
    val title: String
        get() = (activity as ActivityHandler?)?.getResourceTitle() ?: ""

    val audio: String?
        get() = (activity as ActivityHandler?)?.getAudio()

    val resourceHelper: ResourceHelperRx?
        get() = (activity as ActivityHandler?)?.getResourceHelper()

    /**
     * Non-null casts, so these getters throw while the fragment is detached. Each access asks the
     * activity again.
     */
    private val correctStrings: ArrayList<String>
        get() = (activity as ActivityHandler).getCorrectStrings()

    val allStrings: List<VoxyString>
        get() = (activity as ActivityHandler).getAllStrings()

    val quizzes: List<Quiz>
        get() = (activity as ActivityHandler).getQuizzes()

    /**
     * Same source as allStrings. getDistractors draws random and fallback candidates from it.
     */
    private val allPossibleDistractors: List<VoxyString>
        get() = (activity as ActivityHandler).getAllStrings()

    private val distractorTypes: ArrayList<String>?
        get() = difficultyLevel.getDistractorCriteria()

    /**
     * One distractor per criterion. It is null when there are no criteria, and then getDistractors
     * returns an empty list.
     */
    val distractorCount: Int?
        get() = distractorTypes?.size

    // only activity sequences use the configured strike count
    val strikeCount: Int
        get() = if (requireActivity() !is ActivitySequenceActivity) 1 else difficultyLevel.strikes.toInt()
    //endregion

    //region toolbar, setup, and teardown
    fun setActivityPosition(activityIndex: Int) {
        this.position = activityIndex
    }

    fun setProgressRequired(required: Boolean) {
        progressRequired = required
    }

    /**
     * The bar first shows position, then animates to the stored progress, and is hidden when
     * progressRequired is false.
     */
    private fun addProgressBar(v: View) {
        progressBar = v.findViewById(R.id.activity_progress)
        progressBar?.progress = position
        hideProgress(!progressRequired)
        setProgressFromParent(progress)
    }

    //attach activity_layout
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Attach to container is false because the fragment manager adds the returned view itself.
        val v = inflater.inflate(R.layout.activity_layout, container, false)

        // The timer goes in before addProgressBar. Its setProgress call only stores progress,
        // because the bar is still null.
        if (mTest) {
            addTimer(v)
        }

        requireActivity().title = title

        addProgressBar(v)

        // Index 0 draws the subclass view first, so later children of the container are drawn over
        // it.
        val myChild = getActivityView(inflater, container, savedInstanceState)
        val layout = v.findViewById<RelativeLayout>(R.id.activityLayoutContainer)
        layout.addView(myChild, 0)
        return v
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The instance is kept across configuration changes. restoreState only runs for a
        // recreated fragment that has a Bundle.
        retainInstance = true
        if (savedInstanceState != null) {
            restoreState(savedInstanceState)
        }
    }

    override fun onDestroy() {
        // Ends the timer thread with the fragment.
        continueThread = false
        super.onDestroy()
    }

    /**
     * Height is 48dp in pixels, for example 96px at density 2.0.
     */
    private fun addTimer(v: View) {
        val layoutId = if (mTest) R.layout.activity_timer_test else R.layout.activity_timer

        val inflater = v.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val emptyTimer = inflater.inflate(layoutId, null, false)
        val toPixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                48f,
                resources.displayMetrics)
        emptyTimer.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                toPixels.toInt())
        // The start button hides itself, shows the wrapper and starts counting. The play/pause
        // button flips continueThread: pausing lets the thread exit, and resuming starts a new
        // thread and shows the pause icon.
        val clickListener = View.OnClickListener {
            if (it.id == R.id.timerButton) {
                it.gone()
                timerWrapper?.visible()
                startActivityTimer()
            } else {
                continueThread = !continueThread
                if (!continueThread) {
                    if (!mTest) {
                        (it as ImageButton).setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.timer_play_state))
                    }
                } else {
                    startActivityTimer()
                    (it as ImageButton).setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.timer_pause_state))
                }
            }
        }
        emptyTimer.findViewById<View>(R.id.timerButton).setOnClickListener(clickListener)
        emptyTimer.findViewById<View>(R.id.timerPlayPauseButton).setOnClickListener(clickListener)
        // Placed under the progress bar.
        (v as LinearLayout).addView(emptyTimer, 1)
        timerWrapper = v.findViewById(R.id.timerWrapper)
        setProgress(progress)
    }

    /**
     * This toggles rather than resumes, so calling it while the timer runs pauses it.
     */
    fun resumeFromParent() {
        continueThread = !continueThread
        if (continueThread) {
            startActivityTimer()
        }
    }

    fun setProgress(newProgress: Int) {
        if (letChildrenControl) {
            setProgress(newProgress, true)
        }
    }

    fun setProgressFromParent(newProgress: Int) {
        setProgress(newProgress, true)
    }

    fun hideProgress(hide: Boolean) {
        if (hide) {
            progressBar?.gone()
        } else {
            progressBar?.visible()
        }
    }

    /**
     * Animates the bar's "progress" property from its current value to newProgress. Both public
     * callers pass true.
     */
    private fun setProgress(newProgress: Int, animate: Boolean) {
        progress = newProgress
        progressBar?.let {
            if (animate) {
                val animation = ObjectAnimator.ofInt(it, "progress", newProgress)
                animation.start()
            } else {
                it.progress = newProgress
            }
        }
    }
    // endregion

    //region timer functions
    private fun startActivityTimer() {
        continueThread = true

        if (currentStartTime == 0L) {
            currentStartTime = System.currentTimeMillis()
        }

        // Seconds are counted per loop pass, not derived from timeDiff. That value only holds back
        // the first tick until a second has passed since currentStartTime.
        // A thread still asleep from before a pause ends at its next check, as this one replaces
        // it.
        timerThread = Thread {
            while (continueThread && timerThread == Thread.currentThread()) {
                val timeDiff = Date().time - currentStartTime

                // Rollover trace: at 59:59 the next tick makes seconds 60, which resets them to 0.
                // Minutes are already 59, so the thread stops at 59:00.
                if (timeDiff > 1000) {
                    secondCounter++

                    if (secondCounter > 59) {
                        secondCounter = 0

                        if (minuteCounter < 59) {
                            minuteCounter++
                        } else {
                            continueThread = false
                        }
                    }
                }
                // Interrupts and other sleep failures are recorded to Crashlytics and the loop
                // continues.
                try {
                    Thread.sleep(1000)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(ToResearchVAFException(e))
                }
            }
        }

        timerThread?.start()
    }
    //endregion

    //region game play helpers
    fun getStrings(requireDefinitions: Boolean): ArrayList<VoxyString> {
        return getStrings(difficultyLevel.stringsToShow, requireDefinitions, null)
    }

    /**
     * Two passes over allStrings fill up to count. The first skips keys in correctStrings. The
     * second allows any key. Both keep the part-of-speech and definition filters and skip
     * duplicates. Example: count 4 with A, B, C, D where B is correct gives A, C, D, then B.
     */
    fun getStrings(count: Int, requireDefinitions: Boolean, partOfSpeech:Array<String>?): ArrayList<VoxyString> {
        var pos:List<String>? = null
        // A null array means any part of speech is allowed.
        partOfSpeech?.let {
            pos = partOfSpeech?.toList()
        }

        val strings = ArrayList<VoxyString>()

        for (i in allStrings.indices) {
            if (strings.size < count) {
                // Make sure this key is not among the correct strings
                if (!correctStrings.contains(allStrings[i].key) && (pos == null || pos!!.contains(allStrings[i].pos)) &&
                        !strings.contains(allStrings[i]) && requireDefHelper(requireDefinitions, allStrings[i]))
                    strings.add(allStrings[i])
            }
        }

        if (strings.size < count) {
            for (i in allStrings.indices) {
                if (strings.size < count) {
                    if ((pos == null || pos!!.contains(allStrings[i].pos)) &&
                            !strings.contains(allStrings[i]) && requireDefHelper(requireDefinitions, allStrings[i]))
                        strings.add(allStrings[i])
                }
            }
        }

        //Order these items appropriately
        val bodyOrder = Comparator<VoxyString> { a, b ->
            val aIndex = a.text?.lowercase()?.let { body.lowercase().indexOf(it) }
            val bIndex = b.text?.lowercase()?.let { body.lowercase().indexOf(it) }

             if (aIndex != null && bIndex != null) {
                 aIndex.minus(bIndex)
             }
             else{ 
                 0
             }
        }

        strings.sortWith(bodyOrder)

        return strings
    }

    /**
     * With definitions required, a null or empty definition rejects the string.
     */
    private fun requireDefHelper(requireDefinitions: Boolean, string: VoxyString): Boolean {
        if (!requireDefinitions) {
            return true
        }
        return if (string.definition != null) {
            string.definition!!.isNotEmpty()
        } else false
    }

    /**
     * Each distractor criterion adds at most one item, until the count from distractorCount is
     * reached. "random" takes a shuffled string that is not in testStrings, not the target and not
     * already used by text. Any other type takes the target's first unused distractor of that
     * type. Any shortfall is filled from the target's own distractors, then from other strings'.
     * Example: two "random" criteria give up to two texts from two different strings.
     */
    open fun getDistractors(string: VoxyString, testStrings: ArrayList<VoxyString>): List<DistractorItem> {
        val dTypes: List<String>? = distractorTypes
        val distractors = ArrayList<DistractorItem>()
        val numDistractors = distractorCount

        numDistractors?.let {
            if (dTypes != null) {
                for (dType in dTypes) {
                    if (dType == "random") {
                        val candidates = allPossibleDistractors
                        VoxyString.shuffle(candidates)
                        for (distractor in candidates) {
                            if (!testStrings.contains(distractor)) {
                                val distractorText = ArrayList<String?>()
                                for (dDistractor in distractors) {
                                    distractorText.add(dDistractor.text)
                                }
                                if (!distractorText.contains(distractor.text) && string != distractor && distractors.size < it) {
                                    val item = DistractorItem()
                                    item.text = distractor.text
                                    distractors.add(item)
                                    break
                                }
                            }
                        }

                    } else {
                        // The break takes only the first unused item of this type.
                        val availableDistractors = string.getDistractors().getByType(dType)

                        for (i in availableDistractors.indices) {
                            if (distractors.size < it) {
                                if (!distractors.contains(availableDistractors[i])) {
                                    distractors.add(availableDistractors[i])
                                    break
                                }
                            } else {
                                break
                            }
                        }
                    }
                }
            }


            // First fallback: the target's remaining distractors in list order.
            if (distractors.size < it) {
                for (distractor in string.getDistractors().getAll()) {
                    if (!distractors.contains(distractor)) {
                        distractors.add(distractor)
                    }
                    if (distractors.size >= it) {
                        break
                    }
                }
            }

            // Second fallback: candidates in shuffled order, taking one from each string other
            // than the target.
            if (distractors.size < it) {
                val candidates = allPossibleDistractors
                VoxyString.shuffle(candidates)
                // take at most one new distractor from each other string
                for (s in candidates) {
                    if (string != s) {
                        for (distractor in s.getDistractors().getAll()) {
                            if (!distractors.contains(distractor)) {
                                distractors.add(distractor)
                                break
                            }
                        }
                    }
                    if (distractors.size >= it) {
                        break
                    }
                }
            }
        }

        return distractors
    }
    //endregion

    //region config

    abstract fun getActivityView(inflater: LayoutInflater,
                                         container: ViewGroup?,
                                         savedInstanceState: Bundle?): View
    //endregion

    //region save and restore state
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("position", position)
        outState.putInt("currentQuestion", currentQuestion)
        outState.putInt("progress", progress)
        outState.putInt("strikes", strikes)

        val gson = Gson()
        outState.putBoolean("test", mTest)
        outState.putBoolean("letChildrenControl", letChildrenControl)
        outState.putString("currentString", gson.toJson(currentString, VoxyString::class.java))
        outState.putLong("currentStartTime", currentStartTime)
        outState.putIntegerArrayList("incorrectIds", incorrectIds)
        outState.putString("questionText", questionText)
        outState.putStringArrayList("answerStrings", answerStrings)
        outState.putInt("minuteCounter", minuteCounter)
        outState.putInt("secondCounter", secondCounter)

        val strings = Array(testStrings.size) { i -> gson.toJson(testStrings[i], VoxyString::class.java) }
        outState.putStringArray("testStrings", strings)

        val correct = Array(correctKeys.size) { i -> gson.toJson(correctKeys[i], VoxyString::class.java) }
        outState.putStringArray("correctKeys", correct)

        val incorrect = Array(incorrectKeys.size) { i -> gson.toJson(incorrectKeys[i], VoxyString::class.java) }
        outState.putStringArray("incorrectKeys", incorrect)

        super.onSaveInstanceState(outState)
    }

    /**
     * Runs in onCreate, before onCreateView, so the restored mTest decides whether the timer is
     * built. The lists are appended to, not replaced.
     */
    private fun restoreState(state: Bundle?) {
        if (state != null) {
            minuteCounter = state.getInt("minuteCounter")
            secondCounter = state.getInt("secondCounter")

            mTest = state.getBoolean("test")
            letChildrenControl = state.getBoolean("letChildrenControl")
            position = state.getInt("position")
            currentQuestion = state.getInt("currentQuestion")
            progress = state.getInt("progress")
            strikes = state.getInt("strikes")

            val gson = Gson()
            // Gson returns null for a null JSON string, so a missing currentString stays null.
            currentString = gson.fromJson(state.getString("currentString"), VoxyString::class.java)

            currentStartTime = state.getLong("currentStartTime")
            questionText = state.getString("questionText")
            answerStrings = state.getStringArrayList("answerStrings")
            var stringArray = state.getStringArray("testStrings")
            stringArray?.let {
                for (s in it) {
                    testStrings.add(gson.fromJson(s, VoxyString::class.java))
                }
            }

            stringArray = state.getStringArray("correctKeys")
            stringArray?.let {
                for (s in it) {
                    correctKeys.add(gson.fromJson(s, VoxyString::class.java))
                }
            }

            stringArray = state.getStringArray("incorrectKeys")
            stringArray?.let {
                for (s in it) {
                    incorrectKeys.add(gson.fromJson(s, VoxyString::class.java))
                }
            }

        }
    }
    //endregion

    //region static helpers
    companion object {

        /**
         * Returns the start index of keyword in body, ignoring case. Each delimited form adds 1 to
         * skip the leading space or quote, so "not found" becomes 0 and the next form is tried.
         * Example: "the cat sat" with "cat" gives indexOf(" cat ") = 3, so 4.
         */
        fun getIndexForKeyword(oldBody: StringBuilder, oldKeyword: String): Int {
            val body = StringBuilder(oldBody.toString().lowercase())
            val keyword = oldKeyword.lowercase()

            var index = body.indexOf(" $keyword ") + 1
            if (index < 1) {
                index = body.indexOf(" $keyword,") + 1
            }
            if (index < 1) {
                index = body.indexOf(" $keyword.") + 1
            }
            if (index < 1) {
                index = body.indexOf(" $keyword!") + 1
            }
            if (index < 1) {
                index = body.indexOf(" $keyword?") + 1
            }
            if (index < 1) {
                index = body.indexOf(" $keyword\"") + 1
            }
            if (index < 1) {
                index = body.indexOf("\"$keyword") + 1
            }
            // This also catches a match at index 1, such as " cat" at the very start. The CRLF
            // search then fails, index goes to -1, and the plain search below still returns 1.
            if (index < 2) {
                // Adds 2 to step past the line break. Example: "a\r\ncat" gives 1 + 2 = 3.
                index = body.indexOf("\r\n$keyword") + 2
                if (index < 2) {
                    index = -1
                }
            }
            if (index < 1) {
                index = -1
            }
            // Last resort is a plain search, which can match inside another word. It returns -1
            // when the keyword is absent.
            if (index == -1) {
                index = if (body.indexOf(keyword) == 0) {
                    0
                } else {
                    body.indexOf(keyword)
                }
            }
            return index
        }
    }
    //endregion
}
