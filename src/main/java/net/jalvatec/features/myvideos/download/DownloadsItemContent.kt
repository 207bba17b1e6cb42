/*
 * Renders EmptyDownloadsContent as a lazy-list item, with the modifier passed through p1.a.
 * DownloadsLazyContent adds it when loading has finished and the list is empty.
 */
package net.jalvatec.features.myvideos.download

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Empty downloads content. */
class DownloadsItemContent(private val modifier: Modifier) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        var changed = p3
        if ((changed and 6) == 0) {
            changed = changed or (if (splash.J(p1)) 4 else 2)
        }
        if (p2.o(changed and 1, (changed and 0x13) != 18)) {
            EmptyDownloadsContent(p1.a(modifier), p2, 0)
        } else {
            splash.B()
        }
    }
}
