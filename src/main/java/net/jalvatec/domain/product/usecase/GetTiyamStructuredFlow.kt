/*
 * Passes every Resource emitted by ActorApi.getTiyam for the stored nid, unchanged, to the
 * caller's collector through ResultForwarder.
 */
package net.jalvatec.domain.product.usecase

import api.ActorApi
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

class GetTiyamStructuredFlow(
    private val api: ActorApi,
    private val nid: Int,
) {
    suspend fun collectInto(collector: FlowCollector<Resource<Any?>>) {
        api.getTiyam(nid).collect(ResultForwarder(collector))
    }

    /**
     * Each emit suspends until the downstream collector has handled the value.
     */
    class ResultForwarder<T>(
        private val downstream: FlowCollector<Resource<T>>
    ) : FlowCollector<Resource<T>> {
        override suspend fun emit(value: Resource<T>) {
            downstream.emit(value)
        }
    }
}
