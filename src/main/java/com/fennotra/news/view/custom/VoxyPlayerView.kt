/*
 * Inflates the player layout into itself and keeps handles on its four controls. Callers switch
 * the play label, tint the seek bar thumb, set the bar's range and position, and write the timer
 * text. Nothing is kept between these calls.
 */
package com.fennotra.news.view.custom

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fennotra.news.R

/**
 * The controls of an audio player: play/pause, replay, a seek bar in whole seconds and a timer
 * "m:ss / m:ss". VoxyAudioPlayer drives them.
 */
class VoxyPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val play: TextView
    val replay: TextView
    val progress: SeekBar
    private val timer: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_voxy_player, this, true)
        // The !! makes a layout that lacks one of these ids fail here, at construction, rather
        // than at first use.
        play = findViewById(R.id.voxy_player_play)!!
        replay = findViewById(R.id.voxy_player_replay)!!
        progress = findViewById(R.id.voxy_player_progress)!!
        timer = findViewById(R.id.voxy_player_timer)!!
    }

    fun updatePlayingState(isPlaying: Boolean) {
        play.setText(if (isPlaying) R.string.player_pause else R.string.player_play)
    }

    /** At the end the thumb takes the accent colour, so an ended clip looks apart from a paused one. */
    fun updateThumb(isEnded: Boolean) {
        val color = ContextCompat.getColor(context, if (isEnded) R.color.accent else R.color.primary)
        progress.thumbTintList = ColorStateList.valueOf(color)
    }

    fun setMaxProgress(max: Int) {
        progress.max = max
    }

    // Only sets the value: the progress loop calls this off the main thread, and the seek bar
    // hands its change on to the main thread, where the change listener updates the timer.
    fun updateProgress(seconds: Int) {
        progress.progress = seconds
    }

    /**
     * Passes current first and second, then total first and second, to the player_timer format in
     * that order. The current values are Int and the total values Long.
     */
    fun updateTimer(current: Pair<Int, Int>, total: Pair<Long, Long>) {
        timer.text = context.getString(R.string.player_timer, current.first, current.second, total.first, total.second)
    }
}
