package com.jalvatec.kmp.editorial.parentalcontrol

import kotlinx.coroutines.flow.FlowCollector

/** MappedFlow's collector for its other types (the parental-control store's flows): hands each item on unchanged. */
class ParentalControlMap5Collector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(value)
    }
}
