/*
 * Drives analytics jobs through the Koin graph that the test application has already started; no
 * startKoin appears here. The requests go to a StandInServer whose brokerMessages list records
 * each message as a kind and a JSON object. Before each test, the server's URL is stored as the
 * first config domain, config is reloaded, and API URLs are rebuilt, in that order. The tests
 * trigger a VOD player report, a disabled-broker case, a tracked event, a search and a playback
 * event, and check the recorded payloads. The last test checks only query-string encoding.
 */
package com.jalvatec.kmp.analytics.broker

import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.config3.AppConfigDefaults
import app.serializer.DataCodec
import com.jalvatec.kmp.analytics.broker.domain.model.toQueryString
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.network.APIs
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import net.jalvatec.newplayer.presentation.vod.VodPlayerViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import generated.playback.common.PlaybackEventName
import generated.playback.common.PlaybackService
import generated.playback.common.PlaybackType
import generated.playback.common.PlayerState

/** The broker's and the self-hosted analytics' jobs in the app's own Koin graph (TWPlusApplication's start) against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class BrokerJobsTest {
    private lateinit var server: StandInServer
    /**
     * This is a getter, not a stored value, so each access reads whatever global Koin is current;
     * stopKoin ends one graph and the next test's application starts another.
     */
    private val koin get() = KoinPlatform.getKoin()

    @Before fun start() = runBlocking {
        server = StandInServer().start()
        // Stores the server's URL under the first-domain key before loadAll runs.
        koin.get<DataStore<Preferences>>().edit { it[stringPreferencesKey(AppConfigDefaults.sazehFirstDomain.key)] = server.url }
        koin.get<DataCodec>().loadAll()
        // Called after loadAll, so the URLs are rebuilt from the config just loaded.
        koin.get<APIs>().updateUrls()
    }

    @After fun stop() {
        // Clears the global Koin so the next test's application can start its own graph.
        stopKoin()
        server.stop()
    }

    @Test fun theVodPlayersReportReachesTheBrokerWithTheTitleAndAFraudToken() {
        // Polls for up to 10 seconds, idling the main looper between 50 ms sleeps so that
        // main-thread work from the view model runs. It returns silently on timeout and leaves the
        // failure to the assertions that follow.
        fun await(done: () -> Boolean) {
            val until = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < until) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        }
        val viewModel = koin.get<VodPlayerViewModel>()
        viewModel.prepareProduct("m1")
        // The report is submitted only after the product has loaded, because coid is compared with
        // the loaded product's playerContentId.
        await { viewModel.uiState.value.product != null }
        viewModel.submitVodAnalytics(null, "vod", "m1", "home", true)
        await { server.brokerMessages.isNotEmpty() }
        // first() takes the earliest recorded message, which must be the VOD player report.
        val (kind, report) = server.brokerMessages.first()
        assertEquals("message/vod-player", kind)
        assertEquals(viewModel.uiState.value.product!!.playerContentId, report["coid"]!!.jsonPrimitive.content)
        assertEquals("vod/m1", report["dl"]!!.jsonPrimitive.content)
        // fd must be exactly 64 lowercase hex characters; only its format is checked, not its
        // value.
        assertTrue(Regex("[0-9a-f]{64}").matches(report["fd"]!!.jsonPrimitive.content))
    }

    /**
     * Turns the broker flag off in the served config, reloads config and refreshes the analytics
     * state, then asks the repository to send. brokerMessages is checked as soon as
     * updateBrokerState returns, with no wait.
     */
    @Test fun noPlayerReportIsSentWhileTheConfigTurnsTheBrokerOff() = runBlocking {
        server.config["is_broker_events_active"] = kotlinx.serialization.json.JsonPrimitive(false)
        koin.get<DataCodec>().loadAll()
        koin.get<com.jalvatec.kmp.analytics.config.AnalyticsConfigProvider>().updateAnalyticsState()
        // Only the third argument, the content id m1, is set; every other field of VODBrokerParam
        // is null.
        koin.get<com.jalvatec.kmp.analytics.broker.domain.BrokerRepository>().updateBrokerState(app.broker.VODBrokerParam(
            null, null, "m1", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null))
        assertTrue(server.brokerMessages.isEmpty())
    }

    @Test fun anEventTheAppTracksReachesTheDataHostWithItsScreen() {
        val tracker = koin.get<AnalyticsTracker>()
        tracker.setScreen("Home", "main")
        tracker.trackEvent("click_banner", "content_id" to "m1")
        val until = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds without idling the main looper; single() below then fails if
        // the event arrived zero times or more than once.
        while (server.brokerMessages.none { it.first == "event/click_banner" } && System.currentTimeMillis() < until) Thread.sleep(50)
        val event = server.brokerMessages.single { it.first == "event/click_banner" }.second
        assertEquals("m1", event["contentId"]!!.jsonPrimitive.content)
        // The two setScreen arguments are joined with a slash: Home and main give Home/main.
        assertEquals("Home/main", event["requestScreenClass"]!!.jsonPrimitive.content)
    }

    @Test fun aSearchTheAppTracksReachesTheDataHostAsASearchEvent() {
        val tracker = koin.get<AnalyticsTracker>()
        tracker.setScreen("Search", "main")
        // The search is tracked on an IO scope created here, and the message is awaited by polling
        // for its kind.
        AnalyticsEvents.trackSearchQuery(tracker, "cartoon", null, CoroutineScope(Dispatchers.IO))
        val until = System.currentTimeMillis() + 10_000
        while (server.brokerMessages.none { it.first == "message/search/events" } && System.currentTimeMillis() < until) Thread.sleep(50)
        val event = server.brokerMessages.single { it.first == "message/search/events" }.second
        assertEquals("cartoon", event["search_context"]!!.jsonObject["text"]!!.jsonPrimitive.content)
        // client_info and user_info are nested objects. The market value and the 64-hex fraud
        // token are filled in by the app; the test does not pass them.
        assertEquals("MARKET_TYPE_MYKET", event["client_info"]!!.jsonObject["market"]!!.jsonPrimitive.content)
        assertTrue(Regex("[0-9a-f]{64}").matches(event["user_info"]!!.jsonObject["fraud_detection"]!!.jsonPrimitive.content))
    }

    @Test fun aPlaybackEventThePlayerTracksReachesTheDataHost() {
        val tracker = koin.get<AnalyticsTracker>()
        tracker.setScreen("VodPlayer", "vod/m1")
        // PLAYBACK_VIDEO_STARTED is expected in event_name as the dotted name
        // playback.video.started.
        tracker.trackPlaybackEvent(app.analytics.PlaybackEventData(PlaybackEventName.PLAYBACK_VIDEO_STARTED,
            app.analytics.PlaybackInfo2("p1", "m1", PlaybackService.PLAYBACK_SERVICE_VOD, PlayerState.PLAYER_STATE_NORMAL, "720",
                0L, PlaybackType.PLAYBACK_TYPE_CONTENT, 1.0, "cdn.example"),
            app.analytics.PlaybackPayload.VideoStartedPayload), CoroutineScope(Dispatchers.IO))
        val until = System.currentTimeMillis() + 10_000
        while (server.brokerMessages.none { it.first == "message/playback/events" } && System.currentTimeMillis() < until) Thread.sleep(50)
        val event = server.brokerMessages.single { it.first == "message/playback/events" }.second
        assertEquals("playback.video.started", event["event_name"]!!.jsonPrimitive.content)
        assertEquals("m1", event["playback_info"]!!.jsonObject["content_id"]!!.jsonPrimitive.content)
        assertTrue(Regex("[0-9a-f]{64}").matches(event["user_info"]!!.jsonObject["fraud_detection"]!!.jsonPrimitive.content))
    }

    /**
     * Uses values containing &, =, +, spaces, parentheses and slashes. Splitting on & and
     * URL-decoding must give them back: a raw & in ath would split the pair, and a raw + in up
     * would decode to a space.
     */
    @Test fun theDownloadQueryDecodesToTheSameValues() {
        val param = app.broker.DownloadBrokerParam("a&b=c", "s1", "1", 2, "fd", null, "5.3.9", "jalvatec", "android", "15", "Pixel 8",
            "1080x2400", "TW Plus/5.3.9 (Linux; Android 15)", "c1", "720p", "home+vod")
        // Each pair is split at its first = only, and only the value is URL-decoded.
        val query = param.toQueryString().split('&').associate { it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        assertEquals(listOf("a&b=c", "TW Plus/5.3.9 (Linux; Android 15)", "home+vod"), listOf(query["ath"], query["ua"], query["up"]))
    }
}
