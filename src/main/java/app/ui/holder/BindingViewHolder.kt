/*
 * Lets a RecyclerView holder keep its view binding, using the binding's root as the item view.
 */
package app.ui.holder

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BindingViewHolder<ViewBindingType : ViewBinding>(val binding: ViewBindingType) :
    RecyclerView.ViewHolder(binding.root)
