/*
 * Holds a gallery entry made of an image URL, an optional teaser URL and its type.
 */
package net.jalvatec.data.sharemodel.product.details

import androidx.annotation.Keep

class DetailsGallery {
    @Keep
    data class Gallery(
        val imageUrl: String,
        val teaserUrl: String? = null,
        val type: GalleryType
    )

}
