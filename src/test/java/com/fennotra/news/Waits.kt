/*
 * Polls up to 500 times, idling the main looper and then sleeping 10 ms. It gives up with an
 * AssertionError after at least 5 s.
 */
package com.fennotra.news

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Lets the main looper run until the condition holds: answers come from other threads. */
fun waitFor(condition: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not met")
}
