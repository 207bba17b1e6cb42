/*
 * Shows search results as poster rows with a title in a RecyclerView. The inflater and the poster
 * size are created on attach and cleared on detach, and view holders inflate with the stored
 * inflater or one from the parent. Each bind loads the poster with a placeholder and sets a click
 * listener that wraps the item callback. Recycling clears the image and the listener, so a reused
 * row keeps nothing from its earlier item.
 */
package ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.chips.FragmentLambda
import kotlin.jvm.functions.Function2
import kotlin.Unit
import co.cytadex.image.loadImage
import net.jalvatec.R
import search.SearchResult.SearchItem
import searchviews.SearchMovieRowItemBinding

internal class SearchAdapter(
    onItemClick: FragmentLambda,
) : ListAdapter<SearchItem, SearchViewHolder>(SearchDiffCallback) {
    var imageSize: Int? = null
    var inflater: LayoutInflater? = null
    /**
     * Keeps the constructor's lambda typed as a function of the search item and an Int.
     */
    val onItemClick: Function2<SearchItem, Int, Unit> = onItemClick

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        inflater = LayoutInflater.from(recyclerView.context)
        imageSize = recyclerView.resources.getDimension(R.dimen._wpp0_6).toInt()
    }

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        val searchItem = getItem(position)
        // Uses size 0 while imageSize is null, that is, before attach or after detach.
        val size = imageSize ?: 0
        with(holder.binding) {
            imgProductPoster.loadImage(
                searchItem.imageUrl,
                R.drawable.ic_placeholder_2_3_black,
                size,
            )
            txtProductTitle.text = searchItem.title
            root.setOnClickListener(
                SearchItemClickListener(onItemClick, searchItem, holder),
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val binding = SearchMovieRowItemBinding.inflate(
            inflater ?: LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return SearchViewHolder(binding)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        inflater = null
        imageSize = null
    }

    override fun onViewRecycled(holder: SearchViewHolder) {
        with(holder.binding) {
            imgProductPoster.setImageDrawable(null)
            root.setOnClickListener(null)
        }
    }
}
