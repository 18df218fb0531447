/*
 * Maps each question's type to a view type by its enum ordinal and builds the matching holder for
 * that ordinal. The holder at each position then binds that position's question.
 */
package com.fennotra.news.view.needsAnalysis.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fennotra.news.R
import com.fennotra.news.databinding.DynamicCheckboxWithMultiSelectSubmenuBinding
import com.fennotra.news.model.NeedsAnalysisProgress.QuestionType
import com.fennotra.news.model.NeedsAnalysisProgress.QuestionsItem

/**
 * The questions of a needs-analysis module, each shown by the holder of its type. The holders
 * write the answers into the questions themselves.
 */
class NeedsAnalysisDynamicAdapter(private val questions: List<QuestionsItem>) :
    RecyclerView.Adapter<NeedsAnalysisDynamicAdapter.Holder>() {

    abstract class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(question: QuestionsItem)
    }

    /**
     * The ordinal is turned back into a type through QuestionType.entries in onCreateViewHolder,
     * so both read the same enum. A SEARCHABLE_DROPDOWN question gets a SearchableDropdown holder.
     */
    override fun getItemViewType(position: Int): Int = questions[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        // This when returns a value, so it must cover every QuestionType, and a new type won't
        // compile until it has a holder here.
        return when (QuestionType.entries[viewType]) {
            QuestionType.CHECKBOX_WITH_SUBMENU -> CheckboxWithMultyselectSubmenu(
                DynamicCheckboxWithMultiSelectSubmenuBinding.inflate(inflater, parent, false).root
            )
            QuestionType.RADIO_WITH_ICONS -> RadioWithIcons(inflater.inflate(R.layout.item_radio_with_icons, parent, false))
            // Only the dropdown holder takes the context as well as its inflated view.
            QuestionType.SEARCHABLE_DROPDOWN -> SearchableDropdown(
                parent.context,
                inflater.inflate(R.layout.item_searchable_dropdown, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(questions[position])

    override fun getItemCount(): Int = questions.size
}
