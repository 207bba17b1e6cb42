package viewpool

import androidx.recyclerview.widget.RecyclerView

/** The shared pools the kids home hands its rows' inner lists. */
object ViewPools {
    fun create(): RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()
}
