/*
 * Tests a signed-in user's library against a local StandInServer, using a Koin graph of the app's
 * datastore, network, config and favourite modules plus hand-written bindings. start launches the
 * server, writes its URL as the config's first domain, loads the config and refreshes the API
 * URLs. It then registers a session token for u1 and stores it where the TokenCacheService binding
 * reads it. The shown and awaitMain helpers keep the main looper running until paged lists or view
 * model state settle, for at most ten seconds. The last tests build view models and the download
 * handler by hand instead of resolving them from the graph.
 */
package net.jalvatec.features.home

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.config3.AppConfigDefaults
import app.serializer.DataCodec
import cache.TokenCacheService
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.appconfig.data.repository.sazeh.AppConfigRepositoryImpl
import com.jalvatec.kmp.appconfig.data.source.AppConfigLocalDataSource
import com.jalvatec.kmp.appconfig.data.source.AppConfigLocalDataSourceImpl
import com.jalvatec.kmp.appconfig.data.source.AppConfigRemoteDataSource
import com.jalvatec.kmp.appconfig.data.source.AppConfigRemoteDataSourceImpl
import com.jalvatec.kmp.appconfig.domain.usecase.sazeh.GetAppConfigUseCaseImpl
import com.jalvatec.kmp.datastore.PreferencesKeys
import com.jalvatec.kmp.datastore.di.datastoreModule
import com.jalvatec.kmp.favorite.di.favoriteModule
import com.jalvatec.kmp.favorite.domain.useCase.AddFavoriteArchiveUseCase
import com.jalvatec.kmp.favorite.domain.useCase.AddFavoriteEpisodeUseCase
import com.jalvatec.kmp.favorite.domain.useCase.AddFavoriteVodUseCase
import com.jalvatec.kmp.favorite.domain.useCase.GetFavoriteArchiveListUseCase
import com.jalvatec.kmp.favorite.domain.useCase.GetIsFavoriteUseCase
import com.jalvatec.kmp.favorite.domain.useCase.RemoveFavoriteEpisodeUseCase
import com.jalvatec.kmp.favorite.domain.useCase.RemoveFavoriteUseCase
import com.jalvatec.kmp.network.APIs
import com.jalvatec.kmp.network.client.Client
import com.jalvatec.kmp.network.client.Market
import com.jalvatec.kmp.network.di.ktorModule
import com.jalvatec.kmp.network.exception.JalvatecException
import com.jalvatec.kmp.myvideos.data.source.LibraryRemoteSourceImpl
import io.ktor.client.HttpClient
import net.jalvatec.features.favoritevideos.FavoriteVideosViewModel
import net.jalvatec.features.ugcvideos.UGCVideosViewModel
import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.myvideos.domain.model.UGCStatusType
import com.jalvatec.kmp.myvideos.domain.useCase.ScansUseCaseImpl
import co.cytadex.general.utils.UrlConfig
import datasource.AppConfigDataSource
import java.lang.reflect.Proxy
import app.download.request.DownloadChangeRequest
import co.cytadex.downloadmanager.controller.DownloadManager
import co.cytadex.downloadmanager.service.DownloadManager2
import net.jalvatec.domain.download.model.Download
import net.jalvatec.domain.download.model.DownloadStatus
import net.jalvatec.domain.download.model.TYPE
import net.jalvatec.features.myvideos.download.DownloadActionHandler
import net.jalvatec.features.myvideos.download.utils.DownloadClickState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.CompletableDeferred
import com.jalvatec.kmp.myvideos.presentation.WatchedVideosViewModel
import com.jalvatec.kmp.myvideos.domain.useCase.ScansPagerFactory
import app.myvideos.model.WatchedVideos
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The lists of a signed-in user against the stand-in server: favourites (the app's favourite module, use cases and list view model), followed programmes and uploads. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class MyVideosJobsTest {
    /**
     * Created fresh in start and stopped in stop, so failures, sessions and favourites set by one
     * test do not carry into the next.
     */
    private lateinit var server: StandInServer

    // The bindings the app's config module makes, so the gateway client is pointed at the server the way the app does.
    private val appConfigBindings = module {
        single { Client(market = Market.JALVATEC, marketCode = "jalvatec", marketVersion = "5.3.9-test") }
        single<TokenCacheService> {
            val store = get<DataStore<Preferences>>()
            // Reads the first value of the DataStore's data flow on every call, so a token stored
            // after this binding is created is still returned; it is null until start stores one.
            object : TokenCacheService { override suspend fun getToken() = store.data.first()[PreferencesKeys.token] }
        }
        single<AnalyticsTracker> {
            // A dynamic proxy answers every AnalyticsTracker method: methods returning String give
            // an empty string and all others give null, so tracking calls record nothing.
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, m, _ -> if (m.returnType == String::class.java) "" else null } as AnalyticsTracker
        }
        // Uses the HttpClient bound under KMP_NETWORK_QUALIFIER, the same qualified client that
        // uploads() passes to LibraryRemoteSourceImpl.
        factory<AppConfigRemoteDataSource> { AppConfigRemoteDataSourceImpl(get(named("KMP_NETWORK_QUALIFIER"))) }
        factory<AppConfigLocalDataSource> { AppConfigLocalDataSourceImpl(get(), get()) }
        factory<AppConfigDataSource> { AppConfigRepositoryImpl(get(), get(), get()) }
        // GetAppConfigUseCaseImpl is bound as DataCodec, which start resolves to call loadAll.
        factory<DataCodec> { GetAppConfigUseCaseImpl(get()) }
        // A single, so the updateUrls call in start changes the same instance that other bindings
        // receive.
        single { APIs(get(), Dispatchers.IO) }
        single { UrlConfig(get()) }
    }

    /**
     * Resolves from the global Koin context, so it works only between startKoin in start and
     * stopKoin in stop.
     */
    private inline fun <reified T : Any> koin(): T = KoinPlatform.getKoin().get()

    @Before fun start(): Unit = runBlocking {
        server = StandInServer().start()
        startKoin { androidContext(ApplicationProvider.getApplicationContext()); modules(datastoreModule, ktorModule, appConfigBindings, favoriteModule) }
        val store = koin<DataStore<Preferences>>()
        // The domain must be written before loadAll, and updateUrls must run after it, so requests
        // go to the server's URL; with the order swapped they would use the default domain.
        store.edit { it[stringPreferencesKey(AppConfigDefaults.sazehFirstDomain.key)] = server.url }
        koin<DataCodec>().loadAll()
        koin<APIs>().updateUrls()
        // signed in as the seed's user u1
        server.sessions["token-u1"] = "u1"
        // The server's session map already links token-u1 to u1 when the client stores the token,
        // so the server answers the first request made with it.
        store.edit { it[PreferencesKeys.token] = "token-u1" }
    }

    @After fun stop() {
        // Koin is stopped so the next test's startKoin finds no running context.
        stopKoin()
        server.stop()
    }

    /** The items a list screen shows from [this] paging stream once a page came and [until] holds (or after 10 s). */
    private fun <T : Any> Flow<PagingData<T>>.shown(until: (List<T>) -> Boolean): List<T> {
        // Set by the presenter's first paging event, so the empty snapshot taken before any page
        // arrives is not mistaken for a loaded empty list.
        val paged = java.util.concurrent.atomic.AtomicBoolean()
        // With the Unconfined dispatcher, presenter updates run on the collecting thread and do
        // not wait for the main looper.
        val presenter = object : PagingDataPresenter<T>(Dispatchers.Unconfined) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) = paged.set(true)
        }
        // collectLatest drops the presentation of an older PagingData once a newer one arrives,
        // for example after a refresh.
        val job = CoroutineScope(Dispatchers.IO).launch { collectLatest { presenter.collectFrom(it) } }
        val end = System.currentTimeMillis() + 10_000
        // Stops once an event has arrived and until holds, or at the deadline; on timeout it
        // returns whatever is shown and leaves the failure to the caller's assertion.
        while (!(paged.get() && until(presenter.snapshot().items)) && System.currentTimeMillis() < end) {
            // Runs tasks posted to the main looper, which Robolectric otherwise holds, so view
            // model work posted there can progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Cancelling stops collection before stop tears down Koin and the server.
        job.cancel()
        return presenter.snapshot().items
    }

    @Test fun aVodAddedToFavouritesIsListedAndGoneOnceRemoved() = runBlocking {
        // The add call takes tok-m1, while the lookup and the removal take the content id m1.
        assertTrue(koin<AddFavoriteVodUseCase>().invoke("tok-m1").isSuccess)
        assertTrue(koin<GetIsFavoriteUseCase>().invoke("m1").getOrThrow().isFavorite)
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("test", Context.MODE_PRIVATE)
        val viewModel = FavoriteVideosViewModel(koin(), koin(), prefs)
        // Waits for a non-empty list, because the first page may arrive after an empty initial
        // event.
        val shown = viewModel.vodFavoritesFlow.shown { it.isNotEmpty() }
        assertEquals(listOf("m1" to "Film One"), shown.map { it.id to it.title })

        assertTrue(koin<RemoveFavoriteUseCase>().invoke("m1").isSuccess)
        assertFalse(koin<GetIsFavoriteUseCase>().invoke("m1").getOrThrow().isFavorite)
        // refresh makes the flow emit new paging data that reflects the removal; without it the
        // old page would still show m1.
        viewModel.refresh()
        // An empty list satisfies the predicate as soon as the first paging event arrives.
        assertTrue(viewModel.vodFavoritesFlow.shown { it.isEmpty() }.isEmpty())
    }

    @Test fun archiveEpisodesAreListedUnderTheirProgrammeAndRemoved() = runBlocking {
        assertTrue(koin<AddFavoriteArchiveUseCase>().invoke("tok-e1").isSuccess)
        val archives = koin<GetFavoriteArchiveListUseCase>().invoke().shown { it.isNotEmpty() }
        assertEquals(listOf(Triple("e1", "Evening News 1", "Evening News")), archives.map { Triple(it.id, it.title, it.subtitle) })
        // Checks the server's own favourites for u1, not only what the client lists.
        assertTrue(server.favourites.getValue("u1").contains("e1"))

        assertTrue(koin<RemoveFavoriteEpisodeUseCase>().invoke("e1").isSuccess)
        assertFalse(server.favourites.getValue("u1").contains("e1"))
        // an episode favoured from the shorts feed goes in the same list
        assertTrue(koin<AddFavoriteEpisodeUseCase>().invoke("e1").isSuccess)
        // After the re-add through the episode use case, the lookup reports e1 as a favourite
        // again.
        assertTrue(koin<GetIsFavoriteUseCase>().invoke("e1").getOrThrow().isFavorite)
    }

    @Test fun aRefusalKeepsTheServersTextAndOtherClientErrorsGetTheGeneralOne() = runBlocking {
        // The failure for this path answers with status 429 and the given text; the equality check
        // relies on JalvatecException comparing its message and code.
        server.failures["/pushe/api/v3/watch/add/vod"] = 429 to "too many"
        assertEquals(JalvatecException("too many", 429), koin<AddFavoriteVodUseCase>().invoke("tok-m1").exceptionOrNull())
        server.failures.clear()
        // tok-none matches no seeded item, so the server answers 404; the exception then carries
        // the general message text instead of the server's.
        val unknown = koin<AddFavoriteVodUseCase>().invoke("tok-none").exceptionOrNull() as JalvatecException
        assertEquals(404, unknown.statusCode)
        assertTrue(unknown.errorMessage.contains("خطایی رخ داده است"))
    }

    /** The value [read] gives once it is not null, the main looper running meanwhile (view models work on it). */
    private fun <T : Any> awaitMain(read: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (read() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The !! throws if read still gives null after ten seconds.
        return read()!!
    }

    /**
     * Builds the use case and source by hand on the qualified HttpClient instead of resolving the
     * view model from Koin.
     */
    private fun uploads(): UGCVideosViewModel =
        UGCVideosViewModel(ScansUseCaseImpl(LibraryRemoteSourceImpl(KoinPlatform.getKoin().get<HttpClient>(named("KMP_NETWORK_QUALIFIER")))))

    @Test fun theUploadsShowNewestFirstWithTheirReviewState() {
        val viewModel = uploads()
        // Waits for either terminal status, so a failed load shows up as an assertion failure
        // rather than a timeout.
        val state = awaitMain { viewModel.state.value.takeIf { it.viewStatus == ViewStatus.SUCCESS || it.viewStatus == ViewStatus.FAILED } }
        assertEquals(ViewStatus.SUCCESS, state.viewStatus)
        assertEquals(
            listOf(Triple("شهر من: ", UGCStatusType.REJECTED, "رد اپراتور"), Triple("طبیعت ایران: جنگل", UGCStatusType.EVALUATING, "درحال بررسی"),
                Triple("طبیعت ایران: دماوند", UGCStatusType.CONFIRMED, "منتشر شده")),
            state.userUGCList.map { Triple(it.title, it.ugcStatusType, it.statusTitle) })
        // Only the third upload, the confirmed one, is clickable; the rejected and evaluating ones
        // are not.
        assertEquals(listOf(false, false, true), state.userUGCList.map { it.isClickable })
    }

    @Test fun theWatchedHistorysRefreshShowsUntilTheNewListComes() {
        val gate = CompletableDeferred<Unit>()
        // The factory hands out two flows in order: the first emits at once, and the second waits
        // on gate, which holds the refresh's load.
        val lists = ArrayDeque(listOf(flowOf(PagingData.empty<WatchedVideos>()), flow { gate.await(); emit(PagingData.empty<WatchedVideos>()) }))
        // Each invoke removes the head of the deque, so a third call would throw
        // NoSuchElementException.
        val viewModel = WatchedVideosViewModel(object : ScansPagerFactory { override fun invoke() = lists.removeFirst() })
        viewModel.refresh()
        shadowOf(Looper.getMainLooper()).idle()
        // The flag stays true while the second flow is suspended on gate.
        assertTrue(viewModel.isRefreshing.value)
        gate.complete(Unit)
        shadowOf(Looper.getMainLooper()).idle()
        // Once gate completes and the looper runs, the new list has arrived and the flag is
        // cleared.
        assertFalse(viewModel.isRefreshing.value)
    }

    @Test fun aDownloadRowsTapPausesResumesOrRestartsWithTheItemsSize() {
        val calls = mutableListOf<String>()
        // Records the method name, downloadId and downloadSize of each call whose first argument
        // is a DownloadChangeRequest; every call returns null.
        val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DownloadManager2::class.java)) { _, m, a ->
            (a?.firstOrNull() as? DownloadChangeRequest)?.let { calls += "${m.name} ${it.downloadId} ${it.downloadSize}" }; null } as DownloadManager2
        // Unconfined runs the service calls synchronously, so calls is complete before the
        // assertion.
        val handler = DownloadActionHandler(0, DownloadManager(service, Dispatchers.Unconfined), koin<AnalyticsTracker>())
        val item = Download("d1", 0, "t", null, null, false, 0, poster = null, link = "", quality = "480", nid = 1, alias = "", path = "",
            playUri = "", type = TYPE.VOD, total = 5000L, status = DownloadStatus.DOWNLOADING)
        // Applies every DownloadClickState value, in declaration order, to the same DOWNLOADING
        // item.
        DownloadClickState.values().forEach { handler(it, item) }
        // Pause and resume send size 0, while the restart sends the item's total of 5000.
        assertEquals(listOf("pauseDownload d1 0", "resumeDownload d1 0", "startDownloadIfSpace d1 5000"), calls)
    }
}
