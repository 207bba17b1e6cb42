/*
 * Forwards every Resource emitted by the api's pushe flow for nid into this collector.
 */
package net.jalvatec.domain.product.usecase

import datasource.ActorApi
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

internal suspend fun <T> FlowCollector<Resource<T>>.emitPusheResults(api: ActorApi, nid: Int) =
	api.getPushe(nid).collect { emit(it) }
