/*
 * A FrameLayout that inflates its own layout and restyles itself from a WritingUIState.
 * updateState sets the default label's text and color and the background, then shows one of three
 * children: the progress view while loading, the do-better label once feedback arrives, and the
 * default label otherwise. Each state mapping is a when with no else branch, so every
 * WritingUIState value must be handled in each of them.
 */
package com.fennotra.news.view.activities.activityLab.writing

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import com.fennotra.news.R
import com.fennotra.news.databinding.ButtonWithCircularProgressBinding
import com.fennotra.news.mixin.gone
import com.fennotra.news.mixin.visible

class CircularProgressButton: FrameLayout {

    /**
     * attachToRoot is true, so the inflated views become children of this layout; the initializer
     * runs after the super constructor, so context is already set.
     */
    private val binding = ButtonWithCircularProgressBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun updateState(state: WritingUIState) {
        with(binding) {
            // Loading and received states set an empty label here, and that label is then hidden
            // by updateViewsVisibility.
            textViewDefault.text = getText(state)
            textViewDefault.setTextColor(
                ContextCompat.getColor(context, getTextColorRes(state))
            )
            // The background is set on the binding's root.
            root.background = AppCompatResources.getDrawable(
                context, getBackgroundRes(state)
            )
        }

        // Runs after the styling, so the visible child always matches the new state.
        updateViewsVisibility(state)
    }

    private fun updateViewsVisibility(state: WritingUIState) {
        with(binding) {
            when (state) {
                WritingUIState.TASK_FEEDBACK_LOADING -> {
                    textViewDefault.gone()
                    textViewDoBetter.gone()
                    progressView.visible()
                }
                WritingUIState.TASK_FEEDBACK_RECEIVED -> {
                    progressView.gone()
                    textViewDefault.gone()
                    textViewDoBetter.visible()
                }
                else -> {
                    progressView.gone()
                    textViewDoBetter.gone()
                    textViewDefault.visible()
                }
            }
        }
    }

    /**
     * Loading, ready-to-send and error share the enabled background; feedback received gets the
     * do-better one, and started gets the disabled one.
     */
    @DrawableRes
    private fun getBackgroundRes(state: WritingUIState) = when(state) {
            WritingUIState.TASK_FEEDBACK_LOADING,
            WritingUIState.TASK_READY_TO_SEND,
            WritingUIState.TASK_FEEDBACK_ERROR -> R.drawable.bg_button_with_circular_progress_enabled
            WritingUIState.TASK_FEEDBACK_RECEIVED -> R.drawable.bg_button_with_circular_progress_do_better
            WritingUIState.TASK_STARTED -> R.drawable.bg_button_with_circular_progress_disabled
        }

    @ColorRes
    private fun getTextColorRes(state: WritingUIState) =
        when(state) {
            WritingUIState.TASK_FEEDBACK_LOADING,
            WritingUIState.TASK_READY_TO_SEND,
            WritingUIState.TASK_FEEDBACK_ERROR -> R.color.primary_contrast
            WritingUIState.TASK_FEEDBACK_RECEIVED,
            WritingUIState.TASK_STARTED -> R.color.voxy_dark_gray
        }

    /**
     * Gives an empty string for the two states where the default label is hidden, "send" before
     * and while the text is ready, and "try again" after an error.
     */
    private fun getText(state: WritingUIState): String {
        return when(state) {
            WritingUIState.TASK_FEEDBACK_LOADING,
            WritingUIState.TASK_FEEDBACK_RECEIVED -> ""
            WritingUIState.TASK_STARTED,
            WritingUIState.TASK_READY_TO_SEND -> context.getString(R.string.activity_lab_send)
            WritingUIState.TASK_FEEDBACK_ERROR -> context.getString(R.string.activity_lab_try_again)
        }
    }

    /**
     * The constructors chain down to the three-argument super with defStyleAttr 0, so the button
     * can be built in code or inflated from XML.
     */
    constructor(context: Context): this(context, null)

    constructor(context: Context, attributes: AttributeSet?) : this(context, attributes, 0)

    constructor(
        context: Context, attributes: AttributeSet?, defStyleAttr: Int
    ) : super(context, attributes, defStyleAttr)
}
