/*
 * Declares the teacher profile screen. Its factory puts the given teacher into the intent under
 * KEY_TEACHER, a public constant, so code that reads the extra can use the same key.
 */
package com.fennotra.news.view.privateClasses

import android.app.Activity
import android.content.Intent
import com.fennotra.news.model.PrivateClass
import com.fennotra.news.view.base.VoxyActivity

/** A teacher's profile; the teacher comes under KEY_TEACHER. */
class TeacherProfileActivity : VoxyActivity() {

    companion object {
        const val KEY_TEACHER = "KEY_TEACHER"

        fun newInstance(activity: Activity, teacher: PrivateClass.Teacher): Intent =
            Intent(activity, TeacherProfileActivity::class.java).putExtra(KEY_TEACHER, teacher)
    }
}
