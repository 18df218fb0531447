/*
 * VoxyAudioPlayer is bound to a VoxyPlayerView set as the activity's content, and the tests read
 * back the play button's label, the seek bar and the "elapsed / total" timer text while
 * Robolectric's main looper clock moves playback on. setUp has to come first in a test: it
 * registers the clip length with ShadowMediaPlayer, binds the view and idles so the clip is
 * prepared before any tap.
 */
package com.fennotra.news.mixin.audioPlayer

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import com.fennotra.news.R
import com.fennotra.news.view.custom.VoxyPlayerView
import com.fennotra.news.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VoxyAudioPlayerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val view = VoxyPlayerView(activity).also { activity.setContentView(it) }
    private val player = VoxyAudioPlayer(activity)

    @After
    fun release() = player.releasePlayer()

    private fun setUp(duration: Int) {
        // MediaInfo's second argument is a preparation delay of zero.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(CLIP)), ShadowMediaPlayer.MediaInfo(duration, 0))
        player.setUpPlayer(view, CLIP)
        idle()
    }

    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun timer() = view.findViewById<TextView>(R.id.voxy_player_timer)!!.text.toString()

    // The progress loop reads the position every 100 ms and hands it to the seek bar from a
    // background thread: half a second more than the whole seconds expected is on the safe side.
    private fun playFor(millis: Long, timerShows: String) {
        idle(millis)
        // waitFor polls, because the timer text is set from the progress loop and can lag behind
        // the looper.
        waitFor { timer() == timerShows }
    }

    @Test
    fun playPauseSeekAndReplayMoveTheClipAndTheControls() {
        setUp(125_500)
        // The seek bar counts whole seconds: 125,500 ms gives a max of 125, and the timer shows
        // 2:05.
        assertEquals(125, view.progress.max)
        assertEquals("0:00 / 2:05", timer())

        view.play.performClick()
        assertTrue(player.isPlaying())
        assertEquals("Pause", view.play.text)
        // 3,500 ms of play shows 0:03, because the timer drops the half second.
        playFor(3_500, "0:03 / 2:05")
        view.play.performClick()
        assertFalse(player.isPlaying())
        assertEquals("Play", view.play.text)

        val seek = shadowOf(view.progress).onSeekBarChangeListener
        seek.onStartTrackingTouch(view.progress)
        // Moving the bar while tracking rewrites the timer at once, here to 60 s; letting go
        // resumes play, as the Pause label below shows.
        view.progress.progress = 60
        assertEquals("1:00 / 2:05", timer())
        seek.onStopTrackingTouch(view.progress)
        assertEquals("Pause", view.play.text)
        // 1:00 plus 2,500 ms reads 1:02.
        playFor(2_500, "1:02 / 2:05")

        // Replay starts over from zero, so 1,500 ms later the timer reads 0:01.
        view.replay.performClick()
        playFor(1_500, "0:01 / 2:05")
        assertEquals("Pause", view.play.text)
    }

    @Test
    fun theEndMovesTheThumbToTheFullLengthAndOnlyReplayStartsOver() {
        // A 2,950 ms clip shows a length of 0:02 and a bar max of 2; 2,500 + 500 ms runs it to its
        // end.
        setUp(2_950)
        view.play.performClick()
        playFor(2_500, "0:02 / 0:02")
        idle(500)
        assertEquals(2, view.progress.progress)
        assertEquals("Play", view.play.text)

        // After the end, play does not start the clip again; only replay does.
        view.play.performClick()
        assertFalse(player.isPlaying())
        view.replay.performClick()
        playFor(1_500, "0:01 / 0:02")
        assertTrue(player.isPlaying())
    }

    @Test
    fun aLabWithoutAudioLoadsNothingAndReleasesCleanly() {
        // With no URL nothing loads and the timer stays empty; release still works here, as it
        // does on a player that was never set up.
        player.setUpPlayer(view, null)
        idle(1_000)
        assertEquals("", timer())
        player.releasePlayer()
        VoxyAudioPlayer(activity).releasePlayer()
    }

    companion object {
        const val CLIP = "https://media.example/reading.mp3"
    }
}
