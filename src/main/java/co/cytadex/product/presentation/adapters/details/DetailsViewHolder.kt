/*
 * Holds the binding for a details row and creates three nested-list adapters, passing the gallery
 * and cast click listeners into theirs. unbind detaches all three adapters and the root click
 * listener from the views.
 */
package co.cytadex.product.presentation.adapters.details

import binding.DetailsBinding
import moviedetails.MovieDetailsAdapter
import cast.CastAdapter
import gallery.GalleryAdapter
import listener.CastClickListener
import listener.GalleryClickListener
import viewholder.ListViewHolder

class DetailsViewHolder(
    val binding: DetailsBinding,
    onClickGallery: GalleryClickListener,
    onClickCast: CastClickListener,
) : ListViewHolder(binding.root) {
    /**
     * Because of lazy, each adapter is built on first access and then reused for as long as this
     * holder exists.
     */
    val movieDetailsAdapter by lazy { MovieDetailsAdapter() }
    val galleryAdapter by lazy { GalleryAdapter(onClickGallery) }
    val castAdapter by lazy { CastAdapter(onClickCast) }

    override fun unbind() {
        binding.apply {
            movieDetailsList.adapter = null
            galleryList.adapter = null
            castList.adapter = null
            root.setOnClickListener(null)
        }
    }
}
