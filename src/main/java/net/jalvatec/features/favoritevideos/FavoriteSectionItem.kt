/*
 * Renders a retry control in a lazy-list slot. Variant 0 shows AppendErrorItem, and any other
 * variant shows Buttons.ActionButton, both wired to the same content action.
 */
package net.jalvatec.features.favoritevideos

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import buttons.Buttons

class FavoriteSectionItem(
    val variant: Int,
    val content: Function0<*>,
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        when (variant) {
            0 -> {
                // For p3 = 16 the second argument is false because 16 and 0x11 is 16; when p2.o
                // returns false, only splash.B() runs.
                if (p2.o(p3 and 1, (p3 and 0x11) != 16)) {
                    AppendErrorItem(content, p2, 0)
                } else {
                    splash.B()
                }
            }

            else -> {
                if (p2.o(p3 and 1, (p3 and 0x11) != 16)) {
                    Buttons.ActionButton(content, null, 0L, 0L, p2, 0, 14)
                } else {
                    splash.B()
                }
            }
        }
    }
}
