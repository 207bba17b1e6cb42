/*
 * Replaces the episode list in the view model's episode state, copying all other fields from
 * episodeFlow's current value.
 */
package com.jalvatec.kmp.product.presentation

import app.movie.model.SerialProduct
import kotlinx.coroutines.flow.update

internal class EpisodeStateUpdater(private val model: ProductViewModel) {
    suspend fun update(list: List<SerialProduct>) {
        model.episodeState.update {
            model.episodeFlow.value.copy(
                episodes = list,
            )
        }
    }
}
