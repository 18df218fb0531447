/*
 * Manages the ExoPlayer instances for one screen: a main player bound to a control view, a word
 * player for short clips that pauses the main audio, and a map of block players keyed by URL. Call
 * init before the other methods so that the main and word players exist. releasePlayer frees every
 * player and nulls the fields, so a later init builds new ones. Block players report readiness and
 * errors through the shared listener. playAudio records in shouldPlayAudio whether the main audio
 * was playing, so a block clip that ends can resume it.
 */
package com.fennotra.news.mixin.audioPlayer

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fennotra.news.R
import com.fennotra.news.mixin.mediaPlayer

class AudioPlayer {
    private var audioPlayer: ExoPlayer? = null
    private var wordPlayer: ExoPlayer? = null
    /**
     * Keyed by audio URL; prepareBlock keeps at most one player per key and replaces any player
     * that is not ready.
     */
    private val blockPlayer = mutableMapOf<String, ExoPlayer>()
    var listener: AudioPlayerListener? = null
    var onStartAudio: (() -> Unit) = {}
    var withErrorMessages = false
    /**
     * Set by playAudio from the main player's playing state, then read when a block clip ends to
     * decide whether to resume the main audio.
     */
    var shouldPlayAudio = false

    fun init(context: Context, listener: AudioPlayerListener? = null) {
        if (audioPlayer == null) audioPlayer = ExoPlayer.Builder(context).build()
        if (wordPlayer == null) wordPlayer = ExoPlayer.Builder(context).build()
        this.listener = listener
        // Listeners are added on every call, even when the players already existed before this
        // call.
        audioPlayer?.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) onStartAudio.invoke()
                super.onIsPlayingChanged(isPlaying)
            }

            override fun onPlayerError(error: PlaybackException) {
                listener?.onPlayerError(audioPlayer!!, error.localizedMessage)
                FirebaseCrashlytics.getInstance().recordException(error)
            }
        })
        wordPlayer?.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                showError(context)
                listener?.onPlayerError(wordPlayer!!, error.localizedMessage)
                FirebaseCrashlytics.getInstance().recordException(error)
            }
        })
    }

    fun showError(context: Context) {
        if (withErrorMessages) {
            val duration = Toast.LENGTH_SHORT
            val toast = Toast.makeText(context, R.string.error_something_wrong, duration)
            toast.show()
        }
    }

    fun playWord(url: String) {
        val mediaItem: MediaItem = MediaItem.fromUri(url)
        // Stopping first lets a new word replace one that is still playing.
        if (wordPlayer?.isPlaying == true) wordPlayer?.stop()

        wordPlayer?.setMediaItem(mediaItem)
        wordPlayer?.prepare()

        // Resume the main audio once the word has finished, only if it was playing before; a word
        // that fails leaves the main audio paused
        if (audioPlayer?.isPlaying == true) wordPlayer?.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                wordPlayer?.removeListener(this)
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) {
                    wordPlayer?.removeListener(this)
                    audioPlayer?.play()
                }
            }
        })

        // The main audio is paused whether or not the resume listener above was attached.
        audioPlayer?.pause()
        wordPlayer?.play()
    }

    /**
     * Null when no block player exists for the URL; otherwise one of the Player.STATE_ constants.
     */
    fun playerStatus(url: String) = blockPlayer[url]?.playbackState

    fun setPlayer(view: PlayerControlView, audio: String?) {
        // The view is bound even when audio is null, and in that case the current media item stays
        // as it is.
        view.player = audioPlayer
        if (audio == null) return
        val mediaItem: MediaItem = MediaItem.fromUri(audio)
        audioPlayer?.setMediaItem(mediaItem)
        audioPlayer?.prepare()
    }

    fun releasePlayer() {
        audioPlayer?.release()
        wordPlayer?.release()
        // Each block player is released before the map is cleared, so none keeps its resources
        // after the map drops it.
        blockPlayer.entries.forEach {
            it.value.release()
        }
        audioPlayer = null
        wordPlayer = null
        blockPlayer.clear()
    }

    fun prepareBlock(context: Context, urls: List<String>) {
        // A URL with no player gets a new one, and a player that is not ready is released and
        // rebuilt. A player that is already ready gets onPlayerReady at once, because its own
        // state callback has already fired.
        urls.forEach { key ->
            if (blockPlayer[key] == null) blockPlayer[key] = preparePlayer(context, key)
            else if (blockPlayer[key]?.playbackState != Player.STATE_READY) {
                blockPlayer[key]?.release()
                blockPlayer[key] = preparePlayer(context, key)
            }
            else blockPlayer[key]?.also { player -> listener?.onPlayerReady(player) }
        }
    }

    private fun preparePlayer(context: Context, url: String) =
        mediaPlayer(context, url, withErrorMessages).also { player ->
            player.addListener(
                object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        if (playbackState == Player.STATE_ENDED) {
                            // Seeking back and pausing leaves the clip at its start, ready to
                            // replay. The main audio resumes only if it was playing when playAudio
                            // started this clip.
                            player.seekToPrevious()
                            player.pause()
                            if (shouldPlayAudio) audioPlayer?.play()
                        }
                        if (playbackState == Player.STATE_READY)
                            listener?.onPlayerReady(player)
                    }

                    override fun onPlayerError(error: PlaybackException) {
                        super.onPlayerError(error)
                        listener?.onPlayerError(player, error.localizedMessage)
                    }
                }
            )
            player.prepare()
        }

    fun playAudio(url: String) {
        // Only one block clip plays at a time: any clip that is playing is paused and rewound.
        blockPlayer.values.filter { it.isPlaying }.forEach {
            it.pause()
            it.seekToPrevious()
        }
        // Captured before the block clip starts; the main audio itself is not paused here.
        shouldPlayAudio = audioPlayer?.isPlaying ?: false
        blockPlayer[url]?.play()
    }

    companion object {
        /**
         * Builds a standalone player that rewinds and pauses at its end like the block players,
         * but never touches the main audio; the caller owns it and releases it.
         */
        fun createGeneralPlayer(
            activity: Activity,
            url: String,
            showError: Boolean = false,
            listener: AudioPlayerListener? = null
        ): ExoPlayer =
            mediaPlayer(activity, url, showError).also { player ->
                player.addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        if (playbackState == Player.STATE_ENDED) {
                            player.seekToPrevious()
                            player.pause()
                        }
                        if (playbackState == Player.STATE_READY)
                            listener?.onPlayerReady(player)
                    }

                    override fun onPlayerError(error: PlaybackException) {
                        super.onPlayerError(error)
                        listener?.onPlayerError(player, error.localizedMessage)
                    }
                })
                player.prepare()
            }
    }
}
