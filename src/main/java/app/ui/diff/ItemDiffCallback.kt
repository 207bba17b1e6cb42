package app.ui.diff

import androidx.recyclerview.widget.DiffUtil
import app.editorial.component.Banner

class ItemDiffCallback : DiffUtil.ItemCallback<Banner>() {
    override fun areItemsTheSame(oldItem: Banner, newItem: Banner): Boolean {
        //this should be unique key identification.
        return oldItem.bannerId == newItem.bannerId
    }

    override fun areContentsTheSame(oldItem: Banner, newItem: Banner): Boolean {
        // Falls back to Banner equals; any row whose equals differs gets rebound.
        return oldItem == newItem
    }
}
