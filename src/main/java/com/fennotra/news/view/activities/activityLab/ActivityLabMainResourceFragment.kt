/*
 * Builds the activity lab's main resource screen from viewModel.resourceHelper: a title whose last
 * character is styled as a small blue superscript, a body whose keywords become highlighted
 * tappable spans, an image preview and an optional audio player. setupUI creates the
 * VoxyAudioPlayer and fills every view, and onDestroy releases that player. Tapping a keyword
 * looks it up again in the helper and forwards it to the parent fragment when that parent
 * implements KeywordCallback.
 */
package com.fennotra.news.view.activities.activityLab

import android.graphics.Color
import android.os.Bundle
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.SuperscriptSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fennotra.news.R
import com.fennotra.news.databinding.FragmentActivityLabMainResourceBinding
import com.fennotra.news.mixin.ColorFilterGenerator
import com.fennotra.news.mixin.DashedUnderlineSpan
import com.fennotra.news.mixin.audioPlayer.VoxyAudioPlayer

class ActivityLabMainResourceFragment :
    ActivityLabBaseFragment<FragmentActivityLabMainResourceBinding>() {
    companion object {
        const val tag = "al_main_resource"

        /**
         * Bottom padding in pixels that setupUI puts on the body text, replacing its layout value.
         */
        private const val fitUnderlinePadding = 4

        fun newInstance(): ActivityLabMainResourceFragment {
            val fragment = ActivityLabMainResourceFragment()
            val args = Bundle()

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Created in setupUI and released in onDestroy; it is lateinit, so onDestroy running before
     * setupUI would throw.
     */
    private lateinit var player: VoxyAudioPlayer

    override fun setupUI() {
        super.setupUI()
        val context = requireContext()
        player = VoxyAudioPlayer(context)

        setUpPlayer()
        binding.alResourceContentTitle.text = getIndexedCopyrightText()
        binding.alResourceContentTitle.setOnClickListener { showResourceDialog() }
        // LinkMovementMethod lets the ClickableSpans receive taps, and the SPANNABLE buffer type
        // keeps the stored text a Spannable, which onClick casts to.
        binding.alResourseContentBody.movementMethod = LinkMovementMethod.getInstance()
        binding.alResourseContentBody.setText(
            getHighlightedKeywordsText(),
            TextView.BufferType.SPANNABLE,
        )
        binding.alResourseContentBody.setPadding(
            binding.alResourseContentBody.paddingLeft,
            binding.alResourseContentBody.paddingTop,
            binding.alResourseContentBody.paddingRight,
            fitUnderlinePadding,
        )
        viewModel.resourceHelper?.setImgPreview(binding.imImage)
    }

    /**
     * Formats the title into R.string.info_match_content_title, using an empty title when the
     * helper is absent, and styles only the final character: for a 10-character result the three
     * spans cover index 9 to 10.
     */
    private fun getIndexedCopyrightText(): SpannableString {
        val title = context?.getString(
            R.string.info_match_content_title,
            viewModel.resourceHelper?.getTitle() ?: "",
        )
        val spannableString = SpannableString(title)
        title?.let {
            spannableString.setSpan(
                AbsoluteSizeSpan(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        12F,
                        resources.displayMetrics,
                    ).toInt(),
                ),
                title.length - 1, title.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            spannableString.setSpan(
                ForegroundColorSpan(Color.BLUE),
                title.length - 1, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            spannableString.setSpan(
                SuperscriptSpan(),
                title.length - 1, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        return spannableString
    }

    /**
     * Scans the body once per distinct keyword label and stacks four spans on every whole-word
     * match. Matching runs on a lowercased copy so case is ignored, and the spans reuse the
     * offsets found there.
     */
    private fun getHighlightedKeywordsText(): SpannableString {
        val content = viewModel.resourceHelper?.activityLabResourceBody
        val contentSpannableString = SpannableString(content)

        // The HashSet drops duplicate labels, so no range gets its spans twice.
        val keywords = viewModel.resourceHelper?.activityLabKeywords?.map { it.label ?: "" }
            ?.toHashSet() ?: HashSet()

        keywords.forEach { word ->
            // Regex to find whole words in the lowercased content
            val regex = "\\b${Regex.escape(word.lowercase())}\\b".toRegex()

            // Word boundaries limit matches to whole words: keyword "Rate" becomes \brate\b, which
            // in "the rate rose" matches range 4..7 (start 4, end 8) but skips "rates", because s
            // is a word character.
            var matchResult = content?.let { regex.find(it.lowercase()) }
            while (matchResult != null) {
                val start = matchResult.range.first
                // range.last is inclusive, so one is added to get the exclusive end that setSpan
                // expects.
                val end = matchResult.range.last + 1

                val clickableSpan = object : ClickableSpan() {
                    // Turns off the default link underline, so only the dashed underline span is
                    // drawn.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }

                    // Setting the selection to 0 collapses any highlight left on the text, and
                    // invalidate redraws the view. The keyword is found again by case-insensitive
                    // label; nothing happens if it is missing or the parent is not a
                    // KeywordCallback. The second argument is true only while the player is not
                    // playing.
                    override fun onClick(view: View) {
                        val widget = view as TextView
                        val text = widget.text as Spannable
                        Selection.setSelection(text, 0)
                        view.invalidate()

                        val resourceHelper = viewModel.resourceHelper

                        val clickedKeyword =
                            resourceHelper?.activityLabKeywords?.find { it.label?.lowercase() == word.lowercase() }

                        clickedKeyword?.let {
                            (parentFragment as? KeywordCallback)
                                ?.onKeywordClicked(clickedKeyword, !player.isPlaying())
                        }
                    }
                }

                contentSpannableString.setSpan(
                    clickableSpan, start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )

                // Highlight background
                val highlightColor = requireContext().getColor(R.color.primary)
                // Primary color with its alpha adjusted by a factor of 0.16 through
                // ColorFilterGenerator.
                val transparentHighlightColor = ColorFilterGenerator.adjustColorAlpha(highlightColor, 0.16f)
                contentSpannableString.setSpan(
                    BackgroundColorSpan(transparentHighlightColor),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )

                // Highlight foreground color
                val textColor = ContextCompat.getColor(requireContext(), R.color.dark_gray)
                contentSpannableString.setSpan(
                    ForegroundColorSpan(textColor), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )

                // Dashed underline
                contentSpannableString.setSpan(
                    DashedUnderlineSpan(
                        textView = binding.alResourseContentBody,
                        start = matchResult.range.first,
                        end = matchResult.range.last + 1,
                        color = ContextCompat.getColor(requireContext(), R.color.primary_contrast),
                    ),
                    matchResult.range.first, matchResult.range.last + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )

                // Moves to the next non-overlapping match; the loop ends when next returns null.
                matchResult = matchResult.next()
            }
        }
        return contentSpannableString
    }

    /**
     * Hides the player view when the audio URL is null or empty; otherwise binds the player to
     * playerView with that URL.
     */
    private fun setUpPlayer() {
        val url = viewModel.resourceHelper?.activityLabAudio

        if (url.isNullOrEmpty()) {
            binding.playerView.visibility = View.GONE
        } else {
            player.setUpPlayer(
                view = binding.playerView, audio = url,
            )
        }
    }

    override val bindingInflater: (
        layoutInflater: LayoutInflater,
        root: ViewGroup?,
        attach: Boolean,
    ) -> FragmentActivityLabMainResourceBinding =
        FragmentActivityLabMainResourceBinding::inflate

    override fun onDestroy() {
        super.onDestroy()

        player.releasePlayer()
    }
}
