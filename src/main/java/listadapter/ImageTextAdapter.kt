/*
 * Binds EditorialEpisode items to rows holding an image and a title in a recycler list. Each
 * created holder wraps an inflated ImageTextItemBinding. Binding loads the episode image with the
 * same placeholder for loading and error, shows or hides the title, and attaches an
 * ItemClickListener carrying the item, the holder and the AdsCallbacks passed to the constructor.
 */
package listadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.editorial.component.EditorialEpisode
import app.recycler.BaseListAdapter
import editorial.adapter.AdsCallbacks
import clicklisteners.ItemClickListener
import co.cytadex.image.loadImageWithCallbacks
import imagetextbinding.ImageTextItemBinding
import net.jalvatec.R
import ui.extensions.hide
import ui.extensions.show2 as show

class ImageTextAdapter(
    private val clickListener: AdsCallbacks
) : BaseListAdapter<EditorialEpisode, ImageTextViewHolder>(ImageTextDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ImageTextViewHolder {
        // Uses the inflater kept by BaseListAdapter when it is non-null, otherwise builds one from
        // the parent's context.
        val inflater: LayoutInflater = inflater ?: LayoutInflater.from(parent.context)
        return ImageTextViewHolder(ImageTextItemBinding.inflate(inflater, parent))
    }

    override fun onBindViewHolder(holder: ImageTextViewHolder, position: Int) {
        val binding: ImageTextViewHolder = holder as ImageTextViewHolder
        val someLine: EditorialEpisode = currentList[position]
        val draweeView: ImageView = binding.binding.image
        val textView: TextView = binding.binding.title as TextView
        // A null imageUrl is passed to the loader as an empty string.
        val image: String = someLine.imageUrl.orEmpty()
        draweeView.loadImageWithCallbacks(
            url = image,
            placeHolder = R.drawable.ic_placeholder_tw_16_9_black,
            errorPlaceHolder = R.drawable.ic_placeholder_tw_16_9_black
        )
        val title: String? = someLine.title
        // Null and empty titles both hide the text view. The else branch must call show because a
        // recycled row may have been hidden by an earlier item.
        if (title.isNullOrEmpty()) {
            textView.hide()
        } else {
            textView.show()
            textView.text = title
        }
        // A new listener is set on every bind, replacing the one left from the item this holder
        // showed before.
        binding.binding.root.setOnClickListener(
            ItemClickListener(
                itemClickListener = clickListener,
                item = someLine,
                holder = binding
            )
        )
    }
}
