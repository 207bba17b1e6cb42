/*
 * Calls the api's getActor with the string tid and emits the returned Resource as the single
 * value.
 */
package net.pelralio.data.product.remote

import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

suspend fun FlowCollector<Resource>.getActorFlow(
    source: ProductRemoteSourceImpl,
    tid: String
) {
    val response = source.api.getActor(tid)
    emit(response)
}
