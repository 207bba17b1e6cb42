/*
 * Calls the api's addPushe with nid and emits the returned Resource as the collector's single
 * value.
 */
package net.pelralio.data.product.remote

import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

suspend fun FlowCollector<Resource>.addPusheFlow(
    source: ProductRemoteSourceImpl,
    nid: Int
) {
    val response = source.api.addPushe(nid)
    emit(response)
}
