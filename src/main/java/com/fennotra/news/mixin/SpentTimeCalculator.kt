/*
 * Counts active seconds with a Runnable that re-posts itself on the main Looper once a second
 * while a measurement runs. beginMeasurement resets the counters and starts the loop;
 * endMeasurement stops it and clears all counters. The pause and interaction hooks change only the
 * pause flag and the last-interaction time that the tick reads. All state is plain vars, read by
 * the tick on the main thread.
 */
package com.fennotra.news.mixin

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Measures the time a user spends on a task. Each second counts while the measurement runs, is not
 * paused and the user has interacted within the idle limit; every frame the seconds counted in it
 * are reported.
 */
class SpentTimeCalculator {

    private val handler = Handler(Looper.getMainLooper())
    private var onFrame: ((Int) -> Unit)? = null
    private var idleLimitMillis = 0L
    private var frameSeconds = 0
    private var elapsedSeconds = 0
    private var spentSeconds = 0
    private var paused = false
    private var lastInteraction = 0L

    private val tick = object : Runnable {
        override fun run() {
            // A second counts only if less than the idle limit has passed since the last
            // interaction. With a 60-second limit and the last tap 61 seconds ago, the second is
            // skipped.
            if (!paused && SystemClock.uptimeMillis() - lastInteraction < idleLimitMillis) spentSeconds++
            if (++elapsedSeconds % frameSeconds == 0 && spentSeconds > 0) {
                // With frameInterval 10, reports come at the 10th, 20th, … tick, each carrying the
                // seconds counted since the last report. A frame in which nothing counted sends no
                // report.
                val spent = spentSeconds
                spentSeconds = 0
                onFrame?.invoke(spent)
            }
            // The tick re-posts itself, so the loop ends only through removeCallbacks in
            // endMeasurement.
            handler.postDelayed(this, SECOND)
        }
    }

    /**
     * Starts counting: every frameInterval seconds the seconds spent in that frame go to onFrame;
     * after frameRateSeconds without an interaction the user counts as idle and time stops counting.
     */
    fun beginMeasurement(frameRateSeconds: Int, frameInterval: Int, onFrame: (Int) -> Unit) {
        // Clears any earlier run, so a second call restarts from zero rather than starting a
        // second tick loop.
        endMeasurement()
        this.onFrame = onFrame
        // frameRateSeconds is the idle limit, not a frame length: 30 gives 30000 ms.
        idleLimitMillis = frameRateSeconds * SECOND
        frameSeconds = frameInterval
        // The user counts as active from the moment the measurement starts.
        lastInteraction = SystemClock.uptimeMillis()
        handler.postDelayed(tick, SECOND)
    }

    fun endMeasurement() {
        handler.removeCallbacks(tick)
        onFrame = null
        elapsedSeconds = 0
        spentSeconds = 0
        paused = false
    }

    fun onPause() {
        paused = true
    }

    fun onResume() {
        paused = false
        // Resuming counts as an interaction, so the time spent paused is not then treated as idle.
        lastInteraction = SystemClock.uptimeMillis()
    }

    fun onUserInteraction() {
        lastInteraction = SystemClock.uptimeMillis()
    }

    private companion object {
        const val SECOND = 1000L
    }
}
