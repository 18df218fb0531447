/*
 * Builds a resource helper from the resource id in its intent and answers the exercise host's
 * calls for title, body, audio, strings and quizzes by delegating to it. Difficulty is read
 * straight from the intent. correctStrings is a list owned here and handed out by reference for
 * callers to fill.
 */
package com.fennotra.news.view.units

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fennotra.news.datalayer.ResourceHelperRx
import com.fennotra.news.model.Quiz
import com.fennotra.news.model.VoxyString
import com.fennotra.news.view.activities.ActivityHandler
import com.fennotra.news.view.base.VoxyActivity

/** Hosts the lesson exercises of the resource it is started for. */
class ActivitySequenceActivity : VoxyActivity(), ActivityHandler {

    private lateinit var resourceHelper: ResourceHelperRx
    private val correctStrings = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The resource id extra is required: !! throws without it, and every getter below depends
        // on this helper.
        resourceHelper = ResourceHelperRx(intent.getStringExtra(RESOURCE_ID)!!)
        title = resourceHelper.getTitle()
    }

    override fun onDestroy() {
        resourceHelper.unsubscribe()
        super.onDestroy()
    }

    /**
     * Returns null when no difficulty was given: the factory's null default stores a null extra,
     * which reads back as null.
     */
    override fun getDifficulty(): String? = intent.getStringExtra(DIFFICULTY)

    override fun getBody(): String = resourceHelper.getBody()

    override fun getResourceTitle(): String = resourceHelper.getTitle()

    override fun getAudio(): String? = resourceHelper.getAudio()

    override fun getResourceHelper(): ResourceHelperRx = resourceHelper

    override fun getCorrectStrings(): ArrayList<String> = correctStrings

    override fun getAllStrings(): List<VoxyString> = resourceHelper.getStrings()

    override fun getQuizzes(): List<Quiz> = resourceHelper.getQuiz()

    companion object {
        private const val RESOURCE_ID = "resource_id"
        private const val DIFFICULTY = "difficulty"

        /** difficulty: "easy" when not given. */
        fun newInstance(context: Context, resourceId: String, difficulty: String? = null): Intent =
            Intent(context, ActivitySequenceActivity::class.java)
                .putExtra(RESOURCE_ID, resourceId)
                .putExtra(DIFFICULTY, difficulty)
    }
}
