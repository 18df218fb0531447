/*
 * Adds underlining once at construction; everything else behaves like AppCompatTextView.
 */
package com.fennotra.news.view.custom

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view whose text is underlined, as the task titles of the Activity Lab are. */
class UnderlineTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        // The flag is OR-ed in, so the paint flags already set stay.
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
}
