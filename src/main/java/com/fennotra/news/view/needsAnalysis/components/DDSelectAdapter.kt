/*
 * Serves one dropdown question's options to a searchable spinner as one-line text rows. It turns
 * the spinner's request for a selected view into the question's recorded answer. The option at a
 * position supplies the item, the id and the row text.
 */
package com.fennotra.news.view.needsAnalysis.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.fennotra.news.R
import com.fennotra.news.mixin.RxBus
import com.fennotra.news.model.NeedsAnalysisEvent
import com.fennotra.news.model.NeedsAnalysisProgress.OptionsItem
import com.fennotra.news.model.NeedsAnalysisProgress.QuestionProgresses
import com.fennotra.news.model.NeedsAnalysisProgress.QuestionsItem

import gr.escsoft.michaelprimez.searchablespinner.interfaces.ISpinnerSelectedView

/**
 * The options of a dropdown question. The spinner asks for the selected view whenever an option
 * is picked, and for the saved answer as the question opens, so that is where a pick of another
 * option is recorded: it becomes the question's only answer and takes away the error colour of
 * errorContainer.
 */
class DDSelectAdapter(
    private val context: Context,
    private val errorContainer: FrameLayout,
    private val question: QuestionsItem,
    private val options: List<OptionsItem>
) : BaseAdapter(), ISpinnerSelectedView {

    override fun getCount(): Int = options.size

    override fun getItem(position: Int): OptionsItem = options[position]

    /**
     * The option's own id serves as the item id.
     */
    override fun getItemId(position: Int): Long = options[position].id.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View =
        textView(options[position].text, parent)

    override fun getNoSelectionView(): View = textView(context.getString(R.string.na_choose_option), null)

    override fun getSelectedView(position: Int): View {
        // Compares with the first recorded answer only. A repeat of the current pick, such as the
        // saved answer shown as the question opens, changes nothing and posts no event.
        if (question.questionProgresses.firstOrNull()?.optionId != options[position].id) {
            // Clearing first keeps a single answer: picking option 7 after option 3 leaves only
            // the entry for 7.
            question.questionProgresses.clear()
            question.questionProgresses.add(
                QuestionProgresses(
                    questionId = question.id,
                    optionId = options[position].id
                )
            )
            question.isWrong = false
            // Along with clearing isWrong, sets errorContainer's background back to darker gray.
            errorContainer.setBackgroundColor(ContextCompat.getColor(context, android.R.color.darker_gray))
            // The tab screen re-checks its Next button on this event.
            RxBus.post(NeedsAnalysisEvent.UserChangeSth())
        }
        return textView(options[position].text, null)
    }

    /**
     * With a parent and attachToRoot false, the row takes layout params from the parent without
     * being added to it. The no-selection and selected views pass no parent.
     */
    private fun textView(text: String?, parent: ViewGroup?): View {
        val view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        view.text = text
        return view
    }
}
