/*
 * Passes episode lists mapped from episodeFlow to melneNiaUseCase for this content id and stores
 * each resulting list in episode state.
 */
package com.jalvatec.kmp.product.presentation

import kotlinx.coroutines.flow.collectLatest

internal class ListenToMelneNiaTask(
    private val model: ProductViewModel,
    private val motherContentId: String,
) {
    suspend fun listen() {
        val episodesFlow = EpisodesFlowMapper(model.episodeFlow)
        model.melneNiaUseCase.listen(motherContentId, episodesFlow)
            .collectLatest(EpisodeStateUpdater(model)::update)
    }
}
