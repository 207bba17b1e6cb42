/*
 * Adapts a flow of MelneNiaItem lists into WatchedVideos lists: each collect call collects the
 * upstream again and routes every emitted list through VodWatchedMapCollector to the caller.
 */
package com.jalvatec.kmp.myvideos.domain.useCase

import app.evdetix.MelneNiaItem
import app.myvideos.model.WatchedVideos
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VodWatchedMapFlow(private val upstream: Flow<List<MelneNiaItem>>) : Flow<List<WatchedVideos>> {
    override suspend fun collect(collector: FlowCollector<List<WatchedVideos>>) {
        upstream.collect(VodWatchedMapCollector(collector))
    }
}
