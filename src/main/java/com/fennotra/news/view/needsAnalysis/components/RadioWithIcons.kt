/*
 * Binds a single-choice question as a RadioGroup of buttons, each showing an option's text and a
 * drawable icon looked up by name. bind rebuilds the group and places a hidden extra button for
 * the first option at index 0. It then adds one button per option, tagged with its id, and checks
 * the one whose tag matches the first saved progress. A click greys every button, highlights the
 * clicked one and replaces the question's progresses with a single entry for that option.
 */
package com.fennotra.news.view.needsAnalysis.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.children

import com.fennotra.news.R
import com.fennotra.news.mixin.RxBus
import com.fennotra.news.mixin.gone
import com.fennotra.news.model.NeedsAnalysisEvent
import com.fennotra.news.model.NeedsAnalysisProgress.OptionsItem
import com.fennotra.news.model.NeedsAnalysisProgress.QuestionProgresses
import com.fennotra.news.model.NeedsAnalysisProgress.QuestionsItem

class RadioWithIcons(itemView: View) : NeedsAnalysisDynamicAdapter.Holder(itemView) {

    val question: TextView = itemView.findViewById(R.id.question)
    val container: RadioGroup = itemView.findViewById(R.id.radio_container)
    private lateinit var pkg: String

    override fun bind(question: QuestionsItem) {
        this.question.text = question.text
        container.removeAllViews()
        // options!! throws when the list is null, and options[0] throws when it is empty.
        val options = question.options!!
        addRadio(container, question, options[0]) // add a hidden radio
        container.getChildAt(0).gone()
        options.forEach {
            addRadio(container, question, it)
        }


        // skip the hidden radio, it shares its tag with the first option
        if (question.questionProgresses.isNotEmpty())
            (container.children.drop(1).firstOrNull {
                it.tag == question.questionProgresses[0].optionId
            } as? RadioButton)?.isChecked = true
    }

    private fun addRadio(container: RadioGroup, question: QuestionsItem, option: OptionsItem) {
        val resources = container.resources
        val defIcon = R.drawable.ic_book_reader
        // Icons are looked up in the package that owns the default icon; pkg is set on every
        // addRadio call before it is read.
        pkg = resources.getResourcePackageName(defIcon)

        val inflater = container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val radio = inflater.inflate(R.layout.radio_view, container, false) as RadioButton
        radio.text = " " + option.text

        // An icon value such as "book-open" becomes "ic_book_open"; getIdentifier returns 0 for an
        // unknown name, so the default icon is used instead.
        val iconName = "ic_${option.icon.replace("-", "_")}"
        var iconRes = resources.getIdentifier(iconName, "drawable", pkg)
        if (iconRes == 0) iconRes = defIcon

        radio.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)

        radio.compoundDrawableTintList = ColorStateList.valueOf(container.context.getColor(R.color.gray_dark))
        // This padding is in pixels.
        radio.compoundDrawablePadding = 20

        radio.setOnClickListener { onRadioClicked(container, question, radio, option) }
        // The tag holds the option id that bind compares against saved progresses.
        radio.tag = option.id
        container.addView(radio)
    }


    private fun onRadioClicked(container: RadioGroup, question: QuestionsItem, radio: RadioButton, option: OptionsItem) {
        // Clearing inside the loop repeats for each child but gives the same result as clearing
        // once, so afterwards the list holds only the entry added below.
        container.children.forEach {
            question.questionProgresses.clear()
            val rb = it as RadioButton
            rb.setTextColor(ContextCompat.getColor(rb.context, R.color.gray_medium))

            rb.compoundDrawableTintList = ColorStateList.valueOf(container.context.getColor(R.color.gray_medium))
        }

        radio.setTextColor(Color.BLACK)
        radio.compoundDrawableTintList = ColorStateList.valueOf(container.context.getColor(R.color.primary))

        question.questionProgresses.add(
            QuestionProgresses(
                questionId = question.id,
                optionId = option.id
            )
        )

        RxBus.post(NeedsAnalysisEvent.UserChangeSth())
    }
}
