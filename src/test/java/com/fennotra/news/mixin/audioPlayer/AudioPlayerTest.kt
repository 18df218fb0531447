/*
 * AudioPlayer is driven through its public calls while Robolectric's ShadowMediaPlayer is given,
 * per URL, a duration or a failure, and idle moves the main looper's clock forward so playback
 * advances in simulated time. The listener installed before each test appends every player
 * reported ready or failed to ready and errors, so the assertions count those callbacks and pick
 * players out of them. init has to run before any other call, and releasePlayer closes each test.
 */
package com.fennotra.news.mixin.audioPlayer

import android.app.Activity
import android.net.Uri
import android.os.Looper
import com.fennotra.news.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.IOException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AudioPlayerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val audio = AudioPlayer()
    /**
     * Players are appended in callback order, and a player that reports ready again is appended
     * again, so sizes count callbacks, not distinct players.
     */
    private val ready = mutableListOf<ExoPlayer>()
    private val errors = mutableListOf<ExoPlayer>()

    @Before
    fun initPlayers() {
        audio.init(activity, object : AudioPlayerListener {
            override fun onPlayerReady(player: ExoPlayer) {
                ready += player
            }

            override fun onPlayerError(player: ExoPlayer, message: String?) {
                errors += player
            }
        })
    }

    @After
    fun release() = audio.releasePlayer()

    /**
     * The second MediaInfo argument is a preparation delay of 0, so a registered clip is ready at
     * the first idle; the MediaInfo is returned so a test can schedule an error on it.
     */
    private fun media(url: String, duration: Int) = ShadowMediaPlayer.MediaInfo(duration, 0).also {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(url)), it)
    }

    /**
     * With the default of 0 only tasks already due run; a positive value also moves the clock,
     * which is what lets a clip play through.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun aWordPausesTheMainAudioAndResumesItAtItsEndOnlyIfItWasPlaying() {
        media(MAIN, 60_000)
        media(WORD, 2_000)
        var starts = 0
        audio.onStartAudio = { starts++ }
        val controls = PlayerControlView(activity)
        audio.setPlayer(controls, MAIN)
        // setPlayer hands the main ExoPlayer to the control view, which is how the test reaches
        // it.
        val main = controls.player!!
        idle()
        assertEquals(Player.STATE_READY, main.playbackState)
        main.play()
        idle(1_000)
        assertTrue(main.isPlaying)

        // At this point the main audio has played 1,000 ms of its 60,000.
        audio.playWord(WORD)
        idle(1_000)
        assertFalse(main.isPlaying)
        // The word paused the main audio where it was, after its one second of play.
        assertEquals(1_000, main.currentPosition)
        // 1,000 + 1,100 = 2,100 ms is past the word's 2,000 ms, so the word has ended and the main
        // audio has resumed.
        idle(1_100)
        assertTrue(main.isPlaying)
        assertEquals(2, starts)

        main.pause()
        // With the main audio paused by the test itself, the word's end must leave it paused and
        // add no onStartAudio call.
        audio.playWord(WORD)
        idle(2_100)
        assertFalse(main.isPlaying)
        assertEquals(2, starts)
    }

    @Test
    fun blockClipsArePreparedOnceAndPlayOneAtATime() {
        media(CLIP_A, 3_000)
        media(CLIP_B, 5_000)
        audio.prepareBlock(activity, listOf(CLIP_A, CLIP_B))
        // asked for again while it loads, a clip gets a new player and the old one is released
        audio.prepareBlock(activity, listOf(CLIP_A))
        idle()
        // Two ready reports, one per clip: the first CLIP_A player, replaced while it was loading,
        // adds none.
        assertEquals(2, ready.size)
        // Sorting by duration names the players whatever order their callbacks came in: a is the
        // 3,000 ms CLIP_A player and b the 5,000 ms CLIP_B one.
        val (a, b) = ready.sortedBy { it.duration }
        assertEquals(Player.STATE_READY, audio.playerStatus(CLIP_A))
        // A URL never prepared as a block clip has no status.
        assertNull(audio.playerStatus(MAIN))

        audio.prepareBlock(activity, listOf(CLIP_A))
        idle()
        // CLIP_A, already loaded, reports the same player ready again instead of getting a new
        // one.
        assertEquals(3, ready.size)
        assertSame(a, ready.last())

        audio.playAudio(CLIP_A)
        idle(1_000)
        assertTrue(a.isPlaying)
        audio.playAudio(CLIP_B)
        idle()
        assertFalse(a.isPlaying)
        // Starting another clip stops the playing one and rewinds it to 0.
        assertEquals(0, a.currentPosition)
        assertTrue(b.isPlaying)

        // At its end the clip is rewound and paused, ready to be played again.
        idle(5_100)
        assertFalse(b.isPlaying)
        assertEquals(0, b.currentPosition)
        assertEquals(Player.STATE_READY, audio.playerStatus(CLIP_B))
        assertSame(b, ready.last())
    }

    @Test
    fun errorsOfThePlatformPlayerReachTheListenerAndShowAMessageWhenAsked() {
        ShadowMediaPlayer.addException(DataSource.toDataSource(activity, Uri.parse(WORD)), IOException("not found"))
        audio.playWord(WORD)
        idle()
        assertEquals(1, errors.size)
        assertNull(ShadowToast.getLatestToast())

        // The clip plays until 1,000 ms into its 3,000, where the shadow raises the scheduled
        // error; the 1,500 ms idle below passes that point.
        media(CLIP_A, 3_000).scheduleErrorAtOffset(1_000, 1, -1004)
        audio.withErrorMessages = true
        audio.prepareBlock(activity, listOf(CLIP_A))
        idle()
        audio.playAudio(CLIP_A)
        idle(1_500)
        assertEquals(2, errors.size)
        // After the error the clip's player is left idle, and the toast appears only because
        // withErrorMessages was set.
        assertEquals(Player.STATE_IDLE, audio.playerStatus(CLIP_A))
        assertEquals(activity.getString(R.string.error_something_wrong), ShadowToast.getTextOfLatestToast())
    }

    /**
     * The URLs serve only as keys under which each test registers media info or a failure with the
     * shadow.
     */
    companion object {
        const val MAIN = "https://media.example/lesson.mp3"
        const val WORD = "https://media.example/word.mp3"
        const val CLIP_A = "https://media.example/a.mp3"
        const val CLIP_B = "https://media.example/b.mp3"
    }
}
