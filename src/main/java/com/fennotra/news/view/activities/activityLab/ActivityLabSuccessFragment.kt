/*
 * Shows the success screen after a lab step, with the lab title and blurred background taken from
 * the view model's resourceHelper. Its Next button reads the lab type from the fragment arguments.
 * For Picture Hunt it reports progress through the host; for anything else it closes the lab.
 */
package com.fennotra.news.view.activities.activityLab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import com.fennotra.news.databinding.FragmentPictureHuntActivitySuccessBinding
import com.fennotra.news.mixin.isTiramisu

import org.jetbrains.anko.sdk27.coroutines.onClick

class ActivityLabSuccessFragment : ActivityLabBaseFragment<FragmentPictureHuntActivitySuccessBinding>() {

    companion object {
        const val tag = "al_activity_success_fragment"
        fun newInstance() = ActivityLabSuccessFragment().apply { arguments = Bundle() }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPictureHuntActivitySuccessBinding
        get() = FragmentPictureHuntActivitySuccessBinding::inflate

    override fun setupUI() {
        super.setupUI()

        with(binding) {
            alHeader.alTitle.text = viewModel.resourceHelper?.getTitle()
            context?.let { viewModel.resourceHelper?.setBlurredImgPreview(phBackgroundImage, it) }
            closeButton.onClick { showLeaveDialog() }

            phSuccessNextButton.onClick {
                // The type is read on each click. newInstance sets an empty Bundle, so unless a
                // caller stores ACTIVITY_TYPE the type is null and Next finishes the activity.
                val type = arguments?.run {
                    // The class-typed getSerializable overload exists only from API 33. Older
                    // releases use the untyped call, where a value of another type casts to null.
                    if (isTiramisu()) {
                        getSerializable("ACTIVITY_TYPE", ActivityLabType::class.java)
                    } else {
                        getSerializable("ACTIVITY_TYPE") as? ActivityLabType
                    }
                }
                // Only Picture Hunt continues through sendProgress; every other type, or no type
                // at all, ends the activity.
                if(type != null && type == ActivityLabType.PICTURE_HUNT) {
                    fragmentCommunicator?.sendProgress(type)
                } else {
                    fragmentCommunicator?.finishActivity()
                }
            }
        }
    }
}
