package net.jalvatec.features.editorialadapter.adapter.promotion.horizontalbannerswithbackground

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** A custom [LinearLayoutManager] which always return false to canScrollVertically. */
internal class BannerLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
): LinearLayoutManager(context, orientation, reverseLayout) {
    /** Always return false to disable vertical scrolling. */
    override fun canScrollVertically(): Boolean {
        // The enclosing vertical list then handles vertical drags that start on a banner.
        return false
    }
}
