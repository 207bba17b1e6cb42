/*
 * Runs the player's business logic against StandInServer: stream lookup, tickets, the VOD
 * controller feeding media3, the VOD screen's view model, the ISP-cost text, and resume positions,
 * both remote and in the local Room table. It runs under a plain Application, so the app's own
 * start-up does not happen. start() builds a Koin graph from the datastore and ktor modules,
 * appConfigBindings and the player's aparatchi, dana and gisheh modules. It then writes the
 * server's URL, loads the config and calls APIs.updateUrls(), so relative gateway paths reach the
 * server. One test replaces this graph with the app's full graph through startAppKoin(), keeping
 * the same DataStore. stop() tears down Koin and the server after each test.
 */
package com.jalvatec.kmp.player_business

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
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
import com.jalvatec.kmp.network.APIs
import com.jalvatec.kmp.network.client.Client
import com.jalvatec.kmp.network.client.Market
import com.jalvatec.kmp.network.di.ktorModule
import com.jalvatec.kmp.network.exception.JalvatecException
import co.cytadex.general.utils.VastType
import co.cytadex.player.ads.AdsProvider
import co.cytadex.player.controller.vod.VodPlayController
import co.cytadex.player.controller.vod.VodStreamResult
import co.cytadex.player.vastparser.VastParser
import com.jalvatec.kmp.ads.GoogleAdIdentifier
import com.jalvatec.kmp.player_business.aparatchi.domain.usecase.GetStreamUseCase
import com.jalvatec.kmp.player_business.dana.domain.model.PlayerType
import com.jalvatec.kmp.player_business.di.aparatchiModule
import com.jalvatec.kmp.player_business.di.danaModule
import com.jalvatec.kmp.player_business.di.gishehModule
import com.jalvatec.kmp.player_business.gisheh.domain.usecase.GetTicketUseCase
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import co.cytadex.general.network.NetworkBroadcastManager
import co.cytadex.general.network.NetworkMonitor
import com.jalvatec.kmp.player_business.di.vodPlayerModule
import kotlinx.coroutines.CoroutineScope
import org.robolectric.Robolectric
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import java.time.Duration
import melnenia.GetMelneNiaRemoteUseCase
import pribenix.data.remote.MelneNiaRemoteSourceImp
import pribenix.data.repository.MelneNiaRepositoryImpl
import pribenix.domain.implementation.GetMelneNiaRemoteUseCaseImpl
import pribenix.domain.implementation.GetMelneNiaByContentIdUseCaseImpl
import pribenix.domain.implementation.GetMelneNiaByMotherContentIdUseCaseImpl
import app.catalog.LocalContinueWatching
import com.jalvatec.kmp.room.enums.MelneNiaType
import com.jalvatec.kmp.room.di.getDatabaseBuilder
import standin.StandInServer
import va.DanaUseCase
import com.jalvatec.kmp.product.data.repository.KandooProductRepositoryImpl
import com.jalvatec.kmp.product.data.repository.TiyamRepositoryImpl
import com.jalvatec.kmp.product.data.source.KandooProductRemoteDataSourceImpl
import com.jalvatec.kmp.product.data.source.TiyamRemoteDataSourceImpl
import com.jalvatec.kmp.product.domain.useCase.GetContentUseCaseImpl
import com.jalvatec.kmp.product.domain.useCase.GetVoteUseCaseImpl
import net.jalvatec.newplayer.presentation.vod.VodPlayerViewModel

/** The player's jobs against the stand-in server, through the app's gateway client and the player's Koin modules. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class PlayerJobsTest {
    private lateinit var server: StandInServer

    // The bindings the app's config module makes, so the gateway client is pointed at the server the way the app does.
    private val appConfigBindings = module {
        single { Client(market = Market.JALVATEC, marketCode = "jalvatec", marketVersion = "5.3.9-test") }
        // Reads the token from the DataStore on each call; null while none is stored.
        single<TokenCacheService> {
            val store = get<DataStore<Preferences>>()
            object : TokenCacheService { override suspend fun getToken() = store.data.first()[PreferencesKeys.token] }
        }
        single<AnalyticsTracker> {
            // A dynamic proxy answers every AnalyticsTracker method itself, with an empty string
            // where the return type is String and null otherwise.
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, m, _ -> if (m.returnType == String::class.java) "" else null } as AnalyticsTracker
        }
        // The remote source uses the named gateway client, the same one the tests resolve
        // directly.
        factory<AppConfigRemoteDataSource> { AppConfigRemoteDataSourceImpl(get(named("KMP_NETWORK_QUALIFIER"))) }
        factory<AppConfigLocalDataSource> { AppConfigLocalDataSourceImpl(get(), get()) }
        factory<AppConfigDataSource> { AppConfigRepositoryImpl(get(), get(), get()) }
        // Bound as factories, so each get builds new instances over the same DataStore and client.
        factory<DataCodec> { GetAppConfigUseCaseImpl(get()) }
        // A single, so the URLs updateUrls sets in start() are the ones every later lookup sees.
        single { APIs(get(), Dispatchers.IO) }
    }

    private lateinit var getStream: GetStreamUseCase
    private lateinit var vod: VodPlayController

    /**
     * Order matters: the URL is written before loadAll fetches the config, and updateUrls runs
     * after loading and before any use case makes a call.
     */
    @Before fun start() = runBlocking {
        server = StandInServer().start()
        startKoin { androidContext(ApplicationProvider.getApplicationContext()); modules(datastoreModule, ktorModule, appConfigBindings, aparatchiModule, danaModule, gishehModule) }
        val koin = KoinPlatform.getKoin()
        koin.get<DataStore<Preferences>>().edit { it[stringPreferencesKey(AppConfigDefaults.sazehFirstDomain.key)] = server.url }
        koin.get<DataCodec>().loadAll()
        koin.get<APIs>().updateUrls()
        getStream = koin.get()
        // The VAST parser uses the same gateway client as the stream calls.
        val ads = AdsProvider(koin.get(), GoogleAdIdentifier(), VastParser(koin.get(named("KMP_NETWORK_QUALIFIER")), Dispatchers.IO))
        // The controller shares getStream with the tests that call it directly.
        vod = VodPlayController(getStream, ads)
    }

    @After fun stop() {
        stopKoin()
        server.stop()
    }

    @Test fun streamUrlComesFromTheServerForTheContentToken() = runBlocking {
        // With no ticket (null third argument) the free stream is returned; first() takes its
        // first source.
        val stream = getStream("m1", "tok-m1", null).getOrThrow()
        assertEquals("${server.url}/dash/m1/manifest.mpd", stream.source.first().src)
        assertEquals("Film One", stream.title)
        // A token that belongs to another content is refused with 403 and the server's fixed text.
        val refused = getStream("m1", "tok-s1e1", null).exceptionOrNull() as JalvatecException
        assertEquals(403, refused.statusCode)
        assertEquals("دسترسی به این محتوا ممکن نیست", refused.errorMessage)
        // An empty third argument succeeds just as null does.
        assertTrue(getStream("m1", "tok-m1", "").isSuccess)
    }

    @Test fun aPaidStreamPlaysWithTheTicketTheServerSoldTheUser() = runBlocking {
        // The server maps token-u1 to user u1, so requests with that token act as u1.
        server.sessions["token-u1"] = "u1"
        // The ticket gishe-1 is owned by u1 and valid for tok-m1.
        server.player.tickets["gishe-1"] = "u1" to "tok-m1"
        // Stored so the client sends the token with the ticket request.
        KoinPlatform.getKoin().get<DataStore<Preferences>>().edit { it[PreferencesKeys.token] = "token-u1" }
        val getTicket = KoinPlatform.getKoin().get<GetTicketUseCase>()
        val ticket = getTicket("tok-m1").getOrThrow()
        // The returned ticket's contentToken is the ticket id the server sold.
        assertEquals("gishe-1", ticket.contentToken)
        assertTrue(getStream("m1", "tok-m1", ticket.contentToken).isSuccess)
        // A ticket id the server never sold is refused with 403.
        assertEquals(403, (getStream("m1", "tok-m1", "forged").exceptionOrNull() as JalvatecException).statusCode)
        // tok-s1e1 has no ticket for u1, so the call fails with the server's message.
        assertEquals("بلیت برای این کاربر وجود ندارد!", (getTicket("tok-s1e1").exceptionOrNull() as JalvatecException).errorMessage)
    }

    @Test fun vodControllerHandsTheServersStreamToThePlayerOrItsError() = runBlocking {
        // The controller emits its result on events; first() suspends until one arrives.
        vod.createMediaItem(VastType.VOD, "m1", "tok-m1", null, 90, null)
        val played = vod.events.first() as VodStreamResult.Success
        assertEquals("${server.url}/dash/m1/manifest.mpd", played.mediaItem.localConfiguration!!.uri.toString())
        // media3 prepares the item: it reads the server's manifest and learns the title's length
        val player = ExoPlayer.Builder(ApplicationProvider.getApplicationContext()).build()
        player.setMediaItem(played.mediaItem)
        player.prepare()
        val until = System.currentTimeMillis() + 10_000
        // Polls up to 10 s, advancing the looper clock 50 ms a round, until the duration is known.
        while (player.duration == C.TIME_UNSET && System.currentTimeMillis() < until) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
        // The server served the m1 manifest exactly once.
        assertEquals(listOf("m1"), server.player.manifestsServed)
        // 5_400_000 ms is 90 minutes.
        assertEquals(5_400_000L, player.duration)
        // Released before the next request so its playback threads stop.
        player.release()
        vod.createMediaItem(VastType.VOD, "m1", "wrong", null, 90, null)
        // A wrong token yields an Error event carrying the server's 403 text.
        assertEquals("دسترسی به این محتوا ممکن نیست", (vod.events.first() as VodStreamResult.Error).exception.message)
    }

    @Test fun vodPlayerViewModelLoadsTheTitleWhoseStreamThePlayerGetsAndTheIspCost() = runBlocking {
        val koin = KoinPlatform.getKoin()
        val client = koin.get<io.ktor.client.HttpClient>(named("KMP_NETWORK_QUALIFIER"))
        val db = getDatabaseBuilder(ApplicationProvider.getApplicationContext()).build()
        // The resume repository combines the remote source on the gateway client with the Room
        // DAO.
        val melneNia = MelneNiaRepositoryImpl(MelneNiaRemoteSourceImp(client), db.melneNiaDao())
        // what this screen's jobs here do not call: the broker, the local store, like, dislike, VAST events, the session (signed out)
        fun <T> unused(type: Class<T>): T = type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, m, _ -> if (m.returnType == Boolean::class.javaPrimitiveType) false else null })
        val viewModel = VodPlayerViewModel(koin.get<DanaUseCase>(), unused(com.jalvatec.kmp.analytics.broker.domain.BrokerRepository::class.java),
            GetContentUseCaseImpl(KandooProductRepositoryImpl(KandooProductRemoteDataSourceImpl(client))), GetVoteUseCaseImpl(TiyamRepositoryImpl(TiyamRemoteDataSourceImpl(client))),
            GetMelneNiaByContentIdUseCaseImpl(melneNia), GetMelneNiaRemoteUseCaseImpl(melneNia), unused(melnenia.IspCostChecker::class.java),
            unused(product.KeyFetcher::class.java), unused(product.ContentFetcher::class.java), unused(app.flow.StringCollector::class.java), koin.get(), unused(auth.AuthSession::class.java))
        // Idles the main looper and sleeps 20 ms until done() holds or 10 s pass; it never throws,
        // so the next assertion reports a timeout.
        fun idleUntil(done: () -> Boolean) { val until = System.currentTimeMillis() + 10_000; while (!done() && System.currentTimeMillis() < until) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        viewModel.prepareProduct("m1")
        idleUntil { viewModel.uiState.value.product != null }
        val product = viewModel.uiState.value.product!!
        // The product's player id, content token, ticket token and duration are what the screen
        // hands the controller.
        vod.createMediaItem(VastType.VOD, product.playerContentId, product.contentToken, product.gisheToken, product.durationMin, null)
        assertEquals("${server.url}/dash/m1/manifest.mpd", (vod.events.first() as VodStreamResult.Success).mediaItem.localConfiguration!!.uri.toString())
        viewModel.prepareProduct("nope")
        idleUntil { viewModel.uiState.value.error != null }
        // The error state keeps the requested id alongside the server's not-found text.
        assertEquals("nope" to "محتوای مورد نظر یافت نشد", viewModel.uiState.value.contentId to viewModel.uiState.value.error!!.message)
        viewModel.fetchIspCost(false)
        // A non-empty replay cache means a value was emitted, so first() below returns it without
        // waiting.
        idleUntil { viewModel.ispCost.replayCache.isNotEmpty() }
        assertEquals("ترافیک این ویدیو نیم‌بها است", viewModel.ispCost.first())
        db.close()
    }

    /** The app's own Koin graph, as TWPlusApplication starts it, pointed at the stand-in server. */
    private fun startAppKoin() {
        val store = KoinPlatform.getKoin().get<DataStore<Preferences>>() // one DataStore a file: the one set up before
        stopKoin()
        // Created directly, so the application's onCreate never runs.
        val app = net.jalvatec.TWPlusApplication()
        // attachBaseContext is protected, so it is called through reflection to give the new
        // application a base context.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod<Unit>(app, "attachBaseContext",
            org.robolectric.util.ReflectionHelpers.ClassParameter(android.content.Context::class.java, ApplicationProvider.getApplicationContext<Application>()))
        // KoinStart installs the app's own modules. The extra module loaded after them binds the
        // earlier DataStore in place of the app's.
        startKoin { net.jalvatec.KoinStart(app).invoke(this); modules(module { single { store } }) }
        runBlocking {
            // The same three start-up steps as start(), now on the app's graph.
            KoinPlatform.getKoin().get<DataStore<Preferences>>().edit { it[stringPreferencesKey(AppConfigDefaults.sazehFirstDomain.key)] = server.url }
            KoinPlatform.getKoin().get<DataCodec>().loadAll()
            KoinPlatform.getKoin().get<APIs>().updateUrls()
        }
        // The older player's UrlConfig gets its own URL update.
        runBlocking { KoinPlatform.getKoin().get<co.cytadex.general.utils.UrlConfig>().updateUrls() }
    }

    @Test fun anEpisodesTelevisionMediaHandsItsResumeIspCostAndItemToTheScreen() {
        startAppKoin()
        runBlocking {
            // A continue-watching row for e1 with position 90_000, the sixth argument, which the
            // screen data must report below.
            KoinPlatform.getKoin().get<melnenia.MelneNiaRepository>().insertMelneNia(LocalContinueWatching(0, "e1", "e1", "Episode One", 3600, 90_000, null,
                System.currentTimeMillis() + 3_600_000, null, null, null, null, null, null, null, null, null, MelneNiaType.ARCHIVE, null, 1))
        }
        // A plain FragmentActivity serves as context and lifecycle owner.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // what the archive and episode screens of the older player do: MediaFactory makes the episode's media
        val media = co.cytadex.player.media.MediaFactory().apply { lifecycleOwner = activity; descriptor = "tv1"; episodeId = "e1" }
            .create(co.cytadex.player.media.MediaFactory.MediaType.TELEVISION, activity)
        val data = mutableListOf<co.cytadex.player.models.television.Television>()
        var item: androidx.media3.common.MediaItem? = null
        // Screen data and media items arrive on separate callbacks, collected here.
        media.setReceiverData { data += it.data }
        media.setReceiverDataSource { item = it.mediaItem }
        val until = System.currentTimeMillis() + 10_000
        // Waits up to 10 s for both the media item and a data entry carrying an ISP cost.
        while ((item == null || data.none { it.ispCost != null }) && System.currentTimeMillis() < until) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(90_000L, data.first { it.melneNia != null }.melneNia!!.position)
        assertEquals("ترافیک آرشیو نیم‌بها است", data.first { it.ispCost != null }.ispCost)
        assertEquals("${server.url}/dash/e1/manifest.mpd", item!!.localConfiguration!!.uri.toString())
        // The episode's item has an ads configuration attached.
        assertTrue(item!!.localConfiguration!!.adsConfiguration != null)
        // leaving the episode keeps its position for the next time
        (media as co.cytadex.player.media.television.TelevisionMedia).saveProgress(120_000L, "e1")
        val saved = runBlocking {
            val deadline = System.currentTimeMillis() + 5_000
            var entry = KoinPlatform.getKoin().get<melnenia.GetMelneNiaByContentIdUseCase>()("e1")
            // Rereads the row every 20 ms until it shows 120_000 or 5 s pass.
            while (entry?.position != 120_000L && System.currentTimeMillis() < deadline) { Thread.sleep(20); entry = KoinPlatform.getKoin().get<melnenia.GetMelneNiaByContentIdUseCase>()("e1") }
            entry
        }
        assertEquals(120_000L, saved!!.position)
    }

    @Test fun ispCostTextComesFromTheServerAndAnEmptyOneIsAFailure() = runBlocking {
        val ispCost = KoinPlatform.getKoin().get<DanaUseCase>()
        assertEquals("ترافیک این ویدیو نیم‌بها است", ispCost(PlayerType.VOD).getOrThrow())
        // The server gives no text for LIVE, so the result is a failure.
        assertTrue(ispCost(PlayerType.LIVE).isFailure)
    }

    @Test fun resumePositionComesFromTheServerForTheSignedInUser() = runBlocking {
        val koin = KoinPlatform.getKoin()
        server.sessions["token-u1"] = "u1"
        // The server holds 630 for m1 under u1, while the use case below reports a position of
        // 600_000.
        server.resume["u1"] = java.util.concurrent.ConcurrentHashMap(mapOf("m1" to 630))
        koin.get<DataStore<Preferences>>().edit { it[PreferencesKeys.token] = "token-u1" }
        val db = getDatabaseBuilder(ApplicationProvider.getApplicationContext()).build()
        val resume: GetMelneNiaRemoteUseCase = GetMelneNiaRemoteUseCaseImpl(
            MelneNiaRepositoryImpl(MelneNiaRemoteSourceImp(koin.get(named("KMP_NETWORK_QUALIFIER"))), db.melneNiaDao()))
        assertEquals(600_000L, resume("m1")!!.position)
        server.failures["/pribenix/api/v2/resume"] = 500 to "down"
        // A 500 from the resume path gives null rather than a thrown exception.
        assertEquals(null, resume("m1"))
        // the local continue-watching table: a content's own position, and a serial's latest episode
        val repository = MelneNiaRepositoryImpl(MelneNiaRemoteSourceImp(koin.get(named("KMP_NETWORK_QUALIFIER"))), db.melneNiaDao())
        // Both rows share mother content s1 and type VOD_SERIAL. The last argument, createdAt,
        // orders them.
        fun row(contentId: String, position: Long, createdAt: Long) = LocalContinueWatching(0, "s1", contentId, "Series One", 2700, position, null,
            Long.MAX_VALUE, 1, 1, null, null, null, null, null, null, null, MelneNiaType.VOD_SERIAL, null, createdAt)
        repository.insertMelneNia(row("s1e1", 120_000, 1))
        repository.insertMelneNia(row("s1e2", 60_000, 2))
        assertEquals(120_000L, GetMelneNiaByContentIdUseCaseImpl(repository)("s1e1")!!.position)
        // The mother-content lookup returns s1e2, the later row by createdAt, even though s1e1 has
        // the greater position.
        assertEquals("s1e2", GetMelneNiaByMotherContentIdUseCaseImpl(repository)("s1")!!.contentId)
        // No local row exists for m1, so the local lookup gives null.
        assertEquals(null, GetMelneNiaByContentIdUseCaseImpl(repository)("m1"))
        db.close()
    }
}
