/*
 * Renders one lazy-list slot as either RefreshErrorItem (variant 0) or the title toolbar (any
 * other variant), with the given action wired to whichever is drawn. FavoriteVideosLazyContent
 * uses variant 1 for the top toolbar and variant 0 when the VOD list fails its refresh.
 */
package net.jalvatec.features.favoritevideos

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.y0_2
import net.jalvatec.R
import theme.ColorPalette
import toolbar.Toolbars

class FavoriteTitleItem(
    val variant: Int,
    val action: Function0<*>,
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        when (variant) {
            0 -> {
                if (p2.o(p3 and 1, (p3 and 0x11) != 16)) {
                    RefreshErrorItem(action, p2, 0)
                } else {
                    splash.B()
                }
            }

            else -> {
                if (p2.o(p3 and 1, (p3 and 0x11) != 16)) {
                    // The toolbar modifier combines ColorPalette.GreenDeep and y0_2.a through
                    // f_2.b. The title is R.string.favorite_videos passed through p_2.A with the
                    // composer.
                    val background = ColorPalette.GreenDeep
                    val shape = y0_2.a
                    Toolbars.TitleToolbar(
                        androidx.compose.foundation.f_2.b(Modifier, background, shape),
                        androidx.compose.animation.core.p_2.A(R.string.favorite_videos, p2),
                        0L,
                        null,
                        0L,
                        action,
                        p2,
                        0,
                        28,
                    )
                } else {
                    splash.B()
                }
            }
        }
    }
}
