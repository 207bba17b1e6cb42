/*
 * Builds a BrokerSharedData from the analytics tracker, the bearer token and the user id, in a
 * coroutine on the given dispatcher. The work starts on first access and is then cached.
 */
package com.jalvatec.kmp.analytics.domain

import com.jalvatec.kmp.authCommon.domain.manager.AuthManager
import com.jalvatec.kmp.authCommon.domain.manager.TokenProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import tj.BrokerSharedData
import wk.AnalyticsTracker

class BrokerAnalyticsImpl(
    private val config: BrokerConfig,
    private val tokenProvider: TokenProvider,
    private val userInfoProvider: AuthManager,
    private val analyticsTracker: AnalyticsTracker,
    private val scope: CoroutineDispatcher,
) : BrokerAnalytics {
    /**
     * The lazy delegate keeps the single Deferred, so the token and user id are read only once.
     * The new scope has its own Job, so no caller cancels it.
     */
    private val brokerSharedData by lazy {
        CoroutineScope(scope).async {
            BrokerSharedData(
                analyticsService = analyticsTracker,
                userToken = tokenProvider.getToken(),
                userId = userInfoProvider.getUserId()
            )
        }
    }

}
