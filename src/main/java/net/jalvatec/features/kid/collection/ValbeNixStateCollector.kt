/*
 * Each emitted value is cast to ProductInfoViewState and handed to the fragment's
 * handleProductInfoState.
 */
package net.jalvatec.features.kid.collection

import kotlinx.coroutines.flow.FlowCollector

class ValbeNixStateCollector<T>(
    private val fragment: ValbeNixFragment,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        fragment.handleProductInfoState(value as viewstate.ProductInfoViewState)
    }
}
