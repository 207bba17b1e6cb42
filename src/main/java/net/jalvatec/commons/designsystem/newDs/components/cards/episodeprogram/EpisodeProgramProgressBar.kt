/*
 * Draws a progress bar as a track box holding a fill box. Being a BoxScope extension, it must be
 * called inside a Box, where it pins itself to the bottom start corner.
 */
package net.jalvatec.commons.designsystem.newDs.components.cards.episodeprogram

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

/** The watched part of an episode along the thumbnail's bottom edge: a track, filled to progress (0..1). */
@Composable
internal fun BoxScope.ProgressBar(style: EpisodeProgramStyle, progress: Float) {
    Box(
        modifier = Modifier
            .align(Alignment.BottomStart)
            .fillMaxWidth()
            .height(style.thumbnailProgressHeight)
            .clip(style.thumbnailProgressShape)
            .background(style.thumbnailProgressTrackColor)
    ) {
        // fillMaxWidth(progress) takes that fraction of the track, so 0.25 fills a quarter; the
        // track's clip also trims the fill.
        Box(
            modifier = Modifier
                .fillMaxWidth(progress)
                .height(style.thumbnailProgressHeight)
                .background(style.thumbnailProgressColor)
        )
    }
}
