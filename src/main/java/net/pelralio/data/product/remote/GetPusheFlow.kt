/*
 * Calls the api's getPushe with nid and emits the returned Resource as the collector's single
 * value.
 */
package net.pelralio.data.product.remote

import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

suspend fun FlowCollector<Resource>.getPusheFlow(
    source: ProductRemoteSourceImpl,
    nid: Int
) {
    val response = source.api.getPushe(nid)
    emit(response)
}
