package scroller

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Held by no file: written from its one caller, `scrollToPositionSmoothly` (co.cytadex.recyclerview.extension).
 * `flags` is the snap preference: LinearSmoothScroller's SNAP_TO_START (-1), SNAP_TO_ANY (0) and SNAP_TO_END (1),
 * and 2 (the callers' default) centres the target. [onDone] runs when the scroll stops.
 */
class PositionSmoothScroller(context: Context, private val flags: Int) : LinearSmoothScroller(context) {
    var onDone: (() -> Unit)? = null

    override fun getVerticalSnapPreference(): Int = flags

    override fun getHorizontalSnapPreference(): Int = flags

    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
        if (snapPreference == 2) (boxStart + boxEnd - viewStart - viewEnd) / 2
        else super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference)

    override fun onStop() {
        super.onStop()
        onDone?.invoke()
    }
}
