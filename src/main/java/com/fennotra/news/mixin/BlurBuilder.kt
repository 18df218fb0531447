/*
 * Holds one blur operation, which returns a new bitmap the same size as the input.
 */
package com.fennotra.news.mixin

import android.content.Context
import android.graphics.Bitmap

/**
 * Blurs a bitmap by shrinking it and scaling it back up with filtering.
 */
class BlurBuilder {

    fun blur(context: Context, bitmap: Bitmap): Bitmap {
        // Example: 1080x720 becomes 108x72 and then 1080x720 again; a side under 10 pixels rounds
        // to 0, so it is raised to 1.
        val width = (bitmap.width * SCALE).toInt().coerceAtLeast(1)
        val height = (bitmap.height * SCALE).toInt().coerceAtLeast(1)
        val small = Bitmap.createScaledBitmap(bitmap, width, height, true)
        return Bitmap.createScaledBitmap(small, bitmap.width, bitmap.height, true)
    }

    private companion object {
        const val SCALE = 0.1f
    }
}
