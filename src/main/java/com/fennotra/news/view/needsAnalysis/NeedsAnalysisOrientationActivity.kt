/*
 * Shows the welcome module's layout through its view binding, which it does not keep. Its factory
 * builds an intent with no extras.
 */
package com.fennotra.news.view.needsAnalysis

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fennotra.news.databinding.NeedsAnalysisOrientationActivityBinding
import com.fennotra.news.view.base.VoxyActivity

/** The needs analysis' welcome module. */
class NeedsAnalysisOrientationActivity : VoxyActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(NeedsAnalysisOrientationActivityBinding.inflate(layoutInflater).root)
    }

    companion object {
        fun newInstance(context: Context): Intent = Intent(context, NeedsAnalysisOrientationActivity::class.java)
    }
}
