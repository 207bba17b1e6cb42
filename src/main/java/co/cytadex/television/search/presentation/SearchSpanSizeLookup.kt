/*
 * Gives every grid position the same span count, read from GridSpans.spanSize() on each call.
 */
package co.cytadex.television.search.presentation

import androidx.recyclerview.widget.GridLayoutManager
import com.jalvatec.kmp.GridSpans

internal class SearchSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return GridSpans.spanSize()
    }
}
