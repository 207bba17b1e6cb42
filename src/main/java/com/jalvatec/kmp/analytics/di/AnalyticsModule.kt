package com.jalvatec.kmp.analytics.di

import account.AccountProvider
import account.TokenProvider
import brokerdomain.AnalyticsBrokerImpl
import com.jalvatec.kmp.analytics.broker.data.source.BrokerRemoteSource
import com.jalvatec.kmp.analytics.broker.data.source.BrokerRemoteSourceImpl
import com.jalvatec.kmp.analytics.broker.domain.AnalyticsBroker
import com.jalvatec.kmp.analytics.broker.domain.BrokerAnalytics
import com.jalvatec.kmp.analytics.broker.domain.BrokerAnalyticsImpl
import com.jalvatec.kmp.analytics.nsm.NSMManager
import com.jalvatec.kmp.analytics.nsm.data.source.UserStatusLocalSource
import com.jalvatec.kmp.analytics.nsm.data.source.UserStatusLocalSourceImpl
import com.jalvatec.kmp.analytics.self_host.JalvatecAnalytics
import com.jalvatec.kmp.analytics.self_host.data.AnalyticsRepository
import com.jalvatec.kmp.analytics.self_host.data.JalvatecAnalyticsRepositoryImpl
import com.jalvatec.kmp.analytics.self_host.domian.SelfHostAnalyticsUseCase
import com.jalvatec.kmp.analytics.self_host.domian.SelfHostAnalyticsUseCaseImpl
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.network.client.Client
import com.jalvatec.kmp.network.dispatchers.TWDispatchers
import com.jalvatec.kmp.utility.DateFormatter
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineDispatcher
import nsmdata.NsmUseCaseImpl
import nsmdomain.NsmUseCase
import org.koin.core.qualifier.named
import org.koin.dsl.module

val brokerAnalyticsCommonModule = module {

    /**send Event to Broker*/
    factory<BrokerRemoteSource> { BrokerRemoteSourceImpl(get(qualifier = named("KMP_NETWORK_QUALIFIER"))) }
    factory<AnalyticsBroker> { AnalyticsBrokerImpl(get<BrokerRemoteSource>()) }
    // Each injection builds a new BrokerAnalytics with a fresh AnalyticsBroker and
    // BrokerRemoteSource beneath it.
    factory<BrokerAnalytics> {
        BrokerAnalyticsImpl(
            brokerAnalytics = get<AnalyticsBroker>(),
            flagProvider = get<TokenProvider>(),
            userManagerIface = get<AccountProvider>(),
            config = get<Client>(),
            dateFormatter = get<DateFormatter>(),
            nsmManager = get<NSMManager>(),
            thirdPartyAnalyticsProvider = get<AnalyticsTracker>(),
        )
    }

    // Single, unlike the factories here: every BrokerAnalytics and SelfHostAnalyticsUseCase gets
    // this same NSMManager, so any state it keeps is shared.
    single<NSMManager> {
        NSMManager(
            nsmRepository = get<NsmUseCase>(),
            thirdPartyAnalyticsProvider = get<AnalyticsTracker>(),
        )
    }
    factory<UserStatusLocalSource> { UserStatusLocalSourceImpl(get()) }
    factory<NsmUseCase> { NsmUseCaseImpl(get<UserStatusLocalSource>()) }

    // Qualifier must match the HttpClient registration exactly; Koin resolves it only when this
    // factory runs, so a mismatch throws then, not at startup.
    factory<AnalyticsRepository> {JalvatecAnalyticsRepositoryImpl(get<HttpClient>(qualifier = named("KMP_NETWORK_QUALIFIER")))}
    factory<SelfHostAnalyticsUseCase> {SelfHostAnalyticsUseCaseImpl(get<AnalyticsRepository>(),get<TokenProvider>(),get<AccountProvider>(),get<NSMManager>(),get<Client>())}
    // The dispatcher must be registered under the TWDispatchers.Default qualifier in a module
    // loaded alongside this one.
    factory<JalvatecAnalytics> { JalvatecAnalytics(get<SelfHostAnalyticsUseCase>(),get<CoroutineDispatcher>(qualifier = named(TWDispatchers.Default))) }

}
