package net.jalvatec.features.kid.search

import androidx.recyclerview.widget.GridLayoutManager
import com.jalvatec.kmp.gridSpanCount

class KidsSearchSpanSizeLookup(
    val fragment: KidsSearchFragment,
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        // Positions here count across the whole concat adapter, so they are mapped to the wrapped
        // adapter and its own index before a view type is read.
        val pair = fragment.concatAdapter.getWrappedAdapterAndPosition(position)
        val adapterResult = pair.first
        val localPosition = pair.second
        return if (adapterResult == fragment.resultsAdapter) {
            // Result items of view type 1289 take one span, every other row of the results spans the whole grid
            when (fragment.resultsAdapter.getItemViewType(localPosition!!)) {
                1289 -> 1

                else -> gridSpanCount()
            }
        } else {
            // Rows from any adapter other than the results adapter fill the whole grid width.
            gridSpanCount()
        }
    }
}
