/*
 * Binds a question as a searchable spinner of its options, together with a label, help text, a
 * requirement marker and a container coloured by validation state. A fresh DDSelectAdapter is
 * built on each bind from the question, its options and the error container. When an answer is
 * saved, the spinner selects the option whose id matches the first progress.
 */
package com.fennotra.news.view.needsAnalysis.components

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.fennotra.news.R
import com.fennotra.news.model.NeedsAnalysisProgress.QuestionsItem

import gr.escsoft.michaelprimez.searchablespinner.SearchableSpinner

class SearchableDropdown(val context: Context, itemView: View) : NeedsAnalysisDynamicAdapter.Holder(itemView) {
    val text: TextView = itemView.findViewById(R.id.text)
    val helpText: TextView = itemView.findViewById(R.id.help_text)
    val spinner: SearchableSpinner = itemView.findViewById(R.id.spinner)
    val requirement: TextView = itemView.findViewById(R.id.requirement)
    val errorContainer: FrameLayout = itemView.findViewById(R.id.error_container)

    lateinit var adapter: DDSelectAdapter

    override fun bind(question: QuestionsItem) {
        var label = SpannableString(question.text)
        // A required question gets " *" appended with its last character in red: for "Age" the
        // label is "Age *" and the span covers index 4 to 5, the asterisk.
        if (question.isRequired) {
            label = SpannableString(question.text + " *")
            label.setSpan(
                ForegroundColorSpan(Color.RED),
                label.length - 1,
                label.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        text.text = label
        requirement.visibility = if (question.isRequired) View.VISIBLE else View.GONE
        // isWrong is nullable; null counts as not wrong and gets the grey background.
        errorContainer.setBackgroundColor(
            // give it a background
            if (question.isWrong == true) Color.RED else ContextCompat.getColor(
                context,
                android.R.color.darker_gray
            )
        )
        helpText.text = question.helpText

        // options!! throws when the question has no options list.
        adapter = DDSelectAdapter(context, errorContainer, question, question.options!!)
        spinner.setAdapter(adapter)

        if (question.questionProgresses.isNotEmpty())
            spinner.setSelectedItem(
                question.options!!.indexOfFirst { it.id == question.questionProgresses.first().optionId }
            )
    }
}
