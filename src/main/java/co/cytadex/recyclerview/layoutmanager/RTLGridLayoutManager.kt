/*
 * Grid layout manager that always reports a right-to-left layout and scrolls vertically only while
 * rtlEnabled is true. The Context constructor ignores its context.
 */
package co.cytadex.recyclerview.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class RTLGridLayoutManager(spanCount: Int) : GridLayoutManager(null, spanCount) {

    constructor(context: Context?, spanCount: Int) : this(spanCount)

    var rtlEnabled = false

    override fun isLayoutRTL(): Boolean = true

    override fun canScrollVertically(): Boolean {
        return rtlEnabled && super.canScrollVertically()
    }
}
