/*
 * Shows circle banners in a nested RecyclerView: construction builds a KidsCircleBannerAdapter
 * wired to the click callback and attaches it, and unbind detaches it again.
 */
package net.jalvatec.features.kid.collection.adapter.circlebanner

import androidx.compose.ui.node.I_2
import androidx.recyclerview.widget.RecyclerView
import com.jalvatec.kmp.productkids.domain.model.Banner
import viewholder.BaseViewHolder

class KidsCircleBannerViewHolder(
    private val binding: I_2,
    onClickCharacter: ((Banner) -> Unit)?,
) : BaseViewHolder(binding.a as RecyclerView) {

    /**
     * Though declared lazy, the init block reads it at once, so the adapter is always created
     * during construction.
     */
    private val characterAdapter: KidsCircleBannerAdapter by lazy {
        val archiveBannerUseCases = ArchiveBannerUseCase()
        KidsCircleBannerAdapter(archiveBannerUseCases).apply {
            // The constructor parameter shadows the adapter's property here
            this.onClickCharacter = onClickCharacter
        }
    }

    init {
        (binding.b as RecyclerView).adapter = characterAdapter
    }

    override fun unbind() {
        (binding.b as RecyclerView).adapter = null
    }
}
