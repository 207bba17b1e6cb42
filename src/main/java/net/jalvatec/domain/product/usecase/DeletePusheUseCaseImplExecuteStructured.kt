/*
 * Runs actorApi.deletePushe for one nid and relays every Resource it emits, in order, to the
 * caller's collector.
 */
package net.jalvatec.domain.product.usecase

import kotlinx.coroutines.flow.FlowCollector
import api.ActorApi
import resource.Resource

class DeletePusheUseCaseImplExecuteStructured {
    internal class Collector<T>(
        private val downstream: FlowCollector<Resource<T>>
    ) : FlowCollector<Resource<T>> {
        override suspend fun emit(value: Resource<T>) {
            downstream.emit(value)
        }
    }

    suspend fun <T> run(
        actorApi: ActorApi,
        nid: Int,
        collector: FlowCollector<Resource<T>>
    ) {
        // Suspends until the flow completes, and any error thrown by the flow or by the downstream
        // collector surfaces here.
        actorApi.deletePushe(nid).collect(Collector(collector))
    }
}
