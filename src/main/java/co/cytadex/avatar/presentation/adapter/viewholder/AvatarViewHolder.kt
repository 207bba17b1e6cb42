/*
 * Binds one Avatar group by showing its name and filling a horizontal nested list with the group's
 * items. A tap on a child reports the child index together with this group's parentIndex, and
 * unbind detaches the child adapter.
 */
package co.cytadex.avatar.presentation.adapter.viewholder

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import co.cytadex.avatar.presentation.adapter.AvatarChildAdapter
import co.cytadex.recyclerview.layoutmanager.RTLLinearLayoutManager
import com.jalvatec.kmp.profile.data.model.Avatar
import databinding.AvatarViewHolderBinding
import listeners.AvatarItemListener
import viewholder.BaseViewHolder

class AvatarViewHolder(
    val binding: AvatarViewHolderBinding,
    val listener: AvatarItemListener,
    val onItemClick: (Int, Int) -> Unit
) : BaseViewHolder(binding.root as ConstraintLayout) {

    override fun unbind() {
        binding.recyclerView.adapter = null
    }

    fun bind(item: Avatar, parentIndex: Int) = with(binding) {
        title.text = item.name
        // A new layout manager and adapter are set on every bind, so a recycled holder does not
        // keep the previous group's items.
        val layoutManager = RTLLinearLayoutManager(RecyclerView.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager

        // For example, a tap on child 2 in group 0 calls onItemClick(2, 0).
        val adapter = AvatarChildAdapter(listener)  { childIndex ->
            onItemClick(childIndex, parentIndex)
        }

        adapter.differ.submitList(item.items, null)

        recyclerView.adapter = adapter
    }
}
