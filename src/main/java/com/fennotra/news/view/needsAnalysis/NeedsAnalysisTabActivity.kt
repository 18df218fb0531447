package com.fennotra.news.view.needsAnalysis

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fennotra.news.databinding.NeedsAnalysisTabActivtyBinding
import com.fennotra.news.mixin.isTiramisu
import com.fennotra.news.model.NeedsAnalysisProgress
import com.fennotra.news.view.base.VoxyActivity

/** A needs-analysis module of questions, from the progress it is handed. */
class NeedsAnalysisTabActivity : VoxyActivity() {

    private lateinit var binding: NeedsAnalysisTabActivtyBinding
    private lateinit var progress: NeedsAnalysisProgress

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NeedsAnalysisTabActivtyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        progress = if (isTiramisu()) intent.getSerializableExtra(PROGRESS, NeedsAnalysisProgress::class.java)!!
        else @Suppress("DEPRECATION") intent.getSerializableExtra(PROGRESS) as NeedsAnalysisProgress
        binding.needsAnalysisTabTitle.text = progress.moduleProgresses?.firstOrNull { !it.isComplete }?.module?.title
    }

    companion object {
        private const val PROGRESS = "progress"

        fun newInstance(context: Context, progress: NeedsAnalysisProgress): Intent =
            Intent(context, NeedsAnalysisTabActivity::class.java).putExtra(PROGRESS, progress)
    }
}
