/*
 * Adapts a flow of EpisodesViewState into a flow of episode lists, collecting the source through
 * EpisodesMapCollector each time it is collected.
 */
package com.jalvatec.kmp.product.presentation

import app.movie.model.SerialProduct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.viewstate.EpisodesViewState

internal class EpisodesFlowMapper(
    private val source: Flow<EpisodesViewState>
) : Flow<List<SerialProduct>> {
    override suspend fun collect(collector: FlowCollector<List<SerialProduct>>) {
        source.collect(EpisodesMapCollector(collector))
    }
}
