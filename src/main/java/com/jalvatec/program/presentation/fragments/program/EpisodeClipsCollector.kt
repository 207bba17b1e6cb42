package com.jalvatec.program.presentation.fragments.program

import androidx.compose.foundation.lazy.LazyListState
import app.tv.model.EpisodeClips
import kotlinx.coroutines.flow.FlowCollector

/**
 * Asks for more clips as the list scrolls near its end.
 */
class EpisodeClipsCollector(
    private val state: LazyListState,
    private val episodeClips: EpisodeClips,
    private val onLoadMore: () -> Unit
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Item count reported by the list's layout info; load more when two items from the end.
        val total = state.layoutInfo.totalItemsCount
        // With total 20, values of 18 or more trigger a load. The loading check keeps repeated
        // emissions from requesting the same page twice.
        if (episodeClips.hasMoreClips && !episodeClips.isLoadingMoreClips && value >= total - 2) {
            onLoadMore()
        }
    }
}
