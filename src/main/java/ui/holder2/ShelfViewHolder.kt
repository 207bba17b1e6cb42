/*
 * bind casts the binding's b view to RecyclerView and sets its adapter to null. The root handed to
 * BaseViewHolder is the binding's a view cast to ConstraintLayout.
 */
package ui.holder2

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.callback.StringConsumer
import app.recycler.BaseViewHolder
import io.ktor.client.plugins.api.c_2

class ShelfViewHolder(
    val binding: c_2,
    val onClick: StringConsumer,
    val onLongClick: (Int, Int) -> Unit
) : BaseViewHolder(binding.a as ConstraintLayout) {

    override fun bind() {
        binding.apply {
            (b as RecyclerView).adapter = null
        }
    }
}
