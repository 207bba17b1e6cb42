package net.jalvatec.newplayer.presentation

import net.jalvatec.idleWithFrames
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.core.DataStore
import androidx.media3.datasource.cache.Cache
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.config3.AppConfigDefaults
import app.download.request.DownloadRequestRequirement
import co.cytadex.downloadmanager.service.DownloadManager2
import co.cytadex.downloadmanager.service.Media3DefaultService
import com.jalvatec.kmp.datastore.PreferencesKeys
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import net.jalvatec.R
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.dialog.action.ActionBottomSheetDialog
import net.jalvatec.domain.download.model.DownloadType
import net.jalvatec.presentation.MainActivity
import net.jalvatec.newplayer.presentation.vod.VodPlayerFragment
import net.jalvatec.newplayer.presentation.dialog.serial.DalroRiaFragment
import net.jalvatec.newplayer.presentation.download.DownloadPlayerFragment
import net.jalvatec.newplayer.presentation.kid.KidPlayerFragment
import co.cytadex.product.presentation.fragments.product.ProductFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.mp.KoinPlatform
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.StandInServer

/** The players in the started app: a film's page opens the VOD player, a finished download in the library tab plays from the download cache. */
@RunWith(AndroidJUnit4::class)
class PlayerAppJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var server: StandInServer

    @Before fun pointTheAppAtTheServer() {
        server = StandInServer().start()
        runBlocking {
            KoinPlatform.getKoin().get<DataStore<Preferences>>().edit { it[stringPreferencesKey(AppConfigDefaults.sazehFirstDomain.key)] = server.url }
        }
    }

    @After fun stop() {
        // the next app's download service gets its own download manager (media3 keeps one per service class), and its
        // cache the media folder
        KoinPlatform.getKoin().get<androidx.media3.exoplayer.offline.DownloadManager>().release()
        KoinPlatform.getKoin().get<Cache>().release()
        (androidx.media3.exoplayer.offline.DownloadService::class.java.getDeclaredField("downloadManagerHelpers").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        stopKoin()
        server.stop()
    }

    private fun await(done: () -> Boolean) {
        repeat(1500) {
            idleWithFrames()
            if (done()) return
            Thread.sleep(10)
        }
        error("timed out")
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /** A finished download's row (`DownloadItem`): its title, and no control of a preparing, running, paused or failed one over its thumbnail. */
    private fun showsDownloaded(title: String) = shows(title) && listOf(R.string.preparing, R.string.downloading, R.string.pause, R.string.error_download)
        .none { compose.onAllNodesWithContentDescription(ApplicationProvider.getApplicationContext<Context>().getString(it)).fetchSemanticsNodes().isNotEmpty() }

    private fun sheetRows(host: NavHostFragment) = host.childFragmentManager.fragments.firstOrNull { it is ActionBottomSheetDialog<*> }?.view?.findViewById<RecyclerView>(R.id.rv_action)

    /** Taps the row of the player's open selector sheet (speeds or qualities) whose text holds [label]. */
    private fun pickFromSheet(host: NavHostFragment, label: String) {
        await { (sheetRows(host)?.adapter?.itemCount ?: 0) > 1 }
        val rows = sheetRows(host)!!
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 4000)
        (0 until rows.childCount).map { rows.getChildAt(it) as android.widget.Button }.first { label in it.text.toString() }.performClick()
    }

    /** Signed in as the seed's u1 (the server's code sign-in). */
    private fun signIn() {
        val client = KoinPlatform.getKoin().get<HttpClient>(named("KMP_NETWORK_QUALIFIER"))
        val access = runBlocking {
            val pending = client.post("/shenaseh/api/v2/auth/step-one") {
                contentType(ContentType.Application.Json); setBody(JsonObject(mapOf("phone" to JsonPrimitive("09120000001"))))
            }.body<JsonObject>()["token"]!!.jsonPrimitive.content
            client.post("/shenaseh/api/v2/auth/step-two") {
                contentType(ContentType.Application.Json)
                setBody(JsonObject(mapOf("token" to JsonPrimitive(pending), "verifyCode" to JsonPrimitive(server.otps.getValue(pending).second))))
            }.body<JsonObject>()["access_token"]!!.jsonPrimitive.content
        }
        runBlocking { KoinPlatform.getKoin().get<DataStore<Preferences>>().edit { it[PreferencesKeys.token] = access } }
    }

    @Test fun aFilmsPlayButtonOpensTheVodPlayerOnItsStream() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            scenario.onActivity { activity ->
                await { activity.splashViewModel.loadingFlow.value }
                signIn()
                // the home's film opens its page, whose play button opens the player
                await { shows("Film One") }
                compose.onAllNodesWithText("Film One")[0].performClick()
                val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
                // the film's play button (its title as the server gives it)
                await { host.childFragmentManager.primaryNavigationFragment is ProductFragment && shows("تماشای فیلم") }
                compose.onNodeWithText("تماشای فیلم").performClick()
                fun player() = host.childFragmentManager.primaryNavigationFragment as? VodPlayerFragment
                await { player()?.binding?.twPlayerView?.contentPlayer?.currentMediaItem != null }
                // media3 reads the film's DASH stream from the server and learns its length
                val exo = player()!!.binding!!.twPlayerView.contentPlayer!!
                assertTrue(exo.currentMediaItem!!.localConfiguration!!.uri.toString().contains("m1"))
                await { exo.duration > 0 }
                // the ISP-cost check, run on each network change (the system's connectivity broadcast): the label shows what
                // the server says this network's traffic costs
                @Suppress("DEPRECATION") activity.sendBroadcast(android.content.Intent(ConnectivityManager.CONNECTIVITY_ACTION))
                val cost = player()!!.binding!!.twPlayerView
                await { cost.costState }
                assertEquals("ترافیک این ویدیو نیم‌بها است", cost.binding.costLabel.text.toString())
                assertEquals(View.VISIBLE, cost.binding.costLabel.visibility)
                // once it plays, the player's watch report (started to play) reaches the broker
                await { server.brokerMessages.any { it.first == "message/vod-player" } }
                val report = server.brokerMessages.first { it.first == "message/vod-player" }.second
                assertEquals("1", report["stp"]!!.jsonPrimitive.content)
                assertEquals("Film One", report["coti"]!!.jsonPrimitive.content)
                // the speed button's sheet lists the speeds; a pick sets the player's speed
                player()!!.binding!!.twPlayerView.bindingController.speedButton.performClick()
                pickFromSheet(host, "1.5x")
                await { exo.playbackParameters.speed == 1.5f }
                // the quality button's sheet lists the stream's qualities; a pick caps the player's tracks at its bitrate
                await { sheetRows(host) == null }
                player()!!.binding!!.twPlayerView.bindingController.qualityButton.performClick()
                pickFromSheet(host, "480")
                await { player()!!.requireTrackSelector().parameters.maxVideoBitrate == 800_000 }
                // after a trip to the background the screen still hears network changes: the cost label the user closed shows again
                cost.binding.costLabel.performClick()
                val instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
                instrumentation.callActivityOnPause(activity); instrumentation.callActivityOnStop(activity)
                instrumentation.callActivityOnRestart(activity); instrumentation.callActivityOnStart(activity); instrumentation.callActivityOnResume(activity)
                @Suppress("DEPRECATION") activity.sendBroadcast(android.content.Intent(ConnectivityManager.CONNECTIVITY_ACTION))
                await { cost.binding.costLabel.visibility == View.VISIBLE }
            }
            // the screen made anew (a rotation) sends no watch report of its own: no report but the minute's says stopped (stp 0)
            fun stopped() = server.brokerMessages.count { it.first == "message/vod-player" && it.second["stp"]!!.jsonPrimitive.content == "0" }
            val before = stopped()
            scenario.recreate()
            repeat(300) { idleWithFrames(); Thread.sleep(10) }
            assertEquals(before, stopped())
        }
    }

    @Test fun aFilmStartsWhereTheServerSaysTheUserLeftItAndLeavingSavesItsPositionLocally() {
        // the server remembers that u1 left the film at ten minutes
        server.resume.getOrPut("u1") { java.util.concurrent.ConcurrentHashMap() }["m1"] = 600
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            val lookup = KoinPlatform.getKoin().get<melnenia.GetMelneNiaByContentIdUseCase>()
            scenario.onActivity { activity ->
                await { activity.splashViewModel.loadingFlow.value }
                signIn()
                val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
                host.navController.navigate(android.net.Uri.parse("android-app://androidx.navigation/play/m1"))
                fun exo() = (host.childFragmentManager.primaryNavigationFragment as? VodPlayerFragment)?.binding?.twPlayerView?.contentPlayer
                await { (exo()?.duration ?: 0L) > 0 }
                assertTrue(exo()!!.currentPosition >= 600_000L)
                exo()!!.seekTo(1_200_000L)
                // while it plays, the periodic save keeps the position at the config's VOD save point (1 s), within 3 s
                assertTrue((1..150).any { idleWithFrames(); runBlocking { lookup("m1") }?.position?.let { it in 1_200_000L..1_210_000L } == true })
            }
            // leaving the app pauses the player's screen, which saves where the film stands in the local continue-watching table
            scenario.moveToState(androidx.lifecycle.Lifecycle.State.CREATED)
            await { runBlocking { lookup("m1") }?.position?.let { it in 1_200_000L..1_210_000L } == true }
        }
    }

    // the watch-time classes instrumented (their own sandbox): their clock is the looper's, so a minute watched takes no real minute
    @Config(instrumentedPackages = ["app.watchtime"])
    @Test fun aPlayingFilmsPositionReachesTheBrokerEachMinuteWatched() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            scenario.onActivity { activity ->
                await { activity.splashViewModel.loadingFlow.value }
                signIn()
                val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
                host.navController.navigate(android.net.Uri.parse("android-app://androidx.navigation/play/m1"))
                fun exo() = (host.childFragmentManager.primaryNavigationFragment as? VodPlayerFragment)?.binding?.twPlayerView?.contentPlayer
                await { exo()?.isPlaying == true }
                // after a minute of play the minute's report (not the start's) holds the position, in minutes
                fun minuteReport() = server.brokerMessages.firstOrNull { it.first == "message/vod-player" && it.second["stp"]?.jsonPrimitive?.content == "0" }?.second
                repeat(600) { if (minuteReport() == null) { idleWithFrames(Duration.ofMillis(200)); Thread.sleep(10) } }
                assertEquals("1", minuteReport()?.get("pt")?.jsonPrimitive?.content)
            }
        }
    }

    @Test fun comingBackAfterHalfAnHourAwayGivesANewSessionId() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            val store = KoinPlatform.getKoin().get<auth.SessionStore>()
            scenario.onActivity { activity -> await { activity.splashViewModel.loadingFlow.value } }
            val before = store.getCachedValue(false)
            // away for 31 minutes, then back
            scenario.moveToState(androidx.lifecycle.Lifecycle.State.CREATED)
            org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMinutes(31))
            scenario.moveToState(androidx.lifecycle.Lifecycle.State.RESUMED)
            assertTrue(before != store.getCachedValue(false))
        }
    }

    @Test fun aPaidFilmsPlayLinkWithoutItsTicketShowsTheServersRefusal() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            scenario.onActivity { activity ->
                await { activity.splashViewModel.loadingFlow.value }
                signIn()
                val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
                // u1 holds no ticket for the paid film: its stream is refused and the player shows why
                host.navController.navigate(android.net.Uri.parse("android-app://androidx.navigation/play/c400"))
                fun view() = (host.childFragmentManager.primaryNavigationFragment as? VodPlayerFragment)?.binding?.twPlayerView
                await { view()?.binding?.errorView?.visibility == View.VISIBLE }
                assertEquals("برای تماشا بلیت تهیه کنید", view()!!.binding.errorText.text.toString())
                assertEquals(null, view()!!.contentPlayer?.currentMediaItem)
            }
        }
    }

    @Test fun theErrorsRetryAsksForTheFilmsStreamAgainAndPlaysIt() {
        // the server fails the film's stream request until it is back
        server.failures["/aparatchi/api/v1/stream/m1"] = 500 to "down"
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            scenario.onActivity { activity ->
                await { activity.splashViewModel.loadingFlow.value }
                signIn()
                val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
                host.navController.navigate(android.net.Uri.parse("android-app://androidx.navigation/play/m1"))
                fun view() = (host.childFragmentManager.primaryNavigationFragment as? VodPlayerFragment)?.binding?.twPlayerView
                await { view()?.binding?.errorView?.visibility == View.VISIBLE }
                view()!!.bindingController.lockButton.performClick()
                // back up, the error's retry asks again and the film plays
                server.failures.remove("/aparatchi/api/v1/stream/m1")
                view()!!.binding.retryButton.performClick()
                await { view()?.contentPlayer?.currentMediaItem?.localConfiguration?.uri?.toString().orEmpty().contains("m1") }
                // the reload unlocked the controls (setupPlayer): the next Lock locks them again
                view()!!.bindingController.lockButton.performClick()
                assertTrue((host.childFragmentManager.primaryNavigationFragment as VodPlayerFragment).viewModel.isPlaybackLocked)
                // locked, a tap on the video leaves the controller shown
                view()!!.playerView.performClick()
                assertEquals(View.VISIBLE, view()!!.binding.controllerView.visibility)
            }
        }
    }

    @Test fun theVodPlayersLikeAndDislikeReachTheServer() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            scenario.onActivity { activity ->
                await { activity.splashViewModel.loadingFlow.value }
                signIn()
                val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
                host.navController.navigate(android.net.Uri.parse("android-app://androidx.navigation/play/m1"))
                fun player() = host.childFragmentManager.primaryNavigationFragment as? VodPlayerFragment
                await { player()?.viewModel?.currentProduct() != null }
                val controls = player()!!.binding!!.twPlayerView.bindingController
                // the server stores u1's like of the film, then the dislike in its place
                controls.likeButton.performClick()
                await { server.votes["m1"]?.get("u1") == 1 }
                controls.dislikeButton.performClick()
                await { server.votes["m1"]?.get("u1") == -1 }
                assertEquals(false, player()!!.viewModel.isLiked)
                // playing, the controller offers Pause and not Play; its Pause pauses, and then it offers Play
                await { player()!!.binding!!.twPlayerView.contentPlayer?.isPlaying == true && controls.pauseButton.visibility == View.VISIBLE }
                assertEquals(View.GONE, controls.playButton.visibility)
                controls.pauseButton.performClick()
                await { controls.playButton.visibility == View.VISIBLE }
                assertEquals(View.GONE, controls.pauseButton.visibility)
                // a swipe up on the video's right half (below its top 400 px) brightens the window
                val video = player()!!.binding!!.twPlayerView.playerView
                fun swipe(action: Int, y: Float) = video.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, video.width * 0.75f, y, 0))
                swipe(android.view.MotionEvent.ACTION_DOWN, 1000f); swipe(android.view.MotionEvent.ACTION_MOVE, 700f); swipe(android.view.MotionEvent.ACTION_UP, 700f)
                assertEquals(1f, activity.window.attributes.screenBrightness)
            }
        }
    }

    @Test fun aFilmPlaysTheAdHostsPrerollThenItsStreamAndTheAdsTrackingReachesTheHost() {
        // a six-second pre-roll booked for VOD on the ad host (the test JVM trusts its certificate: pom.xml), and a mid-roll at 3 s
        server.ads.ads += JsonObject(mapOf("ad_id" to "va1", "service" to "vod", "title" to "Ad", "offset" to "start", "seconds" to "6").mapValues { JsonPrimitive(it.value) })
        server.ads.ads += JsonObject(mapOf("ad_id" to "va2", "service" to "vod", "title" to "Ad", "offset" to "00:00:03.000", "seconds" to "1").mapValues { JsonPrimitive(it.value) })
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            scenario.onActivity { activity ->
                await { activity.splashViewModel.loadingFlow.value }
                signIn()
                await { shows("Film One") }
                compose.onAllNodesWithText("Film One")[0].performClick()
                val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
                await { host.childFragmentManager.primaryNavigationFragment is ProductFragment && shows("تماشای فیلم") }
                compose.onNodeWithText("تماشای فیلم").performClick()
                fun view() = (host.childFragmentManager.primaryNavigationFragment as? VodPlayerFragment)?.binding?.twPlayerView
                // the VOD's VMAP (VOD ads go the custom way by default) gives the pre-roll, played on the ad player first
                await { view()?.vodCustomAdsController?.secondaryPlayer?.currentMediaItem != null }
                assertEquals("${server.url}/api/v2/ads/media/va1.mpd",
                    view()!!.vodCustomAdsController!!.secondaryPlayer!!.currentMediaItem!!.localConfiguration!!.uri.toString())
                assertEquals(listOf("vod"), server.ads.requests.toList())
                await { "va1/impression" in server.ads.tracked }
                val adShown = android.os.SystemClock.uptimeMillis()
                // once the ad has played its six seconds (media3 runs on the looper's clock) the film's own stream plays
                await { view()?.contentPlayer?.currentMediaItem != null }
                assertTrue(android.os.SystemClock.uptimeMillis() - adShown >= 6_000L)
                assertTrue(view()!!.contentPlayer!!.currentMediaItem!!.localConfiguration!!.uri.toString().contains("m1"))
                assertTrue(view()!!.playerView.player === view()!!.contentPlayer)
                // the ad's start, quartiles and completion reached the host, each once
                fun events(ad: String) = listOf("impression", "start", "firstQuartile", "midpoint", "thirdQuartile", "complete").map { "$ad/$it" }.sorted()
                fun tracked(ad: String) = server.ads.tracked.filter { it.startsWith("$ad/") }.sorted()
                await { tracked("va1").size >= 6 }
                assertEquals(events("va1"), tracked("va1"))
                // at 3 s the film pauses for the mid-roll (its impression reaches the host), then plays on from there
                await { "va2/impression" in server.ads.tracked }
                await { view()!!.contentPlayer!!.isPlaying }
                assertTrue(view()!!.contentPlayer!!.currentPosition >= 3_000L)
                await { tracked("va2").size >= 6 }
                assertEquals(events("va2"), tracked("va2"))
                // the mid-roll over, the player has left ad mode, so the film's progress is saved again
                await { !(host.childFragmentManager.primaryNavigationFragment as VodPlayerFragment).isAdPlaying() }
            }
        }
    }

    @Test fun theEpisodesPickerListsTheSeasonFromTheServerAndTheTappedEpisodePlays() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            scenario.onActivity { activity ->
                await { activity.splashViewModel.loadingFlow.value }
                signIn()
                // the play deep link of a serial's first episode
                val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
                host.navController.navigate(android.net.Uri.parse("android-app://androidx.navigation/play/c201"))
                fun player() = host.childFragmentManager.primaryNavigationFragment as? VodPlayerFragment
                fun playing() = player()?.binding?.twPlayerView?.contentPlayer?.currentMediaItem?.localConfiguration?.uri?.toString().orEmpty()
                await { "c201" in playing() }
                // the server gives its next episode: the next-episode button shows
                assertEquals(View.VISIBLE, player()!!.binding!!.twPlayerView.bindingController.nextEpisodeButton.visibility)
                // the episodes button opens the picker on season 1, whose episodes the server gives
                player()!!.binding!!.twPlayerView.bindingController.episodesButton.performClick()
                fun picker() = host.childFragmentManager.fragments.firstOrNull { it is DalroRiaFragment } as? DalroRiaFragment
                fun episode(position: Int) = picker()?.binding?.rvEpisodes?.findViewHolderForAdapterPosition(position)?.itemView
                await { episode(1) != null }
                assertEquals(2, picker()!!.binding!!.rvEpisodes.adapter!!.itemCount)
                assertEquals("شهرزاد", picker()!!.binding!!.txtSerialTitle.text.toString())
                // a tap on the second plays it
                episode(1)!!.findViewById<android.view.View>(R.id.img_episode_poster).performClick()
                await { picker() == null && "c202" in playing() }
            }
            // leaving saves the episode in the local continue-watching table as a serial's, with its season and episode (the
            // serial page's play button reads them)
            scenario.moveToState(androidx.lifecycle.Lifecycle.State.CREATED)
            val lookup = KoinPlatform.getKoin().get<melnenia.GetMelneNiaByContentIdUseCase>()
            await { runBlocking { lookup("c202") } != null }
            val saved = runBlocking { lookup("c202") }!!
            assertEquals(com.jalvatec.kmp.room.enums.MelneNiaType.VOD_SERIAL, saved.type)
            assertEquals(1 to 2, saved.currentSeason to saved.currentEpisode)
        }
    }

    @Test fun anEpisodeShowsTheNextOnesCountdownBeforeItsCreditsAndItsNextEpisodeButtonPlaysIt() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            scenario.onActivity { activity ->
                await { activity.splashViewModel.loadingFlow.value }
                signIn()
                val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
                host.navController.navigate(android.net.Uri.parse("android-app://androidx.navigation/play/c201"))
                fun view() = (host.childFragmentManager.primaryNavigationFragment as? VodPlayerFragment)?.binding?.twPlayerView
                fun playing() = view()?.contentPlayer?.currentMediaItem?.localConfiguration?.uri?.toString().orEmpty()
                await { "c201" in playing() && view()!!.contentPlayer!!.isPlaying }
                // the controller bar hidden, the minute before the credits (the server's last_titraje_start: 40 s) shows the countdown
                view()!!.playerView.performClick()
                await { view()!!.binding.nextEpisodeCountdown.visibility == View.VISIBLE }
                // the controller bar's next-episode button loads the next one's stream (loaded paused: nothing sets
                // shouldAutoPlay), which has no next; played, the broker's report names it (the end's hand-over: the speed case)
                view()!!.playerView.performClick()
                view()!!.bindingController.nextEpisodeButton.performClick()
                await { "c202" in playing() }
                assertEquals(View.GONE, view()!!.bindingController.nextEpisodeButton.visibility)
                view()!!.bindingController.playButton.performClick()
                await { server.brokerMessages.any { it.first == "message/vod-player" && it.second["coid"]!!.jsonPrimitive.content == "c202" } }
                assertEquals("فصل 1 قسمت 2", server.brokerMessages.last { it.first == "message/vod-player" }.second["coti"]!!.jsonPrimitive.content)
            }
        }
    }

    @Test fun aSpeedPickedOnAnEpisodeCarriesToTheNextOne() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            scenario.onActivity { activity ->
                await { activity.splashViewModel.loadingFlow.value }
                signIn()
                val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
                host.navController.navigate(android.net.Uri.parse("android-app://androidx.navigation/play/c201"))
                fun view() = (host.childFragmentManager.primaryNavigationFragment as? VodPlayerFragment)?.binding?.twPlayerView
                fun playing() = view()?.contentPlayer?.currentMediaItem?.localConfiguration?.uri?.toString().orEmpty()
                await { "c201" in playing() && view()!!.contentPlayer!!.isPlaying }
                view()!!.bindingController.speedButton.performClick()
                pickFromSheet(host, "1.5x")
                // the player's periodic save (at the VOD save point; it writes the position locally) keeps the speed; at the episode's end the next plays at it
                val lookup = KoinPlatform.getKoin().get<melnenia.GetMelneNiaByContentIdUseCase>()
                await { runBlocking { lookup("c201") } != null }
                view()!!.contentPlayer!!.seekTo(38_000L)
                await { "c202" in playing() }
                assertEquals(1.5f, view()!!.contentPlayer!!.playbackParameters.speed)
            }
        }
    }

    @Test fun aChannelPlaysLiveFullscreenThroughTheLivePlayerRoute() {
        // a network whose live traffic the server prices (the seed's live text is empty)
        server.stop()
        server = StandInServer(java.io.File.createTempFile("seed", ".json").apply { deleteOnExit()
            writeText(java.io.File("stubs/server/seed.json").readText().replace("\"live\": {\"cost\": \"1\", \"text\": \"\"}", "\"live\": {\"cost\": \"0\", \"text\": \"ترافیک پخش زنده رایگان است\"}")) }).start()
        runBlocking { KoinPlatform.getKoin().get<DataStore<Preferences>>().edit { it[stringPreferencesKey(AppConfigDefaults.sazehFirstDomain.key)] = server.url } }
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            scenario.onActivity { activity ->
                await { activity.splashViewModel.loadingFlow.value }
                // the graph's route to the live player, as the older TV tab takes it with the tapped channel
                val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
                host.navController.navigate(R.id.action_anyFragment_to_livePlayerFragment,
                    androidx.core.os.bundleOf("navigationModel" to co.cytadex.navigation.model.player.TelevisionPlayerNavigationModel("tv1", "شبکه یک")))
                fun player() = host.childFragmentManager.primaryNavigationFragment as? net.jalvatec.newplayer.presentation.television.TelevisionPlayerFragment
                await { player()?.binding?.twPlayerView?.contentPlayer?.currentMediaItem != null }
                // media3 reads the channel's live DASH manifest from the server
                val exo = player()!!.binding!!.twPlayerView.contentPlayer!!
                assertEquals("${server.url}/dash/tv1/manifest.mpd", exo.currentMediaItem!!.localConfiguration!!.uri.toString())
                await { exo.isCurrentMediaItemLive }
                assertEquals("شبکه یک", player()!!.binding!!.twPlayerView.bindingController.titleText.text.toString())
                // the ISP-cost check on a network change (heard five seconds after the system's broadcast; the screen skips the first
                // it hears, the network it started on): the label shows what the server says the live traffic costs
                repeat(2) { @Suppress("DEPRECATION") activity.sendBroadcast(android.content.Intent(ConnectivityManager.CONNECTIVITY_ACTION))
                    val at = System.currentTimeMillis(); await { System.currentTimeMillis() - at > 5_500 } }
                val cost = player()!!.binding!!.twPlayerView.binding.costLabel
                await { cost.visibility == View.VISIBLE }
                assertEquals("ترافیک پخش زنده رایگان است", cost.text.toString())
                // a swipe up on the video's left half (below its top 400 px) turns the music stream up, to its top
                val video = player()!!.binding!!.twPlayerView.playerView
                fun swipe(action: Int, y: Float) = video.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, video.width * 0.25f, y, 0))
                swipe(android.view.MotionEvent.ACTION_DOWN, 1000f); swipe(android.view.MotionEvent.ACTION_MOVE, 700f); swipe(android.view.MotionEvent.ACTION_UP, 700f)
                val audio = activity.getSystemService(android.media.AudioManager::class.java)
                assertEquals(audio.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC), audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC))
            }
        }
    }

    @Test fun theKidsPlayerPlaysAFilmAndLeavingSavesItsPositionAsAKidsEntry() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            scenario.onActivity { activity ->
                await { activity.splashViewModel.loadingFlow.value }
                signIn()
                // the graph's kids player, with the content id it reads (a film the server streams)
                val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
                host.navController.navigate(R.id.KidPlayerFragment, androidx.core.os.bundleOf("contentId" to "m1"))
                fun exo() = (host.childFragmentManager.primaryNavigationFragment as? KidPlayerFragment)?.binding?.twPlayerView?.contentPlayer
                await { (exo()?.duration ?: 0L) > 0 }
                // media3 reads the film's DASH stream from the server
                assertTrue(exo()!!.currentMediaItem!!.localConfiguration!!.uri.toString().contains("m1"))
                // the ISP cost's label stays hidden under the shown controller, and shows once a tap has hidden it
                val view = (host.childFragmentManager.primaryNavigationFragment as KidPlayerFragment).binding!!.twPlayerView
                @Suppress("DEPRECATION") activity.sendBroadcast(android.content.Intent(ConnectivityManager.CONNECTIVITY_ACTION))
                await { view.costState }
                assertEquals(View.GONE, view.binding.costLabel.visibility)
                view.playerView.performClick()
                assertEquals(View.VISIBLE, view.binding.costLabel.visibility)
                exo()!!.seekTo(600_000L)
            }
            // leaving pauses the screen, which saves the position in the local continue-watching table as a kids film
            scenario.moveToState(androidx.lifecycle.Lifecycle.State.CREATED)
            val lookup = KoinPlatform.getKoin().get<melnenia.GetMelneNiaByContentIdUseCase>()
            await { runBlocking { lookup("m1") }?.position?.let { it in 600_000L..610_000L } == true }
            assertEquals(com.jalvatec.kmp.room.enums.MelneNiaType.KIDS_MOVIE, runBlocking { lookup("m1") }!!.type)
        }
    }

    @Test fun theKidsPlayerPlaysASerialsNextEpisodeAtTheEndOfOne() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            scenario.onActivity { activity ->
                await { activity.splashViewModel.loadingFlow.value }
                signIn()
                val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
                host.navController.navigate(R.id.KidPlayerFragment, androidx.core.os.bundleOf("contentId" to "c201"))
                fun exo() = (host.childFragmentManager.primaryNavigationFragment as? KidPlayerFragment)?.binding?.twPlayerView?.contentPlayer
                fun playing() = exo()?.currentMediaItem?.localConfiguration?.uri?.toString().orEmpty()
                await { "c201" in playing() && exo()!!.isPlaying }
                // played to its end (50 s), the episode hands over to the next one the server gives, as in the VOD player
                exo()!!.seekTo(48_000L)
                await { "c202" in playing() }
            }
        }
    }

    @Test fun theKidsPlayersRetryAsksForTheStreamAgainAndPlaysIt() {
        server.failures["/aparatchi/api/v1/stream/m1"] = 500 to "down"
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            scenario.onActivity { activity ->
                await { activity.splashViewModel.loadingFlow.value }
                signIn()
                val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
                host.navController.navigate(R.id.KidPlayerFragment, androidx.core.os.bundleOf("contentId" to "m1"))
                fun view() = (host.childFragmentManager.primaryNavigationFragment as? KidPlayerFragment)?.binding?.twPlayerView
                await { view()?.binding?.errorView?.visibility == View.VISIBLE }
                // back up, the error's retry asks again and the film plays, as in the VOD player
                server.failures.remove("/aparatchi/api/v1/stream/m1")
                view()!!.binding.retryButton.performClick()
                await { view()?.contentPlayer?.currentMediaItem?.localConfiguration?.uri?.toString().orEmpty().contains("m1") }
            }
        }
    }

    /** With the encrypted offline player in the same app: the players share the download cache (one per app, released after it). */
    @Test fun aFinishedDownloadPlaysOfflineFromTheLibraryTabAndAClipInTheEncryptionPlayer() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            scenario.onActivity { activity ->
                await { activity.splashViewModel.loadingFlow.value }
                signIn()
                // a film downloaded in 720p through the download service, on a validated network
                val connectivity = activity.getSystemService(ConnectivityManager::class.java)
                shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
                    ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
                runBlocking {
                    KoinPlatform.getKoin().get<DownloadManager2>()
                        .startDownload(DownloadRequestRequirement("m1", "Film One", "", "", 720, DownloadType.VOD, null, 60)) { }
                }
                val service = Robolectric.buildService(Media3DefaultService::class.java, shadowOf(activity.application).nextStartedService).create().startCommand(0, 1)
                // the library tab lists it; a tap opens the offline player
                activity.binding.bottomNavigation.selectedItemId = R.id.navigation_library
                await { showsDownloaded("Film One") }
                compose.onNodeWithText("Film One").performClick()
                val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
                fun player() = host.childFragmentManager.primaryNavigationFragment as? DownloadPlayerFragment
                await { player()?.binding?.twPlayerView?.contentPlayer != null }
                // media3 reads the stored file (8 kHz 8-bit mono, 184,320 bytes: 23 s) from the cache, with no new fetch
                val exo = player()!!.binding!!.twPlayerView.contentPlayer!!
                await { exo.duration > 0 }
                assertTrue(exo.duration in 23_000L..23_100L)
                assertEquals(listOf("m1" to "720p"), server.downloads.served.toList())
                // the encrypted offline player, which no route opens (README), shown over the app with a clip's model: the
                // clip's file comes from the download host through the same read-only cache
                val model = co.cytadex.navigation.model.player.EncryptionPlayerNavigationModel(nid = 1, quality = "480",
                    playUri = "${server.url}/s1/m1/480p", title = "Film One", isClip = true)
                val encryption = net.jalvatec.newplayer.presentation.encryption.EncryptionPlayerFragment().apply { arguments = androidx.core.os.bundleOf("navigationModel" to model) }
                activity.supportFragmentManager.beginTransaction().add(android.R.id.content, encryption).commitNow()
                await { (encryption.binding?.twPlayerView?.contentPlayer?.duration ?: 0L) > 0 }
                assertEquals(listOf("m1" to "720p", "m1" to "480p"), server.downloads.served.toList())
                assertEquals("Film One", encryption.binding!!.twPlayerView.bindingController.titleText.text.toString())
                // the download service lets go of the download manager for the next start
                service.destroy()
            }
        }
    }
}
