package co.cytadex.floatplayer.ui

import net.jalvatec.idleWithFrames
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import app.player.settings.SettingsBottomSheetFragment
import ui.dialog.action.ActionBottomSheetDialog
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.config3.AppConfigDefaults
import co.cytadex.player.PlayerMedia
import co.cytadex.base.ROUTE
import co.cytadex.base.buildRouteUriFor
import co.cytadex.television.presentation.fragments.episode.FloatEpisodeFragment
import net.jalvatec.features.home.homemain.ComposeHomeFragment
import co.cytadex.television.presentation.fragments.live.BaseLiveFragment
import kotlinx.coroutines.runBlocking
import net.jalvatec.R
import co.cytadex.television.presentation.fragments.live.FloatLiveFragment
import net.jalvatec.presentation.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.jalvatec.kmp.datastore.PreferencesKeys
import kotlinx.coroutines.flow.first
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import org.robolectric.Robolectric
import co.cytadex.downloadmanager.service.Media3DefaultService
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.long
import kotlinx.serialization.json.double
import org.koin.core.qualifier.named
import java.time.Duration
import utility.progressRatio

/** The float player docked over the tabs, as the started app (TWPlusApplication, the main activity) shows it, against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class FloatPlayerJobsTest {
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
        KoinPlatform.getKoin().get<androidx.media3.datasource.cache.Cache>().release()
        (androidx.media3.exoplayer.offline.DownloadService::class.java.getDeclaredField("downloadManagerHelpers").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        stopKoin()
        server.stop()
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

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

    private fun await(done: () -> Boolean) {
        repeat(1500) {
            idleWithFrames()
            if (done()) return
            Thread.sleep(10)
        }
        error("timed out")
    }

    @Test fun theFloatPlayersFullScreenHoldsWhenTheDeviceTurns() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val app = Robolectric.buildActivity(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)!!).setup()
        val activity = app.get()
        await { activity.splashViewModel.loadingFlow.value }
        activity.binding.bottomNavigation.selectedItemId = R.id.navigation_television
        fun player() = activity.supportFragmentManager.findFragmentById(R.id.float_player_container) as? FloatPlayerFragment
        await { player()?.childFragmentManager?.findFragmentById(R.id.float_fragment_container) is FloatLiveFragment }
        player()!!.controlsBinding.customExoFullscreen.performClick()
        await { activity.requestedOrientation == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE }
        // the device turns to landscape: the screen takes the turn itself, and the player stays full screen in landscape
        org.robolectric.RuntimeEnvironment.setQualifiers("+land")
        app.configurationChange()
        repeat(20) { idleWithFrames() }
        assertTrue(app.get() === activity && player()!!.viewModel.getMode() is FloatPlayerMode.Fullscreen)
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
        app.pause().stop().destroy()
    }

    @Test fun aTappedChannelPlaysLiveInTheFloatPlayerOverItsLivePageAndCloses() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            scenario.onActivity { activity ->
                await { activity.splashViewModel.loadingFlow.value }
                // the TV tab, a channel of its grid
                activity.binding.bottomNavigation.selectedItemId = R.id.navigation_television
                val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
                fun tab() = host.childFragmentManager.primaryNavigationFragment as? BaseLiveFragment
                fun grid() = tab()?.childFragmentManager?.fragments?.firstOrNull { it.isResumed }?.view?.findViewById<RecyclerView>(R.id.list)
                await { (grid()?.childCount ?: 0) > 0 }
                // the float player comes into the activity's container with the server's selected channel, over its live page
                fun player() = activity.supportFragmentManager.findFragmentById(R.id.float_player_container) as? FloatPlayerFragment
                await { player()?.childFragmentManager?.findFragmentById(R.id.float_fragment_container) is FloatLiveFragment }
                val float = player()!!
                val selected = (float.viewModel.getMedia() as PlayerMedia.LiveMedia).descriptor
                // a tap on another channel of the grid plays that one
                val list = (grid()!!.adapter as channellist.ChannelListAdapter).currentList
                val index = list.indexOfFirst { it.descriptor != selected }
                val channel = list[index]
                grid()!!.getChildAt(index).performClick()
                await { (float.viewModel.getMedia() as? PlayerMedia.LiveMedia)?.descriptor == channel.descriptor }
                await { float.binding.tvTitle.text.toString() == channel.name }
                // the shared player plays the channel's live DASH stream from the server
                val exo = float.exoManager.playerWrapper
                await { exo.isCurrentMediaItemLive }
                assertTrue(float.binding.playerView.player === exo)
                // once it plays, the live player's watch report (started to play) for the channel reaches the broker
                await { server.brokerMessages.any { it.first == "message/live-player" && it.second["chid"]?.jsonPrimitive?.content == channel.descriptor } }
                assertEquals("1", server.brokerMessages.first { it.first == "message/live-player" && it.second["chid"]?.jsonPrimitive?.content == channel.descriptor }.second["stp"]!!.jsonPrimitive.content)
                // and the player's initialized report for the channel's media reaches the data host
                await { synchronized(server.brokerMessages) { server.brokerMessages.toList() }.any { it.first == "message/playback/events" && it.second["event_name"]?.jsonPrimitive?.content == "playback.player.initialized" &&
                    it.second["playback_info"]?.jsonObject?.get("content_id")?.jsonPrimitive?.content == float.viewModel.getMedia()!!.mediaId } }
                // the channel left for it sends no report of its own: none says stopped (stp 0)
                assertTrue(server.brokerMessages.none { it.first == "message/live-player" && it.second["stp"]!!.jsonPrimitive.content == "0" })
                // a minute behind the live edge (the speed pick is not capped there)
                exo.seekTo(exo.currentPosition - 60_000)
                // the controller's settings: the speed row lists the speeds, a pick sets the player's speed
                float.controlsBinding.exoSettings.performClick()
                fun sheet() = float.childFragmentManager.fragments.firstOrNull { it is SettingsBottomSheetFragment } as? SettingsBottomSheetFragment
                await { sheet()?.binding != null }
                sheet()!!.binding!!.rowSpeed.performClick()
                fun speeds() = float.childFragmentManager.fragments.firstOrNull { it is ActionBottomSheetDialog<*> }?.view?.findViewById<RecyclerView>(R.id.rv_action)
                await { (speeds()?.adapter?.itemCount ?: 0) > 0 }
                val rows = speeds()!!
                rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
                rows.layout(0, 0, 1080, 4000)
                (0 until rows.childCount).map { rows.getChildAt(it) as Button }.first { it.text.toString() == "1.5x" }.performClick()
                await { exo.playbackParameters.speed == 1.5f }
                // behind the live edge the go-live button shows the time behind; its tap plays live: it hides, and 1.5x falls back to 1x
                await { float.controlsBinding.llGoToLive.visibility == View.VISIBLE && float.controlsBinding.tvGoToLive.text.startsWith("-") }
                float.controlsBinding.llGoToLive.performClick()
                await { float.controlsBinding.llGoToLive.visibility == View.GONE && exo.playbackParameters.speed == 1f }
                // the settings' quality row lists the stream's qualities; a pick caps the player's tracks at its bitrate
                float.controlsBinding.exoSettings.performClick()
                await { sheet()?.binding != null && speeds() == null }
                sheet()!!.binding!!.rowQuality.performClick()
                await { (speeds()?.adapter?.itemCount ?: 0) > 1 }
                val qualities = speeds()!!
                qualities.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
                qualities.layout(0, 0, 1080, 4000)
                (0 until qualities.childCount).map { qualities.getChildAt(it) as Button }.first { "480" in it.text.toString() }.performClick()
                await { float.exoManager.trackSelector?.parameters?.maxVideoBitrate == 800_000 }
                // the fullscreen button expands it to fullscreen, and again back to the normal player
                float.controlsBinding.customExoFullscreen.performClick()
                await { float.viewModel.getMode() is FloatPlayerMode.Fullscreen }
                // fullscreen turns the screen to landscape
                await { float.requireActivity().requestedOrientation == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE }
                float.controlsBinding.customExoFullscreen.performClick()
                await { float.viewModel.getMode() is FloatPlayerMode.Normal }
                // a double tap on the player's right third seeks forward and shows the ten seconds it sought
                val surface = float.binding.playerView
                val x = surface.width * 0.9f
                val y = surface.height / 2f
                listOf(0L to MotionEvent.ACTION_DOWN, 50L to MotionEvent.ACTION_UP, 150L to MotionEvent.ACTION_DOWN, 200L to MotionEvent.ACTION_UP).forEach { (t, action) ->
                    surface.dispatchTouchEvent(MotionEvent.obtain(1000L, 1000L + t, action, x, y, 0))
                }
                await { float.binding.doubleTapOverlay.visibility == View.VISIBLE }
                fun texts(v: View): List<String> = if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? android.widget.TextView)?.text?.toString())
                assertTrue("10" in texts(float.binding.doubleTapOverlay))
                // the picture-in-picture window's play/pause control pauses the player, and plays it again
                fun pipPlayPause() = activity.sendBroadcast(android.content.Intent("pip_control").setPackage(activity.packageName).putExtra("control_type", 6))
                await { exo.playWhenReady }
                pipPlayPause()
                await { !exo.playWhenReady }
                pipPlayPause()
                await { exo.playWhenReady }
                // a network change (the monitor reports it 5 s after the system's broadcast) hides the shown controller
                float.binding.playerView.showController()
                assertTrue(float.binding.playerView.isControllerFullyVisible)
                @Suppress("DEPRECATION") activity.sendBroadcast(android.content.Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION))
                idleWithFrames()
                Thread.sleep(5500)
                repeat(5) { idleWithFrames() }
                assertTrue(!float.binding.playerView.isControllerFullyVisible)
                // the controller's chevron docks it as the mini player, the close button closes it
                float.controlsBinding.exoChevronDown.performClick()
                await { float.viewModel.getMode() is FloatPlayerMode.Mini }
                float.binding.ivClose.performClick()
                await { activity.supportFragmentManager.findFragmentById(R.id.float_player_container) == null }
                assertNull(float.viewModel.getMedia())
                // the channel tapped again plays in a new float player, without the quality picked above (480)
                grid()!!.getChildAt(0).performClick()
                await { player()?.viewModel?.getMedia() != null && float.exoManager.trackSelector?.parameters?.maxVideoBitrate == Int.MAX_VALUE }
                // its picture-in-picture button reports the move to PiP (go_pip) to the broker
                shadowOf(activity.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
                await { player()?.view != null }
                player()!!.controlsBinding.exoPipPlayer.performClick()
                await { server.brokerMessages.any { it.first == "event/go_pip" } }
            }
        }
    }

    @Test fun theMiniPlayerExpandedByHandReportsItsPageAndEpisodeAsTheScreen() {
        server.features["mobile-native-program-enabled"] = kotlinx.serialization.json.buildJsonObject { put("defaultValue", JsonPrimitive(true)) }
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            scenario.onActivity { activity ->
                await { activity.splashViewModel.loadingFlow.value }
                fun home() = (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).childFragmentManager.primaryNavigationFragment
                await { home() is ComposeHomeFragment }
                // an episode's link plays it in the float player over its page; the chevron docks it as the mini player
                (home() as ComposeHomeFragment).openUrl(ROUTE.ROUTE_EPISODE.buildRouteUriFor("e1").toString())
                fun player() = activity.supportFragmentManager.findFragmentById(R.id.float_player_container) as? FloatPlayerFragment
                await { player()?.childFragmentManager?.findFragmentById(R.id.float_fragment_container) is FloatEpisodeFragment }
                val float = player()!!
                // as it plays, the episode is saved (each half minute) as its programme's continue-watching entry, locally
                idleWithFrames(Duration.ofSeconds(31))
                await { runBlocking { KoinPlatform.getKoin().get<melnenia.MelneNiaRepository>().getByContentId("e1") }?.motherContentId == "p1" }
                // (the motion layout moves as it draws)
                val motion = float.binding.motionLayout
                val canvas = Canvas(Bitmap.createBitmap(motion.width, motion.height, Bitmap.Config.ARGB_8888))
                float.controlsBinding.exoChevronDown.performClick()
                await { motion.draw(canvas); motion.currentState == R.id.mini }
                // a tap on the mini player, and another once its 250 ms gate has passed, expands it by hand
                val bar = Rect().also { motion.findViewById<View>(R.id.cl_main).getHitRect(it) }
                repeat(2) {
                    Thread.sleep(300)
                    val t = SystemClock.uptimeMillis()
                    motion.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.exactCenterX(), bar.exactCenterY(), 0))
                    motion.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, bar.exactCenterX(), bar.exactCenterY(), 0))
                    idleWithFrames(Duration.ofMillis(400))
                }
                await { motion.draw(canvas); float.viewModel.getMode() == FloatPlayerMode.Normal(auto = false) }
                // the page and its episode are the screen now: docked again and closed, the close event reports them
                float.controlsBinding.exoChevronDown.performClick()
                await { float.viewModel.getMode() is FloatPlayerMode.Mini }
                float.binding.ivClose.performClick()
                await { server.brokerMessages.any { it.first == "event/mini_player_closed" } }
                assertEquals("FloatEpisodeFragment/e1", server.brokerMessages.first { it.first == "event/mini_player_closed" }.second["requestScreenClass"]!!.jsonPrimitive.content)
                // the programme's page lists e1 as watched in part (its card's progress)
                await { KoinPlatform.getKoin().get<com.jalvatec.kmp.featureflags.FeatureFlagProvider>().getFeatureValue(com.jalvatec.kmp.featureflags.FeatureFlagDefaults.nativeProgramFlag) }
                (home() as ComposeHomeFragment).openUrl(ROUTE.ROUTE_PROGRAM.buildRouteUriFor("p1").toString())
                fun program() = (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).childFragmentManager.primaryNavigationFragment as? com.jalvatec.program.presentation.fragments.program.ProgramFragment
                await { program()?.view != null }
                val model = (program()!!.javaClass.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(program()) as Lazy<*>).value as com.jalvatec.kmp.program.presentation.ProgramViewModel
                await { model.programContinueWatches.value.any { it.contentId == "e1" && it.progressRatio() in 0.001f..0.5f } }
            }
        }
    }

    @Test fun anArchiveEpisodeOfTheLivePageAsksTheAdHostForItsAndItsProgrammesTags() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            scenario.onActivity { activity ->
                await { activity.splashViewModel.loadingFlow.value }
                activity.binding.bottomNavigation.selectedItemId = R.id.navigation_television
                fun player() = activity.supportFragmentManager.findFragmentById(R.id.float_player_container) as? FloatPlayerFragment
                fun episodes() = (player()?.childFragmentManager?.findFragmentById(R.id.float_fragment_container) as? FloatLiveFragment)
                    ?.view?.findViewById<RecyclerView>(R.id.secondary_list)
                // an archive episode of the live page whose programme has tags
                fun archiveAt() = (episodes()?.adapter as? app.episodes2.EpisodeListAdapter)?.currentList?.indexOfFirst {
                    (it as? app.epg.EpisodeByDateItem)?.episode?.let { e -> e.isClip != true && !e.program?.tags.isNullOrEmpty() } == true
                } ?: -1
                await { archiveAt() >= 0 }
                val list = episodes()!!
                val episode = (list.adapter as app.episodes2.EpisodeListAdapter).currentList[archiveAt()].let { (it as app.epg.EpisodeByDateItem).episode }
                list.scrollToPosition(archiveAt())
                await { list.findViewHolderForAdapterPosition(archiveAt()) != null }
                list.findViewHolderForAdapterPosition(archiveAt())!!.itemView.performClick()
                // the float player plays it; its ads are asked of the ad host (VMAP, archive service) with the episode's tags, then its programme's
                await { (player()?.viewModel?.getMedia() as? PlayerMedia.ArchiveMedia)?.episodeId == episode.episodeId }
                await { server.ads.vmapTags.any { it.first == "archive" } }
                assertEquals((episode.tags.orEmpty() + episode.program!!.tags.orEmpty()).map { it.id }, server.ads.vmapTags.first { it.first == "archive" }.second)
            }
        }
    }

    @Test fun aClipOfTheLivePageOpensTheShortsFeedWhichPlaysIt() {
        // the server's config pages the feed one clip at a time (its append size), so the second clip is a later page
        server.config["pagination_logic_append_size_phone"] = kotlinx.serialization.json.JsonPrimitive(1)
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            scenario.onActivity { activity ->
                await { activity.splashViewModel.loadingFlow.value }
                activity.binding.bottomNavigation.selectedItemId = R.id.navigation_television
                val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
                fun player() = activity.supportFragmentManager.findFragmentById(R.id.float_player_container) as? co.cytadex.floatplayer.ui.FloatPlayerFragment
                fun live() = player()?.childFragmentManager?.findFragmentById(R.id.float_fragment_container) as? co.cytadex.television.presentation.fragments.live.FloatLiveFragment
                // a clip among the live page's episodes: a tap opens the shorts feed at it
                fun episodes() = live()?.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.secondary_list)
                fun clipAt() = (episodes()?.adapter as? app.episodes2.EpisodeListAdapter)?.currentList?.indexOfFirst {
                    ((it as? app.epg.EpisodeByDateItem)?.episode ?: (it as? app.epg.EpisodeByTagIdItem)?.episode)?.isClip == true
                } ?: -1
                await { clipAt() >= 0 }
                await { co.cytadex.base.isShortsEnabled() }
                val list = episodes()!!
                list.scrollToPosition(clipAt())
                await { list.findViewHolderForAdapterPosition(clipAt()) != null }
                val tapped = (episodes()!!.adapter as app.episodes2.EpisodeListAdapter).currentList[clipAt()].let { ((it as? app.epg.EpisodeByDateItem)?.episode ?: (it as app.epg.EpisodeByTagIdItem).episode)!!.episodeId }
                // the server first refuses the feed: the feed shows its error page, whose retry loads it
                server.failures["/ghoghnoos/api/v1/clips/$tapped/feed/initiate"] = 500 to "down"
                list.findViewHolderForAdapterPosition(clipAt())!!.itemView.performClick()
                fun feed() = host.childFragmentManager.primaryNavigationFragment as? co.cytadex.shorts.presentation.ShortsFeedFragment
                await { feed()?.isResumed == true }
                val model = feed()!!.getViewModel<co.cytadex.shorts.presentation.ShortsViewModel>()
                await { compose.waitForIdle(); shows(context.getString(R.string.shorts_error_title)) }
                server.failures.clear()
                compose.onAllNodesWithText(context.getString(R.string.shorts_retry)).onFirst().performClick()
                // the feed (a Compose screen: the rule's clock drives it) starts at the tapped clip and the shared player
                // plays its stream from the server
                await { compose.waitForIdle(); model.currentShort != null }
                val clip = model.currentShort!!
                assertEquals(tapped, clip.id)
                assertTrue(clip.playbackUrl.endsWith("/hls/${clip.id}/playlist.m3u8"))
                await { clip.id in server.player.manifestsServed }
                await { model.exoManager.exoPlayer.duration > 0 }
                // the feed shows the clip's title and its programme over the player
                await { shows(clip.title) }
                assertEquals("Evening News", clip.programName)
                assertTrue(shows(clip.programName))
                // signed out, the clip's favourite status waits for a sign-in; once signed in (u1, who has the clip among
                // the server's favourites) it is fetched and the button says so
                assertTrue(shows(context.getString(R.string.shorts_add_favorite)))
                // a guest's favourite asks to sign in: its confirm closes the question and shows the phone sheet; closed, the feed stays
                compose.onAllNodesWithText(context.getString(R.string.shorts_add_favorite)).onFirst().performClick()
                await { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
                val question = org.robolectric.shadows.ShadowDialog.getLatestDialog()
                question.findViewById<Button>(R.id.btnConfirm).performClick()
                await { host.childFragmentManager.findFragmentByTag("login_bottom_sheet") != null && !question.isShowing }
                (host.childFragmentManager.findFragmentByTag("login_bottom_sheet") as androidx.fragment.app.DialogFragment).dismiss()
                await { compose.waitForIdle(); feed()?.isResumed == true }
                server.favourites.getOrPut("u1") { java.util.concurrent.ConcurrentHashMap.newKeySet() }.add(clip.id)
                signIn()
                await { compose.waitForIdle(); shows(context.getString(R.string.shorts_in_favorites)) }
                // download options: the clip's qualities (its files on the server); a pick has the download service fetch that file
                val connectivity = activity.getSystemService(android.net.ConnectivityManager::class.java)
                shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
                    .also { shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
                compose.onAllNodesWithText(context.getString(R.string.download)).onFirst().performClick()
                await { compose.waitForIdle(); shows("480p") }
                compose.onAllNodesWithText("480p", substring = true).onFirst().performClick()
                await { shadowOf(activity.application).peekNextStartedService() != null }
                val service = Robolectric.buildService(Media3DefaultService::class.java, shadowOf(activity.application).nextStartedService).create().startCommand(0, 1)
                await { server.downloads.served.contains(clip.id to "480p") }
                // once it is done, the menu opened again marks that quality downloaded; back closes it
                await { KoinPlatform.getKoin().get<androidx.media3.exoplayer.offline.DownloadManager>().downloadIndex.getDownloads(androidx.media3.exoplayer.offline.Download.STATE_COMPLETED).use { it.count } == 1 }
                service.destroy()
                compose.onAllNodesWithText(context.getString(R.string.download)).onFirst().performClick()
                await { compose.waitForIdle(); shows(context.getString(R.string.downloaded)) }
                androidx.test.espresso.Espresso.pressBack()
                await { compose.waitForIdle(); !shows(context.getString(R.string.downloaded)) }
                // the swipe hint shows after the configured delay; a swipe plays the next clip and stores that the feed was
                // swiped (DataStore), which ends the hint
                val hint = context.getString(R.string.shorts_swipe_up_onboarding)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
                await { shows(hint) }
                compose.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText(clip.title))).performScrollToIndex(1)
                await { compose.waitForIdle(); model.currentShort?.id.let { it != null && it != clip.id } }
                // it came as the next page, asked for after the feed's start with the six after it; reaching it asks the next page,
                // whose body carries the first clip's watch (the 61 s and more it played above, whole seconds, and their share of its 120 s to two places), it alone
                await { model.currentShort!!.id in server.player.manifestsServed }
                await { server.player.clipBodies.size == 8 }
                assertEquals(listOf("/ghoghnoos/api/v1/clips/$tapped/feed/initiate") + List(8) { "/ghoghnoos/api/v1/clips" }, server.player.clipRequests.toList())
                val sent = server.player.clipBodies.last()!!
                assertEquals(listOf(tapped), sent["clip_ids"]!!.jsonArray.map { it.jsonPrimitive.content })
                val view = sent["views"]!!.jsonArray.single().jsonObject
                assertEquals(tapped, view["clip_id"]!!.jsonPrimitive.content)
                assertTrue(view["view_time"]!!.jsonPrimitive.long in 61L..70L)
                assertEquals(view["view_time"]!!.jsonPrimitive.long / 120.0, view["viewed_time_ratio"]!!.jsonPrimitive.double, 0.02)
                val store = KoinPlatform.getKoin().get<DataStore<Preferences>>()
                await { runBlocking { store.data.first()[PreferencesKeys.shortsHasScrolled] } == true }
                await { !shows(hint) }
                // this clip is not the user's to download (the server gives it no downloadable_for_user): its download says so
                compose.onAllNodesWithText(context.getString(R.string.download)).onFirst().performClick()
                await { compose.waitForIdle(); shows(context.getString(R.string.impossible_download)) }
                // mute: the player's volume drops to nothing and the button offers unmute
                compose.onAllNodesWithText(context.getString(R.string.shorts_mute)).onFirst().performClick()
                await { model.exoManager.exoPlayer.volume == 0f && shows(context.getString(R.string.shorts_unmute)) }
                // share: the text holds the clip's title and its link (base address, then the clip)
                compose.onAllNodesWithText(context.getString(R.string.action_share)).onFirst().performClick()
                val shared = generateSequence { shadowOf(activity).nextStartedActivity }.last { it.action == android.content.Intent.ACTION_CHOOSER }.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
                assertEquals(model.currentShort!!.title + "\n" + co.cytadex.general.tools.ServiceLocator.config.baseUrl + "/" + model.currentShort!!.id, shared.getStringExtra(android.content.Intent.EXTRA_TEXT))
                // favourite (signed in): a tap stores the clip among the user's favourites on the server, and the button says so
                val current = model.currentShort!!
                compose.onAllNodesWithText(context.getString(R.string.shorts_add_favorite)).onFirst().performClick()
                await { server.favourites.values.any { current.id in it } && shows(context.getString(R.string.shorts_in_favorites)) }
                // settings: the sheet lists the player's speeds; a pick sets the shared player's speed
                compose.onAllNodesWithText(context.getString(R.string.setting)).onFirst().performClick()
                await { compose.waitForIdle(); shows("1.5x") }
                // and the stream's qualities by the names its playlist gives them
                assertTrue(shows("Clip 720"))
                compose.onAllNodesWithText("1.5x").onFirst().performClick()
                await { compose.waitForIdle(); model.exoManager.exoPlayer.playbackParameters.speed == 1.5f }
                // the open sheet follows the pick: back to 1x plays at normal speed again
                compose.onAllNodesWithText("1x").onFirst().performClick()
                await { compose.waitForIdle(); model.exoManager.exoPlayer.playbackParameters.speed == 1f }
                compose.onAllNodesWithText("1.5x").onFirst().performClick()
                await { compose.waitForIdle(); model.exoManager.exoPlayer.playbackParameters.speed == 1.5f }
                // back closes the feed (muted, at 1.5x above); the TV tab's float player comes back with its live channel, unmuted at 1x
                while (feed() != null) { activity.onBackPressedDispatcher.onBackPressed(); await { compose.waitForIdle(); true } }
                await { player()?.viewModel?.getMedia() is PlayerMedia.LiveMedia && model.exoManager.exoPlayer.isCurrentMediaItemLive }
                assertEquals(1f, model.exoManager.exoPlayer.volume)
                assertEquals(1f, model.exoManager.exoPlayer.playbackParameters.speed)
            }
        }
    }
}
