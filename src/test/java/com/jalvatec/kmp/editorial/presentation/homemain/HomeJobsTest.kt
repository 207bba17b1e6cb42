package com.jalvatec.kmp.editorial.presentation.homemain

import android.app.Application
import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.config3.AppConfigDefaults
import app.editorial.component.ComponentChannelManual
import app.editorial.component.ComponentVodEpisodeNormal
import app.serializer.DataCodec
import auth.AuthSession
import cache.TokenCacheService
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.general.utils.UrlConfig
import com.jalvatec.kmp.ads.AdIdentifier
import com.jalvatec.kmp.ads.GoogleAdIdentifier
import com.jalvatec.kmp.ads.data.repository.AdsRepositoryImpl
import com.jalvatec.kmp.ads.data.source.AdsDataSource
import com.jalvatec.kmp.ads.data.source.AdsRemoteSourceImpl
import com.jalvatec.kmp.ads.domain.usecase.AdEventUseCase
import com.jalvatec.kmp.ads.domain.usecase.AdEventUseCaseImp
import com.jalvatec.kmp.ads.domain.usecase.GetHomeBannerUseCase
import com.jalvatec.kmp.ads.domain.usecase.GetHomeBannerUseCaseImp
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.appconfig.data.repository.sazeh.AppConfigRepositoryImpl
import com.jalvatec.kmp.appconfig.data.source.AppConfigLocalDataSource
import com.jalvatec.kmp.appconfig.data.source.AppConfigLocalDataSourceImpl
import com.jalvatec.kmp.appconfig.data.source.AppConfigRemoteDataSource
import com.jalvatec.kmp.appconfig.data.source.AppConfigRemoteDataSourceImpl
import com.jalvatec.kmp.appconfig.domain.usecase.sazeh.GetAppConfigUseCaseImpl
import com.jalvatec.kmp.auth.data.cache.TokenCacheServiceImpl
import com.jalvatec.kmp.auth.data.source.local.RefreshTokenLocalDataSourceImpl
import com.jalvatec.kmp.datastore.di.datastoreModule
import com.jalvatec.kmp.editorial.di.editorialModule
import com.jalvatec.kmp.featureflags.di.featureFlagsModule
import com.jalvatec.kmp.myvideos.domain.useCase.GetVodWatchedListUseCase
import com.jalvatec.kmp.myvideos.domain.useCase.VodWatchedMapFlow
import com.jalvatec.kmp.network.APIs
import com.jalvatec.kmp.network.client.Client
import com.jalvatec.kmp.network.client.Market
import com.jalvatec.kmp.network.di.ktorModule
import com.jalvatec.kmp.network.dispatchers.TWDispatchers
import com.jalvatec.kmp.utility.di.utilityCommonModule
import datasource.AppConfigDataSource
import java.lang.reflect.Proxy
import km.AdsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.mp.KoinPlatform
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/** The home feed: the Koin-built home view model shows the editorial rows the stand-in server serves. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class HomeJobsTest {
    private lateinit var server: StandInServer

    private inline fun <reified T> proxy(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> if (m.returnType == String::class.java) "" else null } as T

    // What the other parts' modules bind (config, auth, ads, the watched list), as PlatformJobsTest does.
    private val appBindings = module {
        single { Client(market = Market.JALVATEC, marketCode = "jalvatec", marketVersion = "5.3.9-test") }
        single<TokenCacheService> { TokenCacheServiceImpl(RefreshTokenLocalDataSourceImpl(get())) }
        single<AnalyticsTracker> { proxy() }
        single<AuthSession> { proxy() }
        factory<AppConfigRemoteDataSource> { AppConfigRemoteDataSourceImpl(get(named("KMP_NETWORK_QUALIFIER"))) }
        factory<AppConfigLocalDataSource> { AppConfigLocalDataSourceImpl(get(), get()) }
        factory<AppConfigDataSource> { AppConfigRepositoryImpl(get(), get(), get()) }
        factory<DataCodec> { GetAppConfigUseCaseImpl(get()) }
        single { APIs(get(), Dispatchers.IO) }
        single { UrlConfig(get()) }
        factory<AdsDataSource> { AdsRemoteSourceImpl(get(named("KMP_NETWORK_QUALIFIER")), get()) }
        factory<AdsRepository> { AdsRepositoryImpl(get()) }
        factory<GetHomeBannerUseCase> { GetHomeBannerUseCaseImp(get()) }
        factory<AdEventUseCase> { AdEventUseCaseImp(get()) }
        single<AdIdentifier> { GoogleAdIdentifier() }
        single<CoroutineDispatcher>(named(TWDispatchers.IO)) { Dispatchers.IO }
        factory<GetVodWatchedListUseCase> { object : GetVodWatchedListUseCase { override fun invoke() = VodWatchedMapFlow(flowOf(emptyList())) } }
    }

    private inline fun <reified T : Any> koin(): T = KoinPlatform.getKoin().get()

    @Before fun start() {
        server = StandInServer().start()
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(datastoreModule, ktorModule, featureFlagsModule, utilityCommonModule, editorialModule, appBindings)
        }
        runBlocking {
            koin<DataStore<Preferences>>().edit { it[stringPreferencesKey(AppConfigDefaults.sazehFirstDomain.key)] = server.url }
            koin<DataCodec>().loadAll()
            koin<APIs>().updateUrls()
            koin<UrlConfig>().updateUrls()
        }
    }

    @After fun stop() {
        stopKoin()
        server.stop()
    }

    /** Runs the main looper until the home view model has left its loading state. */
    private fun HomeViewModel.settled(): HomeViewState {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = uiStateFlow.value
            if (state.viewStatus == ViewStatus.SUCCESS || state.viewStatus == ViewStatus.FAILED) return state
            Thread.sleep(25)
        }
        error("home did not load: ${uiStateFlow.value}")
    }

    @Test fun homeFeedShowsTheServedRows() {
        val state = koin<HomeViewModel>().settled()
        val channels = state.components!![0] as ComponentChannelManual
        assertEquals("Live channels", channels.label)
        // the mapper closes the channel row with an empty channel
        assertEquals(listOf("1", "2", null), channels.channels.map { it.channelID })
        assertEquals("${server.url}/channelsLogo/tv1.png/default", channels.channels[0].imageName)
        val films = state.components!![1] as ComponentVodEpisodeNormal
        assertEquals("Film One", films.vodEpisodes.single().title)
        assertEquals("${server.url}/vod/m1.jpg", films.vodEpisodes.single().imagePath)
        // the VOD row is the first indexed row
        assertEquals(1, films.vodEpisodes.single().cardEventData?.rowNumber)
    }

    @Test fun aRefusedHomeShowsTheServerMessageAndARefreshLoadsIt() {
        server.failures["/kandoo/v7/page/getPageHome"] = 403 to "دسترسی ندارید"
        val viewModel = koin<HomeViewModel>()
        val failed = viewModel.settled()
        assertEquals(ViewStatus.FAILED, failed.viewStatus)
        assertEquals("دسترسی ندارید", failed.message)
        assertEquals(emptyList<Any>(), failed.components)

        server.failures.clear()
        viewModel.refresh()
        assertEquals(2, viewModel.settled().components!!.size)
    }
}
