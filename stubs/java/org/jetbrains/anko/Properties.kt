// Stand-in for Anko (org.jetbrains.anko, not served by the registry): the view properties that the
// app sets; they are set only.
package org.jetbrains.anko

import android.view.View
import android.view.ViewGroup

var View.backgroundColor: Int
    get() = throw UnsupportedOperationException("set only")
    set(value) = setBackgroundColor(value)

var ViewGroup.MarginLayoutParams.horizontalMargin: Int
    get() = throw UnsupportedOperationException("set only")
    set(value) {
        leftMargin = value
        rightMargin = value
    }
