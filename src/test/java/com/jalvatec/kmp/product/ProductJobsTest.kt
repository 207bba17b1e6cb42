/*
 * Runs the product screens' data sources, use cases and view models over HTTP against a
 * StandInServer, wired through the same Koin modules and gateway client the app uses. Each test
 * gets a fresh server and Koin from start(), which also points the app config at the server's URL
 * and builds the vote and catalogue sources over the qualified HttpClient. stop() tears both down.
 * Tests that drive view models poll their state flows with await, which idles the main looper
 * between checks. The server's failures, sessions and favourites maps are set or read directly to
 * steer answers and check writes.
 */
package com.jalvatec.kmp.product

import android.app.Application
import android.os.Looper
import app.movie.model.Product2
import app.movie.model.SerialProduct
import auth.AuthSession
import com.jalvatec.kmp.DefaultPageSizeConfig
import com.jalvatec.kmp.favorite.data.repository.PusheRepositoryImpl
import com.jalvatec.kmp.favorite.data.source.PusheRemoteSourceImp
import com.jalvatec.kmp.favorite.domain.useCase.AddFavoriteVodUseCaseImp
import com.jalvatec.kmp.favorite.domain.useCase.GetIsFavoriteUseCaseImp
import com.jalvatec.kmp.favorite.domain.useCase.RemoveFavoriteEpisodeUseCaseImp
import com.jalvatec.kmp.product.presentation.ProductViewModel
import com.jalvatec.kmp.product.presentation.EkranViewModel
import com.jalvatec.kmp.player_business.di.gishehModule
import com.jalvatec.kmp.product.presentation.utils.VoteStatus
import kotlinx.coroutines.flow.Flow
import org.robolectric.Shadows.shadowOf
import product.ContentFetcher
import product.EpisodeWatchSource
import product.KeyFetcher
import product.ResultFetcher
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
import com.jalvatec.kmp.auth.di.authModule
import com.jalvatec.kmp.network.exception.JalvatecException
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.general.utils.UrlConfig
import com.jalvatec.kmp.product.data.repository.KandooProductRepositoryImpl
import com.jalvatec.kmp.product.data.source.KandooProductRemoteDataSourceImpl
import com.jalvatec.kmp.product.domain.useCase.GetContentUseCaseImpl
import com.jalvatec.kmp.product.domain.useCase.GetSerialUseCaseImpl
import com.jalvatec.kmp.product.domain.useCase.GetRelatedUseCaseImpl
import com.jalvatec.kmp.product.data.repository.NasehRepositoryImpl
import com.jalvatec.kmp.product.data.source.NasehRemoteDataSourceImpl
import com.jalvatec.kmp.product.domain.useCase.GetVoteUseCaseImpl
import com.jalvatec.kmp.product.data.repository.TiyamRepositoryImpl
import com.jalvatec.kmp.product.presentation.ActorViewModel
import com.jalvatec.kmp.product.di.productModule
import com.jalvatec.kmp.product.data.source.TiyamRemoteDataSourceImpl
import com.jalvatec.kmp.productcommon.data.model.tiyam.request.TiyamRequest
import datasource.AppConfigDataSource
import io.ktor.client.HttpClient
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
import request.SerialRequest
import standin.StandInServer

/** A product's page, its people and votes against the stand-in server, through the app's gateway client. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class ProductJobsTest {
    /**
     * A new one is made in each start() and stopped in stop(). Tests put entries in its failures
     * and sessions maps to change its answers, and read its favourites map to check what a request
     * wrote.
     */
    private lateinit var server: StandInServer

    // The bindings the app's config module makes, so the gateway client is pointed at the server the way the app does.
    private val appConfigBindings = module {
        single { Client(market = Market.JALVATEC, marketCode = "jalvatec", marketVersion = "5.3.9-test") }
        // The token is read from DataStore on every getToken call rather than once. So when the
        // serial test writes PreferencesKeys.token part way through, the change takes effect on
        // the next request.
        single<TokenCacheService> {
            val store = get<DataStore<Preferences>>()
            object : TokenCacheService { override suspend fun getToken() = store.data.first()[PreferencesKeys.token] }
        }
        single<AnalyticsTracker> {
            // Any tracking call returns an empty string when the method returns String and null
            // otherwise, so analytics calls record nothing during the tests.
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, m, _ -> if (m.returnType == String::class.java) "" else null } as AnalyticsTracker
        }
        // Remote config uses the client registered under KMP_NETWORK_QUALIFIER, the same qualified
        // client every source in these tests is built on.
        factory<AppConfigRemoteDataSource> { AppConfigRemoteDataSourceImpl(get(named("KMP_NETWORK_QUALIFIER"))) }
        factory<AppConfigLocalDataSource> { AppConfigLocalDataSourceImpl(get(), get()) }
        // Factory bindings give a new instance on each get, while single bindings are shared for
        // the life of the Koin context.
        factory<AppConfigDataSource> { AppConfigRepositoryImpl(get(), get(), get()) }
        // GetAppConfigUseCaseImpl is bound under DataCodec, the type start() asks for when it
        // calls loadAll.
        factory<DataCodec> { GetAppConfigUseCaseImpl(get()) }
        // APIs is a single, so the updateUrls call in start() acts on the same instance the rest
        // of the graph receives.
        single { APIs(get(), Dispatchers.IO) }
        single { UrlConfig(get()) }
    }

    /**
     * Built in start() directly over the qualified HttpClient, not fetched from Koin. The vote
     * test and productViewModel both use this one.
     */
    private lateinit var tiyam: TiyamRemoteDataSourceImpl
    /**
     * Built the same way over the same client. The error, product page and serial tests use it,
     * and so does productViewModel's catalogue.
     */
    private lateinit var kandoo: KandooProductRemoteDataSourceImpl

    /**
     * Order matters here. The server must be running before its URL can be read, and Koin must be
     * started before anything is fetched from it. The URL is stored before loadAll and updateUrls,
     * which run in that order, so both calls can pick it up.
     */
    @Before fun start() = runBlocking {
        server = StandInServer().start()
        // startKoin fails while another Koin context is running, which is why stop() calls
        // stopKoin after every test.
        startKoin { androidContext(ApplicationProvider.getApplicationContext()); modules(datastoreModule, ktorModule, authModule, appConfigBindings, productModule, gishehModule) }
        val koin = KoinPlatform.getKoin()
        koin.get<DataStore<Preferences>>().edit { it[stringPreferencesKey(AppConfigDefaults.sazehFirstDomain.key)] = server.url }
        koin.get<DataCodec>().loadAll()
        koin.get<APIs>().updateUrls()
        tiyam = TiyamRemoteDataSourceImpl(koin.get<HttpClient>(named("KMP_NETWORK_QUALIFIER")))
        kandoo = KandooProductRemoteDataSourceImpl(koin.get<HttpClient>(named("KMP_NETWORK_QUALIFIER")))
    }

    /**
     * Undoes start() so the next test can start its own Koin context and its own server.
     */
    @After fun stop() {
        stopKoin()
        server.stop()
    }

    @Test fun votesAreReadAndALikeNeedsASignedInUser() = runBlocking {
        val votes = GetVoteUseCaseImpl(TiyamRepositoryImpl(tiyam)).fetch("m1").getOrThrow()
        assertEquals(listOf(12, 3, 15, 0), listOf(votes.like, votes.dislike, votes.total, votes.status))
        // 12 likes out of a total of 15 is 80 percent, which matches the rate asserted here.
        assertEquals(80f, votes.rate)
        val like = TiyamRequest("m1", "", "guest", 0, "", "android", "5.3.9", "jalvatec", "15", "phone", "1080x1920", "vod", 0L, "android")
        val refused = tiyam.like(like).exceptionOrNull()
        assertTrue(refused is JalvatecException)
        // Reading the vote again after the refused like still shows a total of 15, so the refused
        // like was not counted.
        assertEquals(15, tiyam.getVote("m1").getOrThrow().body!!.total)
    }

    @Test fun aRegionBlockGetsTheFixedNoticeAndAServerErrorKeepsItsStatus() = runBlocking {
        // Failures are keyed by request path, and a second put on the same path replaces the first
        // one, so this test checks two status codes in turn.
        server.failures["/kandoo/vod/content/get-content"] = 451 to "blocked"
        val blocked = kandoo.getContent("c100").exceptionOrNull() as JalvatecException
        assertEquals(451, blocked.statusCode)
        // The server's text was blocked, yet the message checked here contains VPN. So for 451 the
        // exception carries a fixed notice, not the text the server sent.
        assertTrue(blocked.errorMessage.contains("VPN"))
        server.failures["/kandoo/vod/content/get-content"] = 503 to "down"
        assertEquals(503, (kandoo.getContent("c100").exceptionOrNull() as JalvatecException).statusCode)
    }

    @Test fun aPersonsPageShowsTheBiographyAndTheWorksTheServerKeeps() = runBlocking {
        // The view model comes from Koin, so this test also runs productModule's wiring over the
        // gateway client.
        val viewModel = KoinPlatform.getKoin().get<ActorViewModel>()
        // The state is read as soon as getActor returns, so this test relies on getActor having
        // finished its fetch by then.
        viewModel.getActor("p2")
        val actor = viewModel.state.value.actor!!
        assertEquals(ViewStatus.SUCCESS, viewModel.state.value.viewStatus)
        assertEquals("حسن فتحی" to "1335, تهران", actor.biography.name to actor.biography.bio)
        // a serial plays from its first episode, and keeps its own id as the mother content
        assertEquals(listOf(Triple("c201", "c200", "سریال")), actor.movies!!.map { Triple(it.contentId, it.motherContentId, it.readableProductType) })
        // A second call on the same view model replaces the state. An unknown id ends in FAILED,
        // with the not-found text as the message.
        viewModel.getActor("p9")
        assertEquals(ViewStatus.FAILED to "Person with ID p9 not found", viewModel.state.value.viewStatus to viewModel.state.value.message)
    }

    @Test fun aProductPageShowsTheContentItsCastCrewAndEpisodesAndAMissingOneIsNotFound() = runBlocking {
        val koin = KoinPlatform.getKoin()
        // The use case is built by hand over kandoo rather than taken from Koin. Both serial
        // fetches and the missing-content check use it.
        val useCase = GetContentUseCaseImpl(KandooProductRepositoryImpl(kandoo))
        val serial = useCase.fetch("c200").getOrThrow()
        // single() fails the test unless the serial has exactly one details entry.
        val details = serial.details!!.single()
        assertEquals(listOf("لیلا حاتمی" to "بازیگر"), details.cast.map { it.name to it.role })
        assertEquals("حسن فتحی" to "درام", details.director to details.genre)
        assertEquals("بازیگران سریال شهرزاد ( فصل 1 . قسمت 1 )", details.castTitle)
        // the rows: story, genre, country, the release year (unknown here), the crew heading and the director
        assertEquals(listOf("", "دسته بندی:", "تولید کشور:", "سال ساخت:", "", "کارگردان:"), details.movieDetailsInfo.map { it.title })
        // a serial shows its first episode's season, part and length
        assertEquals("سریال . فصل 1 . قسمت 1 . 50 دقیقه", serial.headerDescription)
        // the first season's episodes, each with its season, part and length, and the title it is shared under
        val season = GetSerialUseCaseImpl(KandooProductRepositoryImpl(kandoo))(SerialRequest("c200", 1)).getOrThrow()
        // seasonExist lists both season numbers even though the request asked only for season 1.
        assertEquals(listOf(1, 2), season.seasonExist)
        // Index 1 is the second episode, c202. The first is c201, the episode the actor test shows
        // the serial playing from.
        val second = season.episodes!![1]
        assertEquals("c202" to "فصل 1 . قسمت 2 . 52 دقیقه", second.contentId to second.serialInformation)
        assertEquals("«شهرزاد، فصل 1 قسمت 2»", second.shareTitle)
        // the related row holds the other titles of its genre
        val related = GetRelatedUseCaseImpl(NasehRepositoryImpl(NasehRemoteDataSourceImpl(koin.get<HttpClient>(named("KMP_NETWORK_QUALIFIER"))))).invoke("c200").getOrThrow()
        assertEquals(listOf("c300" to "ماهی و گربه"), related.map { it.id to it.title })
        // Only the end of the poster URL is checked, so its host part is left free.
        assertTrue(related.single().poster.endsWith("/p/c300.jpg"))
        val missing = useCase.fetch("nope").exceptionOrNull() as JalvatecException
        assertEquals("محتوای مورد نظر یافت نشد", missing.errorMessage)
    }

    // Generous: the machine is shared, and the first request warms up the client.
    private fun await(done: () -> Boolean) {
        // Up to 3000 rounds with a 10 ms sleep, about 30 seconds in all. Each round first runs
        // what is queued on the main looper, then checks the condition.
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        // Throws IllegalStateException, which fails the test that was waiting.
        error("timed out")
    }

    /** The page's view model over the catalogue, related, vote and favourite sources the app joins (play button and watch progress are passed through). */
    private fun productViewModel(signedIn: () -> Boolean): ProductViewModel {
        // Every remote source the view model gets shares this one qualified HttpClient from Koin.
        val client = KoinPlatform.getKoin().get<HttpClient>(named("KMP_NETWORK_QUALIFIER"))
        val catalogue = KandooProductRepositoryImpl(kandoo)
        val favourites = PusheRepositoryImpl(PusheRemoteSourceImp(client))
        // isLoggedIn calls the signedIn lambda on every call, so a test can change its answer
        // later. Any other AuthSession method returns null.
        val session = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthSession::class.java)) { _, m, _ -> if (m.name == "isLoggedIn") signedIn() else null } as AuthSession
        // One proxy implements both KeyFetcher and ContentFetcher and throws on any call. If a
        // flow in these tests reached either of them, the test would fail.
        val votes = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(KeyFetcher::class.java, ContentFetcher::class.java)) { _, _, _ -> error("not sent here") }
        // ResultFetcher hands back its key unchanged and EpisodeWatchSource returns the episode
        // flow it is given, so neither adds data of its own.
        return ProductViewModel(
            GetContentUseCaseImpl(catalogue), GetSerialUseCaseImpl(catalogue),
            GetRelatedUseCaseImpl(NasehRepositoryImpl(NasehRemoteDataSourceImpl(client))), GetVoteUseCaseImpl(TiyamRepositoryImpl(tiyam)),
            votes as KeyFetcher, votes as ContentFetcher,
            GetIsFavoriteUseCaseImp(favourites), AddFavoriteVodUseCaseImp(favourites), RemoveFavoriteEpisodeUseCaseImp(favourites),
            object : ResultFetcher { override suspend fun fetch(key: Product2) = key },
            object : EpisodeWatchSource { override fun listen(id: String, episodeWatchFlow: Flow<List<SerialProduct>>) = episodeWatchFlow },
            session, DefaultPageSizeConfig(),
        )
    }

    @Test fun aSerialsPageShowsItsSeasonsEpisodesRelatedRowAndVotesAndASignedInUserSavesItForLater() {
        // The lambda passed to productViewModel captures this var and reads it on each isLoggedIn
        // call, so setting it to true later changes what the session answers.
        var signedIn = false
        val viewModel = productViewModel { signedIn }
        // refresh starts the loads for c200. The episodes, related row and votes finish
        // separately, so the wait below needs all three to reach SUCCESS.
        viewModel.refresh("c200")
        await { viewModel.episodeFlow.value.viewStatus == ViewStatus.SUCCESS && viewModel.relatedFlow.value.viewStatus == ViewStatus.SUCCESS && viewModel.voteFlow.value.viewStatus == ViewStatus.SUCCESS }
        assertEquals("شهرزاد", viewModel.productFlow.value.product!!.title)
        // Season 1 starts selected and season 2 does not.
        assertEquals(listOf(1 to true, 2 to false), viewModel.seasonFlow.value.list.map { it.number to it.isSelected })
        assertEquals(listOf("c201", "c202"), viewModel.episodeFlow.value.episodes!!.map { it.contentId })
        assertEquals(listOf("c300"), viewModel.relatedFlow.value.list.map { it.id })
        assertEquals(listOf(5, 2, 7), viewModel.voteFlow.value.let { listOf(it.like, it.dislike, it.total) })
        // Selecting season 2 reloads the episodes. The wait that follows must see SUCCESS again
        // before c203 is read.
        viewModel.selectSeason(2)
        await { viewModel.episodeFlow.value.viewStatus == ViewStatus.SUCCESS }
        assertEquals(listOf("c203"), viewModel.episodeFlow.value.episodes!!.map { it.contentId })
        // a guest's like is not counted and watch later asks for a sign-in
        viewModel.like()
        viewModel.toggleFavorite()
        // After the guest's like, the status is CANCEL and the like count is still the 5 read
        // after refresh.
        assertEquals(VoteStatus.CANCEL to 5, viewModel.voteFlow.value.let { it.status to it.like })
        // The server maps token t-u1 to user u1, and the next line stores the same token where the
        // token cache reads it. From here on, favourite requests are made as u1.
        server.sessions["t-u1"] = "u1"
        runBlocking { KoinPlatform.getKoin().get<DataStore<Preferences>>().edit { it[PreferencesKeys.token] = "t-u1" } }
        // Only from this point does the session report a signed-in user.
        signedIn = true
        // The favourite status is fetched first, so the toggles below start from a known
        // not-favourite state.
        viewModel.fetchFavoriteStatus()
        await { viewModel.favoriteFlow.value.isFavorite == false }
        viewModel.toggleFavorite()
        await { viewModel.favoriteFlow.value.isFavorite == true }
        // The server's own record for u1 shows the add reached it. After the next toggle the set
        // is empty again.
        assertEquals(setOf("c200"), server.favourites["u1"])
        viewModel.toggleFavorite()
        await { viewModel.favoriteFlow.value.isFavorite == false }
        assertEquals(emptySet<String>(), server.favourites["u1"])
    }

    /** The older screen's dislike handlers, pointed at the page's view model: the server's status 2 is a dislike; a failure keeps the counts. */
    @Test fun aDislikesAnswerSetsTheVoteAndItsFailureKeepsTheCounts() {
        // The session reports signed in throughout this test.
        val viewModel = productViewModel { true }
        // The answer is built from 4, 5, 2, 9 and 55. The assertion reads back 4 dislikes, 5 likes
        // and a total of 9, which is 4 plus 5.
        co.cytadex.product.presentation.DislikeResponseHandler(viewModel)(resource.Resource.Success(co.cytadex.networking.response.BaseResponse(net.jalvatec.data.sharemodel.product.tiyam.response.Tiyam(4, 5, 2, 9, 55f), null)), ViewStatus.SUCCESS)
        assertEquals(listOf(VoteStatus.DISLIKE, 5, 4, 9), viewModel.voteFlow.value.let { listOf(it.status, it.like, it.dislike, it.total) })
        // The error handler sets FAILED and the message but leaves dislike and total at the 4 and
        // 9 set by the answer before it.
        co.cytadex.product.presentation.DislikeErrorHandler(viewModel)("busy", ViewStatus.FAILED)
        assertEquals(listOf(ViewStatus.FAILED, "busy", 4, 9), viewModel.voteFlow.value.let { listOf(it.viewStatus, it.message, it.dislike, it.total) })
    }

    @Test fun aTicketsPriceIsShownAndADiscountCodeLowersItWhileAnUnknownCodeIsRefused() {
        // Taken from Koin. All of its calls in this test use the ticket token tok-c200.
        val viewModel = KoinPlatform.getKoin().get<EkranViewModel>()
        viewModel.loadTicketDetails("tok-c200")
        await { viewModel.uiState.value.viewStatus == ViewStatus.SUCCESS }
        val full = viewModel.uiState.value
        // The tax of 5,000 is ten percent of 50,000, which gives 55,000 after tax.
        assertEquals(listOf("بلیت شهرزاد", "50,000 تومان", "5,000 تومان", "55,000 تومان"), full.ticketDetail!!.let { listOf(it.title, it.originalPrice, it.taxAmount, it.priceAfterTax) })
        assertEquals(false, full.hasActiveDiscount)
        // 20 percent off 500,000, and the tax on what is left
        viewModel.applyDiscountCode("tok-c200", "TW20", null)
        await { viewModel.uiState.value.hasActiveDiscount && !viewModel.uiState.value.isDiscountLoading }
        // 20 percent of 50,000 is a discount of 10,000. Ten percent tax on the remaining 40,000 is
        // 4,000, which gives 44,000.
        assertEquals(listOf("10,000 تومان", "44,000 تومان"), viewModel.uiState.value.ticketDetail!!.let { listOf(it.discountAmount, it.priceAfterTax) })
        // Removing the code brings the price after tax back to 55,000, the value from before the
        // discount.
        viewModel.removeDiscountCode("tok-c200", null)
        await { !viewModel.uiState.value.hasActiveDiscount && !viewModel.uiState.value.isDiscountLoading }
        assertEquals("55,000 تومان", viewModel.uiState.value.ticketDetail!!.priceAfterTax)
        // An unknown code sets the whole screen state to FAILED with a fixed message, which is
        // checked below.
        viewModel.applyDiscountCode("tok-c200", "NOPE", null)
        await { viewModel.uiState.value.viewStatus == ViewStatus.FAILED }
        assertEquals("کد تخفیف معتبر نیست", viewModel.uiState.value.message)
    }
}
