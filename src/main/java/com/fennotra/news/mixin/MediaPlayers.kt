/*
 * Builds ExoPlayer instances. One has a URI media item already set and, if asked, a listener that
 * shows a short error toast. The other is bare, for callers that set the media themselves. Neither
 * function prepares or releases the player; that stays with the caller.
 */
package com.fennotra.news.mixin

import android.content.Context
import android.widget.Toast
import com.fennotra.news.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player

/**
 * A player with the url as its media; the caller adds its listeners and prepares it. With showError
 * a playback error also tells the user that something went wrong.
 */
fun mediaPlayer(context: Context, url: String, showError: Boolean): ExoPlayer =
    ExoPlayer.Builder(context).build().also { player ->
        player.setMediaItem(MediaItem.fromUri(url))
        // The listener stays on the player until it is released, so every later playback error
        // shows the toast, not just the first one.
        if (showError) player.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                Toast.makeText(context, R.string.error_something_wrong, Toast.LENGTH_SHORT).show()
            }
        })
    }

/** A player with no media yet. */
fun Context.mediaPlayer(): Player = ExoPlayer.Builder(this).build()
