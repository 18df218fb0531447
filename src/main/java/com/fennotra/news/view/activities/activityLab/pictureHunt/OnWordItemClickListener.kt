/*
 * The review screen implements this and passes itself to its word list adapter, which reports
 * audio taps through it.
 */
package com.fennotra.news.view.activities.activityLab.pictureHunt

import android.widget.ImageView

/**
 * A tap on the audio button of a reviewed word; view is the button that was tapped.
 */
interface OnWordItemClickListener {
    fun onItemClick(audioUrl: String?, view: ImageView)
}
