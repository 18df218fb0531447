/*
 * Lists writing examples for a RecyclerView. Each row shows the example's title and an image that
 * Glide loads from its URL, and a tap passes that example to the listener. ListAdapter uses
 * ExampleCallback to diff new lists, with the title as the identity and equals for the contents.
 */
package com.fennotra.news.view.activities.activityLab.writing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.fennotra.news.R
import com.fennotra.news.model.activityLabActivities.writing.WritingExample

class WritingExamplesAdapter(
    val context: Context,
    private val listener: (WritingExample) -> Unit
) : ListAdapter<WritingExample, WritingExamplesAdapter.WritingExampleViewHolder>(ExampleCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = WritingExampleViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_writing_example, parent, false)
    )

    override fun onBindViewHolder(
        holder: WritingExampleViewHolder,
        position: Int
    ) {
        // currentList is the list last submitted to the ListAdapter.
        holder.bind(currentList[position])
    }

    inner class WritingExampleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val title: TextView = view.findViewById(R.id.exampleTitle)
        private val image: ImageView = view.findViewById(R.id.exampleImage)

        fun bind(example: WritingExample) {
            title.text = example.title
            // Uses the adapter's context; fitCenter scales the image to fit inside the view.
            Glide.with(context)
                .load(example.imageUrl)
                .fitCenter()
                .into(image)

            // The listener is set again on each bind, so a recycled row reports the example it now
            // shows.
            itemView.setOnClickListener {
                listener(example)
            }
        }
    }

    class ExampleCallback : DiffUtil.ItemCallback<WritingExample>() {
        /**
         * The title is the identity, so two examples with the same title are treated as one item.
         */
        override fun areItemsTheSame(oldItem: WritingExample, newItem: WritingExample): Boolean {
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(oldItem: WritingExample, newItem: WritingExample): Boolean {
            // Relies on WritingExample's equals to decide whether the row must be rebound.
            return oldItem == newItem
        }
    }
}
