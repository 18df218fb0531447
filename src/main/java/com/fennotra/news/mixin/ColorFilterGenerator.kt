/*
 * Color math shared by the views: it fades a color by scaling its alpha and keeps its red, green
 * and blue channels.
 */
package com.fennotra.news.mixin

import android.graphics.Color
import kotlin.math.roundToInt

object ColorFilterGenerator {

    /** The color with its alpha scaled by factor: 0.16f keeps 16% of it. */
    fun adjustColorAlpha(color: Int, factor: Float): Int =
        Color.argb((Color.alpha(color) * factor).roundToInt(), Color.red(color), Color.green(color), Color.blue(color))
}
