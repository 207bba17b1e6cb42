package com.jalvatec.kmp.myvideos.domain.useCase

import app.evdetix.MelneNiaItem
import app.myvideos.model.WatchedVideos
import com.google.android.gms.internal.pal.ve_2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each received list through ve_2.C, then emits the result; exceptions from either step
 * propagate upstream.
 */
class KidsWatchedMapCollector(private val downstream: FlowCollector<List<WatchedVideos>>) : FlowCollector<List<MelneNiaItem>> {
    override suspend fun emit(value: List<MelneNiaItem>) {
        ve_2.C(value).also { downstream.emit(it) }
    }
}
