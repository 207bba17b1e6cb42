package net.jalvatec.features.home.vodbyfilter

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.jalvatec.kmp.GridSpans
import searchresults.SearchResultsAdapter as SearchAdapter

/**
 * Sizes grid cells by the owning child adapter.
 */
class VodByFilterSpanSizeLookup (
    val fragment: VodByFilterFragment
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        // Finds which child adapter of the concat adapter owns this grid position; the local
        // position is unused.
        val nestedAdapter = (fragment.concatAdapter.value as ConcatAdapter).getWrappedAdapterAndPosition(position).first

        // Items of the search adapter take a single span; all others use the default span size.
        return when (nestedAdapter) {
            is SearchAdapter -> 1
            else -> GridSpans.spanSize()
        }
    }
}
