package app.ui.holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BindingBase
import app.ui.binding4.ItemBinding

/**
 * The binding's root view becomes this holder's itemView.
 */
class BindingViewHolder<ViewBindingType : BindingBase>(val binding: ItemBinding) :
    RecyclerView.ViewHolder(binding.root)
