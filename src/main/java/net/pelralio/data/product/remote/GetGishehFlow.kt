/*
 * Calls the api's getGisheh with nid and emits the returned Resource as the collector's single
 * value.
 */
package net.pelralio.data.product.remote

import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

suspend fun FlowCollector<Resource>.getGishehFlow(
    source: ProductRemoteSourceImpl,
    nid: Int
) {
    val response = source.api.getGisheh(nid)
    emit(response)
}
