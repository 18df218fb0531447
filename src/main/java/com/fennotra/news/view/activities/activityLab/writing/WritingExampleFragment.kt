package com.fennotra.news.view.activities.activityLab.writing

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.fennotra.news.R
import com.fennotra.news.databinding.FragmentWritingExampleBinding
import com.fennotra.news.model.activityLabActivities.writing.WritingExample
import com.fennotra.news.view.activities.activityLab.ActivityLabBaseFragment

class WritingExampleFragment : ActivityLabBaseFragment<FragmentWritingExampleBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentWritingExampleBinding get() = FragmentWritingExampleBinding::inflate

    private var example: WritingExample? = null

    override fun setupUI() {
        super.setupUI()

        // When a string is stored under tag, first requires an example with that exact title and
        // throws otherwise; example stays null if the helper or its list is null.
        tag?.let { tag ->
            arguments?.getString(tag).let { title ->
                example = viewModel.resourceHelper?.writingExamplesList?.first { it.title == title }
            }
        }

        with(binding){
            back.text = getUnderlinedText(getString(R.string.writing_examples_check_more_examples))

            example?.let { example ->
                exampleText.text = example.body
                example.copyright?.let { copyright ->
                    source.text =
                        HtmlCompat.fromHtml(copyright, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    source.movementMethod = LinkMovementMethod.getInstance()
                }
            }


            // navigateUp runs before startOnTop, so this fragment is removed and a new list is
            // pushed in its place.
            listOf(vRoot, back).forEach {
                it.setOnClickListener {
                    fragmentCommunicator?.navigateUp(this@WritingExampleFragment)
                    fragmentCommunicator?.startOnTop(
                        WritingExamplesListFragment.newInstance(),
                        WritingExamplesListFragment.tag
                    )
                }
            }

            close.setOnClickListener { fragmentCommunicator?.navigateUp(this@WritingExampleFragment) }
        }
    }

    /**
     * Underlines the whole text and gives it the link color; SPAN_EXCLUSIVE_EXCLUSIVE keeps text
     * added at either end unstyled.
     */
    private fun getUnderlinedText(text: String): SpannableString {
        val spannableString = SpannableString(text)
        spannableString.setSpan(
            UnderlineSpan(),
            0,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.writing_example_link)),
            0,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannableString
    }

    companion object {
        const val tag: String = "WritingExampleFragment"

        fun newInstance(exampleTitle: String): WritingExampleFragment {
            return WritingExampleFragment().apply {
                arguments = Bundle().apply {
                    // The title is stored with putSerializable, and since the value is a String,
                    // setupUI can read it back with getString.
                    putSerializable(WritingExampleFragment.tag, exampleTitle)
                }
            }
        }
    }
}
