/*
 * Small helpers used across the app: posting to the main thread, a Retrofit callback that checks
 * whether the activity is alive, view visibility, URL and base64 helpers, and a UTC copy of a date
 * format.
 */
package com.fennotra.news.mixin

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * True on Android 13 (API 33) and later.
 */
fun isTiramisu(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

/** Runs the runnable on the main thread after the delay. */
fun postDelayed(delayMillis: Long, runnable: Runnable) {
    // Creates a new Handler on each call and returns no handle, so the runnable cannot be removed
    // afterwards.
    Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis)
}

/**
 * The same, with the delay as the receiver: `500L.postDelayed(runnable)`. Both forms compile to
 * the same JVM signature, so this one takes another JVM name.
 */
@JvmName("postDelayedBy")
fun Long.postDelayed(runnable: Runnable) = postDelayed(this, runnable)

/**
 * Enqueues the call; the answer's body goes to onSuccess, a failure or an error status to onError,
 * both on the main thread and only while the activity is still alive.
 */
fun <T> executeRequest(activity: Activity, call: Call<T>, onSuccess: (T?) -> Unit, onError: () -> Unit) {
    // The call is not cancelled with the activity. It runs to its end, and the isDestroyed checks
    // only drop the result.
    call.enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (activity.isDestroyed) return
            // A success status with an empty body reaches onSuccess as null. Any non-2xx status,
            // such as 404, goes to onError without its body.
            if (response.isSuccessful) onSuccess(response.body()) else onError()
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            // Network errors, and failures to convert the body, end up here.
            if (!activity.isDestroyed) onError()
        }
    })
}

/** Gives a scheme-relative URL ("//host/path") the https scheme; other URLs and paths stay. */
fun String.fixHttp(): String = if (startsWith("//")) "https:$this" else this

/** The bytes of a base64 text, as the resource cache keeps images. */
fun String.fromBase64(): ByteArray = Base64.decode(this, Base64.DEFAULT)

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/** A copy of the format that reads and writes times in UTC; the shared format stays as it is. */
fun SimpleDateFormat.withUTCTimezone(): SimpleDateFormat =
    (clone() as SimpleDateFormat).apply { timeZone = TimeZone.getTimeZone("UTC") }
