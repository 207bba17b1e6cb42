package com.jalvatec.kmp.auth.domain.manager

import auth.TokenRefresher
import app.broker.source.BrokerDataSource
import kotlinx.coroutines.flow.first

class TokenProviderImpl(private val tokenDataSource: BrokerDataSource):TokenRefresher {
    override suspend fun refreshToken(): String {
        val events = tokenDataSource.getEvents()
        val preference = events.first()
        // If the first emission or its token is null, this returns the text "Bearer null".
        return "Bearer ${preference?.token}"
    }
}
