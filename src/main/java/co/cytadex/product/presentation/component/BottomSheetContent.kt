/*
 * Builds a composable ColumnScope block, rather than drawing anything itself, that shows an
 * EpisodeHeader for one SerialProduct and routes its bookmark, favourites, share and close clicks
 * to the caller's callbacks.
 */
package co.cytadex.product.presentation.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.movie.model.SerialProduct
import net.jalvatec.R
import androidx.compose.ui.res.painterResource

fun bottomSheetContent(
    model: SerialProduct,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    onLinkClick: (SerialProduct) -> Unit,
    onDismiss: () -> Unit,
): @Composable ColumnScope.() -> Unit = {
    EpisodeHeader(
        headerTitle = model.serialTitle ?: model.title,
        headerIcon = painterResource(R.drawable.ic_cross_gray_16),
        isBookmarked = model.isFavorite ?: false,
        onClickEpisodeBookmark = onPrimaryAction,
        navigateToFavoriteScreen = onSecondaryAction,
        onClickEpisodeShare = { onLinkClick(model) },
        onClickClose = onDismiss,
    )
}
