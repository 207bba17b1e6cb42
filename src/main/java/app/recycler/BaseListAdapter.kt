/*
 * ListAdapter base that keeps a LayoutInflater only while attached to a RecyclerView. It calls the
 * holder's bind() when a view is recycled.
 */
package app.recycler

import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<T : Any, VH : BaseViewHolder>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, VH>(diffCallback) {

    /**
     * The inflater is null before attachment and after detachment, so subclasses should use it
     * only while attached.
     */
    var inflater: LayoutInflater? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        inflater = LayoutInflater.from(recyclerView.context)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        inflater = null
    }

    /**
     * This override is final, so recycling always re-runs bind() on the holder.
     */
    final override fun onViewRecycled(holder: VH) {
        holder.bind()
    }
}
