/*
 * Starts the movie-only transform. Each invokeSuspend call collects the upstream flow once and
 * routes every value through a new VodSearchTransformCollector into the given downstream.
 */
package net.jalvatec.domain.search.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import searchmodel.SearchSection

class VodSearchTransformLambda(
    private val thisTransform: Flow<Resource<*>>,
    private val useCase: VodSearchUseCaseImpl,
    private val recentSearchList: List<SearchSection.Movie>,
) {
    suspend fun invokeSuspend(downstream: FlowCollector<Resource<*>>) {
        thisTransform.collect(VodSearchTransformCollector(downstream, useCase, recentSearchList))
    }
}
