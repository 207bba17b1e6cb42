/*
 * Returns the token from the store's first event with a "Bearer " prefix, or null when there is
 * none.
 */
package com.jalvatec.kmp.authCommon.domain.manager

import app.broker.source.BrokerDataSource as TokenStore
import kotlinx.coroutines.flow.first

class TokenProviderImpl(
    private val tokenStore: TokenStore,
) : TokenManager {
    override suspend fun getToken(): String? {
        val token = tokenStore.getEvents().first()?.token
        return token?.let { "Bearer ${it}" }
    }
}
