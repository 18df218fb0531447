/*
 * Draws stepCount dots spread evenly across the width, filling every dot up to and including
 * currentStep. Setting either property redraws the view.
 */
package com.fennotra.news.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.fennotra.news.R

/** The needs analysis' step indicator: one dot per step, filled up to the current one. */
class StepperIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var stepCount = 0
        set(value) {
            field = value
            invalidate()
        }

    var currentStep = 0
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Dot diameter is 12dp; the view asks for twice that as its height.
     */
    private val dot = 12 * resources.displayMetrics.density

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize((dot * 2).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        // With no steps there is nothing to draw, and this also avoids dividing by zero.
        if (stepCount == 0) return
        val step = width.toFloat() / stepCount
        for (i in 0 until stepCount) {
            // currentStep is zero-based: with stepCount 4, a width of 400 and currentStep 1, the
            // dots are centered at 50, 150, 250 and 350, and the first two are filled.
            paint.color = context.getColor(if (i <= currentStep) R.color.primary else R.color.gray_medium)
            canvas.drawCircle(step * i + step / 2, height / 2f, dot / 2, paint)
        }
    }
}
