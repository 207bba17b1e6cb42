/*
 * Binds serial episodes into ItemBinding rows. Each row loads its poster from specialImagePart and
 * shows the serial title. A tap on the poster hands a PlayerSerialProduct built from the item to
 * ProductClickListener, along with this delegate and the row position.
 */
package app.player.quality

import app.movie.model.SerialProduct
import app.ui.binding4.ItemBinding
import app.ui.episodes.EpisodeAdapter
import co.cytadex.image.loadImageWithCallbacks
import epg.date.ProductClickListener
import net.jalvatec.R
import net.jalvatec.newplayer.presentation.model.PlayerSerialProduct
import unnamed.NavItemDiffCallback

class SerialProductDelegate(val scope: () -> Unit) :
    EpisodeAdapter<ItemBinding, SerialProduct>(NavItemDiffCallback()) {

    override fun bindItem(
        binding: ItemBinding,
        position: Int,
        item: SerialProduct,
    ) {
        with(binding) {
            // The same image URL feeds both the poster and the PlayerSerialProduct, so the player
            // receives the picture the row shows.
            val imageUrl = item.specialImagePart
            poster.loadImageWithCallbacks(
                imageUrl,
                R.drawable.ic_placeholder_tw_16_9_black,
                null,
            )

            title.text = item.serialTitle
            val playerSerial =
                PlayerSerialProduct(
                    item.contentId,
                    item.title,
                    item.serialSpecialTitle,
                    item.readableSeason,
                    item.readablePart,
                    imageUrl,
                    item.nextContentId,
                    null,
                )
            // The position is fixed when the row is bound, so the listener reports that index.
            poster.setOnClickListener(
                ProductClickListener(
                    this@SerialProductDelegate,
                    position,
                    1,
                    playerSerial,
                ),
            )
        }
    }
}
