package com.jalvatec.kmp.search.kids.domain

import kotlinx.coroutines.flow.FlowCollector

// Forwards every collected value to the given collector as a Long.
internal class LongCollector<T>(private val collector: FlowCollector<Long>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A non-Number value throws ClassCastException; fractions truncate, so 2.9 becomes 2.
        collector.emit((value as Number).toLong())
    }
}
