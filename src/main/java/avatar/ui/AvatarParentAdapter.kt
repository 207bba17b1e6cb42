/*
 * Adapter for a vertical list of named avatar groups, each row holding a horizontal
 * AvatarChildAdapter built fresh on every bind. Selection is restored through two pairs of fields:
 * pendingChildPosition with restoredSelectedPosition, set from outside and used once, and
 * pendingChildRow with restoredChildIndex, recorded by a row's long-click callback and applied
 * again on each later bind of that row. All four start at -1, which matches no row.
 */
package avatar.ui

import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import avatar.AvatarDiffCallback
import app.callback.StringConsumer
import co.cytadex.recyclerview.layoutmanager.RTLLinearLayoutManager
import com.jalvatec.kmp.profile.data.model.Avatar
import ui.holder2.ChildRowCallbacks
import ui.holder2.ShelfViewHolder
import app.util.view.ViewInflater
import io.ktor.client.plugins.api.c_2
import androidx.viewbinding.ViewBindings
import net.jalvatec.R

class AvatarParentAdapter(
    val listener: StringConsumer,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val differ = AsyncListDiffer<Avatar>(this, AvatarDiffCallback())

    /**
     * Child index to select, with its marker hidden, in the row named by pendingChildPosition;
     * reset to -1 once used.
     */
    var restoredSelectedPosition: Int = -1
    var pendingChildPosition: Int = -1
    /**
     * Row and child index last reported by a holder's long-click callback; they are kept after
     * binding, so a recycled row shows the same selection again.
     */
    var pendingChildRow: Int = -1
    var restoredChildIndex: Int = -1

    override fun getItemCount(): Int = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewInflater.inflate(parent, R.layout.avatar_parent_row_item, parent, false)
        var missingId = R.id.avatar_child_content
        val childContent = ViewBindings.findChildViewById<android.view.View>(view, R.id.avatar_child_content) as RecyclerView?
        if (childContent != null) {
            missingId = R.id.avatar_parent_title
            val title = ViewBindings.findChildViewById<android.view.View>(view, R.id.avatar_parent_title) as TextView?
            if (title != null) {
                val binding = c_2(view as ConstraintLayout, childContent, title)
                return ShelfViewHolder(
                    binding = binding,
                    onClick = listener,
                    onLongClick = { row: Int, childIndex: Int ->
                        pendingChildRow = row
                        restoredChildIndex = childIndex
                    },
                )
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val current = differ.currentList[position]
        (holder as ShelfViewHolder).apply {
            (binding.c as TextView).text = current.name
            val childContent = binding.b as RecyclerView
            val context = (binding.a as ConstraintLayout).context
            val layoutManager = RTLLinearLayoutManager(
                RecyclerView.HORIZONTAL,
                false
            )
            // Each child adapter gets this row's position through ChildRowCallbacks and sends taps
            // on to the holder's onClick.
            val loginChildRowAdapter = AvatarChildAdapter(
                onClick,
                ChildRowCallbacks(this, position)
            )
            childContent.layoutManager = layoutManager
            // The child adapter is new and its list empty, so the differ takes these items at once
            // without background diffing, and they are in place before the notifyItemChanged calls
            // below.
            loginChildRowAdapter.differ.submitList(current.items, null)
            childContent.adapter = loginChildRowAdapter
            // One-time restore: selects restoredSelectedPosition with isExpanded true, so the
            // child hides that item's marker, then resets both fields to -1 so later binds skip
            // this step.
            if (position == pendingChildPosition) {
                val selectedIndex = restoredSelectedPosition
                // Restore previously selected child row item
                (binding.b as RecyclerView).adapter.let { it as? AvatarChildAdapter }?.apply {
                    selectedPosition = selectedIndex
                    isExpanded = true
                    notifyItemChanged(selectedIndex)
                }
                pendingChildPosition = -1
                restoredSelectedPosition = -1
            }

            // Long-click restore: selects restoredChildIndex with isExpanded false, so its marker
            // shows; after a long-click reports row 3, child 5, every rebind of row 3 marks child
            // 5.
            if (position == pendingChildRow) {
                val selectedIndex = restoredChildIndex
                // Restore previously selected child row item
                (binding.b as RecyclerView).adapter.let { it as? AvatarChildAdapter }?.apply {
                    selectedPosition = selectedIndex
                    isExpanded = false
                    notifyItemChanged(selectedIndex)
                }
            }
        }
    }
}
