/*
 * Starts the app's dependency graph and binds the objects that graph resolves. KoinStart is called
 * with the KoinApplication being started. It first fills the shared AppSettings from the Android
 * context. It then builds small modules for the Context, the OsType and the default coroutine
 * dispatcher, and loads them in one list with the feature modules. startModule binds the config
 * providers, analytics senders, token and session stores and continue-watching use case that those
 * modules resolve. Last comes a Context module loaded with override allowed, so it takes the place
 * of the earlier Context binding.
 */
package net.jalvatec

import android.app.Application
import android.content.Context
import co.cytadex.image.module.imageModule
import co.cytadex.sharedpreferences.di.SharedPreferencesModule
import co.cytadex.database.di.databaseModule
import co.cytadex.television.search.di.persianDateModule
import co.cytadex.thread.module.dispatcher2Module
import com.jalvatec.kmp.analytics.di.analyticsThirdPartyModule
import com.jalvatec.kmp.analytics.di.brokerAnalyticsCommonModule
import com.jalvatec.kmp.appconfig.di.appConfigModule
import com.jalvatec.kmp.ads.di.adsModule
import com.jalvatec.kmp.channel.di.channelModule
import com.jalvatec.kmp.editorial.di.editorialModule
import com.jalvatec.kmp.productkids.di.productKidsModule
import com.jalvatec.kmp.favorite.di.favoriteModule
import com.jalvatec.kmp.product.di.productModule
import com.jalvatec.payment.common.di.paymentModule
import com.jalvatec.kmp.search.di.searchModule
import com.jalvatec.kmp.player_business.di.aparatchiModule
import com.jalvatec.kmp.player_business.di.vodPlayerModule
import com.jalvatec.kmp.player_business.di.pribenixModule
import com.jalvatec.kmp.room.di.roomModule
import com.jalvatec.kmp.migration.di.androidMigrationModule
import com.jalvatec.kmp.migration.di.migrationModule
import com.jalvatec.kmp.datastore.di.datastoreModule
import com.jalvatec.kmp.featureflags.di.featureFlagsModule
import com.jalvatec.kmp.network.di.ktorModule
import com.jalvatec.kmp.utility.di.utilityCommonModule
import com.jalvatec.kmp.network.AppSettings
import com.jalvatec.kmp.data.di.sharedDispatcherModule
import com.jalvatec.kmp.player_business.di.danaModule
import com.jalvatec.kmp.player_business.di.gishehModule
import com.jalvatec.kmp.profile.di.profileModule
import com.jalvatec.kmp.session.di.sessionModule
import com.jalvatec.kmp.authCommon.di.authCommonModule
import com.jalvatec.kmp.authentication.di.koinModule
import com.jalvatec.kmp.auth.di.authModule
import net.jalvatec.common.dispatchers.dispatcherModule as appDispatcherModule
import analytics.nsm.NsmStatusRepository
import app.broker.adapter.BrokerRepositoryImpl
import app.datetime.PersianDateFormatter
import com.jalvatec.kmp.analytics.broker.data.source.BrokerRemoteSourceImpl
import com.jalvatec.kmp.analytics.broker.domain.BrokerAnalyticsImpl
import com.jalvatec.kmp.analytics.broker.domain.BrokerRepository
import app.serializer.DataCodec
import co.cytadex.general.utils.UrlConfig
import co.cytadex.player.PlayerConfigProvider
import co.cytadex.sentry.SentryConfigProvider
import com.jalvatec.kmp.PaginationSizeProvider
import com.jalvatec.kmp.ads.AdIdentifier
import com.jalvatec.kmp.ads.GoogleAdIdentifier
import com.jalvatec.kmp.analytics.config.AnalyticsConfigProvider
import com.jalvatec.kmp.analytics.nsm.NSMManager
import com.jalvatec.kmp.analytics.self_host.JalvatecAnalytics
import com.jalvatec.kmp.analytics.self_host.domian.SearchEventUseCase
import com.jalvatec.kmp.analytics.self_host.domian.SearchEventUseCaseImpl
import com.jalvatec.kmp.analytics.self_host.domian.SearchEventBatchUseCase
import com.jalvatec.kmp.analytics.self_host.domian.SearchEventBatchUseCaseImpl
import com.jalvatec.kmp.analytics.self_host.domian.SearchRequestHandler
import com.jalvatec.kmp.analytics.self_host.domian.PlayBackEventUseCaseImpl
import com.jalvatec.kmp.analytics.self_host.domian.SelfHostAnalyticsUseCaseImpl
import com.jalvatec.kmp.analytics.self_host.data.source.JalvatecAnalyticsRemoteSourceImpl
import analytics.selfhost.SelfHostEventSenderImpl
import com.jalvatec.kmp.analytics.self_host.domian.PlayBackEventBatchUseCase
import com.jalvatec.kmp.analytics.self_host.domian.PlayBackEventBatchUseCaseImpl
import com.jalvatec.kmp.analytics.nsm.data.source.UserStatusLocalSourceImpl
import com.jalvatec.kmp.appconfig.data.repository.sazeh.AppConfigRepositoryImpl
import com.jalvatec.kmp.appconfig.data.source.AppConfigLocalDataSource
import com.jalvatec.kmp.appconfig.data.source.AppConfigLocalDataSourceImpl
import com.jalvatec.kmp.appconfig.data.source.AppConfigRemoteDataSource
import com.jalvatec.kmp.appconfig.data.source.AppConfigRemoteDataSourceImpl
import com.jalvatec.kmp.appconfig.domain.usecase.sazeh.GetAppConfigUseCaseImpl
import com.jalvatec.kmp.network.APIs
import datasource.AppConfigDataSource
import utility.MelneNiaConfigProvider
import com.jalvatec.kmp.network.OsType
import net.jalvatec.common.dispatchers.TWDispatchers
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import net.jalvatec.di.applicationModule
import net.jalvatec.di.viewModelModule
import net.jalvatec.data.ugc.di.ugcDataModule
import co.cytadex.downloadmanager.di.downloadDependenciesModule
import co.cytadex.downloadmanager.di.downloadModuleDi
import com.jalvatec.kmp.myvideos.di.myVideosModule
import splash.di.SplashModule
import net.jalvatec.commons.di.dataModules
import net.jalvatec.commons.di.viewModelModules
import net.jalvatec.commons.di.domainModules
import org.koin.core.KoinApplication
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import domain.GetAllVodLocalContinueWatchesUseCase
import com.jalvatec.kmp.ads.data.repository.AdsRepositoryImpl
import com.jalvatec.kmp.ads.data.source.AdsDataSource
import com.jalvatec.kmp.ads.data.source.AdsRemoteSourceImpl
import com.jalvatec.kmp.ads.domain.usecase.AdEventUseCase
import com.jalvatec.kmp.ads.domain.usecase.AdEventUseCaseImp
import com.jalvatec.kmp.ads.domain.usecase.GetHomeBannerUseCase
import com.jalvatec.kmp.ads.domain.usecase.GetHomeBannerUseCaseImp
import km.AdsRepository
import app.program.domain.ProgramDispatcherImpl
import app.token.TokenStore
import app.token.TokenStoreImpl
import auth.SessionStore
import callback.StringResolver
import com.jalvatec.kmp.auth.domain.manager.SessionManagerImpl
import provider.PrimaryProvider
import pribenix.domain.implementation.GetAllVodLocalContinueWatchesUseCaseImpl

/**
 * The Koin start of [TWPlusApplication] (the app declaration handed to startKoin): case 1 of the merged
 * class androidx.compose.animation.core.c1_2, moved here so that it builds without the other cases' screens.
 */
class KoinStart(val captured: Any?) : (Any?) -> Any? {

    /**
     * captured must be the TWPlusApplication and p1 the KoinApplication being started; either cast
     * below throws ClassCastException for anything else. The result is always Unit.
     */
    override fun invoke(p1: Any?): Any? {
                val context: Context = this.captured as TWPlusApplication
                val application: KoinApplication = p1 as KoinApplication
                // AppSettings is filled before any module is loaded, so definitions created later
                // already read the OS type, version and screen size.
                val type: OsType = OsType.ANDROID
                AppSettings.osType = type
                // Flag 1 also asks for the package's activities, though only versionName is read.
                // If versionName is null, the string template stores the text "null" rather than
                // failing.
                AppSettings.appVersion = "${context.packageManager.getPackageInfo(context.packageName, 1).versionName}"
                // Pixel width, then height, in the current orientation: a 1080 by 2340 portrait
                // screen gives "1080*2340", and the same screen gives "2340*1080" when started in
                // landscape.
                AppSettings.screenSize = "${context.resources.displayMetrics.widthPixels}*${context.resources.displayMetrics.heightPixels}"
                // Module definitions built by hand under the "_root_" scope qualifier, the root
                // scope Koin resolves plain get() calls from.
                val platformModule = Module()
                val rootScope = named("_root_")
                // A singleton indexed under Context with no qualifier; its lambda always returns
                // the captured application instead of creating anything.
                platformModule.indexPrimaryType(SingleInstanceFactory(BeanDefinition<Context>(rootScope, Context::class, null, { _ -> context }, Kind.Singleton, emptyList())))
                // The same ANDROID value already stored in AppSettings.osType, so code that reads
                // either source sees the same OS type.
                platformModule.indexPrimaryType(SingleInstanceFactory(BeanDefinition<OsType>(rootScope, OsType::class, null, { _ -> type }, Kind.Singleton, emptyList())))
                val platformDependentModule = Module()
                // platformDependentModule has no definitions of its own; loading it brings in
                // platformModule's two through includes.
                platformDependentModule.includes(platformModule)
                val dispatcherModule = Module()
                // Dispatchers.Default bound as a CoroutineDispatcher under the qualifier
                // named(TWDispatchers.Default); startModule's continue-watching factory asks for
                // it by that same qualifier. Without the qualifier it would not be found there.
                dispatcherModule.indexPrimaryType(SingleInstanceFactory(BeanDefinition<CoroutineDispatcher>(rootScope, CoroutineDispatcher::class, named(TWDispatchers.Default), { _ -> Dispatchers.Default }, Kind.Singleton, emptyList())))
                // This list's order is the order passed to loadModules. The app's modules that do
                // not build yet are out of it (README, "start").
                // applicationModule comes before viewModelModule, whose float archive factory (it also opens a
                // channel's archive from its descriptor alone) stands in for applicationModule's. commons/di
                // viewModelModules comes first: the app's and the parts' modules, loaded after it, bind their view
                // models over its.
                val modules: List<Module> = listOf(viewModelModules, ktorModule, applicationModule, viewModelModule, datastoreModule, SharedPreferencesModule,
                    imageModule, databaseModule, dispatcher2Module, persianDateModule, channelModule, platformDependentModule, aparatchiModule, roomModule, dispatcherModule,
                    featureFlagsModule, analyticsThirdPartyModule, utilityCommonModule, editorialModule, favoriteModule,
                    SplashModule.splashModule, sharedDispatcherModule, appDispatcherModule, danaModule, gishehModule, vodPlayerModule, pribenixModule,
                    profileModule, sessionModule, productModule, searchModule, koinModule, authCommonModule, startModule,
                    appConfigModule, brokerAnalyticsCommonModule, adsModule, migrationModule, androidMigrationModule,
                    productKidsModule,
                    authModule,
                    downloadModuleDi, downloadDependenciesModule, ugcDataModule, myVideosModule, paymentModule,
                    dataModules, domainModules)
                // The Koin container that the modules are loaded into; its instance registry and
                // logger are read below.
                val container = application.koin
                val logger = container.logger
                val level: Level = Level.INFO
                // Koin levels run DEBUG, INFO, WARNING, ERROR, NONE, so this branch runs only when
                // the logger is at DEBUG or INFO. With ERROR, for example, the else branch loads
                // the same list without timing it.
                if (logger.level <= level) {
                    // A monotonic mark, so changes to the wall clock during loading do not affect
                    // the measured span.
                    val start = TimeSource.Monotonic.markNow()
                    application.modules(modules)
                    val elapsed = start.elapsedNow()
                    // The startup summary is assembled but never shown
                    val message: String = StringBuilder("Started ").append(container.instanceRegistry.instances.size)
                        .append(" definitions in ").append(elapsed.toLong(DurationUnit.MICROSECONDS) / 1000.0).append(" ms").toString()
                } else {
                    // The same single load of the same list as the timed branch; either way each
                    // module is loaded exactly once.
                    application.modules(modules)
                }
                // The same level check as above, so the message is written only when INFO messages
                // are shown.
                if (logger.level <= level) {
                    logger.display(level, "[init] declare Android Context")
                }
                // An Application is registered under Application and under Context.
                val contextModule = module { single<Application> { context as Application } bind Context::class }
                // The true allows override, so this Context binding replaces the one from
                // platformModule instead of failing as a duplicate. Loading it after the main list
                // makes it the last word for Context.
                container.loadModules(listOf(contextModule), true)
                // Returns Unit, since the start has no result to hand back.
                return Unit
    }
}

/**
 * What the start resolves from modules that do not build yet (README, "start"), bound to the classes that build:
 * the local store of the remote config and the providers that read it, the search and playback senders of the
 * analytics module.
 */
val startModule = module {
    // Bound as its interface so callers asking for AppConfigLocalDataSource find it; as a factory,
    // each resolution builds a new instance from two dependencies resolved by type.
    factory<AppConfigLocalDataSource> { AppConfigLocalDataSourceImpl(get(), get()) }
    // One shared APIs for the app; its dispatcher is passed directly as Dispatchers.IO rather than
    // resolved from Koin.
    single { APIs(get(), Dispatchers.IO) }
    // This provider and the five below are each one app-wide singleton built from a single
    // dependency, resolved by the type of its constructor's parameter.
    single { UrlConfig(get()) }
    single { AnalyticsConfigProvider(get()) }
    single { MelneNiaConfigProvider(get()) }
    single { PaginationSizeProvider(get()) }
    single { SentryConfigProvider(get()) }
    single { PlayerConfigProvider(get()) }
    // A factory, so each request builds a fresh sender chain.
    factory<SearchEventUseCase> {
        // Only the remote source's network dependency is looked up by the qualifier
        // "KMP_NETWORK_QUALIFIER". The remote source's second dependency and the use case's
        // remaining six arguments are resolved by type with no qualifier.
        SearchEventUseCaseImpl(SelfHostEventSenderImpl(JalvatecAnalyticsRemoteSourceImpl(get(named("KMP_NETWORK_QUALIFIER")), get())), get(), get(), get(), get(), get(), get())
    }
    factory<PlayBackEventBatchUseCase> {
        // The batch wraps its own new PlayBackEventUseCaseImpl. Here the sender's single
        // dependency is resolved by type with no qualifier, unlike the qualified network
        // dependency in the search sender.
        PlayBackEventBatchUseCaseImpl(PlayBackEventUseCaseImpl(SelfHostEventSenderImpl(get()), get(), get(), get(), get(), get(), get()), get())
    }
    // As a factory, two callers never receive the same batch instance.
    factory<SearchEventBatchUseCase> { SearchEventBatchUseCaseImpl(get(), get()) }
    // what the app-wide view model (TwApplicationViewModel) takes: the token store, the session and the UGC address marker
    factory<TokenStore> { TokenStoreImpl(ProgramDispatcherImpl(get())) }
    // A single, so every resolution of SessionStore returns the same SessionManagerImpl for the
    // app's lifetime.
    single<SessionStore> { SessionManagerImpl() }
    // One PrimaryProvider serves every StringResolver request.
    single<StringResolver> { PrimaryProvider() }
    // the local continue-watching table's VOD rows (the home's watched row of myVideosModule reads them)
    factory<GetAllVodLocalContinueWatchesUseCase> { GetAllVodLocalContinueWatchesUseCaseImpl(get(), get(named(TWDispatchers.Default))) }
}
