/*
 * Plays audio through an ExoPlayer built once per instance and keeps a VoxyPlayerView's seek bar,
 * play and replay buttons, timer and thumb in step with it. setUpPlayer must run first: it loads
 * the URI, starts a coroutine that polls the position every 100 ms, and wires the view's controls.
 * Player callbacks, the polling loop and the click and drag handlers share the isPlaying and
 * isEnded flags and the cached duration. The seek bar counts whole seconds, so positions are
 * divided by 1000 going to the view and multiplied by 1000 coming back. releasePlayer stops the
 * loop and frees the player.
 */
package com.fennotra.news.mixin.audioPlayer

import android.content.Context
import android.widget.SeekBar
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fennotra.news.view.custom.VoxyPlayerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class VoxyAudioPlayer(context: Context) : IVoxyAudioPlayer {
    private var audioPlayer: ExoPlayer? = null
    internal var voxyPlayerView: VoxyPlayerView? = null
    private lateinit var audioProgressJob: Job
    /**
     * Mirrors the play state shown in the view; updatePlayingState flips it, and the drag handlers
     * also set it directly.
     */
    private var isPlaying = false
    /**
     * Set when playback finishes; it blocks the play button until replay or a drag clears it.
     */
    private var isEnded = false
    /**
     * Track length as (minutes, seconds), filled once the player is ready and passed with every
     * timer update.
     */
    private var duration = Pair(0L, 0L)
    var listener: AudioPlayerListener? = null

    init {
        if (audioPlayer == null) {
            audioPlayer = ExoPlayer.Builder(context).build()
        }
        audioPlayer!!.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)

                voxyPlayerView?.updateThumb(playbackState == Player.STATE_ENDED)

                // Duration is only known once ready, e.g. 125000 ms gives max progress 125 and
                // duration (2, 5).
                if (playbackState == Player.STATE_READY) {
                    audioPlayer?.duration?.let {
                        duration = getReadableTime(it)
                        voxyPlayerView?.setMaxProgress(millisToProgress(it))
                        voxyPlayerView?.progress?.progress?.let { progress ->
                            voxyPlayerView?.updateTimer(progressToTime(progress), duration)
                        }
                    }
                }

                if (playbackState == Player.STATE_ENDED) {
                    isEnded = true
                    // Moves the bar to the full length, since the last 100 ms poll may have
                    // stopped short of it.
                    audioPlayer?.let { it.duration?.let { voxyPlayerView?.updateProgress(millisToProgress(it)) } }
                    updatePlayingState()
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                listener?.onPlayerError(audioPlayer!!, error.localizedMessage)
                FirebaseCrashlytics.getInstance().recordException(error)
            }
        })
    }

    override fun setUpPlayer(view: VoxyPlayerView, audio: String?) {
        this.voxyPlayerView = view
        audio?.let {
            audioPlayer?.setMediaItem(MediaItem.fromUri(it))
            audioPlayer?.prepare()
        }

        // The loop runs until releasePlayer, or the next set up, cancels it. It only moves the thumb
        // while playing, so it doesn't fight a drag or a paused position.
        if (::audioProgressJob.isInitialized) audioProgressJob.cancel()
        audioProgressJob = GlobalScope.launch {
            audioProgress().collect {
                if (isPlaying) voxyPlayerView?.updateProgress(millisToProgress(it))
            }
        }
        initVoxyPlayerControls()
    }

    override fun isPlaying() = isPlaying

    private fun initVoxyPlayerControls() {
        voxyPlayerView?.progress?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Fires for user drags and for updateProgress calls from the polling loop, so the
            // timer follows both.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val progressModel = progressToTime(progress)
                voxyPlayerView?.updateTimer(progressModel, duration)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                audioPlayer?.pause()
                isPlaying = false
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // onStartTrackingTouch left isPlaying false, so playFrom flips the view back to
                // playing.
                playFrom(seekBar.progress)
                isPlaying = true
                if (isEnded) isEnded = false
            }

        })

        voxyPlayerView?.play?.setOnClickListener { onPlayClicked() }
        voxyPlayerView?.replay?.setOnClickListener { onReplayClicked() }

    }

    // Emits the current playback position every 100 ms
    private fun audioProgress() = flow {
        while (true) {
            audioPlayer?.let { emit(it.currentPosition) }
            delay(100)
        }
    }.flowOn(Dispatchers.Main)

    private fun onPlayClicked() {
        // Ignored once the track has ended; only replay or a drag restarts it.
        if (!isEnded) {
            if (isPlaying) {
                audioPlayer?.pause()
            } else {
                audioPlayer?.play()
            }
            updatePlayingState()
        }
    }

    private fun updatePlayingState() {
        // This is a toggle, so callers must only call it when the state really changes; replay and
        // playFrom check isPlaying first.
        isPlaying = !isPlaying
        voxyPlayerView?.updatePlayingState(isPlaying)
    }

    private fun onReplayClicked() {
        isEnded = false
        audioPlayer?.seekTo(0)
        audioPlayer?.play()
        if (!isPlaying) updatePlayingState()
    }

    private fun playFrom(seekProgress: Int) {
        // Progress is in seconds, e.g. 42 becomes a seek to 42000 ms.
        audioPlayer?.seekTo((seekProgress * 1000).toLong())
        audioPlayer?.play()
        if (!isPlaying) updatePlayingState()
    }

    override fun releasePlayer() {
        // Cancel the loop before releasing so it stops reading the player. A player that was never
        // set up has no loop.
        if (::audioProgressJob.isInitialized) audioProgressJob.cancel()
        audioPlayer?.release()
        audioPlayer = null
    }

    private fun getReadableTime(millis: Long?) =
        if (millis != null) {
            // e.g. 125000 ms is 125 s, giving minutes 2 and seconds 5.
            val minutes = (millis / 1000) / 60
            val seconds = (millis / 1000) - minutes * 60
            Pair(minutes, seconds)
        } else {
            Pair(0L, 0L)
        }


    /**
     * Splits seconds into (minutes, seconds), e.g. 125 gives (2, 5).
     */
    private fun progressToTime(progress: Int) =
        Pair(progress / 60, progress - (progress / 60) * 60)


    /**
     * Truncates to whole seconds, e.g. 125900 ms gives 125.
     */
    private fun millisToProgress(millis: Long) =
        (millis / 1000).toInt()


}
