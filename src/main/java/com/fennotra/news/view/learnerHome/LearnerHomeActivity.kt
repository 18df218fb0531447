/*
 * Declares the learner home screen and a factory whose intent opens it with no extras set.
 */
package com.fennotra.news.view.learnerHome

import android.content.Context
import android.content.Intent
import com.fennotra.news.view.base.VoxyActivity

/** The learner's home screen; a deep link may hand it a goal id under "goal". */
class LearnerHomeActivity : VoxyActivity() {

    companion object {
        fun newInstance(context: Context): Intent = Intent(context, LearnerHomeActivity::class.java)
    }
}
