/*
 * Lists the words collected during the picture hunt, taken from the view model's reviewWordList
 * when the view is set up. A row's audio tap comes back through onItemClick and plays on the
 * fragment's single player. Done hands control to the host to show the success screen for this lab
 * type.
 */
package com.fennotra.news.view.activities.activityLab.pictureHunt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.fennotra.news.R
import com.fennotra.news.databinding.FragmentPictureHuntActivityReviewBinding
import com.fennotra.news.mixin.mediaPlayer
import com.fennotra.news.view.activities.activityLab.ActivityLabBaseFragment
import com.fennotra.news.view.activities.activityLab.ActivityLabType

/**
 * The words found in the picture hunt, each with its definition and audio; Done leads to the
 * success screen.
 */
class PictureHuntActivityReviewFragment : ActivityLabBaseFragment<FragmentPictureHuntActivityReviewBinding>(),
    OnWordItemClickListener {
    companion object {
        const val tag = "picture_hunt_review"
        fun newInstance() = PictureHuntActivityReviewFragment().apply { arguments = Bundle() }
    }

    /**
     * Made in setupUI and released in onDestroyView, matching the view's lifetime.
     */
    private lateinit var wordPlayer: Player

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPictureHuntActivityReviewBinding
        get() = FragmentPictureHuntActivityReviewBinding::inflate

    override fun setupUI() {
        super.setupUI()
        wordPlayer = requireContext().mediaPlayer()

        val adapter = PictureHuntReviewListAdapter(this)
        // The adapter reads each word's definition, translated where the lab has it, from here.
        adapter.viewModel = viewModel
        with(binding) {
            phHeader.alTitle.text = viewModel.resourceHelper?.getTitle()
            phFooter.footerText.setText(R.string.activity_lab_copyright)
            phWordList.layoutManager = LinearLayoutManager(context)
            phWordList.adapter = adapter
            // A copy is submitted, so later changes to reviewWordList cannot change the list the
            // adapter already holds and diffs against.
            adapter.submitList(viewModel.reviewWordList.toList())

            closeButton.setOnClickListener { showLeaveDialog() }
            phFooter.root.setOnClickListener { showResourceDialog() }
            phDoneBtn.setOnClickListener {
                // The host decides which screen comes next; this only names the lab type.
                fragmentCommunicator?.startSuccessActivity(ActivityLabType.PICTURE_HUNT)
            }
        }
    }

    /**
     * A tap while a word is playing replaces it, because all rows share one player.
     */
    override fun onItemClick(audioUrl: String?, view: ImageView) {
        if (audioUrl == null) return
        wordPlayer.setMediaItem(MediaItem.fromUri(audioUrl))
        wordPlayer.prepare()
        wordPlayer.play()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released after super.onDestroyView; a new view makes a new player in setupUI.
        wordPlayer.release()
    }
}
