/*
 * Lists the writing examples from the view model's resource helper in a two-column grid and opens
 * the tapped example's screen. setupUI wires the adapter, a span lookup and an item decoration
 * that together widen and center a lone final item. Tapping the underlined back label or the root
 * view navigates up from this fragment.
 */
package com.fennotra.news.view.activities.activityLab.writing

import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fennotra.news.R
import com.fennotra.news.databinding.FragmentWritingExamplesListBinding
import com.fennotra.news.model.activityLabActivities.writing.WritingExample
import com.fennotra.news.view.activities.activityLab.ActivityLabBaseFragment

class WritingExamplesListFragment :
    ActivityLabBaseFragment<FragmentWritingExamplesListBinding>() {

    /**
     * Supplies the generated view binding's inflate function to the base fragment.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentWritingExamplesListBinding
        get() = FragmentWritingExamplesListBinding::inflate

    companion object {
        const val tag = "WritingExamplesListFragment"
        /**
         * The grid's span count, the span lookup and the decoration's width math all read this
         * value, so changing it changes all three.
         */
        val listColumnsCount = 2
        fun newInstance() = WritingExamplesListFragment().apply {
            arguments = Bundle()
        }
    }

    override fun setupUI() {
        super.setupUI()

        // The example screen looks the example up by its title; an example without one is
        // ignored on tap.
        val onExampleClicked: (WritingExample) -> Unit = { example ->
            example.title?.let {
                // Navigates up from this list before starting the example on top; the back label
                // and the root view make the same navigateUp call.
                fragmentCommunicator?.navigateUp(this)
                fragmentCommunicator?.startOnTop(
                    WritingExampleFragment.newInstance(it),
                    WritingExampleFragment.tag,
                )
            }
        }
        val adapter = WritingExamplesAdapter(requireContext(), onExampleClicked)
        binding.back.text = getUnderlinedText(getString(R.string.writing_examples_go_back))
        // May be null. Then no span lookup or decoration is set, and null is passed to submitList.
        val examples = viewModel.resourceHelper?.writingExamplesList
        val layoutManager = GridLayoutManager(requireContext(), listColumnsCount)

        // align last item to center if total item number is not dividable exactly by spanCount
        if (examples != null && examples.size % listColumnsCount != 0) {
            layoutManager.spanSizeLookup = object :
                GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // With an odd count, only the last position passes this test. With 5 examples,
                    // 5 - 2 = 3, so position 4 takes both columns and positions 0 to 3 take one
                    // each.
                    return if (position > examples.size - listColumnsCount) {
                        listColumnsCount
                    } else 1
                }
            }
            // It insets only the adapter's last item, the one that spans the row.
            binding.examplesList.addItemDecoration(CenterLastItemDecoration())
        }

        binding.examplesList.layoutManager = layoutManager
        binding.examplesList.adapter = adapter
        adapter.submitList(examples)
        binding.root.setOnClickListener {
            fragmentCommunicator?.navigateUp(this)
        }
        binding.back.setOnClickListener {
            fragmentCommunicator?.navigateUp(this)
        }
    }

    /**
     * Both spans run from 0 to the text's length and are exclusive at both ends, so they style
     * exactly this string.
     */
    private fun getUnderlinedText(text: String): SpannableString {
        val spannableString = SpannableString(text)
        spannableString.setSpan(UnderlineSpan(), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(), R.color.dark_gray
                )
            ), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * Insets whichever child sits at the adapter's last position. setupUI adds it only when that
     * item spans the full row.
     */
    class CenterLastItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            val position = parent.getChildAdapterPosition(view)

            if (position == (parent.adapter?.itemCount ?: 0) - 1) {
                val totalSpace =
                    parent.measuredWidth - parent.paddingRight - parent.paddingLeft
                // Each side gets a quarter of the width, so the item keeps one column's size. With
                // 1000 px available, itemSpace is 500 and toCenter is 250 on each side.
                val itemSpace = totalSpace / listColumnsCount
                val toCenter = (totalSpace - itemSpace) / 2
                outRect.left = toCenter
                outRect.right = toCenter
            }
        }
    }
}
