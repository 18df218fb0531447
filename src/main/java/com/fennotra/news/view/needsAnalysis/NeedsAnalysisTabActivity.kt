/*
 * Reads the serialized progress from its intent and finds the first incomplete module. It shows
 * that module's title, its step on the stepper and its questions on a single-page pager. The
 * question list is shared by the page's adapter and the Next check, so answers written into those
 * items reach both. A bus subscription, held until onDestroy, re-measures the pager on size
 * changes and re-checks Next on answer changes.
 */
package com.fennotra.news.view.needsAnalysis

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.fennotra.news.databinding.NeedsAnalysisTabActivtyBinding
import com.fennotra.news.mixin.RxBus
import com.fennotra.news.mixin.isTiramisu
import com.fennotra.news.model.NeedsAnalysisEvent
import com.fennotra.news.model.NeedsAnalysisProgress
import com.fennotra.news.view.base.VoxyActivity
import com.fennotra.news.view.needsAnalysis.components.NeedsAnalysisDynamicAdapter
import io.reactivex.disposables.Disposable

/**
 * A needs-analysis module of questions, from the progress it is handed: the first module not yet
 * complete, as the step it is among the modules.
 */
class NeedsAnalysisTabActivity : VoxyActivity() {

    private lateinit var binding: NeedsAnalysisTabActivtyBinding
    /**
     * Starts empty and is filled once in onCreate, before the pager and updateNext read it.
     */
    private var questions: List<NeedsAnalysisProgress.QuestionsItem> = emptyList()
    private var events: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NeedsAnalysisTabActivtyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The extra is required. The typed getter's result is forced with !!, and the other branch
        // casts to a non-null type, so a missing extra throws in both.
        val progress = if (isTiramisu()) intent.getSerializableExtra(PROGRESS, NeedsAnalysisProgress::class.java)!!
        else @Suppress("DEPRECATION") intent.getSerializableExtra(PROGRESS) as NeedsAnalysisProgress
        val modules = progress.moduleProgresses.orEmpty()
        // If there are no modules or all are complete, step is -1: the title is set to null, the
        // question list is empty and the stepper is handed -1. With modules complete, complete,
        // incomplete, step is 2.
        val step = modules.indexOfFirst { !it.isComplete }
        val module = modules.getOrNull(step)?.module
        binding.needsAnalysisTabTitle.text = module?.title
        binding.stepper.stepCount = modules.size
        binding.stepper.currentStep = step
        questions = module?.questions.orEmpty()

        // The tabs hold one page: the list of the module's questions.
        binding.tabs.adapter = object : PagerAdapter() {
            override fun getCount() = 1

            // The page object is the RecyclerView itself, so identity comparison pairs page with
            // view.
            override fun isViewFromObject(view: View, page: Any) = view === page

            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                RecyclerView(container.context).apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = NeedsAnalysisDynamicAdapter(questions)
                    container.addView(this)
                }

            override fun destroyItem(container: ViewGroup, position: Int, page: Any) =
                container.removeView(page as View)
        }

        updateNext()
        // The subscription is kept so that onDestroy can dispose it. Any other event is ignored.
        events = RxBus.listen(NeedsAnalysisEvent::class.java).subscribe {
            when (it) {
                // the pager takes its height from the questions, so it measures them again
                is NeedsAnalysisEvent.ContentSizeChanged -> binding.tabs.requestLayout()
                is NeedsAnalysisEvent.UserChangeSth -> updateNext()
            }
        }
    }

    override fun onDestroy() {
        events?.dispose()
        super.onDestroy()
    }

    /** Next waits until every required question has an answer. */
    private fun updateNext() {
        // Each question passes if it is optional or has at least one recorded answer. An empty
        // list enables Next, as when no incomplete module was found.
        binding.startButton.isEnabled = questions.all { !it.isRequired || it.questionProgresses.isNotEmpty() }
    }

    companion object {
        private const val PROGRESS = "progress"

        /**
         * Stores the progress as a Serializable extra under PROGRESS, the key onCreate reads back.
         */
        fun newInstance(context: Context, progress: NeedsAnalysisProgress): Intent =
            Intent(context, NeedsAnalysisTabActivity::class.java).putExtra(PROGRESS, progress)
    }
}
