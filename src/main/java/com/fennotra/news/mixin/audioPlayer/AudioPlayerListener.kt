/*
 * Callbacks through which players report that they are ready or that playback failed, with the
 * error message.
 */
package com.fennotra.news.mixin.audioPlayer

import com.google.android.exoplayer2.ExoPlayer

interface AudioPlayerListener {
    fun onPlayerReady(player: ExoPlayer)
    fun onPlayerError(player: ExoPlayer, message: String?)
}
