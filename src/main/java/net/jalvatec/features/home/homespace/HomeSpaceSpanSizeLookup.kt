/*
 * Gives each paging-adapter item a single grid span, while items from every other concatenated
 * adapter span the whole row.
 */
package net.jalvatec.features.home.homespace

import androidx.recyclerview.widget.GridLayoutManager

import com.jalvatec.kmp.GridSpans

class HomeSpaceSpanSizeLookup(
    private val fragment: HomeSpaceFragment,
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = when {
        fragment.concatAdapter.getWrappedAdapterAndPosition(position).first == fragment.pagingAdapter -> 1
        else -> GridSpans.spanCount()
    }

}
