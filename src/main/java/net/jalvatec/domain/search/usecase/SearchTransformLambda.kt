/*
 * Connects a flow to the collector. Each invokeSuspend call collects the upstream flow once and
 * passes every value through a new SearchTransformCollector that writes into the given downstream.
 */
package net.jalvatec.domain.search.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import searchmodel.SearchSection

class SearchTransformLambda(
    private val thisTransform: Flow<Resource<*>>,
    private val useCase: SearchUseCaseImpl,
    private val recentSearchList: List<SearchSection>,
) {
    suspend fun invokeSuspend(downstream: FlowCollector<Resource<*>>) {
        thisTransform.collect(SearchTransformCollector(downstream, useCase, recentSearchList))
    }
}
