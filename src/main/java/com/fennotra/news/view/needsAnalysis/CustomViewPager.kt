/*
 * Measures each page at the pager's width with no height limit, then fixes the pager's own height
 * to that of the tallest page.
 */
package com.fennotra.news.view.needsAnalysis

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager

/**
 * The pager of the needs analysis' tabs. It sits in a ScrollView, where a ViewPager would get no
 * height, so it takes the height of its tallest page.
 */
class CustomViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // the first pass adds the pages
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var height = 0
        children.forEach {
            // UNSPECIFIED lets a page report its full natural height. With no pages the height
            // stays 0.
            it.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            height = maxOf(height, it.measuredHeight)
        }
        // The second pass uses EXACTLY, so ViewPager lays out at that height: pages of 300 and 480
        // px give 480.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }
}
