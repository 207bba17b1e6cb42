/*
 * Gives items from the fragment's paging adapter one grid cell each, and items from any other
 * adapter in the concat adapter gridSpanCount() cells.
 */
package net.jalvatec.features.home.homemain

import androidx.recyclerview.widget.GridLayoutManager
import com.jalvatec.kmp.gridSpanCount

internal class HomeSpanSizeLookup(val fragment: HomeFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val adapter = fragment.concatAdapter.getWrappedAdapterAndPosition(position).first

        return if (adapter == fragment.pagingAdapter) 1 else gridSpanCount()
    }
}
