/*
 * Shows one SearchItem as an image and a title, and forwards clicks on the row. The no-argument
 * bind clears the image and the click listener. The three-argument bind reads the URL and title
 * from whichever of the two subtypes the item is, loads the image center-cropped at imageSize (0
 * when null) with a placeholder, and reports the item and its bind-time position on click.
 */
package app.list

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.recycler.BaseViewHolder
import app.ui.binding2.ViewHolderBinding
import co.cytadex.image.loadCenterCropImage
import net.jalvatec.R
import search2.SearchItem

class ItemViewHolder(
    val binding: ViewHolderBinding,
    val imageSize: Int?
) : BaseViewHolder(binding.first as ConstraintLayout) {


    override fun bind() {
        with(binding) {
            (second as ImageView).setImageDrawable(null)
            (first as ConstraintLayout).setOnClickListener(null)
        }
    }

    fun bind(
        item: SearchItem,
        onItemClick: (item: SearchItem, Int) -> Unit,
        position: Int
    ) {
        val imageUrl = (item as? SearchItem.SearchItem)?.imageUrl
            ?: (item as? SearchItem.SubtitledItem)?.imageUrl

        // The SubtitledItem title is used only when the first title is empty, so any other subtype
        // shows an empty string.
        val title = (item as? SearchItem.SearchItem)?.title.orEmpty()
            .ifEmpty { (item as? SearchItem.SubtitledItem)?.title.orEmpty() }

        (binding.second as ImageView).loadCenterCropImage(
            imageUrl.orEmpty(),
            imageSize ?: 0,
            R.drawable.ic_placeholder_2_3_black,
            null
        )

        (binding.third as TextView).text = title
        (binding.first as ConstraintLayout).setOnClickListener { onItemClick(item, position) }
    }
}
