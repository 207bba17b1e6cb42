package com.jalvatec.kmp.product.domain.useCase

import app.catalog.LocalContinueWatching
import app.melnenia.MelneNiaRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import product.EpisodeWatchSource

/**
 * Combines the locally stored continue-watch flow of a content with the given
 * episodes flow and runs the result on [dispatcher].
 */
class UpdateEpisodesWithMelneNiaUseCaseImpl(
    private val melneNiaRepository: MelneNiaRepository,
    private val dispatcher: CoroutineDispatcher,
) : EpisodeWatchSource {

    /**
     * combine waits until both flows have emitted once; the result is always the latest episodes
     * list, and each new stored continue-watch value re-emits it unchanged.
     */
    override fun listen(
        contentId: String,
        listenToUpdateEpisodesFlow: Flow<List<LocalContinueWatching>>,
    ): Flow<List<LocalContinueWatching>> =
        combine(
            melneNiaRepository.observeLocal(contentId),
            listenToUpdateEpisodesFlow,
        ) { savedEpisodes, lastClickEpisodes -> lastClickEpisodes }
            .flowOn(dispatcher)
}
