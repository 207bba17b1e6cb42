/*
 * Smooth scroller that returns -1, LinearSmoothScroller's SNAP_TO_START value, for both axes.
 */
package co.cytadex.recyclerview.extension

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class NoSnapSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = -1

    override fun getHorizontalSnapPreference(): Int = -1
}
