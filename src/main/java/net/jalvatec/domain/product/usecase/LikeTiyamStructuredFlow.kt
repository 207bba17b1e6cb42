/*
 * Calls ActorApi.likeTiyam for the stored nid and passes each emitted Resource unchanged to the
 * caller's collector. collectInto returns once that flow completes.
 */
package net.jalvatec.domain.product.usecase

import api.ActorApi
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

class LikeTiyamStructuredFlow(
    private val api: ActorApi,
    private val nid: Int
) {
    suspend fun collectInto(collector: FlowCollector<Resource<Any?>>) {
        val flow = api.likeTiyam(nid)
        flow.collect(LikeResultForwarder(collector))
    }

    /**
     * Nothing is filtered or mapped here, and an exception from the downstream emit propagates
     * into the upstream collect.
     */
    class LikeResultForwarder<T>(
        private val downstream: FlowCollector<Resource<T>>
    ) : FlowCollector<Resource<T>> {
        override suspend fun emit(value: Resource<T>) {
            downstream.emit(value)
        }
    }
}
