package com.jalvatec.kmp.auth.di

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.auth.data.cache.TokenCacheServiceImpl
import com.jalvatec.kmp.auth.data.repository.RefreshTokenRepositoryImpl
import com.jalvatec.kmp.auth.data.repository.XLiveSessionRepositoryImpl
import com.jalvatec.kmp.auth.data.source.local.AuthLocalDataSource
import com.jalvatec.kmp.auth.data.source.local.RefreshTokenLocalDataSourceImpl
import com.jalvatec.kmp.auth.data.source.local.XLiveSessionLocalDataSource
import com.jalvatec.kmp.auth.data.source.local.XLiveSessionLocalDataSourceImpl
import com.jalvatec.kmp.auth.data.source.remote.AuthRemoteDataSource
import com.jalvatec.kmp.auth.data.source.remote.AuthRemoteDataSourceImpl
import com.jalvatec.kmp.auth.data.source.remote.RefreshTokenRemoteDataSource
import com.jalvatec.kmp.auth.data.source.remote.RefreshTokenRemoteDataSourceImpl
import com.jalvatec.kmp.auth.domain.manager.AccountDataSourceImpl
import com.jalvatec.kmp.auth.domain.manager.AccountProviderImpl
import com.jalvatec.kmp.auth.domain.manager.SessionManagerImpl
import com.jalvatec.kmp.auth.domain.manager.TokenProviderImpl
import refresherimpl.SessionRefresherImpl
import refresherimpl.TokenRefresherImpl
import collectorimpl.AnalyticsEventCollectorImpl
import authmanager.AccountDataSource
import authmanager.AccountProvider
import authmanager.SessionManager
import refresher.SessionRefresher
import refresher.TokenRefresher
import sessionrepository.XLiveSessionRepository
import tokencache.TokenCacheService
import tokenrepository.RefreshTokenRepository
import authmanager.TokenProvider
import collector.AnalyticsEventCollector
import org.koin.dsl.module
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.core.qualifier.named
import io.ktor.client.HttpClient
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

val authModule = module {
    // Factory: every resolution builds a new repository with its own CoroutineScope on
    // Dispatchers.IO. Each singleton below that asks for it therefore holds a separate repository
    // and scope for its lifetime.
    factory<RefreshTokenRepository> {
        RefreshTokenRepositoryImpl(
            get<AuthLocalDataSource>(),
            get<RefreshTokenRemoteDataSource>(),
            CoroutineScope(Dispatchers.IO)
        )
    }

    // Declaration order does not matter here; Koin resolves these bindings lazily, on first get.
    factory<AuthLocalDataSource> {
        RefreshTokenLocalDataSourceImpl(get<DataStore<Preferences>>())
    }

    factory<RefreshTokenRemoteDataSource> {
        // The qualifier must match the one the HttpClient was registered under, or resolution
        // fails.
        RefreshTokenRemoteDataSourceImpl(get<HttpClient>(named("KMP_NETWORK_QUALIFIER")))
    }

    factory<AuthRemoteDataSource> {
        AuthRemoteDataSourceImpl(get<HttpClient>(named("KMP_NETWORK_QUALIFIER")))
    }

    single<TokenRefresher> {
        TokenRefresherImpl(get<RefreshTokenRepository>())
    }

    single<SessionRefresher> {
        SessionRefresherImpl(get<RefreshTokenRepository>())
    }

    // As a single, this keeps the one AuthLocalDataSource it got at creation.
    single<TokenCacheService> { TokenCacheServiceImpl(get<AuthLocalDataSource>()) }

    factory<AccountDataSource> { AccountDataSourceImpl(get<AuthRemoteDataSource>()) }

    single<TokenProvider> { TokenProviderImpl(get<RefreshTokenRepository>()) }

    factory<XLiveSessionRepository> {
        XLiveSessionRepositoryImpl(get<XLiveSessionLocalDataSource>())
    }

    factory<XLiveSessionLocalDataSource> {
        // Resolves the same DataStore<Preferences> binding as RefreshTokenLocalDataSourceImpl.
        XLiveSessionLocalDataSourceImpl(get<DataStore<Preferences>>())
    }

    single<AccountProvider> { AccountProviderImpl(get<XLiveSessionRepository>()) }

    // The collector is a factory, so this singleton keeps the one instance created when it was
    // first resolved.
    single<SessionManager> { SessionManagerImpl(get<RefreshTokenRepository>(), get<AnalyticsEventCollector>(), get<AnalyticsTracker>()) }

    factory<AnalyticsEventCollector> {
        AnalyticsEventCollectorImpl()
    }
}
