package com.jalvatec.kmp.myvideos.domain.useCase

import app.evdetix.MelneNiaItem
import app.myvideos.model.WatchedVideos
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each received list through MapToWatchedVideosLambda, then emits the result; exceptions from either step
 * propagate upstream.
 */
class VodWatchedMapCollector(private val downstream: FlowCollector<List<WatchedVideos>>) : FlowCollector<List<MelneNiaItem>> {
    override suspend fun emit(value: List<MelneNiaItem>) {
        value.map { MapToWatchedVideosLambda()(it) }.also { downstream.emit(it) }
    }
}
