package net.jalvatec.features.home.spacepage

import androidx.recyclerview.widget.GridLayoutManager
import com.jalvatec.kmp.GridSpans

class SpacePageSpanSizeLookup(val fragment: SpacePageFragment) : GridLayoutManager.SpanSizeLookup() {
    // Items of the grid adapter take one span, everything else the full row
    override fun getSpanSize(position: Int): Int {
        val page = fragment
        // The position is in the concatenated list. It is resolved to its wrapped adapter before
        // comparing.
        return if (page.concatAdapter.getWrappedAdapterAndPosition(position).first == page.pagingAdapter) {
            1
        } else {
            GridSpans.spanCount()
        }
    }
}
