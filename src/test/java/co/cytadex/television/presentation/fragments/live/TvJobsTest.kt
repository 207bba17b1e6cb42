/*
 * Runs the live TV view models and use cases of the channel module against a StandInServer, with
 * Koin built from the same modules the app loads plus the config and ads bindings declared here.
 * Before each test the default zone becomes Asia/Tehran, the server starts, Koin starts, the
 * server's URL is written into the DataStore under the first-domain key, and the config is loaded
 * and the API URLs refreshed, so every later request reaches the server. Tests build view models
 * from Koin's objects and poll their state flows with await until a status appears. They check the
 * parameters the server recorded in tv.requests, and some set failures so an endpoint answers with
 * a code and message. After each test the zone is restored and Koin and the server are stopped.
 */
package co.cytadex.television.presentation.fragments.live

import net.jalvatec.idleWithFrames
import android.app.Application
import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.config3.AppConfigDefaults
import app.datetime.PersianDateFormatter
import archive.selection.ArchiveSelector
import archive.selection.EpisodeLookup
import co.cytadex.television.presentation.fragments.channelarchive.BaseChannelArchiveViewModel
import co.cytadex.television.presentation.fragments.tagbyid.TagByIdViewModel
import tag.BannerItem
import tag.EpisodeOfTagById
import tag.ProgramOfTagById
import tag.TagsOfTagById
import app.epg.EpgByDescriptorLiveStructHeader
import app.epg.EpisodeByTagIdItem
import app.epg.EpisodeHeaderItem
import com.jalvatec.kmp.ads.AdIdentifier
import com.jalvatec.kmp.ads.data.repository.AdsRepositoryImpl
import com.jalvatec.kmp.ads.data.source.AdsDataSource
import com.jalvatec.kmp.ads.data.source.AdsRemoteSourceImpl
import com.jalvatec.kmp.ads.domain.usecase.AdEventUseCase
import com.jalvatec.kmp.ads.domain.usecase.AdEventUseCaseImp
import com.jalvatec.kmp.ads.domain.usecase.GetLiveBannerUseCase
import com.jalvatec.kmp.ads.domain.usecase.GetLiveBannerUseCaseImp
import config.ConfigProvider
import km.AdsRepository
import app.epg.EpgByDescriptorLiveStructItem
import app.epg.EpisodeByDateEmptyState
import app.epg.EpisodeByDateFooter
import app.epg.EpisodeByDateItem
import app.episodes.EpisodesRequestParams
import app.serializer.DataCodec
import cache.TokenCacheService
import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.appconfig.data.repository.sazeh.AppConfigRepositoryImpl
import com.jalvatec.kmp.appconfig.data.source.AppConfigLocalDataSource
import com.jalvatec.kmp.appconfig.data.source.AppConfigLocalDataSourceImpl
import com.jalvatec.kmp.appconfig.data.source.AppConfigRemoteDataSource
import com.jalvatec.kmp.appconfig.data.source.AppConfigRemoteDataSourceImpl
import com.jalvatec.kmp.appconfig.domain.usecase.sazeh.GetAppConfigUseCaseImpl
import com.jalvatec.kmp.channel.channel.domian.usecase.GetEpgByDescriptorUseCase
import com.jalvatec.kmp.channel.di.channelModule
import com.jalvatec.kmp.channel.episode.domian.usecase.GetChannelEpisodesByDateUseCase
import com.jalvatec.kmp.channel.episode.domian.usecase.GetEpisodeDetailUseCase
import com.jalvatec.kmp.channel.episode.domian.usecase.LiveGetChannelEpisodesByDateUseCase
import com.jalvatec.kmp.datastore.PreferencesKeys
import com.jalvatec.kmp.datastore.di.datastoreModule
import com.jalvatec.kmp.network.APIs
import com.jalvatec.kmp.network.client.Client
import com.jalvatec.kmp.network.client.Market
import com.jalvatec.kmp.network.di.ktorModule
import com.jalvatec.kmp.utility.di.utilityCommonModule
import datasource.AppConfigDataSource
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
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
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.mp.KoinPlatform
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/** The live TV jobs against the stand-in server, through the channel module as the app's Koin builds it. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class TvJobsTest {
    /**
     * Assigned in start before any test body runs; tests read its url, its recorded requests and
     * its failures table.
     */
    private lateinit var server: StandInServer

    // The bindings the app's config module makes, so the gateway client is pointed at the server the way the app does.
    private val appConfigBindings = module {
        // A single, so every binding that resolves Client shares this one instance.
        single { Client(market = Market.JALVATEC, marketCode = "jalvatec", marketVersion = "5.3.9-test") }
        // Reads the token from the DataStore on every call, taking the store's current value, so a
        // token written later is seen; with no token stored it returns null.
        single<TokenCacheService> {
            val store = get<DataStore<Preferences>>()
            object : TokenCacheService { override suspend fun getToken() = store.data.first()[PreferencesKeys.token] }
        }
        single<AnalyticsTracker> {
            // A dynamic proxy stands in for every AnalyticsTracker method: a method returning
            // String gets an empty string, and any other method gets null.
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, m, _ -> if (m.returnType == String::class.java) "" else null } as AnalyticsTracker
        }
        // Resolves the binding registered under this qualifier by one of the loaded modules; Koin
        // throws at resolution if none is.
        factory<AppConfigRemoteDataSource> { AppConfigRemoteDataSourceImpl(get(named("KMP_NETWORK_QUALIFIER"))) }
        factory<AppConfigLocalDataSource> { AppConfigLocalDataSourceImpl(get(), get()) }
        factory<AppConfigDataSource> { AppConfigRepositoryImpl(get(), get(), get()) }
        // A factory, so each get builds a new GetAppConfigUseCaseImpl; start calls loadAll on one
        // such instance.
        factory<DataCodec> { GetAppConfigUseCaseImpl(get()) }
        // A single, so the URLs refreshed by updateUrls in start are the ones every later user of
        // APIs sees.
        single { APIs(get(), Dispatchers.IO) }
        single { co.cytadex.general.utils.UrlConfig(get()) }
        // The ads chain (remote source, repository, then the banner and event use cases) is
        // rebuilt on each resolution because all four are factories.
        factory<AdsDataSource> { AdsRemoteSourceImpl(get(named("KMP_NETWORK_QUALIFIER")), get()) }
        factory<AdsRepository> { AdsRepositoryImpl(get()) }
        factory<GetLiveBannerUseCase> { GetLiveBannerUseCaseImp(get()) }
        factory<AdEventUseCase> { AdEventUseCaseImp(get()) }
    }

    /** The device's own zone, put back after each test: the tests run as a device in Iran, whose days the server's seed counts. */
    private val deviceZone = java.util.TimeZone.getDefault()

    @Before fun start() = runBlocking {
        // Set before the server and Koin start, so anything they compute from the default zone
        // already sees Asia/Tehran.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Tehran"))
        server = StandInServer().start()
        startKoin { androidContext(ApplicationProvider.getApplicationContext()); modules(datastoreModule, ktorModule, appConfigBindings, utilityCommonModule, channelModule) }
        val koin = KoinPlatform.getKoin()
        // Must come before loadAll and updateUrls: both read the configuration that this key
        // points at the server.
        koin.get<DataStore<Preferences>>().edit { it[stringPreferencesKey(AppConfigDefaults.sazehFirstDomain.key)] = server.url }
        koin.get<DataCodec>().loadAll()
        koin.get<APIs>().updateUrls()
    }

    /**
     * stopKoin is needed here because the next test's startKoin fails while a Koin context is
     * still running.
     */
    @After fun stop() {
        java.util.TimeZone.setDefault(deviceZone)
        stopKoin()
        server.stop()
    }

    // Generous: the machine is shared, and the first request warms up the client.
    private fun await(done: () -> Boolean) {
        // At least 3000 × 10 ms, about 30 s of sleeping, before the timeout error; the condition
        // is checked right after each idle, so one that already holds returns without any sleep.
        repeat(3000) {
            idleWithFrames()
            if (done()) return
            Thread.sleep(10)
        }
        error("timed out")
    }

    @Test fun liveChannelsComeGroupedByTypeWithTheDefaultChannelCurrentAndAPickMovesTheSelection() {
        val viewModel = BaseLiveViewModel(KoinPlatform.getKoin().get())
        await { viewModel.stateFlow.value.viewStatus == ViewStatus.SUCCESS }
        val state = viewModel.stateFlow.value
        // The all-channels key comes first, then the channel types in the order the server sends
        // them.
        assertEquals(listOf(viewModel.allCategoryKey, "سراسری", "تخصصی"), state.channelsTypes)
        assertEquals(listOf("tv1", "tv2", "varzesh"), state.channels[viewModel.allCategoryKey]!!.map { it.descriptor })
        // the config's default live channel (tv1) is the current one
        assertEquals("tv1", viewModel.getSelectedChannel()!!.descriptor)
        // Checks the page size the view model asked for on its latest channel-list request.
        assertEquals("100", server.tv.requests.last { it.first == "/kandoo/channel/getChannels" }.second["NumOfItems"])

        // single() throws unless that category holds exactly one channel.
        val sport = state.channels["تخصصی"]!!.single()
        viewModel.selectNewChannel(sport)
        await { viewModel.getSelectedChannel()?.descriptor == "varzesh" }
        val all = viewModel.stateFlow.value.channels[viewModel.allCategoryKey]!!
        // Selection moves rather than adds: after the pick, only the picked channel is marked
        // selected in the all-channels list.
        assertEquals(listOf("varzesh"), all.filter { it.isSelected }.map { it.descriptor })
        assertTrue(viewModel.stateFlow.value.channels["تخصصی"]!!.single().isSelected)
    }

    @Test fun aFailedChannelListShowsTheServersMessage() {
        // Maps an endpoint path to the status code and message the server answers it with.
        server.failures["/kandoo/channel/getChannels"] = 403 to "too many devices"
        val viewModel = BaseLiveViewModel(KoinPlatform.getKoin().get())
        await { viewModel.stateFlow.value.viewStatus == ViewStatus.FAILED }
        assertEquals("too many devices", viewModel.stateFlow.value.message)
    }

    /**
     * runBlocking because these use cases are suspend functions called straight from the test.
     */
    @Test fun theGuideDecodesItsTitlesAndTheArchiveListsTheDaysEpisodes() = runBlocking {
        val koin = KoinPlatform.getKoin()
        // The guide is a flat list: a header with the channel's name, then one item per programme.
        val guide = koin.get<GetEpgByDescriptorUseCase>()("tv1")!!
        assertEquals(EpgByDescriptorLiveStructHeader("شبکه یک"), guide.first())
        assertEquals(listOf("Evening News", "Cooking Together"), guide.drop(1).map { (it as EpgByDescriptorLiveStructItem).title })
        assertEquals("Today's headlines", (guide[1] as EpgByDescriptorLiveStructItem).descSummary)

        // today's archive of tv1, oldest first, the one being watched marked
        val day = koin.get<GetChannelEpisodesByDateUseCase>().getChannelEpisodesByDate("tv1", EpisodesRequestParams(), "e1").getOrThrow()
        // Passing e1 as the watched episode is what makes only that row's isPlaying true.
        assertEquals(listOf("e3", "e1"), day.episodes!!.map { it.episodeId })
        assertEquals(listOf(false, true), day.episodes!!.map { it.isPlaying })
        assertEquals("20:00", day.episodes!![1].clock)
        assertEquals("شبکه یک", day.name)

        // the live page: the day's episodes and a see-more footer; a channel with nothing today gets an empty state
        val live = koin.get<LiveGetChannelEpisodesByDateUseCase>()
        val today = live.getLiveChannelEpisodesByDate("tv1", EpisodesRequestParams())
        assertEquals(listOf("e3", "e1"), today.filterIsInstance<EpisodeByDateItem>().map { it.episode.episodeId })
        assertTrue(today.last() is EpisodeByDateFooter)
        val none = live.getLiveChannelEpisodesByDate("tv2", EpisodesRequestParams())
        // A channel with no episodes today yields exactly two items, the first being the empty
        // state.
        assertTrue(none.first() is EpisodeByDateEmptyState && none.size == 2)

        val episode = koin.get<GetEpisodeDetailUseCase>().getEpisodeDetail("e4").getOrThrow()
        assertEquals("Football Today 1" to "Football Today", episode.title to episode.program?.title)
        assertEquals("01:30:00", episode.readableDuration)
    }

    @Test fun theArchiveListsTheChosenDayOfTheChannelAndLoadsTheEpisodeBeingWatched() {
        val koin = KoinPlatform.getKoin()
        val viewModel = BaseChannelArchiveViewModel(koin.get(), koin.get(), EpisodeLookup, ArchiveSelector)
        // as the screen opens from a channel's archive entry with an episode
        val yesterday = System.currentTimeMillis() - 86_400_000
        // generateDates must come first; the page state's channel and the detail state's episode
        // id are then set before either load is started.
        viewModel.generateDates(yesterday)
        viewModel.pageState.value = viewModel.pageState.value.copy(channelDescriptor = "tv1")
        viewModel.episodeDetailState.value = viewModel.episodeDetailState.value.copy(episodeId = "e2")
        viewModel.getEpisodeDetail("e2")
        await { viewModel.datesStateFlow.value.selectedPosition != null && viewModel.episodeDetailStateFlow.value.viewStatus == ViewStatus.SUCCESS }
        // the days run back from two days ahead (both disabled); the chosen one is yesterday
        assertEquals(3, viewModel.datesStateFlow.value.selectedPosition)
        assertEquals(listOf(false, false, true), viewModel.dates.take(3).map { it.isEnabled })
        assertEquals("Evening News 2", viewModel.episodeDetailStateFlow.value.episode!!.title)

        // Formats the start or the end of the selected day, giving the date range for the episode
        // request.
        fun bound(end: Boolean) = PersianDateFormatter.dateTimeFormat().format(
            PersianDateFormatter.atDayBoundary(PersianDateFormatter.toLocalDateTime(viewModel.selectedTimestamp), end))
        viewModel.getChannelEpisodesByDate(bound(false), bound(true))
        await { viewModel.pageStateFlow.value.viewStatus == ViewStatus.SUCCESS }
        val page = viewModel.pageStateFlow.value
        assertEquals(listOf("e2"), page.episodes.map { it.episodeId })
        assertTrue(page.episodes.single().isPlaying)
        assertTrue(page.isLasted)
        assertEquals("شبکه یک", page.channelName)
        val sent = server.tv.requests.last { it.first == "/kandoo/channel/getChannelEpisodesByDate" }.second
        // First is the page size sent with the request, here 20.
        assertEquals("tv1" to "20", sent["ChannelDescriptor"] to sent["First"])

        // a failed page empties the list and keeps the server's code
        server.failures["/kandoo/channel/getChannelEpisodesByDate"] = 429 to "slow down"
        // Offset 20 asks for the page after the first; the failure should clear the list rather
        // than keep the earlier page.
        viewModel.getChannelEpisodesByDate(offset = 20)
        await { viewModel.pageStateFlow.value.viewStatus == ViewStatus.FAILED }
        assertEquals(Triple(429, "slow down", 0), Triple(viewModel.pageStateFlow.value.code, viewModel.pageStateFlow.value.message, viewModel.pageStateFlow.value.episodes.size))
    }

    @Test fun theTagPageShowsRelatedTagsProgrammesABannerAndTheTagsEpisodes() {
        val viewModel = TagByIdViewModel(KoinPlatform.getKoin().get())
        viewModel.getTagById("t1")
        await { viewModel.stateFlow.value.viewStatus == ViewStatus.SUCCESS }
        val state = viewModel.stateFlow.value
        assertEquals("خبر", state.info)
        // Row order is fixed: related tags at 0, programmes at 1, the tag's banner at 2, and
        // episodes from 3 on.
        assertEquals(listOf("t2"), (state.items[0] as TagsOfTagById).relatedTags.map { it.tagId })
        assertEquals(listOf("p1"), (state.items[1] as ProgramOfTagById).relatedPrograms.map { it.programId })
        assertEquals(BannerItem("t1"), state.items[2])
        assertEquals(listOf("e1", "e2", "e4"), state.items.drop(3).map { (it as EpisodeOfTagById).episodeId })

        // The server knows no tag with this id, so the view model ends FAILED with a non-empty
        // error message.
        viewModel.getTagById("missing")
        await { viewModel.stateFlow.value.viewStatus == ViewStatus.FAILED }
        assertTrue(!viewModel.stateFlow.value.errorMessage.isNullOrEmpty())
    }

    @Test fun theFloatLivePageShowsTheDayTheTagRowTheGuideAndTheChannelsBanner() {
        val koin = KoinPlatform.getKoin()
        // a device without an advertising id
        val adId = object : AdIdentifier { override val advertisingId: String? = null; override fun init() {} }
        // Nine dependencies: all come from Koin except ConfigProvider, built directly, and the
        // AdIdentifier above.
        val viewModel = FloatLiveViewModel("tv1", koin.get(), koin.get(), koin.get(), koin.get(), ConfigProvider(), koin.get(), adId, koin.get())
        viewModel.loadChannels("tv1")
        // Waits for both the guide content and the banner, since they load separately.
        await { viewModel.epgState.value.viewStatus == ViewStatus.SUCCESS && viewModel.bannerAdsState.value.viewStatus == ViewStatus.SUCCESS }
        assertEquals("tv1", viewModel.selectedChannel!!.descriptor)
        val content = viewModel.epgState.value.liveContent
        // the channel's day with its footer, then the tag row, then the guide
        assertEquals(listOf("e3", "e1"), content.filterIsInstance<EpisodeByDateItem>().map { it.episode.episodeId })
        val footer = content.indexOfFirst { it is EpisodeByDateFooter }
        // The tag row's header follows straight after the day's footer.
        assertTrue(content[footer + 1] is EpisodeHeaderItem)
        // the tag row holds the tag's clips, newest first
        assertEquals(listOf("e6", "e5"), content.filterIsInstance<EpisodeByTagIdItem>().map { it.episode.episodeId })
        assertEquals(EpgByDescriptorLiveStructHeader("شبکه یک"), content.first { it is EpgByDescriptorLiveStructHeader })
        // The banner's URL is expected to be built on the server's own address.
        assertEquals("${server.url}/static/banner-tv1.png", viewModel.bannerAdsState.value.adsInfo!!.bannerUrl)
    }
}
