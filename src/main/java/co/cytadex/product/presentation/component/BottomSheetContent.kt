package co.cytadex.product.presentation.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.movie.model.SerialProduct
import net.jalvatec.R
import app.vector.cache.DrawableResolver

fun bottomSheetContent(
    model: SerialProduct,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    onLinkClick: (SerialProduct) -> Unit,
    onDismiss: () -> Unit,
): @Composable ColumnScope.() -> Unit = {
    EpisodeHeader(
        title = model.serialTitle ?: model.title,
        closeActionDrawable = DrawableResolver.painter(R.drawable.ic_cross_gray_16, 0),
        isFavorite = model.isFavorite ?: false,
        onPrimaryAction = onPrimaryAction,
        onSecondaryAction = onSecondaryAction,
        onLinkClick = { onLinkClick(model) },
        onDismiss = onDismiss,
        null,
    )
}
