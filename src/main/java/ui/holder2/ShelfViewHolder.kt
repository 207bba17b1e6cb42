package ui.holder2

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.callback.StringConsumer
import app.recycler.BaseViewHolder
import co.cytadex.shorts.presentation.component.ShortsComposeLambda2
import io.ktor.client.plugins.api.c_2

class ShelfViewHolder(
    private val binding: c_2,
    private val listener: StringConsumer,
    private val adapter: ShortsComposeLambda2
) : BaseViewHolder(binding.a as ConstraintLayout) {

    /**
     * Detaching the nested adapter on bind keeps the recycled row from showing the previous list.
     */
    override fun bind() {
        binding.apply {
            (b as RecyclerView).adapter = null
        }
    }
}
