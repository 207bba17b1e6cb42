/*
 * Shows SearchItem rows in a RecyclerView, diffing them with ItemDiffCallback and giving each row
 * a stable id taken from its id string. When the adapter attaches, it reads a row width from
 * resources and hands it to every holder it creates afterwards. Detaching clears that width, so
 * holders created while the adapter is not attached get null. Each bind passes the item, the click
 * callback and the row's position to the holder.
 */
package app.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recycler.BaseListAdapter
import app.ui.binding2.ViewHolderBinding
import net.jalvatec.R
import search2.SearchItem

class ItemAdapter(
    val onItemClick: (SearchItem?, Int) -> Unit
) : BaseListAdapter<SearchItem, ItemViewHolder>(ItemDiffCallback()) {


    init {
        setHasStableIds(true)
    }


    var itemWidth: Int? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        itemWidth = recyclerView.resources
            .getDimension(R.dimen._wpp0_6).toInt()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        itemWidth = null
        inflater = null
    }

    /**
     * Ids hash the item's id string. A null or empty id falls back to the item's identity hash, so
     * such items do not all share one id.
     */
    override fun getItemId(position: Int): Long = getItem(position).let {
        val id = when {
            it is SearchItem.SearchItem ->
                it.id?.takeIf(String::isNotEmpty)

            it is SearchItem.SubtitledItem ->
                it.id.takeIf(String::isNotEmpty)

            else -> null
        } ?: System.identityHashCode(it)
        // When the identity-hash fallback is used, the Int's hashCode is the Int itself, so the id
        // is that hash widened to Long.
        id.hashCode().toLong()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ItemViewHolder(
            ViewHolderBinding.inflateMovieItem(inflater, parent), itemWidth
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(getItem(position), onItemClick, position)
    }
}
