/*
 * Registers the auth layer's data sources, repositories and managers with Koin, so consumers ask
 * for interfaces and receive these implementations. Remote sources share the HttpClient registered
 * under the "KMP_NETWORK_QUALIFIER" name, and local sources read a DataStore<Preferences>; neither
 * is declared here, so another loaded module must provide them, along with AnalyticsTracker. A
 * factory builds a new instance on every get, while a single is built once on first get and then
 * reused. Because of this, each single keeps the factory-made dependencies it received when it was
 * first created.
 */
package com.jalvatec.kmp.auth.di

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.auth.data.cache.TokenCacheServiceImpl
import com.jalvatec.kmp.auth.data.repository.RefreshTokenRepositoryImpl
import com.jalvatec.kmp.auth.data.repository.TokenKeyRepositoryImpl
import com.jalvatec.kmp.auth.data.source.local.RefreshTokenLocalDataSource
import com.jalvatec.kmp.auth.data.source.local.RefreshTokenLocalDataSourceImpl
import com.jalvatec.kmp.auth.data.source.local.XLiveSessionLocalDataSource
import com.jalvatec.kmp.auth.data.source.local.XLiveSessionLocalDataSourceImpl
import com.jalvatec.kmp.auth.data.source.remote.LogoutRemoteDataSource
import com.jalvatec.kmp.auth.data.source.remote.LogoutRemoteDataSourceImpl
import com.jalvatec.kmp.auth.data.source.remote.RefreshTokenRemoteDataSource
import com.jalvatec.kmp.auth.data.source.remote.RefreshTokenRemoteDataSourceImpl
import com.jalvatec.kmp.auth.domain.manager.LogOutManagerImpl
import com.jalvatec.kmp.auth.domain.manager.UserSessionStoreImpl
import com.jalvatec.kmp.auth.domain.manager.UserLoginStateImpl
import com.jalvatec.kmp.auth.domain.manager.TokenProviderImpl
import app.auth.parse.TokenUserStateMapper
import app.auth2.UserStateProvider
import app.broker.source.BrokerDataSource
import app.data2.ChannelDataSource
import app.playback.ContentTokenProvider
import auth.AuthSession
import auth.LogOutSource
import auth.ProfileUpdater
import auth.TokenRefresher
import cache.TokenCacheService
import sources.ChannelNameSource
import org.koin.dsl.module
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.core.qualifier.named
import io.ktor.client.HttpClient
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

val authModule = module {
    // Every resolution builds a new repository with its own new CoroutineScope on Dispatchers.IO,
    // so repositories never share a scope.
    factory<BrokerDataSource> {
        RefreshTokenRepositoryImpl(
            get<RefreshTokenLocalDataSource>(),
            get<RefreshTokenRemoteDataSource>(),
            CoroutineScope(Dispatchers.IO)
        )
    }

    factory<RefreshTokenLocalDataSource> {
        RefreshTokenLocalDataSourceImpl(get<DataStore<Preferences>>())
    }

    factory<RefreshTokenRemoteDataSource> {
        // Lookup succeeds only if an HttpClient was registered under exactly this name; otherwise
        // Koin throws when the dependency is resolved.
        RefreshTokenRemoteDataSourceImpl(get<HttpClient>(named("KMP_NETWORK_QUALIFIER")))
    }

    factory<LogoutRemoteDataSource> {
        LogoutRemoteDataSourceImpl(get<HttpClient>(named("KMP_NETWORK_QUALIFIER")))
    }

    // As a single, this keeps the first BrokerDataSource it was given for as long as the Koin
    // context lives.
    single<ChannelNameSource> {
        ChannelDataSource(get<BrokerDataSource>())
    }

    single<TokenCacheService> { TokenCacheServiceImpl(get<RefreshTokenLocalDataSource>()) }

    factory<LogOutSource> { LogOutManagerImpl(get<LogoutRemoteDataSource>()) }

    single<TokenRefresher> { TokenProviderImpl(get<BrokerDataSource>()) }

    factory<ContentTokenProvider> {
        TokenKeyRepositoryImpl(get<XLiveSessionLocalDataSource>())
    }

    factory<XLiveSessionLocalDataSource> {
        XLiveSessionLocalDataSourceImpl(get<DataStore<Preferences>>())
    }

    single<ProfileUpdater> { UserSessionStoreImpl(get<ContentTokenProvider>()) }

    // One login-state instance is shared app-wide.
    single<AuthSession> { UserLoginStateImpl(get<BrokerDataSource>(), get<UserStateProvider>(), get<AnalyticsTracker>()) }

    factory<UserStateProvider> {
        TokenUserStateMapper()
    }
}
