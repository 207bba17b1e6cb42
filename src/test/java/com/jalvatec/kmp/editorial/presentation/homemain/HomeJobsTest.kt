/*
 * Builds its own Koin graph from the app's data modules plus local bindings and points the config
 * at a StandInServer. It then checks what the home, space, page and kids-channel view models show,
 * as well as the parental-control store. start() runs in a fixed order: start the server, start
 * Koin, store the server URL, load config, then rebuild the APIs and UrlConfig URLs. View models
 * publish state from main-thread coroutines, so the settled and until helpers idle Robolectric's
 * main looper while polling.
 */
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
import app.editorial.component.ComponentAdsBanner
import app.editorial.component.ComponentBannerLarge
import app.editorial.component.ComponentChannelManual
import app.editorial.component.ComponentEpisodeNormal
import app.editorial.component.ComponentVodEpisodeNormal
import app.serializer.DataCodec
import auth.AuthSession
import cache.TokenCacheService
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.general.tools.ServiceLocator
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
import com.jalvatec.kmp.editorial.parentalcontrol.ParentalControlManager
import com.jalvatec.kmp.editorial.parentalcontrol.ParentalControlStore
import kotlinx.coroutines.flow.first
import com.jalvatec.kmp.featureflags.di.featureFlagsModule
import com.jalvatec.kmp.editorial.presentation.homespace.HomeSpaceViewModel
import net.jalvatec.features.home.homespace.HomeSpaceNavArgs
import com.jalvatec.kmp.editorial.presentation.spacepage.SpacePageViewModel
import com.jalvatec.kmp.myvideos.domain.useCase.GetKidsWatchedListUseCase
import com.jalvatec.kmp.myvideos.domain.useCase.GetVodWatchedListUseCase
import com.jalvatec.kmp.myvideos.domain.useCase.KidsWatchedMapFlow
import com.jalvatec.kmp.myvideos.domain.useCase.VodWatchedMapFlow
import com.jalvatec.kmp.network.APIs
import com.jalvatec.kmp.network.client.Client
import com.jalvatec.kmp.network.client.Market
import com.jalvatec.kmp.network.di.ktorModule
import net.jalvatec.common.dispatchers.TWDispatchers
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.mp.KoinPlatform
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer
import com.jalvatec.kmp.editorial.domain.usecase.GetChannelPlaylistsUseCase
import com.jalvatec.kmp.editorial.presentation.kidschannels.KidsChannelsViewModel

/** The home feed, a space and a page: the Koin-built view models show the editorial rows the stand-in server serves. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class HomeJobsTest {
    private lateinit var server: StandInServer

    /**
     * A dynamic proxy for any interface. Methods returning String give an empty string, primitive
     * boolean returns false, and every other call returns null, so Unit-returning calls do
     * nothing. A method with another primitive return type would throw on unboxing the null.
     */
    private inline fun <reified T> proxy(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> if (m.returnType == String::class.java) "" else if (m.returnType == Boolean::class.javaPrimitiveType) false else null } as T

    // What the other parts' modules bind (config, auth, ads, the watched list), as PlatformJobsTest does.
    private val appBindings = module {
        // A single Client shared by the graph, with a fixed market and market code.
        single { Client(market = Market.JALVATEC, marketCode = "jalvatec", marketVersion = "5.3.9-test") }
        single<TokenCacheService> { TokenCacheServiceImpl(RefreshTokenLocalDataSourceImpl(get())) }
        single<AnalyticsTracker> { proxy() }
        single<AuthSession> { proxy() }
        // The config and ads remote sources take the HTTP client bound under the
        // KMP_NETWORK_QUALIFIER name.
        factory<AppConfigRemoteDataSource> { AppConfigRemoteDataSourceImpl(get(named("KMP_NETWORK_QUALIFIER"))) }
        factory<AppConfigLocalDataSource> { AppConfigLocalDataSourceImpl(get(), get()) }
        factory<AppConfigDataSource> { AppConfigRepositoryImpl(get(), get(), get()) }
        // DataCodec is bound to the config use case, so loadAll in start() fetches config through
        // the sources above.
        factory<DataCodec> { GetAppConfigUseCaseImpl(get()) }
        single { APIs(get(), Dispatchers.IO) }
        single { UrlConfig(get()) }
        factory<AdsDataSource> { AdsRemoteSourceImpl(get(named("KMP_NETWORK_QUALIFIER")), get()) }
        factory<AdsRepository> { AdsRepositoryImpl(get()) }
        factory<GetHomeBannerUseCase> { GetHomeBannerUseCaseImp(get()) }
        factory<AdEventUseCase> { AdEventUseCaseImp(get()) }
        single<AdIdentifier> { GoogleAdIdentifier() }
        // Binds Dispatchers.IO under the TWDispatchers.IO name for code that asks for that
        // qualifier.
        single<CoroutineDispatcher>(named(TWDispatchers.IO)) { Dispatchers.IO }
        // Both watched-list use cases emit a single empty list.
        factory<GetVodWatchedListUseCase> { object : GetVodWatchedListUseCase { override fun invoke() = VodWatchedMapFlow(flowOf(emptyList())) } }
        factory<GetKidsWatchedListUseCase> { object : GetKidsWatchedListUseCase { override fun getKidsWatchedFlow(page: Int) = KidsWatchedMapFlow(flowOf(emptyList())) } }
    }

    // The static host the app's URL config holds (the stand-in server's, as the fetched config set it).
    private val staticHost get() = ServiceLocator.config.staticUrl

    /**
     * Resolves T from the global Koin and passes params, in order, as injection parameters; view
     * models that take a nav argument or an id need them.
     */
    private inline fun <reified T : Any> koin(vararg params: Any): T = KoinPlatform.getKoin().get { parametersOf(*params) }

    @Before fun start() {
        server = StandInServer().start()
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(datastoreModule, ktorModule, featureFlagsModule, utilityCommonModule, editorialModule, appBindings)
        }
        runBlocking {
            // Stored before loadAll runs, so the config is fetched from the server.
            koin<DataStore<Preferences>>().edit { it[stringPreferencesKey(AppConfigDefaults.sazehFirstDomain.key)] = server.url }
            koin<DataCodec>().loadAll()
            koin<APIs>().updateUrls()
            // Both APIs and UrlConfig rebuild their URLs only after the config has loaded.
            koin<UrlConfig>().updateUrls()
        }
    }

    @After fun stop() {
        // stopKoin runs first so the next test's startKoin does not fail on a graph that is
        // already started.
        stopKoin()
        server.stop()
    }

    /** Runs the main looper until a view model's state has left its loading status. */
    private fun <S> settled(state: () -> S, status: (S) -> ViewStatus): S {
        // Up to 200 rounds of 25 ms each, about five seconds plus looper work. Both SUCCESS and
        // FAILED count as settled, so the caller must check which one it got.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (status(state()) == ViewStatus.SUCCESS || status(state()) == ViewStatus.FAILED) return state()
            Thread.sleep(25)
        }
        error("did not load: ${state()}")
    }

    /**
     * Uses the same polling as settled, but waits for a non-null value and returns it, so a test
     * can wait for a row or a count to appear.
     */
    private fun <T : Any> until(value: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // The non-local return leaves until with the value as soon as it is non-null.
            value()?.let { return it }
            Thread.sleep(25)
        }
        error("timed out")
    }

    /**
     * Settles the home view model on its uiStateFlow and viewStatus.
     */
    private fun HomeViewModel.settled() = settled({ uiStateFlow.value }, { it.viewStatus })

    @Test fun homeFeedShowsTheServedRows() {
        // components!! fails immediately if a settled state carries no rows.
        val state = koin<HomeViewModel>().settled()
        val channels = state.components!![0] as ComponentChannelManual
        assertEquals("Live channels", channels.label)
        // the mapper closes the channel row with an empty channel
        assertEquals(listOf("1", "2", null), channels.channels.map { it.channelID })
        // Image paths are prefixed with the static host from the loaded config, and channel logos
        // get a /default suffix.
        assertEquals("$staticHost/channelsLogo/tv1.png/default", channels.channels[0].imageName)
        val films = state.components!![1] as ComponentVodEpisodeNormal
        assertEquals("Film One", films.vodEpisodes.single().title)
        assertEquals("$staticHost/vod/m1.jpg", films.vodEpisodes.single().imagePath)
        // the VOD row is the first indexed row
        assertEquals(1, films.vodEpisodes.single().cardEventData?.rowNumber)
        // The third row is a normal episode row; the test checks its formatted duration,
        // view-count text and program title.
        val episode = (state.components!![2] as ComponentEpisodeNormal).editorialEpisodes.single()
        assertEquals(listOf("30:30", "1 هزار بازدید", "Evening News"), listOf(episode.readableDuration, episode.viewCount, episode.programTitle))
    }

    @Test fun aRefusedHomeShowsTheServerMessageAndARefreshLoadsIt() {
        // The server answers the home request with 403 and this message until failures is cleared.
        server.failures["/kandoo/v7/page/getPageHome"] = 403 to "دسترسی ندارید"
        val viewModel = koin<HomeViewModel>()
        val failed = viewModel.settled()
        assertEquals(ViewStatus.FAILED, failed.viewStatus)
        assertEquals("دسترسی ندارید", failed.message)
        // On failure the rows are an empty list, not null.
        assertEquals(emptyList<Any>(), failed.components)

        server.failures.clear()
        // refresh() fetches again, and because failures was cleared first, this load succeeds.
        viewModel.refresh()
        assertTrue(viewModel.settled().components!![0] is ComponentChannelManual)
    }

    @Test fun theHomeBannerGoesFourthAndItsImpressionIsReportedOnce() {
        val viewModel = koin<HomeViewModel>()
        viewModel.settled()
        // The banner appears after the rows have settled, so the test waits for it at index 3
        // rather than reading it from the first settled state.
        val banner = until { viewModel.uiStateFlow.value.components!!.getOrNull(3) as? ComponentAdsBanner }
        // The banner's media URL is built on server.url, not on staticHost.
        assertEquals("${server.url}/static/banner-home.png", banner.adsData!!.mediaUrl)
        // Once the banner is in, the list holds six components.
        assertEquals(6, viewModel.uiStateFlow.value.components!!.size)
        // the row after the banner coming into view reports the banner's impression, once
        viewModel.onItemVisible(4)
        // Waits until the server has counted at least one impression for banner b3.
        until { server.adEvents["b3"] }
        viewModel.onItemVisible(4)
        // a second report, were one sent, is given the time to reach the server
        runCatching { until { server.adEvents["b3"]?.takeIf { it > 1 } } }
        assertEquals(1, server.adEvents["b3"])
    }

    @Test fun aSpaceShowsItsRowsMenusAndPagesAndDropsExpiredBanners() {
        // HomeSpaceNavArgs is passed as a Koin parameter to select the space named sport.
        val state = koin<HomeSpaceViewModel>(HomeSpaceNavArgs("sport")).let { vm -> settled({ vm.uiStateFlow.value }, { it.viewStatus }) }
        assertEquals("ورزش", state.nameFa)
        assertEquals(listOf("football", "sport-films"), state.pages!!.map { it.nameEnglish })
        // the first menu is the placeholder
        assertEquals(listOf("", "sport", "kids"), state.spaceMenus!!.map { it.nameEn })
        val banners = (state.components!!.single() as ComponentBannerLarge).banners
        // Only b10 survives from the served banners, so comparing ids shows that expired ones were
        // filtered out.
        assertEquals(listOf("b10"), banners.map { it.bannerId })
        assertEquals("$staticHost/banners/derby.jpg", banners[0].imageUrl)
    }

    @Test fun aPageShowsItsRowsAndAMissingOneFails() {
        // SpacePageViewModel takes the page name as a plain string parameter and publishes its
        // state through liveEventFlow.
        val page = koin<SpacePageViewModel>("football").let { vm -> settled({ vm.liveEventFlow.value }, { it.viewStatus }) }
        assertEquals("فوتبال", page.nameFa)
        assertEquals("Film One", (page.components!!.single() as ComponentVodEpisodeNormal).vodEpisodes.single().title)

        // A page name the server does not know settles as FAILED with an empty row list.
        val missing = koin<SpacePageViewModel>("nope").let { vm -> settled({ vm.liveEventFlow.value }, { it.viewStatus }) }
        assertEquals(ViewStatus.FAILED, missing.viewStatus)
        assertEquals(emptyList<Any>(), missing.components)
    }

    /** The parental gate: choosing an age restriction turns kids mode on with its ages; choosing it again turns it off. */
    @Test fun theParentalGateKeepsKidsModeAndItsAgesInTheStore() = runBlocking {
        val manager = koin<ParentalControlManager>()
        val store = koin<ParentalControlStore>()
        // with no stored end age, the served remote config's kids age limit
        assertEquals("10", manager.getEndAge())
        // With nothing stored, the start age is 0.
        assertEquals("0", manager.getStartAge())

        // The arguments are restriction id, target page, end age and start age, in the order the
        // store and getters read them back below.
        manager.applyVerificationSelection("r1", "kidsHome", "7", "3")
        assertTrue(manager.isKidsModeEnabled())
        assertEquals(listOf("r1", "kidsHome", "7", "3"), listOf(store.getSelectedRestrictionId().first(), store.getTargetPage().first(), manager.getEndAge(), manager.getStartAge()))

        // Choosing the same restriction again with a null page and null ages turns kids mode off
        // and clears the stored id and page. The end age then falls back to the config's 10.
        manager.applyVerificationSelection("r1", null, null, null)
        assertEquals(false, manager.isKidsModeEnabled())
        assertEquals(listOf(null, null), listOf(store.getSelectedRestrictionId().first(), store.getTargetPage().first()))
        assertEquals("10", manager.getEndAge())
    }

    /** The kids channels: a channel playlist, its default channel and the schedule on now; the playlists of a tag. */
    @Test fun theKidsChannelsShowAPlaylistItsDefaultChannelAndTheScheduleOnNow() {
        val viewModel = koin<KidsChannelsViewModel>()
        // Loads playlist pl1; the state is read once it settles.
        viewModel.getChannelPlaylist("pl1", false)
        val state = settled({ viewModel.state.value }, { it.viewStatus })
        assertEquals(listOf("pl1", "pl2"), state.channelPlaylist!!.playlistComponent!!.playlists!!.map { it.channelPlaylistId })
        // The playing channel is pl2, not the requested pl1, so the default channel comes from the
        // served playlist.
        assertEquals("pl2", state.playingChannelId)
        assertEquals("http://127.0.0.1/dash/pl1/manifest.mpd", state.playingSchedule!!.sourceAbsoluteUrl)
        // The tag use case is invoked directly with tag t8 and returns one playlist.
        assertEquals(listOf("قصه"), runBlocking { koin<GetChannelPlaylistsUseCase>()("t8") }.getOrThrow().map { it.title })

        // An unknown id fails. until waits for FAILED because the previous state is still SUCCESS,
        // and settled would return that at once.
        viewModel.getChannelPlaylist("none", true)
        val failed = until { viewModel.state.value.takeIf { it.viewStatus == ViewStatus.FAILED } }
        // a failure keeps the playlist already shown
        assertEquals("pl1", failed.channelPlaylist!!.channelPlaylistId)
    }
}
