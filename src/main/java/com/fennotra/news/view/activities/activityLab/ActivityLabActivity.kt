/*
 * Hosts every Activity Lab screen in one container and steers between them. The shared view model
 * first delivers the lab's metadata, which is wrapped in a ResourceHelperRx before the start
 * screen is shown. After that, each type's loaded lab is put into the helper, and that type's
 * instructions or task follow. The screens drive navigation back through the FragmentCommunicator
 * methods, and sendProgress ends the flow by sending progress and then showing the success screen
 * or finishing. Lifecycle and interaction events, and the microphone permission result, all go to
 * the view model.
 */
package com.fennotra.news.view.activities.activityLab

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.fennotra.news.R
import com.fennotra.news.databinding.PictureHuntBinding
import com.fennotra.news.datalayer.ResourceHelperRx
import com.fennotra.news.mixin.VMResult
import com.fennotra.news.model.ActivityLab
import com.fennotra.news.model.activityLabActivities.infoMatch.InfoMatchLab
import com.fennotra.news.model.activityLabActivities.meaningMatch.MeaningMatchLab
import com.fennotra.news.model.activityLabActivities.pictureHunt.PictureHuntLab
import com.fennotra.news.model.activityLabActivities.pronunciation.PronunciationLab
import com.fennotra.news.model.activityLabActivities.readingQuiz.ReadingQuizLab
import com.fennotra.news.model.activityLabActivities.writing.WritingLab
import com.fennotra.news.view.activities.activityLab.infoMatch.InfoMatchMainFragment
import com.fennotra.news.view.activities.activityLab.meaningMatch.MeaningMatchMainFragment
import com.fennotra.news.view.activities.activityLab.pictureHunt.PictureHuntActivityFragment
import com.fennotra.news.view.activities.activityLab.pictureHunt.PictureHuntActivityReviewFragment
import com.fennotra.news.view.activities.activityLab.pronunciation.PronunciationMainFragment
import com.fennotra.news.view.activities.activityLab.readingQuiz.ReadingQuizMainFragment
import com.fennotra.news.view.activities.activityLab.writing.WritingMainFragment
import com.fennotra.news.view.base.VoxyActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * An Activity Lab, started with its id under LAB_ID: the start screen with the lab's types, then
 * for the type picked its instructions, its task and the success screen, one screen at a time.
 */
class ActivityLabActivity : VoxyActivity(), FragmentCommunicator {

    /**
     * Scoped to this activity, so the screens get the same instance through activityViewModels and
     * it carries state between them.
     */
    private val viewModel: ActivityLabViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout holds the one container, picturehuntFragmentContainer, that every screen is
        // placed into.
        setContentView(PictureHuntBinding.inflate(layoutInflater).root)

        // The start screen waits for the lab's metadata, as it reads the title and intro from the
        // resource helper as it opens; later results are the types' labs, which it handles itself.
        viewModel.onVMResult.observe(this) { result ->
            val lab = (result as? VMResult.Success<*>)?.data as? ActivityLabModel ?: return@observe
            // The helper is built only once. A later metadata result, or the last value that
            // LiveData hands to a new observer after recreation, does not open the start screen
            // again.
            if (viewModel.resourceHelper != null) return@observe
            viewModel.resourceHelper = ResourceHelperRx(
                ActivityLab(
                    labId = lab.labId,
                    title = lab.title,
                    intro = lab.intro,
                    levelName = lab.levelName,
                    backgroundImage = lab.backgroundImage
                )
            )
            show(ActivityLabStartFragment.newInstance(), ActivityLabStartFragment.tag)
        }
        // A recreated activity keeps its view model, and the fragment manager brings back the screen.
        if (savedInstanceState == null) {
            // A missing extra becomes an empty id.
            viewModel.labId = intent.getStringExtra(LAB_ID).orEmpty()
        }
    }

    override fun onResume() {
        super.onResume()
        // Called after the base class resumes, and onPaused before it pauses, so the two calls
        // bracket the time the screen is in front.
        viewModel.onResumed()
    }

    override fun onPause() {
        viewModel.onPaused()
        super.onPause()
    }

    // Time on task counts only while the learner keeps interacting.
    override fun onUserInteraction() {
        super.onUserInteraction()
        viewModel.onUserInteraction()
    }

    /** The lab just loaded for type goes into the resource helper, which the type's screens read. */
    override fun startActivityLab(type: ActivityLabType) {
        // Without a helper or its resource nothing happens, and no screen follows.
        val helper = viewModel.resourceHelper ?: return
        val resource = helper.getResource() ?: return
        // The lab is taken from the view model's latest result, not chosen by type; a result that
        // is none of these labs leaves the helper as it was.
        when (val lab = (viewModel.onVMResult.value as? VMResult.Success<*>)?.data) {
            is PictureHuntLab -> helper.initPictureHuntLab(resource, lab)
            is InfoMatchLab -> helper.initInfoMatchLab(resource, lab)
            is ReadingQuizLab -> helper.initReadingQuizLab(resource, lab, viewModel.readingQuizFeedbackToTranslation)
            is PronunciationLab -> helper.initPronunciationLab(resource, lab)
            is MeaningMatchLab -> helper.initMeaningMatchLab(resource, lab)
            is WritingLab -> helper.initWritingLab(resource, lab)
        }
        // A type whose hint was turned off goes straight to its task; otherwise its instructions
        // come first.
        if (viewModel.isDontShowHint(type)) startTask(type) else startInstruction(type)
    }

    override fun startInstruction(type: ActivityLabType) {
        show(ActivityLabInstructionsFragment.newInstance(type), ActivityLabInstructionsFragment.tag)
    }

    override fun startTask(type: ActivityLabType) {
        when (type) {
            ActivityLabType.PICTURE_HUNT -> show(PictureHuntActivityFragment.newInstance(), PictureHuntActivityFragment.tag)
            ActivityLabType.INFO_MATCH -> show(InfoMatchMainFragment.newInstance(), InfoMatchMainFragment.tag)
            ActivityLabType.READING_QUIZ -> show(ReadingQuizMainFragment.newInstance(), ReadingQuizMainFragment.tag)
            ActivityLabType.PRONUNCIATION -> show(PronunciationMainFragment.newInstance(), PronunciationMainFragment.tag)
            ActivityLabType.MEANING_MATCH -> show(MeaningMatchMainFragment.newInstance(), MeaningMatchMainFragment.tag)
            ActivityLabType.WRITING -> show(WritingMainFragment.newInstance(), WritingMainFragment.tag)
        }
    }

    override fun startSuccessActivity(type: ActivityLabType) {
        val fragment = ActivityLabSuccessFragment.newInstance()
        // The type is stored under ACTIVITY_TYPE only when the fragment already has an arguments
        // bundle.
        fragment.arguments?.putSerializable("ACTIVITY_TYPE", type)
        show(fragment, ActivityLabSuccessFragment.tag)
    }

    /**
     * Progress sent from the success screen ends the lab; sent at the end of a task, it leads to
     * the success screen. A failed request is recorded and the lab goes on all the same.
     */
    override fun sendProgress(type: ActivityLabType) {
        // Runs in the activity's lifecycle scope, so the coroutine is cancelled when the activity
        // is destroyed.
        lifecycleScope.launch {
            try {
                viewModel.sendActivityProgress(type)
            } catch (e: Exception) {
                Timber.e(e)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            // The success screen's tag decides the step. Sent from a task, no success screen is
            // present, so it replaces the task. Sent from the success screen, the lab finishes.
            if (supportFragmentManager.findFragmentByTag(ActivityLabSuccessFragment.tag) != null) {
                finishActivity()
            } else {
                startSuccessActivity(type)
            }
        }
    }

    /** The pronunciation task asks for the microphone through the host; its screens hear the answer. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == RECORD_PERMISSION_REQUEST_CODE) {
            // An empty result array, as when the request is interrupted, counts as denied.
            viewModel.onRecordPermissionResult(grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
        }
    }

    override fun finishActivity() {
        finish()
    }

    /** The words found in the picture hunt, after its second step. */
    override fun startReviewActivity() {
        show(PictureHuntActivityReviewFragment.newInstance(), PictureHuntActivityReviewFragment.tag)
    }

    /** Over the current screen, which stays beneath it. */
    override fun startOnTop(fragment: Fragment, tag: String) {
        // Unlike show, this adds, so the screen beneath keeps its view and state until navigateUp
        // removes this one.
        supportFragmentManager.beginTransaction().add(R.id.picturehuntFragmentContainer, fragment, tag).commit()
    }

    override fun navigateUp(fragmentToRemove: Fragment) {
        supportFragmentManager.beginTransaction().remove(fragmentToRemove).commit()
    }

    // Screens read their arguments under the tag they are added with.
    private fun show(fragment: Fragment, tag: String) {
        // Replaces whatever the container holds; none of these transactions is put on the back
        // stack.
        supportFragmentManager.beginTransaction().replace(R.id.picturehuntFragmentContainer, fragment, tag).commit()
    }

    companion object {
        const val LAB_ID = "lab_id"
        /**
         * The request code the pronunciation screens must use for their result to reach
         * onRecordPermissionResult.
         */
        const val RECORD_PERMISSION_REQUEST_CODE = 1
    }
}
