/*
 * Binds one needs-analysis question shown as a master checkbox with an image, help text and a
 * wrapping row of option chips. Ticking the box, or tapping the image, shows the help text and
 * chips. Unticking hides them, resets every chip and empties the question's progress list. Each
 * chip tap toggles its own box and adds or removes one QuestionProgresses entry for that option,
 * so the list holds the chosen option ids. The question object is the shared state: bind rebuilds
 * the chips from its progresses, and each change posts RxBus events.
 */
package com.fennotra.news.view.needsAnalysis.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.children

import com.google.android.flexbox.FlexboxLayout
import com.fennotra.news.R
import com.fennotra.news.mixin.ImageInteractor
import com.fennotra.news.mixin.RxBus
import com.fennotra.news.mixin.gone
import com.fennotra.news.mixin.visible
import com.fennotra.news.model.NeedsAnalysisEvent
import com.fennotra.news.model.NeedsAnalysisProgress.OptionsItem
import com.fennotra.news.model.NeedsAnalysisProgress.QuestionProgresses
import com.fennotra.news.model.NeedsAnalysisProgress.QuestionsItem

import org.jetbrains.anko.sdk27.coroutines.onClick

class CheckboxWithMultyselectSubmenu(itemView: View) : NeedsAnalysisDynamicAdapter.Holder(itemView) {

    val image: ImageView = itemView.findViewById(R.id.image)
    val checker: CheckBox = itemView.findViewById(R.id.checker)
    val text: TextView = itemView.findViewById(R.id.text)
    val helpText: TextView = itemView.findViewById(R.id.help_text)
    val options: FlexboxLayout = itemView.findViewById(R.id.options)
    private val requirement: TextView = itemView.findViewById(R.id.requirement)


    override fun bind(question: QuestionsItem) {
        ImageInteractor.setImage(question.imageUrl, image, false, false, false, true)
        text.text = question.text
        helpText.text = question.helpText

        // Chips from the previously bound question are dropped before the current options are
        // inflated; a null options list leaves the row empty.
        options.removeAllViews()
        question.options?.forEach {
            addOption(options, question, it)
        }

        requirement.visibility = if (question.isRequired) View.VISIBLE else View.GONE

        // Tapping the image flips the master box, so it runs through the same listener as a direct
        // tap.
        image.onClick {
            checker.isChecked = !checker.isChecked
        }

        // Attached before the restore below, so setting the box from the saved answers runs
        // onCheckerChanged, which shows or hides the help text and options.
        checker.setOnCheckedChangeListener { _, isChecked -> onCheckerChanged(isChecked, question) }

        // A question with at least one saved answer is shown ticked. Replacing the listener first
        // also keeps this restore from clearing the progresses of whichever question the holder
        // showed before.
        checker.isChecked = question.questionProgresses.isNotEmpty()

    }

    /**
     * Both branches post ContentSizeChanged, because showing or hiding the chips changes the
     * item's height, and UserChangeSth to report the edit.
     */
    private fun onCheckerChanged(isChecked: Boolean, question: QuestionsItem) {
        if (isChecked) {
            helpText.visible()
            options.visible()
        } else {
            options.children.forEach {
                // Setting isChecked directly skips onOptionClicked, so progresses are cleared
                // separately below, and the chip gets its unselected look here.
                it.findViewById<CheckBox>(R.id.option_checker).isChecked = false
                it.setBackgroundResource(R.drawable.bg_item_dynamic_checkbox_not_selected)
                it.findViewById<TextView>(R.id.option_text).setTextColor(ContextCompat.getColor(options.context, R.color.primary))
            }
            helpText.gone()
            options.gone()
            // Unticking drops all answers at once: a question with two chosen options ends with an
            // empty list.
            question.questionProgresses.clear()
        }
        RxBus.post(NeedsAnalysisEvent.ContentSizeChanged())
        RxBus.post(NeedsAnalysisEvent.UserChangeSth())
    }

    private fun addOption(options: FlexboxLayout, question: QuestionsItem, option: OptionsItem) {
        val inflater = options.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating against the flexbox without attaching gives the view
        // FlexboxLayout.LayoutParams, which the cast below relies on; the view is only added at
        // the end.
        val view = inflater.inflate(R.layout.item_dynamic_checkbox_with_multi_select_submenu, options, false)

        // add right and bottom margins
        val layoutParams = view.layoutParams as FlexboxLayout.LayoutParams

        layoutParams.setMargins(0, 0, options.resources.getDimension(R.dimen.m8).toInt(), options.resources.getDimension(R.dimen.m8).toInt())
        view.layoutParams = layoutParams

        val box = view.findViewById<CheckBox>(R.id.option_checker)
        val text = view.findViewById<TextView>(R.id.option_text)
        text.text = option.text
        // The chip's inner box has no listener of its own; this handler flips it, records the
        // answer, then styles the chip as selected or not.
        view.setOnClickListener {
            box.isChecked = !box.isChecked
            onOptionClicked(box, question, option)
            if (box.isChecked) {
                view.setBackgroundResource(R.drawable.bg_item_dynamic_checkbox_selected)
                text.setTextColor(ContextCompat.getColor(options.context, R.color.pf_white))
            } else {
                view.setBackgroundResource(R.drawable.bg_item_dynamic_checkbox_not_selected)
                text.setTextColor(ContextCompat.getColor(options.context, R.color.primary))
            }

        }

        // Restoring sets the box directly, so no second progress entry is added for an option that
        // is already saved.
        val selected = question.questionProgresses.firstOrNull { it.optionId == option.id }
        if (selected != null) {
            box.isChecked = true
            view.setBackgroundResource(R.drawable.bg_item_dynamic_checkbox_selected)
            text.setTextColor(ContextCompat.getColor(options.context, R.color.pf_white))
        }

        options.addView(view)
    }


    private fun onOptionClicked(checkBox: CheckBox, question: QuestionsItem, option: OptionsItem) {
        if (checkBox.isChecked) {
            question.questionProgresses.add(
                QuestionProgresses(
                    questionId = question.id,
                    optionId = option.id
                )
            )
        } else {
            // Only the first entry for this option is removed; indexOfFirst gives -1 when there is
            // none, and that case is ignored.
            val index = question.questionProgresses.indexOfFirst { it.optionId == option.id }
            if (index != -1) question.questionProgresses.removeAt(index)
        }
        RxBus.post(NeedsAnalysisEvent.UserChangeSth())
    }
}
