package com.jalvatec.kmp.auth.domain.manager

import auth.TokenRefresher
import app.broker.source.BrokerDataSource
import kotlinx.coroutines.flow.first

class TokenProviderImpl(private val tokenDataSource: BrokerDataSource):TokenRefresher {
    override suspend fun refreshToken(): String? {
        val events = tokenDataSource.getEvents()
        val preference = events.first()
        // Null when no token is stored; a token stored with its "Bearer" prefix keeps one prefix.
        return preference?.token?.let { "Bearer ${it.removePrefix("Bearer").trim()}" }
    }
}
