package net.jalvatec.features.kids.space

import androidx.recyclerview.widget.GridLayoutManager
import com.jalvatec.kmp.gridSpanCount

class KidsSpaceSpanSizeLookup(
    val fragment: KidsSpacePageFragment,
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val adapterResult = fragment.concatAdapter.getWrappedAdapterAndPosition(position).first
        // Every item from the paging adapter takes one cell, and rows from all other adapters fill
        // the full grid width.
        return if (adapterResult == fragment.pagingAdapter) {
            1
        } else {
            gridSpanCount()
        }
    }
}
