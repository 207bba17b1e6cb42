/*
 * Draws FavoriteTypeHeader for the held type with its header action; the Int index it receives is
 * not used.
 */
package net.jalvatec.features.favoritevideos

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.jalvatec.kmp.favorite.domain.model.FavoriteType

class StickyHeaderContent(
    val type: FavoriteType,
    val onHeaderAction: Function1<*, *>
): Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        // Unlike the item classes in this package, this test masks with 0x81 against 0x80; p4 =
        // 0x80 makes the second argument false.
        if (p3.o(p4 and 1, (p4 and 0x81) != 0x80)) {
            FavoriteTypeHeader(
                type,
                onHeaderAction,
                p3,
                0
            )
        } else {
            coroutine.B()
        }
    }
}
