/*
 * Builds a bottom-sheet body as a ColumnScope lambda that shows ShortsInfoSheet for the given
 * short, title and subtitle, and passes each interactive-button action to onAction.
 */
package co.cytadex.shorts.presentation.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.design.tokens.DesignTokens
import shortvideo.model.ShortVideo

/**
 * Padding comes from the theme spacing: medium on both sides, large above and small below.
 */
fun bottomSheetBody(
    state: ShortVideo,
    title: String,
    subtitle: String,
    onAction: (ShortInteractiveBtnFactory) -> Unit,
    theme: DesignTokens,
): @Composable ColumnScope.() -> Unit = {
    val spacing = theme.spacing
    val medium = spacing.medium
    ShortsInfoSheet(
        state,
        title,
        subtitle,
        onAction,
        Modifier
            .fillMaxWidth(1f)
            .padding(start = medium, top = spacing.large, end = medium, bottom = spacing.small),
    )
}
