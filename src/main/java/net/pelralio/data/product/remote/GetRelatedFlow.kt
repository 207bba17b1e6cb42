/*
 * Calls the api's getRelated with nid and emits the returned Resource once to the collector.
 */
package net.pelralio.data.product.remote

import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

suspend fun FlowCollector<Resource>.getRelatedFlow(
    source: ProductRemoteSourceImpl,
    nid: Int
) {
    // The second argument is fixed at 20, so callers cannot change it.
    val response = source.api.getRelated(
        nid,
        20
    )
    emit(response)
}
