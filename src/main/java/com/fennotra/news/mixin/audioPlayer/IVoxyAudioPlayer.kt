/*
 * Contract for a player that reports whether it is playing, binds to a VoxyPlayerView with
 * optional audio, and releases.
 */
package com.fennotra.news.mixin.audioPlayer

import com.fennotra.news.view.custom.VoxyPlayerView

interface IVoxyAudioPlayer {

    fun isPlaying(): Boolean

    fun setUpPlayer(view: VoxyPlayerView, audio: String?)

    fun releasePlayer()
}
