/*
 * Fills a horizontal lazy list with one archive card per clip in the section, then a spinner cell
 * while more clips are loading. itemSpacing serves both as the card size in dp and as the side of
 * the square spinner cell, so the spinner takes the same footprint as a card.
 */
package com.jalvatec.program.presentation.fragments.program

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import cards.ArchiveCarouselCard
import app.tv.model.Clip
import app.tv.model.EpisodeClips

internal class ProgramLazyRowContent(
    private val programSection: EpisodeClips,
    private val itemSpacing: Float,
    private val onItemClick: (Clip) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
            val items = programSection.clips

            // Missing image URLs and titles become empty strings, watch progress and the top icon
            // are left out, and a click passes that clip to onItemClick.
            scope.items(items) { item ->
                ArchiveCarouselCard(
                    imageUrl = item.imageUrl.orEmpty(),
                    title = item.title.orEmpty(),
                    duration = item.readableDuration,
                    watchProgress = null,
                    cardSize = Dp(itemSpacing),
                    forceCircle = false,
                    topIcon = null,
                    episodeViewCount = item.viewCountText,
                    episodePublishedAgo = item.publishedAgoText,
                    onClick = { onItemClick(item) },
                    showEpisodeTitle = false
                )
            }

            // Trailing progress item while more clips are loading
            if (programSection.isLoadingMoreClips) {
                // The spinner is a separate item added after all clips, so it appears at the end
                // of the row when the user scrolls there.
                scope.item {
                    Box(
                        modifier = Modifier.size(itemSpacing.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator()
                    }
                }
            }
        }
}
