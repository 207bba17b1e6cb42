/*
 * Forwards only the episode list of each received EpisodesViewState downstream, emitting an empty
 * list instead of null so collectors never see null.
 */
package com.jalvatec.kmp.product.presentation

import app.movie.model.SerialProduct
import kotlinx.coroutines.flow.FlowCollector
import app.viewstate.EpisodesViewState

internal class EpisodesMapCollector<T>(
    private val upstream: FlowCollector<List<SerialProduct>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val episodes = (value as EpisodesViewState).episodes
        val list = episodes ?: emptyList()
        upstream.emit(list)
    }
}
