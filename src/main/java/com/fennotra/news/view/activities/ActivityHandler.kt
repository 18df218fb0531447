/*
 * Declares what lesson exercises read from their host: the practised resource's text, title, audio
 * and difficulty, its helper, its strings and quizzes, and the string keys already answered.
 */
package com.fennotra.news.view.activities

import com.fennotra.news.datalayer.ResourceHelperRx
import com.fennotra.news.model.Quiz
import com.fennotra.news.model.VoxyString

/** What the host of the lesson exercises gives them: the resource they practise. */
interface ActivityHandler {
    fun getDifficulty(): String?

    fun getBody(): String?

    fun getResourceTitle(): String?

    fun getAudio(): String?

    fun getResourceHelper(): ResourceHelperRx?

    /** Keys of the strings the learner has already answered right. */
    fun getCorrectStrings(): ArrayList<String>

    /**
     * Every string of the resource, the correct ones included.
     */
    fun getAllStrings(): List<VoxyString>

    fun getQuizzes(): List<Quiz>
}
