package com.jalvatec.kmp.product.domain.useCase

import app.catalog.LocalContinueWatching
import app.movie.model.SerialProduct
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import melnenia.MelneNiaRepository
import product.EpisodeWatchSource

fun updateEpisodesWithMelneNia(
    localItems: List<LocalContinueWatching>,
    serials: List<SerialProduct>
): List<SerialProduct> {
    return serials.map { item ->
        val matchingLocal = localItems.find { item.contentId == it.contentId }
        // Progress is position over duration, clamped to 0..1; 30 of 120 gives 0.25. Zero or
        // missing duration gives 0, and no match leaves null.
        val calculatedProgress = matchingLocal?.let { local ->
            val total = local.duration ?: 0L
            if (total > 0) {
                val current = local.position ?: 0L
                (current.toFloat() / total.toFloat()).coerceIn(0f, 1f)
            } else 0f
        }
        item.copy(melneNiaProgress = calculatedProgress)
    }
}

/**
 * Combines the locally stored continue-watch flow of a content with the given
 * episodes flow and runs the result on [dispatcher].
 */
class UpdateEpisodesWithMelneNiaUseCaseImpl(
    private val melneNiaRepository: MelneNiaRepository,
    private val dispatcher: CoroutineDispatcher,
) : EpisodeWatchSource {

    /**
     * combine waits until both flows have emitted once; the result is the latest episodes list
     * with the progress of the stored continue-watch entries of [contentId], re-emitted when it changes.
     */
    override fun listen(
        contentId: String,
        listenToUpdateEpisodesFlow: Flow<List<SerialProduct>>,
    ): Flow<List<SerialProduct>> =
        combine(
            melneNiaRepository.observeByMotherContentId(contentId),
            listenToUpdateEpisodesFlow,
        ) { savedEpisodes, lastClickEpisodes -> updateEpisodesWithMelneNia(savedEpisodes, lastClickEpisodes) }
            .flowOn(dispatcher)
}
