/*
 * Holds the backend's two date formats, cleanup for media URLs, and a time formatter that follows
 * the device's settings.
 */
package com.fennotra.news.mixin

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The date formats are shared SimpleDateFormat instances. SimpleDateFormat is not thread-safe and
 * carries a mutable time zone, which is why withUTCTimezone works on a clone.
 */
object Utility {

    /** Times as the backend sends them today, with no zone: they are UTC. */
    val backendDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

    /** Times as the backend sent them before, with their zone offset. */
    val backendDateFormatTZ = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)

    /** A media URL from the backend, made fit to load: spaces escaped, a scheme where it lacks one. */
    fun formatUrl(url: String?): String? = url?.trim()?.replace(" ", "%20")?.fixHttp()

    /** The time of day in the device's 12- or 24-hour style. */
    fun timeFormatted(context: Context, date: Date): String =
        android.text.format.DateFormat.getTimeFormat(context).format(date)
}
