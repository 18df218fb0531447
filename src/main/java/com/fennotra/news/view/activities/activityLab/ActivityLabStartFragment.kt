/*
 * Shows the lab start screen, with its header text and blurred background taken from the view
 * model's resourceHelper. When the view model reports an ActivityLabModel, it builds a menu with
 * one row per lab type. Each row's button either hands off to the host through
 * fragmentCommunicator or calls viewModel.getLab. A lab loaded by getLab comes back through the
 * same onVMResult observer, which maps it to an ActivityLabType before the host starts it.
 */
package com.fennotra.news.view.activities.activityLab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.fennotra.news.R
import com.fennotra.news.databinding.FragmentAcitivityLabStartBinding
import com.fennotra.news.mixin.VMResult
import com.fennotra.news.model.activityLabActivities.infoMatch.InfoMatchLab
import com.fennotra.news.model.activityLabActivities.meaningMatch.MeaningMatchLab
import com.fennotra.news.model.activityLabActivities.pictureHunt.PictureHuntLab
import com.fennotra.news.model.activityLabActivities.pronunciation.PronunciationLab
import com.fennotra.news.model.activityLabActivities.readingQuiz.ReadingQuizLab

class ActivityLabStartFragment : ActivityLabBaseFragment<FragmentAcitivityLabStartBinding>() {

    companion object {
        const val tag = "pre_frag"
        fun newInstance() = ActivityLabStartFragment().apply { arguments = Bundle() }
    }

    /**
     * Supplies the generated binding's inflate method so the base class can create the view
     * binding.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAcitivityLabStartBinding
        get() = FragmentAcitivityLabStartBinding::inflate

    override fun setupUI() {
        super.setupUI()

        with(binding) {
            titleLabel.text = viewModel.resourceHelper?.getTitle()
            subTitleLabel.text = viewModel.resourceHelper?.getIntro()
            // The blurred preview needs a Context, so it is skipped while the fragment is
            // detached.
            context?.let { viewModel.resourceHelper?.setBlurredImgPreview(backgroundImageView, it) }
            closeButton.setOnClickListener { showLeaveDialog() }
        }

        // The observer is tied to viewLifecycleOwner, so it stops with the view and menu rows only
        // go into the current binding's container.
        viewModel.onVMResult.observe(viewLifecycleOwner) { vmResult ->
            if (vmResult is VMResult.Success<*>) {
                // One observer handles two payloads: an ActivityLabModel builds the menu, and any
                // other Success payload is a loaded lab to open.
                if (vmResult.data is ActivityLabModel) {
                    // Build one menu item per available lab type, in enum order
                    for (type in ActivityLabType.values()) {
                        // Matching runs once per enum entry with firstOrNull. So the menu follows
                        // enum order rather than the order of types, codes unknown to
                        // ActivityLabType are ignored, and a code listed twice still gives one
                        // row. For example, types ["writing", "picture-hunt"] yields Picture Hunt
                        // first, then Writing.
                        vmResult.data.types.firstOrNull { it == type.type }
                            ?.let { code ->
                                val menuItem = layoutInflater.inflate(R.layout.layout_menu_item_activity_lab, binding.alMenuItemsContainer, false)
                                menuItem.findViewById<TextView>(R.id.alItemTitle).text = getString(getTitleRes(type))
                                menuItem.findViewById<TextView>(R.id.alItemDescription).text = getString(getDescriptionRes(type))
                                menuItem.findViewById<ImageView>(R.id.alItemIcon).setImageResource(getIcon(type))

                                if (code == "reading_quiz") {
                                    menuItem.findViewById<Button>(R.id.alItemStartButton).setOnClickListener {
                                        fragmentCommunicator?.startActivityLab(ActivityLabType.READING_QUIZ)
                                    }
                                } else {
                                    menuItem.findViewById<Button>(R.id.alItemStartButton).setOnClickListener {
                                        // The loaded lab arrives later as a Success whose data is
                                        // not an ActivityLabModel, and the when below routes it.
                                        viewModel.getLab(type)
                                    }
                                }
                                binding.alMenuItemsContainer.addView(menuItem)
                            }
                    }
                } else {

                    // Maps the loaded lab's class to its type; any payload not matched here falls
                    // back to WRITING.
                    val selectedType = when(vmResult.data) {
                        is PictureHuntLab -> { ActivityLabType.PICTURE_HUNT }
                        is InfoMatchLab -> { ActivityLabType.INFO_MATCH }
                        is ReadingQuizLab -> { ActivityLabType.READING_QUIZ }
                        is PronunciationLab -> { ActivityLabType.PRONUNCIATION }
                        is MeaningMatchLab -> { ActivityLabType.MEANING_MATCH }
                        else -> {
                            ActivityLabType.WRITING
                        }
                    }

                    fragmentCommunicator?.startActivityLab(selectedType)
                }
            }
        }
    }

    /**
     * Returns the same ids as ActivityLabType.titleRes for every entry. Because these when
     * expressions are exhaustive, a new enum entry will not compile until it is mapped here, in
     * getIcon and in getDescriptionRes.
     */
    private fun getTitleRes(activityType: ActivityLabType): Int {
        return when (activityType) {
            ActivityLabType.PICTURE_HUNT -> R.string.picture_hunt
            ActivityLabType.INFO_MATCH -> R.string.info_match
            ActivityLabType.READING_QUIZ -> R.string.reading_quiz
            ActivityLabType.PRONUNCIATION -> R.string.pronunciation
            ActivityLabType.MEANING_MATCH -> R.string.meaning_match
            ActivityLabType.WRITING -> R.string.writing
        }
    }

    private fun getIcon(activityType: ActivityLabType): Int {
        return when (activityType) {
            ActivityLabType.PICTURE_HUNT -> R.drawable.ic_picture_hunt
            // Info Match and Reading Quiz share the generic lab item icon.
            ActivityLabType.INFO_MATCH -> R.drawable.ic_activity_lab_item
            ActivityLabType.READING_QUIZ -> R.drawable.ic_activity_lab_item
            ActivityLabType.PRONUNCIATION -> R.drawable.ic_pronunciation_menu
            ActivityLabType.MEANING_MATCH -> R.drawable.ic_meaning_match_menu
            ActivityLabType.WRITING -> R.drawable.ic_writing_menu
        }
    }

    private fun getDescriptionRes(activityType: ActivityLabType): Int {
        return when(activityType) {
            // Picture Hunt's menu description reuses its second-step instruction text.
            ActivityLabType.PICTURE_HUNT -> R.string.picture_hunt_second_step_instruction
            ActivityLabType.INFO_MATCH -> R.string.info_match_description
            ActivityLabType.READING_QUIZ -> R.string.reading_quiz_description
            ActivityLabType.PRONUNCIATION -> R.string.pronunciation_description
            ActivityLabType.MEANING_MATCH -> R.string.meaning_match_description
            ActivityLabType.WRITING -> R.string.writing_description
        }
    }
}
