/*
 * Looks up by alias through the api's getIntegrated call and emits the returned Resource as the
 * single value.
 */
package net.pelralio.data.product.remote

import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

suspend fun FlowCollector<Resource>.getIntegratedFlow(
    source: ProductRemoteSourceImpl,
    alias: String
) {
    val response = source.api.getIntegrated(alias)
    emit(response)
}
