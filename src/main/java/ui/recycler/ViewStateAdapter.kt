/*
 * Keeps nested list scroll state across rebinds and list updates, keyed by adapter position.
 * Holders that implement LayoutManagerProvider register a weak reference in holderRefs when
 * restoreState runs. onViewRecycled and submitList copy their LayoutManager state into savedStates
 * and drop that reference. restoreState later applies the saved state, or scrolls to the start
 * when there is none.
 */
package ui.recycler

import android.os.Parcelable
import android.util.SparseArray
import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.recycler.BaseViewHolder
import java.lang.ref.WeakReference

abstract class ViewStateAdapter<T, VH : BaseViewHolder>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, VH>(diffCallback) {
    /**
     * A null value is stored when a holder has no layout manager, and restoreState later reads
     * that null as having no state.
     */
    val savedStates = SparseArray<Parcelable>()
    var inflater2: LayoutInflater? = null
    /**
     * Weak references keep this map from holding recycled holders in memory.
     */
    val holderRefs = SparseArray<ViewHolderRef>()

    /**
     * States are captured before the new list is applied, while holder positions still refer to
     * the old list.
     */
    final override fun submitList(list: List<T>?) {
        saveAllStates()
        super.submitList(list)
    }

    fun clearSavedStates() {
        savedStates.clear()
        holderRefs.clear()
    }

    open fun restoreState(holder: BaseViewHolder) {
        if (holder is LayoutManagerProvider) {
            // Without a saved state the nested list scrolls to position 0, so a reused holder does
            // not keep the previous row's offset.
            holder.getLayoutManager2()?.let { layoutManager ->
                val state = savedStates.get(holder.bindingAdapterPosition)
                if (state != null) {
                    layoutManager.onRestoreInstanceState(state)
                } else {
                    layoutManager.scrollToPosition(
                        0
                    )
                }
            }
            holderRefs.put(
                holder.bindingAdapterPosition,
                ViewHolderRef(holder.bindingAdapterPosition, WeakReference(holder))
            )
        }
    }

    fun saveAllStates() {
        holderRefs.let { ss ->
            for (i in 0 until ss.size()) ss.valueAt(i)?.let {
                it.reference?.get()?.let { holder ->
                    savedStates.put(
                        it.viewHolderId, holder.getLayoutManager2()?.onSaveInstanceState()
                    )
                }
            }
            // After the clear, holders must register again through restoreState.
            ss.clear()
        }
    }

    final override fun onViewRecycled(holder: VH) {
        val viewHolder = holder

        if (viewHolder is LayoutManagerProvider) {
            viewHolder.run {
                savedStates.put(bindingAdapterPosition, getLayoutManager2()?.onSaveInstanceState())
            }

            holderRefs.remove(viewHolder.bindingAdapterPosition)
        }

        viewHolder.bind()
    }

    class ViewHolderRef(
        val viewHolderId: Int,
        val reference: WeakReference<LayoutManagerProvider>
    ) {
        /**
         * Two refs are equal only if they have the same id and the same WeakReference object,
         * because WeakReference does not override equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ViewHolderRef) return false

            if (viewHolderId != other.viewHolderId) return false
            if (reference != other.reference) return false

            return true
        }

        override fun hashCode(): Int {
            var result = viewHolderId
            result = 31 * result + reference.hashCode()
            return result
        }

        override fun toString(): String {
            return "ViewHolderRef(id=$viewHolderId, reference=$reference)"
        }
    }
}
