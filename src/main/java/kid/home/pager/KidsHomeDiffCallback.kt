/*
 * Treats two KidsComponents as the same section when their componentId matches, and as unchanged
 * only when they are equal by equals.
 */
package kid.home.pager

import androidx.recyclerview.widget.DiffUtil

import app.editorial.component.KidsComponent

class KidsHomeDiffCallback : DiffUtil.ItemCallback<KidsComponent>() {

    override fun areItemsTheSame(oldItem: KidsComponent, newItem: KidsComponent): Boolean {
        return oldItem.componentId == newItem.componentId
    }
    override fun areContentsTheSame(oldItem: KidsComponent, newItem: KidsComponent): Boolean {
        return oldItem == newItem
    }
}
