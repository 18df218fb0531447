/*
 * Draws a dashed underline during the line-background pass of a TextView's layout, clipping the
 * span's range to each line in turn.
 */
package com.fennotra.news.mixin

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.text.style.LineBackgroundSpan
import android.widget.TextView

/**
 * A dashed line in color under the characters start until end of textView's text. It is drawn
 * with the line's background, on each line the characters run over, below the baseline: the text
 * view needs a little bottom padding for the last line's.
 */
class DashedUnderlineSpan(
    private val textView: TextView,
    private val start: Int,
    private val end: Int,
    color: Int,
) : LineBackgroundSpan {

    private val density = textView.resources.displayMetrics.density

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.STROKE
        strokeWidth = density
        // All sizes scale with density: the stroke is 1dp wide, with dashes 3dp long and gaps 2dp
        // long.
        pathEffect = DashPathEffect(floatArrayOf(3 * density, 2 * density), 0f)
    }

    override fun drawBackground(
        canvas: Canvas, p: Paint, left: Int, right: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, lineStart: Int, lineEnd: Int, lineNumber: Int,
    ) {
        val layout = textView.layout ?: return
        val from = maxOf(start, lineStart)
        val to = minOf(end, lineEnd)
        // Example: with start 5 and end 20, a line covering 0 to 12 draws 5 to 12 and the next
        // line draws 12 to 20; a line from 30 to 40 gets from 30 and to 20, so it draws nothing.
        if (from >= to) return
        val x = layout.getPrimaryHorizontal(from)
        val y = baseline + 2 * density
        // The width is measured with the line's own paint p, so the dash spans exactly the
        // characters as they are drawn.
        canvas.drawPath(Path().apply { moveTo(x, y); lineTo(x + p.measureText(text, from, to), y) }, paint)
    }
}
