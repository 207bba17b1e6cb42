/*
 * Turns the store's first emitted event into a "Bearer <token>" string, or null when the event or
 * its token is null.
 */
package com.jalvatec.kmp.authCommon.domain.manager

import app.broker.source.BrokerDataSource as TokenStore
import kotlinx.coroutines.flow.first

class TokenProvider(private val tokenStore: TokenStore) {
    suspend fun getToken() = tokenStore.getEvents().first()?.token?.let { "Bearer ${it}" }
}
