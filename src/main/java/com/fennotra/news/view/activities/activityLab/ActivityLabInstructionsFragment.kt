/*
 * Shows the instruction screen that comes before an activity-lab task, filled in for the task type
 * passed through the fragment arguments. setupUI reads the type back from the arguments. It then
 * sets the header, task title, icon, hint view and hint image from that type, using the view
 * model's picture-hunt step to tell the two picture-hunt steps apart. The start button hands the
 * hint checkbox state and the type to the view model, then asks the fragment communicator to start
 * the task.
 */
package com.fennotra.news.view.activities.activityLab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.fennotra.news.R
import com.fennotra.news.databinding.FragmentActivityLabInstructionsBinding
import com.fennotra.news.mixin.isTiramisu
import com.fennotra.news.view.activities.activityLab.pictureHunt.PictureHuntStep
import org.jetbrains.anko.sdk27.coroutines.onClick

class ActivityLabInstructionsFragment : ActivityLabBaseFragment<FragmentActivityLabInstructionsBinding>() {

    /**
     * Stays null until setupUI finds a type in the arguments. While null, the title is an empty
     * string, no icon or hint view is shown, and the start button does nothing.
     */
    private var type: ActivityLabType? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentActivityLabInstructionsBinding
        get() = FragmentActivityLabInstructionsBinding::inflate

    override fun setupUI() {
        super.setupUI()
        // The activity type is stored in the arguments under the fragment's tag
        val tag = this.tag
        // The lookup key is the tag the fragment was added under, while newInstance stores the
        // type under the companion constant. So the type is found only when the fragment was added
        // with that same tag.
        if (tag != null) {
            arguments?.let {
                // On API 33 and later the typed getSerializable is used. Older versions use the
                // deprecated untyped call, and the safe cast turns a value of another type into
                // null.
                val newType = if (isTiramisu()) {
                    it.getSerializable(tag, ActivityLabType::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializable(tag) as? ActivityLabType
                }
                // A missing or mismatched value leaves any type already held unchanged.
                newType?.let {
                    this.type = newType
                }
            }
        }
        binding.alInstructionsHeader.alTitle.text = viewModel.resourceHelper?.getTitle()
        // WRITING has no task title (taskTitle returns null for it), so the whole title container
        // is hidden instead of showing empty text.
        if (type == ActivityLabType.WRITING) {
            binding.alInstructionsTaskTitleContainer.visibility = View.GONE
        } else {
            binding.alInstructionsTaskTitleText.text = taskTitle()
        }
        context?.let {
            Glide.with(it)
                    .load(instructionsIcon())
                    .into(binding.alInstructionsTaskTitleIcon)
        }
        hintView()?.let { hintView ->
            binding.alInstructionsHintContainer.addView(hintView)
            // WRITING is the one type whose title container is gone, so its hint container gets an
            // extra top margin of m8. Assigning layoutParams back makes the layout apply the new
            // margin.
            if (type == ActivityLabType.WRITING) {
                (binding.alInstructionsHintContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                    setMargins(0, resources.getDimension(R.dimen.m8).toInt(),
                            0, 0)
                }.let {
                    binding.alInstructionsHintContainer.layoutParams = it
                }
            }
        }
        setHintImage()

        binding.closeButton.onClick {
            showLeaveDialog()
        }
        binding.startButton.setOnClickListener {
            // Nothing happens without a type. The view model is told about the start before the
            // communicator starts the task.
            type?.let {
                viewModel.onStartButtonClicked(binding.alInstructionsHintShow.isChecked, it)
                fragmentCommunicator?.startTask(it)
            }
        }
    }

    /**
     * Maps the type, and for picture hunt the current step, to a drawable id. WRITING, other types
     * and a null type give null.
     */
    private fun instructionsIcon() = when (type) {
        ActivityLabType.PICTURE_HUNT -> {
            when (viewModel.pictureHuntStep) {
                PictureHuntStep.FIRST -> {
                    R.drawable.ic_picture_hunt_first_step
                }
                PictureHuntStep.SECOND -> {
                    R.drawable.ic_picture_hunt_second_step_instructions
                }
            }
        }
        ActivityLabType.INFO_MATCH -> {
            R.drawable.ic_info_match_instructions
        }
        ActivityLabType.READING_QUIZ -> {
            R.drawable.ic_activity_lab_item
        }
        ActivityLabType.PRONUNCIATION, ActivityLabType.MEANING_MATCH -> {
            R.drawable.ic_pronunciation
        }
        else -> null
    }

    /**
     * Returns a nullable string: null for WRITING, which setupUI hides, and "" for READING_QUIZ
     * being absent here, for other types and for null.
     */
    private fun taskTitle() = when (type) {
        ActivityLabType.PICTURE_HUNT -> {
            when (viewModel.pictureHuntStep) {
                PictureHuntStep.FIRST -> {
                    getString(R.string.picture_hunt_first_step_instruction)
                }
                PictureHuntStep.SECOND -> {
                    getString(R.string.picture_hunt_second_step_instruction)
                }
            }
        }
        ActivityLabType.INFO_MATCH -> {
            getString(R.string.info_match_task_title)
        }
        ActivityLabType.READING_QUIZ -> {
            getString(R.string.reading_quiz_task_title)
        }
        ActivityLabType.PRONUNCIATION -> {
            getString(R.string.pronunciation_task_title)
        }
        ActivityLabType.MEANING_MATCH -> {
            getString(R.string.meaning_match_title)
        }
        ActivityLabType.WRITING -> {
            null
        }
        else -> ""
    }

    /**
     * Hint text for the four types that get the plain text hint view. For any other type it
     * returns "", but hintView never asks for it then.
     */
    private fun hint() = when (type) {
        ActivityLabType.PICTURE_HUNT -> {
            when (viewModel.pictureHuntStep) {
                PictureHuntStep.FIRST -> {
                    getString(R.string.picture_hunt_hint_first_step)
                }
                PictureHuntStep.SECOND -> {
                    getString(R.string.picture_hunt_hint_second_step)
                }
            }
        }
        ActivityLabType.PRONUNCIATION -> {
            getString(R.string.pronunciation_hint)
        }
        ActivityLabType.MEANING_MATCH -> {
            getString(R.string.meaning_match_hint)
        }
        ActivityLabType.WRITING -> {
            getString(R.string.writing_hint)
        }
        else -> ""
    }

    /**
     * Only turns the image on for PRONUNCIATION; every other type keeps whatever visibility the
     * layout gives it.
     */
    private fun setHintImage() {
        if (type == ActivityLabType.PRONUNCIATION) {
            binding.alInstructionsHintImage.visibility = View.VISIBLE
            binding.alInstructionsHintImage.setImageResource(R.drawable.ic_pronunciation_instructions_hint)
        }
    }

    /**
     * The view is inflated against the hint container for its layout params but not attached, so
     * setupUI adds it. INFO_MATCH uses its own layout with no text set here. READING_QUIZ and a
     * null type get no hint view.
     */
    private fun hintView() = when (type) {
        ActivityLabType.PICTURE_HUNT, ActivityLabType.PRONUNCIATION, ActivityLabType.MEANING_MATCH, ActivityLabType.WRITING -> {
            (layoutInflater.inflate(R.layout.layout_simple_hint_instruction_activity_lab, binding.alInstructionsHintContainer, false) as TextView).apply {
                text = hint()
            }
        }
        ActivityLabType.INFO_MATCH -> {
            layoutInflater.inflate(R.layout.layout_info_match_hint_instruction_activity_lab, binding.alInstructionsHintContainer, false)
        }
        else -> null
    }

    companion object {
        /**
         * Argument key that newInstance stores the type under.
         */
        const val tag = "im_instructions"

        /**
         * The type goes in a Bundle as a Serializable so it is still there when the fragment is
         * rebuilt from its arguments.
         */
        fun newInstance(type: ActivityLabType) : ActivityLabInstructionsFragment {
            val fragment = ActivityLabInstructionsFragment()
            val arg = Bundle()
            arg.putSerializable(tag, type)
            fragment.arguments = arg
            return fragment
        }
    }
}
