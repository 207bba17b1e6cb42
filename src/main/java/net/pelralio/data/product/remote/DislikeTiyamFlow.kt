/*
 * Wraps nid in a TiyamRequest, sends it through the api's dislikeTiyam call, and emits the
 * returned Resource once to the collector.
 */
package net.pelralio.data.product.remote

import kotlinx.coroutines.flow.FlowCollector
import net.jalvatec.data.sharemodel.product.tiyam.request.TiyamRequest
import resource.Resource

suspend fun FlowCollector<Resource>.dislikeTiyamFlow(
    source: ProductRemoteSourceImpl,
    nid: Int
) {
    val request = TiyamRequest(nid)
    val response = source.api.dislikeTiyam(request)
    emit(response)
}
