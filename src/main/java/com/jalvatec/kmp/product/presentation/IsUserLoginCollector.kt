/*
 * Turns each received UserState into its isLogin flag and emits that Boolean to the wrapped
 * collector, one emission per value.
 */
package com.jalvatec.kmp.product.presentation

import com.jalvatec.kmp.authCommon.data.model.UserState
import kotlinx.coroutines.flow.FlowCollector

internal class IsUserLoginCollector<T>(private val upstream: FlowCollector<Boolean>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val isActive = (value as UserState).isLogin
        upstream.emit(isActive)
    }
}
