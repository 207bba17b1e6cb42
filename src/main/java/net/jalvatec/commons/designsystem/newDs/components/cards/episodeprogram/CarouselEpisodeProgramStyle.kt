package net.jalvatec.commons.designsystem.newDs.components.cards.episodeprogram

import androidx.compose.ui.unit.Dp

/**
 * All spacings are Dp from the design tokens. cardsPerRow is fractional so a partial card can show
 * at the row end.
 */
data class CarouselEpisodeProgramStyle(
    // number of card per screen row
    val cardsPerRow: Float,
    // main row padding top
    val topPadding: Dp,
    // main row padding bottom
    val bottomPadding: Dp,
    // spacing below the headline
    val headlineSpacing: Dp,
    // start padding of the row content
    val contentPaddingStart: Dp,
    // item spacing between carousel items
    val itemSpacing: Dp
)
