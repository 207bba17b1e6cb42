/*
 * Shows a mixed list of section titles and search results in a RecyclerView, with a separate row
 * layout for each kind. getItemViewType maps each item in currentList to a view type code,
 * onCreateViewHolder inflates and checks the matching layout, and onBindViewHolder fills the row
 * from the same item. An image size is read from resources when the adapter is attached and
 * cleared, together with the cached inflater, when it is detached. Clicks on a result report the
 * item's index among results only, not its raw list position.
 */
package search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.recycler.BaseListAdapter
import app.recycler.BaseViewHolder
import app.viewholder.ClickListener
import co.cytadex.image.loadImage
import com.google.android.gms.internal.measurement.l0_2
import com.google.android.gms.internal.pal.dk_2
import androidx.viewbinding.ViewBindings
import net.jalvatec.R
import searchresults.SearchResultsDiffCallback as SearchItemDiffCallback
import search.viewholder.SearchVodViewHolder
import search2.SearchItem as SearchStruct
import ui.holder.ViewBindingHolder

/**
 * The callback receives a result item and an index, and it is handed to every result view holder
 * this adapter creates.
 */
class SearchResultsAdapter(val itemClickListener: (SearchStruct.SearchItem, Int) -> Unit) :
    BaseListAdapter<SearchStruct, BaseViewHolder>(SearchItemDiffCallback()) {

    /**
     * This is the pixel size used for image loading; it is null before attachment and after
     * detachment.
     */
    var imageSize: Int? = null

    // View types: 1536 for section titles, 1289 for search results
    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        // An item that is neither a header nor a result throws, so currentList may hold only these
        // two kinds.
        return when (item) {
            is SearchStruct.SectionHeaderItem -> 1536
            is SearchStruct.SearchItem -> 1289
            else -> throw IllegalArgumentException("Unknown item type at position $position")
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // toInt truncates the dimension, so a size of 96.7 pixels becomes 96.
        imageSize = recyclerView.resources.getDimension(R.dimen._wpp0_6).toInt()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The type is taken from the item again, so the casts below match the holder that
        // onCreateViewHolder built for this type.
        val itemViewType = getItemViewType(position)

        when (itemViewType) {
            1536 -> {
                val item = currentList[position] as SearchStruct.SectionHeaderItem
                val binding = (holder as ViewBindingHolder).binding
                (binding.txtTitle as TextView).text = item.title
            }

            1289 -> {
                // Position of the item among the search results only, ignoring titles
                val newList: List<SearchStruct.SearchItem> =
                    currentList.filterIsInstance<SearchStruct.SearchItem>()
                // For example, the list [title, A, B, title, C] at position 4 gives index 2 for C.
                val newPosition = newList.indexOf(currentList[position])
                val vodHolder = holder as SearchVodViewHolder
                val item = currentList[position] as SearchStruct.SearchItem

                // If the adapter is not attached, the image size is 0.
                val imageSize: Int = this.imageSize ?: 0

                val binding = vodHolder.binding

                (binding.rootView as ConstraintLayout).setOnClickListener(
                    ClickListener(vodHolder, newPosition, 1, item)
                )

                (binding.txtTitle as TextView).text = item.title

                (binding.imgBanner as ImageView).loadImage(item.imageUrl.orEmpty(), R.drawable.ic_placeholder_2_3_white, imageSize)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1289 -> {
                // When no inflater is cached, one is taken from the parent's context.
                val inflater: LayoutInflater = this.inflater ?: LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.item_kids_search, parent, false)
                // This records which required child is absent for the error message; it is
                // switched to the banner id when the banner lookup fails.
                var missingId = R.id.txt_title
                val banner = ViewBindings.findChildViewById<android.view.View>(view, R.id.img_banner) as ImageView?
                if (banner != null) {
                    val layout = view as ConstraintLayout
                    val title = ViewBindings.findChildViewById<android.view.View>(view, R.id.txt_title) as TextView?
                    if (title != null) {
                        return SearchVodViewHolder(
                            dk_2(layout, banner, title, 3),
                            itemClickListener
                        )
                    }
                } else {
                    missingId = R.id.img_banner
                }
                // This is reached when either child lookup returns null, and the message names the
                // missing resource.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            1536 -> {
                val inflater: LayoutInflater = this.inflater ?: LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.item_kids_title, parent, false)
                val layout = view as FrameLayout
                val title = ViewBindings.findChildViewById<android.view.View>(view, R.id.txt_title) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.txt_title)
                    )
                ViewBindingHolder(l0_2(layout, title))
            }

            else -> throw IllegalArgumentException("Unknown item type at $viewType: ${Int::class.java}")
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Both values are rebuilt on the next attach or on the next holder creation.
        inflater = null
        imageSize = null
    }

}
