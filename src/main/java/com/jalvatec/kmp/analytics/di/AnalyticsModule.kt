/*
 * Declares Koin definitions for two analytics paths: broker events through BrokerRemoteSource,
 * AnalyticsBroker and BrokerAnalytics, and self-hosted events through AnalyticsRepository,
 * SelfHostAnalyticsUseCase and JalvatecAnalytics. Both paths share one NSMManager, the only single
 * here, which reads user status through NsmUseCase and UserStatusLocalSource. Token, account,
 * client and AnalyticsTracker must come from other loaded modules, or lookup fails when first
 * requested.
 */
package com.jalvatec.kmp.analytics.di

import auth.ProfileUpdater as AccountProvider
import auth.TokenRefresher as TokenProvider
import app.broker.adapter.BrokerRepositoryImpl as AnalyticsBrokerImpl
import com.jalvatec.kmp.analytics.broker.data.source.BrokerRemoteDataSource as BrokerRemoteSource
import com.jalvatec.kmp.analytics.broker.data.source.BrokerRemoteSourceImpl
import com.jalvatec.kmp.analytics.broker.domain.BrokerUseCase as AnalyticsBroker
import com.jalvatec.kmp.analytics.broker.domain.BrokerRepository as BrokerAnalytics
import com.jalvatec.kmp.analytics.broker.domain.BrokerAnalyticsImpl
import com.jalvatec.kmp.analytics.nsm.NSMManager
import com.jalvatec.kmp.analytics.nsm.data.source.UserStatusDataSource as UserStatusLocalSource
import com.jalvatec.kmp.analytics.nsm.data.source.UserStatusLocalSourceImpl
import com.jalvatec.kmp.analytics.self_host.JalvatecAnalytics
import com.jalvatec.kmp.analytics.self_host.data.source.AnalyticsDataSource as AnalyticsRepository
import com.jalvatec.kmp.analytics.self_host.data.source.JalvatecAnalyticsRemoteSourceImpl as JalvatecAnalyticsRepositoryImpl
import com.jalvatec.kmp.analytics.self_host.domian.SearchRequestHandler as SelfHostAnalyticsUseCase
import analytics.selfhost.SelfHostEventSenderImpl
import com.jalvatec.kmp.analytics.self_host.domian.SelfHostAnalyticsUseCaseImpl
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.network.client.Client
import net.jalvatec.common.dispatchers.TWDispatchers
import app.datetime.PersianDateFormatter as DateFormatter
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineDispatcher
import analytics.nsm.NsmStatusRepository as NsmUseCaseImpl
import storage.BrokerClient as NsmUseCase
import org.koin.core.qualifier.named
import org.koin.dsl.module

val brokerAnalyticsCommonModule = module {

    /**send Event to Broker*/
    factory<BrokerRemoteSource> { BrokerRemoteSourceImpl(get(qualifier = named("KMP_NETWORK_QUALIFIER")), get()) }
    factory<AnalyticsBroker> { AnalyticsBrokerImpl(get<BrokerRemoteSource>()) }
    // analyticsConfig uses an untyped get(), so Koin infers its type from the parameter;
    // nsmManager is the same shared instance the self-host path gets.
    factory<BrokerAnalytics> {
        BrokerAnalyticsImpl(
            brokerRequestSender = get<AnalyticsBroker>(),
            tokenProvider = get<TokenProvider>(),
            sessionIdentitySource = get<AccountProvider>(),
            client = get<Client>(),
            dateFormatter = get<DateFormatter>(),
            nsmManager = get<NSMManager>(),
            thirdPartyIdentifiers = get<AnalyticsTracker>(),
            analyticsConfig = get(),
        )
    }

    // Kept single so every consumer shares its state; the NsmUseCase built at first creation stays
    // with this instance even though NsmUseCase is a factory.
    single<NSMManager> {
        NSMManager(
            repository = get<NsmUseCase>(),
            analyticsTracker = get<AnalyticsTracker>(),
        )
    }
    factory<UserStatusLocalSource> { UserStatusLocalSourceImpl(get()) }
    factory<NsmUseCase> { NsmUseCaseImpl(get<UserStatusLocalSource>()) }

    factory<AnalyticsRepository> {JalvatecAnalyticsRepositoryImpl(get<HttpClient>(qualifier = named("KMP_NETWORK_QUALIFIER")), get())}
    // SelfHostEventSenderImpl is built inline, not through Koin, so each lookup creates a new
    // sender that no other definition can replace.
    factory<SelfHostAnalyticsUseCase> {SelfHostAnalyticsUseCaseImpl(SelfHostEventSenderImpl(get<AnalyticsRepository>()),get<TokenProvider>(),get<AccountProvider>(),get<NSMManager>(),get<Client>())}
    factory<JalvatecAnalytics> { JalvatecAnalytics(get<SelfHostAnalyticsUseCase>(),get<CoroutineDispatcher>(qualifier = named(TWDispatchers.Default)),get()) }

}
