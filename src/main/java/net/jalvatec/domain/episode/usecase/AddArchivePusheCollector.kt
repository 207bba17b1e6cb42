/*
 * Forwards every Resource value it receives to the wrapped downstream collector, unchanged and
 * without filtering.
 */
package net.jalvatec.domain.episode.usecase

import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

class AddArchivePusheCollector<T>(
    private val downstream: FlowCollector<Resource<T>>
) : FlowCollector<Resource<T>> {

    override suspend fun emit(value: Resource<T>) {
        downstream.emit(value)
    }
}
