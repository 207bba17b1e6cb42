package app.ui.diff

import androidx.recyclerview.widget.DiffUtil
import app.editorial.component.Banner2

class ItemDiffCallback : DiffUtil.ItemCallback<Banner2>() {
    override fun areItemsTheSame(oldItem: Banner2, newItem: Banner2): Boolean {
        //this should be unique key identification.
        return oldItem.bannerId == newItem.bannerId
    }

    override fun areContentsTheSame(oldItem: Banner2, newItem: Banner2): Boolean {
        // Falls back to Banner2 equals; any row whose equals differs gets rebound.
        return oldItem == newItem
    }
}
