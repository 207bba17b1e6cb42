/*
 * Supplies lazy-list item content that lays out GenreChips for the genres in genreState. The chips
 * get a modifier whose only nonzero padding is the end value. The click, long-click, load-more and
 * retry callbacks pass through untouched, so all of that handling stays with whoever built the
 * item. When composer.o returns false, only composer.B runs.
 */
package co.cytadex.product.presentation.fragments.product

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import dimens.DimensionsHelper
import productstate.GenreState

class GenreListItem(
    val genreState: GenreState,
    val onGenreClick: (String, String) -> Unit,
    val onGenreLongClick: (String, String) -> Unit,
    val onLoadMore: () -> Unit,
    val onRetry: () -> Unit,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if (composer.o(changed and 1, (changed and 0x11) != 16)) {
            val genres = genreState.genres
            val padding = 12f
            // With padding 12, the end padding is DimensionsHelper.scale(12) while config.smallestScreenWidthDp
            // is positive, and plain 12 otherwise.
            val endPadding = if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(padding) else padding
            // genres is passed exactly as read from genreState during this call, with no copy or
            // filtering.
            ProductComposablesKt.GenreChips(
                genres,
                androidx.compose.foundation.layout.p_2.k(Modifier, 0.0f, 0.0f, endPadding, 0.0f, 11),
                onGenreClick,
                onGenreLongClick,
                onLoadMore,
                onRetry,
                composer,
                48
            )
        } else {
            composer.B()
        }
    }
}
