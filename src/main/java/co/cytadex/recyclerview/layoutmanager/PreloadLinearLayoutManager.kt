package co.cytadex.recyclerview.layoutmanager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.o_2

open class PreloadLinearLayoutManager : LinearLayoutManager() {

    final override fun i(
        dx: Int,
        dy: Int,
        state: RecyclerView.State,
        layoutPrefetchRegistry: o_2.b_2
    ) {
        super.i(dx, dy, state, layoutPrefetchRegistry)
        // With no children or no movement, only the superclass work runs.
        if (w() == 0 || (dx == 0 && dy == 0)) return

        val delta = if (dx > 0 || dy > 0) 1 else -1
        // Moving backward picks the first child; moving forward picks the last.
        val recyclerView = v(if (delta == -1) 0 else w() - 1)!!
        L(recyclerView)

        // The forward direction always ends in a NullPointerException.
        if (delta == 1) throw NullPointerException()
    }
}
