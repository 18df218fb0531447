/*
 * Shows a list of words as cards: each card shows the word and its definition, each with its first
 * letter capitalised, and plays the word's audio when tapped. The adapter creates and binds
 * holders from a ListAdapter diffed by equality. Definitions are looked up in the
 * ActivityLabViewModel set on `viewModel` at bind time. Audio taps go to the listener given to the
 * constructor.
 */
package com.fennotra.news.view.activities.activityLab.pictureHunt

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.fennotra.news.databinding.PictureHuntWordCardBinding
import com.fennotra.news.mixin.gone
import com.fennotra.news.model.VoxyString
import com.fennotra.news.view.activities.activityLab.ActivityLabViewModel

class PictureHuntReviewListAdapter(private val onWordItemClickListener: OnWordItemClickListener) :
    ListAdapter<VoxyString, PictureHuntReviewListAdapter.ViewHolder>(WordDiffCallBack()) {

    /**
     * Read on each bind rather than stored per card, so it has to be set before the list is
     * submitted for definitions to show.
     */
    var viewModel: ActivityLabViewModel? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = PictureHuntWordCardBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.onBind(item)
    }

    inner class ViewHolder(binding: PictureHuntWordCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val title = binding.cardWordTitle
        val description = binding.cardWordDescription
        private val cardAudioBtn = binding.cardAudioBtn
        private val cardActionBtn = binding.cardActionBtn

        /**
         * Runs again each time a recycled card is reused, so every view it touches is reset here
         * for the new word.
         */
        fun onBind(voxyString: VoxyString) {
            val text = voxyString.text
            // A word without text clears the title a recycled card may still show
            if (!text.isNullOrEmpty()) {
                title.text = if (text.isNotEmpty()) {
                    // Capitalises only the first character and keeps the rest as is, e.g. "apple"
                    // becomes "Apple" and "iPhone" becomes "IPhone".
                    text.first().uppercase() + text.substring(1)
                } else {
                    text
                }
            } else {
                title.text = text
            }
            // A word with null text is looked up as an empty string.
            val definition = viewModel?.definitionForWord(voxyString.text ?: "").toString()
            description.text = if (definition.isNotEmpty()) {
                definition.first().uppercase() + definition.substring(1)
            } else {
                definition
            }
            cardActionBtn.gone()
            // Replacing the listener on every bind makes a reused card play the current word's
            // audioUrl; the button is passed along with it.
            cardAudioBtn.setOnClickListener {
                onWordItemClickListener
                    .onItemClick(voxyString.audioUrl, cardAudioBtn)
            }
        }
    }

    /**
     * Equality decides both identity and content, so a changed word counts as removing one item
     * and inserting another, not as an update in place.
     */
    private class WordDiffCallBack : DiffUtil.ItemCallback<VoxyString>() {
        override fun areItemsTheSame(oldItem: VoxyString, newItem: VoxyString): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: VoxyString, newItem: VoxyString): Boolean {
            return oldItem == newItem
        }
    }
}
