/*
 * Streams what the repository returns for one archive nid into a caller's collector, passing each
 * Resource through a nested forwarder unchanged.
 */
package net.jalvatec.domain.episode.usecase

import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

class ArchiveStructuredLambda(private val outer: GetArchivePusheArchiveUseCaseImpl, private val nid: String) {

    suspend fun collect(collector: FlowCollector<Resource<Any?>>) {
        val repository = outer.repository
        val archiveNid = nid
        val forwarder = FlowForwarder(collector)
        val archiveFlow = repository.getArchivePusheArchive(archiveNid)
        // Suspends until the repository flow finishes, and any exception it throws reaches the
        // caller of collect.
        archiveFlow.collect(forwarder)
    }

    // Passes every item of the repository flow on to the downstream collector.
    class FlowForwarder<T>(private val downstream: FlowCollector<Resource<T>>) : FlowCollector<Resource<T>> {

        override suspend fun emit(value: Resource<T>) {
            downstream.emit(value)
        }
    }

}
