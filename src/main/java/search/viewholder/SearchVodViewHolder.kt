package search.viewholder

import android.view.View
import app.recycler.BaseViewHolder
import com.google.android.gms.internal.pal.dk_2
import search2.SearchItem
import searchui.SearchItemHolder

/** A kids search result card (item_kids_search); its click (ClickListener kind 1) goes to callback. Written from its callers. */
class SearchVodViewHolder(
    val binding: dk_2,
    itemClickListener: (SearchItem.SearchItem, Int) -> Unit,
) : BaseViewHolder(binding.rootView as View), SearchItemHolder {
    override val callback: ((SearchItem, Int) -> Unit) = { item, position -> itemClickListener(item as SearchItem.SearchItem, position) }

    override fun bind() {}
}
