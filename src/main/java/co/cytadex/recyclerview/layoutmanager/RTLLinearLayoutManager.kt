/*
 * Linear layout manager that always reports a right-to-left layout. The Context constructor drops
 * the context and forwards orientation and reverseLayout.
 */
package co.cytadex.recyclerview.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

open class RTLLinearLayoutManager(orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(null, orientation, reverseLayout) {

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : this(orientation, reverseLayout)

    override fun isLayoutRTL(): Boolean = true
}
