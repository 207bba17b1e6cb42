/*
 * Builds the drawer's scrollable content as a ColumnScope lambda: the short's info sheet, followed
 * by a watch-full-episode button when the short has an episode link.
 */
package co.cytadex.shorts.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

import app.design.tokens.DesignTokens
import shortvideo.model.ShortVideo

/**
 * Children are spaced by spacing.medium, and the whole column scrolls vertically when it is taller
 * than the drawer.
 */
fun drawerContent(
    theme: DesignTokens,
    state: ShortVideo,
    title: String,
    subtitle: String,
    onAction: (ShortInteractiveBtnFactory) -> Unit,
    onLinkClick: (String) -> Unit,
    onClick: () -> Unit,
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(theme.spacing.medium),
    ) {
        // Unlike the bottom-sheet body, this also hands onLinkClick to the info sheet.
        ShortsInfoSheet(
            state,
            title,
            subtitle,
            onAction,
            Modifier.fillMaxWidth(1f),
            onLinkClick,
        )

        // An empty or whitespace-only episodeLink hides the button entirely.
        if (!state.episodeLink.isBlank()) {
            // Forces left-to-right layout for the button, even in right-to-left locales.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                WatchFullEpisodeButton(onClick = onClick)
            }
        }
    }
}
