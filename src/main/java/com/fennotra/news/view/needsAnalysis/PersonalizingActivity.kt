/*
 * Reads a module progress from its intent and shows that module's title in the overview layout.
 * The factory and onCreate meet through the MODULE_PROGRESS key.
 */
package com.fennotra.news.view.needsAnalysis

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fennotra.news.databinding.NeedsAnalysisOverviewActivityBinding
import com.fennotra.news.mixin.isTiramisu
import com.fennotra.news.model.NeedsAnalysisProgress
import com.fennotra.news.view.base.VoxyActivity

/** The needs analysis' overview module, from the module progress it is handed. */
class PersonalizingActivity : VoxyActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = NeedsAnalysisOverviewActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Unlike the tab screen, this read allows a missing extra. Both branches then yield null,
        // and the title is set to null.
        val moduleProgress = if (isTiramisu()) intent.getSerializableExtra(MODULE_PROGRESS, NeedsAnalysisProgress.ModuleProgress::class.java)
        else @Suppress("DEPRECATION") intent.getSerializableExtra(MODULE_PROGRESS) as NeedsAnalysisProgress.ModuleProgress?
        binding.overviewTitle.text = moduleProgress?.module?.title
    }

    companion object {
        private const val MODULE_PROGRESS = "module_progress"

        fun newInstance(context: Context, moduleProgress: NeedsAnalysisProgress.ModuleProgress): Intent =
            Intent(context, PersonalizingActivity::class.java).putExtra(MODULE_PROGRESS, moduleProgress)
    }
}
