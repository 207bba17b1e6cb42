/*
 * Wraps an untyped upstream flow as a Flow<Any> whose behavior is picked by mode each time it is
 * collected. Nothing runs until collect is called.
 */
package com.jalvatec.kmp.editorial.domain.usecase

import androidx.paging.PagingData
import app.editorial.mapper.EditorialMappers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

// Mode 0 transforms each emitted PagingData; any other mode drops null values
class TransformFlow(private val upstream: Flow<Any?>, private val mode: Int) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) =
        when (mode) {
            // Each value is cast to PagingData<Any>, so a null or non-PagingData value throws
            // during collection.
            0 -> upstream.map { pagingData ->
                EditorialMappers.mapPagingData(pagingData as PagingData<Any>) { item -> item.toComponentModel() }
            }.collect(collector)
            else -> upstream.filterNotNull().collect(collector)
        }
}
