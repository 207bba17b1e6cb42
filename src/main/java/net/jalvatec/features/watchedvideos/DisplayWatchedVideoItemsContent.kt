/*
 * Renders one row of a paged watched-video list each time the object is invoked, since the class
 * is itself the function called with a scope, an index, a composer and an int flag set. It looks
 * up the video at the index, wraps the selection state and click callback into a
 * WatchedVideoItemAction, and passes both to VideoItem with padding sized through
 * DoublePixelPerfectDp. An index whose lookup returns null renders nothing.
 */
package net.jalvatec.features.watchedvideos

import android.util.Log
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.lazy.b_2
import androidx.compose.runtime.e_2
import androidx.compose.ui.f_2
import androidx.paging.compose.a_2
import model.WatchedVideo
import dimens.DimensionsHelper

internal class DisplayWatchedVideoItemsContent(
    private val videoLazyPagingItems: a_2<WatchedVideo>,
    private val onClickItem: (WatchedVideo, Int) -> Unit,
    private val selectedItems: Set<Any>,
    private val selectionMode: Boolean
) : (b_2, Int, e_2, Int) -> Unit {
    override fun invoke(
        lazyItemScope: b_2,
        index: Int,
        composer: e_2,
        page: Int
    ) {
        var page = page
        // When no bit of 0x70 is set, 0x20 or 0x10 is added depending on composer.h(index); for
        // example, 0x80 with h false becomes 0x90.
        if (page and 0x70 == 0) {
            page = page or (if (composer.h(index)) 0x20 else 0x10)
        }
        // The value 0x90 passes the 0x2D1 mask unchanged, so in that case, when composer.s() is
        // true, this returns after composer.v() without looking up or drawing the item.
        if (page and 0x2D1 == 0x90 && composer.s()) {
            composer.v()
            return
        }
        val item: WatchedVideo? = videoLazyPagingItems.b(index)
        if (item != null) {
            val handler = WatchedVideoClickHandler
            val action = WatchedVideoItemAction(
                selectionMode = selectionMode,
                watchedVideo = item,
                selectedItems = selectedItems,
                onClickItem = onClickItem,
                index = index
            )
            // The first row gets 8 of top padding and later rows get 4, so the list opens with a
            // larger gap; start and end are 8 and bottom is 0.
            var paddingTop: Float = if (index == 0) {
                DoublePixelPerfectDp(8F)
            } else {
                DoublePixelPerfectDp(4F)
            }
            val paddingEnd = DoublePixelPerfectDp(8F)
            val paddingStart = DoublePixelPerfectDp(8F)
            VideoItem(
                item,
                false,
                false,
                handler,
                action,
                PaddingKt.g(f_2.a_2.a, paddingStart, paddingTop, paddingEnd, 0.0F, 8),
                0.0F,
                0.0F,
                composer,
                3512,
                192
            )
        }
    }

}

/** Scales a dp value with Pixel Perfect, or keeps it and warns when Pixel Perfect is not set up. */
private fun DoublePixelPerfectDp(value: Float): Float {
    // A zero or negative smallestScreenWidthDp counts as not set up, so 8F comes back as 8F.
    if (DimensionsHelper.config.smallestScreenWidthDp <= 0) {
        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
        return value
    }
    return DimensionsHelper.scale(value)
}
