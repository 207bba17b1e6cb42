/*
 * Runs the app's platform jobs, from the Koin graph the application itself starts, against
 * StandInServer. They cover remote config loading through DataCodec, gateway URL setup in APIs,
 * sending and refreshing the bearer token, which hosts receive the session headers, feature flags,
 * ad banners and events, and the mapping of HTTP failures to JalvatecException texts. No test here
 * starts Koin; @Before only writes the server's URL into the DataStore, and @After stops Koin and
 * the server. Most tests call DataCodec.loadAll() and then APIs.updateUrls() before using the
 * client, since the gateway URL comes from the loaded config.
 */
package com.jalvatec.kmp.network

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.config3.AppConfigDefaults
import app.serializer.DataCodec
import auth.TokenRefresher
import com.jalvatec.kmp.ads.data.model.BannerService
import com.jalvatec.kmp.ads.data.model.BannerSize
import com.jalvatec.kmp.ads.domain.usecase.AdEventUseCase
import com.jalvatec.kmp.ads.domain.usecase.GetArchiveBannerUseCase
import com.jalvatec.kmp.ads.domain.usecase.GetLiveBannerUseCase
import com.jalvatec.kmp.appconfig.data.source.AppConfigRemoteDataSource
import com.jalvatec.kmp.datastore.PreferencesKeys
import com.jalvatec.kmp.featureflags.FeatureFlagDefaults
import com.jalvatec.kmp.featureflags.FeatureFlagProvider
import com.jalvatec.kmp.network.exception.JalvatecException
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.mp.KoinPlatform
import org.robolectric.Shadows.shadowOf
import co.cytadex.base.enum_.ViewStatus
import net.jalvatec.R
import net.jalvatec.features.auth.phone.loginfragment.LoginFragmentViewModel
import net.jalvatec.presentation.MainActivity
import standin.StandInServer

/** The platform jobs in the app's own Koin graph (TWPlusApplication's start) against the stand-in server: remote config,
 *  the gateway client with bearer auth, feature flags, banners, error mapping. */
@RunWith(AndroidJUnit4::class)
class PlatformJobsTest {
    private lateinit var server: StandInServer

    /**
     * A null qualifier asks Koin for the default binding of T; a string becomes a named qualifier.
     */
    private inline fun <reified T : Any> koin(qualifier: String? = null): T =
        KoinPlatform.getKoin().get(qualifier?.let { named(it) })

    /**
     * A getter, so each use asks the current Koin graph for the client.
     */
    private val client get() = koin<HttpClient>("KMP_NETWORK_QUALIFIER")

    @Before fun start() {
        // The server starts first, because its URL is what the next line stores.
        server = StandInServer().start()
        // The one setting that points the app at this machine.
        runBlocking { koin<DataStore<Preferences>>().edit { it[stringPreferencesKey(AppConfigDefaults.sazehFirstDomain.key)] = server.url } }
    }

    @After fun stop() {
        // Koin goes first so nothing in the app's graph is left with a stopped server.
        stopKoin()
        server.stop()
    }

    @Test fun remoteConfigIsFetchedSavedAndRepointsTheGatewayForTheHomePage() = runBlocking {
        val codec = koin<DataCodec>()
        // Fetches the config from the server's config path and saves it, so the reads below see
        // the server's values.
        codec.loadAll()
        // These three values are the ones the server's config sends.
        assertEquals(10, codec.countItems(AppConfigDefaults.kidsAgeLimit))
        assertFalse(codec.saveMessage(AppConfigDefaults.isSentryActive))
        // The gateway base URL arriving as the server's own URL is what makes the home-page call
        // below reach it.
        assertEquals(server.url, codec.loadSetting(AppConfigDefaults.baseUrlGatewayHttps))
        // a key the server does not send keeps its default
        assertEquals(AppConfigDefaults.supportEmail.defaultValue, codec.loadSetting(AppConfigDefaults.supportEmail))

        // the splash's next step
        val apis = koin<APIs>()
        // Copies the loaded gateway URL into APIs, which the client uses as its base for relative
        // paths.
        apis.updateUrls()
        assertEquals(server.url, apis.gatewayUrl)
        // a relative gateway path reaches the server through the configured base URL
        val home = client.get("/kandoo/v7/page/getPageHome").body<JsonObject>()
        // The !! calls fail the test if any level of the response is missing.
        val rows = home["body"]!!.jsonObject["getKandooPageHome"]!!.jsonObject["rows"]!!.jsonArray
        assertEquals("r1", rows[0].jsonObject["RowID"]!!.jsonPrimitive.content)
    }

    @Test fun storedTokenIsSentAndRefreshedAfterA401() = runBlocking {
        koin<DataCodec>().loadAll()
        koin<APIs>().updateUrls()
        // no token stored yet: the token provider gives none
        assertEquals(null, koin<TokenRefresher>().refreshToken())
        // Step one returns a pending token; the server keeps the matching code in otps.
        val stepOne = client.post("/shenaseh/api/v2/auth/step-one") {
            contentType(ContentType.Application.Json); setBody(JsonObject(mapOf("phone" to kotlinx.serialization.json.JsonPrimitive("09120000001"))))
        }.body<JsonObject>()
        val otpToken = stepOne["token"]!!.jsonPrimitive.content
        // getValue throws if the server holds no code for this token; second is the code itself.
        val code = server.otps.getValue(otpToken).second
        val signedIn = client.post("/shenaseh/api/v2/auth/step-two") {
            contentType(ContentType.Application.Json)
            // The code is sent as a JSON number here.
            setBody(JsonObject(mapOf("token" to kotlinx.serialization.json.JsonPrimitive(otpToken), "verifyCode" to kotlinx.serialization.json.JsonPrimitive(code.toInt()))))
        }.body<JsonObject>()["access_token"]!!.jsonPrimitive.content
        val store = koin<DataStore<Preferences>>()
        // The client reads the token from this key on each request.
        store.edit { it[PreferencesKeys.token] = signedIn }
        // Marks the token expired on the server, so the next gateway call answers 401.
        server.expired += signedIn

        // The gateway refuses the expired token; the client refreshes it, keeps the new one and retries.
        client.post("/shenaseh/api/v2/auth/logout")
        // A different token is stored after the call, so the refresh wrote its result back.
        val refreshed = store.data.first()[PreferencesKeys.token]!!
        assertTrue(refreshed != signedIn)
        // The old session is gone from the server after the refresh.
        assertFalse(server.sessions.containsKey(signedIn))
        // Neither token has a session left: the retried logout ran with the refreshed token.
        assertFalse("logged out on the server", server.sessions.containsKey(refreshed))
    }

    @Test fun theTokenAndTheLiveSessionGoOnlyToTheAppsOwnHosts() = runBlocking {
        koin<DataCodec>().loadAll()
        koin<APIs>().updateUrls()
        // Both values stored up front, so any request that should carry them does.
        koin<DataStore<Preferences>>().edit { it[PreferencesKeys.token] = "t1"; it[PreferencesKeys.liveSession] = "s1" }
        // an ad's tracking URL on another host (this machine by another name)
        val outside = client.get("http://localhost:${server.port}/api/v2/ads/tracking/a1/start").request.headers
        // Neither header goes to the other host.
        assertEquals(listOf(null, null), listOf(outside[HttpHeaders.Authorization], outside["x_live_session"]))
        val own = client.get("${server.url}/api/v2/ads/tracking/a1/start").request.headers
        // The app's own host gets the token with the Bearer prefix and the live session as stored.
        assertEquals(listOf("Bearer t1", "s1"), listOf(own[HttpHeaders.Authorization], own["x_live_session"]))
    }

    @Test fun aTokenTheRefreshRefusesIsDroppedAndTheCallFailsWith401() = runBlocking {
        koin<DataCodec>().loadAll()
        koin<APIs>().updateUrls()
        val store = koin<DataStore<Preferences>>()
        // A token the server has no session for, so both the call and the refresh are refused.
        store.edit { it[PreferencesKeys.token] = "unknown" }
        // the refresh call's own 401 is not refreshed again (no wait on itself): the 4xx drops the token
        val failed = withTimeout(20_000) { runCatching { client.post("/shenaseh/api/v2/auth/logout") } }.exceptionOrNull()
        // A ClientRequestException means Ktor raised the 4xx response as an error, here the 401.
        assertEquals(401, (failed as ClientRequestException).response.status.value)
        // The refused refresh leaves no token in the store.
        assertEquals(null, store.data.first()[PreferencesKeys.token])
    }

    @Test fun featureFlagsComeFromTheFlagServiceTheConfigNames() = runBlocking {
        // a first start: the splash's steps store the config, then ask the flag host it names
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Launched with the launcher intent so the splash's start-up steps run as on a first
        // start.
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            scenario.onActivity { repeat(200) { _ -> if (!it.splashViewModel.loadingFlow.value) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } } }
        }
        val flags = koin<FeatureFlagProvider>()
        // Waits up to 5000 for the flags to load from the host the config names.
        assertTrue(flags.awaitReady(5000))
        // With no user set, shortVideosFlag is on and nativeProgramFlag off.
        assertTrue(flags.getFeatureValue(FeatureFlagDefaults.shortVideosFlag))
        assertFalse(flags.getFeatureValue(FeatureFlagDefaults.nativeProgramFlag))
        // a rule that targets one signed-in user
        flags.setUserId("u1")
        // After setUserId, nativeProgramFlag reads true with no second wait.
        assertTrue(flags.getFeatureValue(FeatureFlagDefaults.nativeProgramFlag))
    }

    @Test fun bannersComeFromTheAdServerAndImpressionsAreReported() = runBlocking {
        koin<DataCodec>().loadAll()
        koin<APIs>().updateUrls()
        // Each use case returns a Result; getOrThrow fails the test on error.
        val live = koin<GetLiveBannerUseCase>()(BannerService.LIVE, "tv1", BannerSize.BANNER_944_158, "ad-id", 1).getOrThrow()
        // The banner URL is built on the server's URL, so it points back at the same host.
        assertEquals("${server.url}/static/banner-tv1.png", live.bannerUrl)
        val archive = koin<GetArchiveBannerUseCase>()(BannerService.ARCHIVE, listOf("sport", "news"), BannerSize.BANNER_944_158, "ad-id", 1).getOrThrow()
        // The archive call takes a list of categories in place of a single channel.
        assertEquals("https://example.org/news", archive.callToActionUrl)
        // no banner for this channel: the 404 comes back as the fixed text
        val none = koin<GetLiveBannerUseCase>()(BannerService.LIVE, "tv3", BannerSize.BANNER_944_158, "ad-id", 1).exceptionOrNull() as JalvatecException
        assertEquals(404, none.statusCode)

        // single() throws unless the banner carries exactly one impression URL.
        koin<AdEventUseCase>()(live.impressionUrls!!.single())
        // The server counts events per banner id; b1 received exactly one.
        assertEquals(1, server.adEvents["b1"])
    }

    @Test fun errorsMapToTheServerMessageOrTheFixedTexts() = runBlocking {
        val remote = koin<AppConfigRemoteDataSource>()
        val path = "/sazeh/api/v3/configs/clients/android/markets/jalvatec/versions/5.3.9"
        // Sets a failure on the config path, then returns the exception from the Result
        // getAppConfig gives back. The cast fails if the call succeeded.
        fun fail(status: Int, message: String): JalvatecException {
            server.failures[path] = status to message
            return runBlocking { remote.getAppConfig("jalvatec", "5.3.9", "android", server.url) }.exceptionOrNull() as JalvatecException
        }
        // A 429 keeps the server's own message: the expected exception is built from that text and
        // 429.
        assertEquals(JalvatecException("Too many tries", 429), fail(429, "Too many tries"))
        // A 451 gets a text mentioning VPN, whatever the server's message says.
        assertTrue(fail(451, "x").errorMessage.contains("VPN"))
        // For 404 and 503 the server's "x" is replaced by a fixed text per status.
        assertEquals(JalvatecException("خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید", 404), fail(404, "x"))
        assertEquals(JalvatecException("خطا در دریافت اطلاعات", 503), fail(503, "x"))
        // Cleared so the next call fails only through the delay.
        server.failures.clear()
        // With the answer delayed instead of failed, the call ends with a third fixed text.
        server.delays[path] = 16_000
        assertEquals("متاسفانه سرور در دسترس نیست، مجدد تلاش کنید.",
            (remote.getAppConfig("jalvatec", "5.3.9", "android", server.url).exceptionOrNull() as JalvatecException).errorMessage)
    }

    /**
     * No runBlocking around the whole test: the view model's work is advanced by idling the main
     * looper below.
     */
    @Test fun aDroppedConnectionShowsTheInternetConnectionErrorOnTheSignIn() {
        // Config and URLs are loaded while the server still answers.
        runBlocking { koin<DataCodec>().loadAll(); koin<APIs>().updateUrls() }
        // Stopped before step one, so the request gets no answer.
        server.stop()
        // the phone page's step one, with no answer: its failure's status 100 is the connection error's text
        val viewModel = koin<LoginFragmentViewModel>().apply { getPhoneNumberResult() }
        // Up to 200 rounds of idling and 25 ms sleeps until the state reads FAILED.
        repeat(200) { if (viewModel.phoneNumberState.value.viewStatus != ViewStatus.FAILED) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
        val context = ApplicationProvider.getApplicationContext<Context>()
        // asString(context) resolves the state's message, which must equal the app's
        // connection-error string.
        assertEquals(context.getString(R.string.internet_connection_error), viewModel.phoneNumberState.value.message!!.asString(context))
    }
}
