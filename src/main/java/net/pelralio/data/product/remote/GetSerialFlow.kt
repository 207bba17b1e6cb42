/*
 * Passes alias, season, page and limit unchanged, in that order, to the api's getSerial call and
 * emits the returned Resource once; no value is checked here.
 */
package net.pelralio.data.product.remote

import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

suspend fun FlowCollector<Resource>.getSerialFlow(
    source: ProductRemoteSourceImpl,
    alias: String,
    season: Int,
    page: Int,
    limit: Int
) {
    val response = source.api.getSerial(
        alias,
        season,
        page,
        limit
    )
    emit(response)
}
