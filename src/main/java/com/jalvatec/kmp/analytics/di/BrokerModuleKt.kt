/*
 * Declares the broker analytics dependencies as factories, so each lookup builds a new remote data
 * source, repository or analytics service. The analytics service is wired from the repository, the
 * token and user info providers, the tracker and a dispatcher.
 */
@file:JvmName("BrokerModuleKt")

package com.jalvatec.kmp.analytics.di

import org.koin.core.qualifier.named
import androidx.compose.foundation.lazy.layout.h
import com.jalvatec.kmp.analytics.domain.BrokerAnalytics
import com.jalvatec.kmp.analytics.domain.BrokerAnalyticsImpl
import com.jalvatec.kmp.analytics.domain.BrokerRepository
import com.jalvatec.kmp.authCommon.domain.manager.TokenProvider
import com.jalvatec.kmp.authCommon.domain.manager.UserInfoProvider
import net.jalvatec.common.dispatchers.TWDispatchers
import io.ktor.client.HttpClient
import remote.BrokerRemoteDataSource
import remote.BrokerRemoteDataSourceImpl
import repository.BrokerRepositoryImpl
import tracker.AnalyticsTracker

val analyticsCommonModule = h.e {
    factory<BrokerRemoteDataSource> {
        get<HttpClient>(named("KMP_NETWORK_QUALIFIER"))
        BrokerRemoteDataSourceImpl()
    }
    factory<BrokerRepository> {
        // The single argument is resolved by type from the constructor's parameter.
        BrokerRepositoryImpl(get())
    }
    factory<BrokerAnalytics> {
        // The dispatcher is looked up by the qualifier named after TWDispatchers.Default, so
        // resolution fails unless a definition with that qualifier is registered.
        BrokerAnalyticsImpl(
            get<BrokerRepository>(),
            get<TokenProvider>(),
            get<UserInfoProvider>(),
            get<AnalyticsTracker>(),
            get(named(TWDispatchers.Default)),
        )
    }
}
