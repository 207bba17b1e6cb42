/*
 * Same inflater and recycling behaviour as BaseListAdapter, but for a plain RecyclerView.Adapter.
 * Here the attach and detach hooks are final too.
 */
package app.recycler

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<VH : BaseViewHolder> : RecyclerView.Adapter<VH>() {

    var inflater: LayoutInflater? = null

    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        inflater = LayoutInflater.from(recyclerView.context)
    }

    final override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        inflater = null
    }

    /**
     * Recycled holders are re-bound through their own bind().
     */
    final override fun onViewRecycled(holder: VH) {
        holder.bind()
    }
}
