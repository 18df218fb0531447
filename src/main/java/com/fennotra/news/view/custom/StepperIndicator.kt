package com.fennotra.news.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The needs analysis' step indicator. */
class StepperIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
