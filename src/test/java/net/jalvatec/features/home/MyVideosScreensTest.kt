package net.jalvatec.features.home

import net.jalvatec.features.auth.otp.otpbottomsheet.OtpBottomSheet
import otpbinding.BottomSheetOtpBinding
import net.jalvatec.features.auth.phone.loginbottomsheet.LoginBottomSheet
import net.jalvatec.idleWithFrames
import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.media3.exoplayer.offline.DownloadManager
import co.cytadex.downloadmanager.service.Media3DefaultService
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.config3.AppConfigDefaults
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import com.jalvatec.kmp.authentication.otp.domain.login.LoginWithOtpUseCase
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import net.jalvatec.R
import net.jalvatec.features.followedvideos.FollowedVideosFragment
import net.jalvatec.features.ugcvideos.UGCVideosFragment
import net.jalvatec.features.watchedvideos.WatchedVideosFragment
import net.jalvatec.features.favoritevideos.FavoriteVideosFragment
import app.catalog.LocalContinueWatching
import com.jalvatec.kmp.room.enums.MelneNiaType
import melnenia.MelneNiaRepository
import net.jalvatec.presentation.MainActivity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.cytadex.base.BaseBottomSheetFragment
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
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The library hub and its lists in the started app (TWPlusApplication, the main activity), signed in as the seed's u1. */
@RunWith(AndroidJUnit4::class)
class MyVideosScreensTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var server: StandInServer

    @Before fun pointTheAppAtTheServer() {
        server = StandInServer().start()
        runBlocking {
            KoinPlatform.getKoin().get<DataStore<Preferences>>().edit {
                it[stringPreferencesKey(AppConfigDefaults.sazehFirstDomain.key)] = server.url
            }
        }
    }

    // the download service, destroyed after each test (media3 keeps one service per class in a static helper)
    private val services = mutableListOf<org.robolectric.android.controller.ServiceController<*>>()

    @After fun stop() {
        services.forEach { it.destroy() }
        // the helper keeps the test's download manager for the next test's service otherwise
        androidx.media3.exoplayer.offline.DownloadService.clearDownloadManagerHelpers()
        stopKoin()
        server.stop()
    }

    private fun await(done: () -> Boolean) {
        repeat(3000) {
            idleWithFrames()
            if (done()) return
            Thread.sleep(10)
        }
        error("timed out")
    }

    private fun shows(text: String, substring: Boolean = false) = compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()

    /** A finished download's row (`DownloadItem`): its title, and no control of a preparing, running, paused or failed one over its thumbnail. */
    private fun showsDownloaded(title: String) = shows(title) && listOf(R.string.preparing, R.string.downloading, R.string.pause, R.string.error_download)
        .none { compose.onAllNodesWithContentDescription(ApplicationProvider.getApplicationContext<Context>().getString(it)).fetchSemanticsNodes().isNotEmpty() }

    /** u1 signs in: the code screen's sign-in stores the token and names the user to the feature flags. */
    private fun signIn() = runBlocking {
        val pending = KoinPlatform.getKoin().get<HttpClient>(named("KMP_NETWORK_QUALIFIER")).post("/shenaseh/api/v2/auth/step-one") {
            contentType(ContentType.Application.Json); setBody(JsonObject(mapOf("phone" to JsonPrimitive("09120000001"))))
        }.body<JsonObject>()["token"]!!.jsonPrimitive.content
        KoinPlatform.getKoin().get<LoginWithOtpUseCase>().invoke(server.otps.getValue(pending).second.toInt(), pending, "09120000001").first()
    }

    /** The started app with the hub (the library tab) open; [signedIn] stores a token of u1's from the server's code sign-in first. */
    private fun openHub(signedIn: Boolean, block: (MainActivity, NavHostFragment) -> Unit) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            scenario.onActivity { activity ->
                await { activity.splashViewModel.loadingFlow.value }
                if (signedIn) signIn()
                val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
                // the library tab
                await { host.navController.currentDestination != null }
                activity.findViewById<android.view.View>(R.id.navigation_library).performClick()
                await { host.childFragmentManager.primaryNavigationFragment is MyVideosFragment }
                block(activity, host)
            }
        }
    }

    /** Taps the hub's menu row [title] (the menu shows once the session knows the signed-in user). */
    private fun tapRow(title: Int) {
        val text = ApplicationProvider.getApplicationContext<Context>().getString(title)
        await { shows(text) }
        compose.onNodeWithText(text).performClick()
    }

    @Test fun theHubAsksASignedOutUserToLogInOnThePhoneSheetAndShowsItsMenuOnceSignedIn() = openHub(signedIn = false) { activity, host ->
        await { shows(activity.getString(R.string.log_in)) }
        compose.onNodeWithText(activity.getString(R.string.log_in)).performClick()
        // the phone sheet, where a new number goes on in the code sheet with the server's code: the sheets close on the hub, which shows its menu
        val sheets = host.childFragmentManager
        await { (sheets.findFragmentByTag("login_bottom_sheet") as? LoginBottomSheet)?.binding != null }
        (sheets.findFragmentByTag("login_bottom_sheet") as LoginBottomSheet).binding!!.edtPhoneNumber.text = "09120000078"
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        (sheets.findFragmentByTag("login_bottom_sheet") as LoginBottomSheet).binding!!.progressBtnContinue.findViewById<android.view.View>(R.id.btn_continue).performClick()
        await { (sheets.findFragmentByTag("otp_bottom_sheet") as? OtpBottomSheet)?.binding != null }
        val otpSheet = sheets.findFragmentByTag("otp_bottom_sheet") as OtpBottomSheet
        (otpSheet.binding as BottomSheetOtpBinding).edtOtpCode.setText(server.otps.values.single { it.first == "09120000078" }.second)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        (otpSheet.binding as BottomSheetOtpBinding).progressBtnContinue.findViewById<android.view.View>(R.id.btn_continue).performClick()
        await { sheets.fragments.none { it is androidx.fragment.app.DialogFragment } && host.childFragmentManager.primaryNavigationFragment is MyVideosFragment && shows(activity.getString(R.string.submitted_videos)) }
        assertEquals(setOf(server.users.getValue("09120000078")["id"]!!.jsonPrimitive.content), server.sessions.values.toSet())
    }

    @Test fun theUploadsOpenFromTheHubWithTheirReviewState() = openHub(signedIn = true) { _, host ->
        tapRow(R.string.submitted_videos)
        await { host.childFragmentManager.primaryNavigationFragment is UGCVideosFragment && shows("طبیعت ایران: دماوند") }
        assertTrue(shows("طبیعت ایران: جنگل") && shows("رد اپراتور") && shows("منتشر شده"))
    }

    /** The server fails the uploads list: the error shows; its retry button, labelled, loads the list. */
    @Test fun aFailedUploadsListRetries() {
        server.failures["/kandoo/ugc/getUGCListOfUser"] = 500 to "down"
        openHub(signedIn = true) { activity, host ->
            tapRow(R.string.submitted_videos)
            val failed = activity.getString(R.string.loading_failed)
            await { host.childFragmentManager.primaryNavigationFragment is UGCVideosFragment && shows(failed) }
            server.failures.clear()
            compose.onNode(hasClickAction() and hasAnySibling(hasText(failed)) and hasText(activity.getString(R.string.retry))).performClick()
            await { shows("طبیعت ایران: دماوند") }
        }
    }

    @Test fun theFollowedProgrammesOpenFromTheHub() {
        server.follows["u1"] = mutableSetOf("pr1", "p2")
        openHub(signedIn = true) { _, host ->
            // its row shows behind the server's flag mobile-native-program-enabled, on for u1
            tapRow(R.string.followed_videos)
            await { host.childFragmentManager.primaryNavigationFragment is FollowedVideosFragment && shows("Football Today") }
            assertTrue(shows("ماهی\u200cگیری در خزر"))
            // a programme opens its page
            compose.onNodeWithText("ماهی\u200cگیری در خزر").performClick()
            await { host.navController.currentDestination?.id == R.id.ProgramFragment }
            assertEquals("pr1", host.navController.currentBackStackEntry!!.arguments!!.getString("payload"))
        }
    }

    @Test fun theFollowedProgrammesBackBarGoesBackToTheHub() = openHub(signedIn = true) { activity, host ->
        tapRow(R.string.followed_videos)
        await { host.childFragmentManager.primaryNavigationFragment is FollowedVideosFragment }
        compose.onNodeWithText(activity.getString(R.string.followed_videos)).performClick()
        await { host.childFragmentManager.primaryNavigationFragment is MyVideosFragment }
    }

    @Test fun theWatchedHistoryListsTheLocalContinueWatching() {
        runBlocking {
            KoinPlatform.getKoin().get<MelneNiaRepository>().insertMelneNia(LocalContinueWatching(0, "m1", "c1", "مستند کویر", 5400, 600,
                null, Long.MAX_VALUE, null, null, null, null, null, null, "01:30:00", null, null, MelneNiaType.VOD_MOVIE, null, 1L))
        }
        openHub(signedIn = true) { activity, host ->
            tapRow(R.string.watched_videos)
            await { host.childFragmentManager.primaryNavigationFragment is WatchedVideosFragment && shows("مستند کویر") }
            assertTrue(shows("01:30:00"))
            // in edit mode a tap selects the row and plays nothing
            val edit = activity.getString(R.string.watched_videos_edit)
            compose.onNodeWithText(edit).performClick()
            compose.onNodeWithText("مستند کویر").performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(R.id.WatchedVideosFragment, host.navController.currentDestination?.id)
            compose.onNodeWithText(edit).performClick()
            // a row plays its video
            compose.onNodeWithText("مستند کویر").performClick()
            await { host.navController.currentDestination?.id != R.id.WatchedVideosFragment }
            assertEquals(R.id.VodPlayerFragment, host.navController.currentDestination?.id)
        }
    }

    @Test fun theFavouritesListTheVodsAndTheArchiveEpisodesByTab() {
        server.favourites["u1"] = java.util.concurrent.ConcurrentHashMap.newKeySet<String>().apply { addAll(listOf("m1", "e1", "s1e1", "c400")) }
        // two a page (the app's setting), and the VODs' second page fails: its try-again row loads it
        server.config["pagination_logic_append_size_phone"] = JsonPrimitive(2)
        openHub(signedIn = true) { activity, host ->
            server.answersBeforeFailure["/pushe/api/v3/watch/list/vod"] = java.util.concurrent.atomic.AtomicInteger(1)
            server.failures["/pushe/api/v3/watch/list/vod"] = 500 to "down"
            tapRow(R.string.favorite_videos)
            await { host.childFragmentManager.primaryNavigationFragment is FavoriteVideosFragment && shows(activity.getString(R.string.see_more)) }
            server.failures.clear()
            compose.onNodeWithText(activity.getString(R.string.see_more)).performClick()
            await { shows("Film One") && shows("Series One") && shows("گاوخونی") }
            // the film's 90 minutes
            assertTrue(shows("01:30:00"))
            server.paths.clear()
            compose.onNodeWithText(activity.getString(R.string.favorite_tab_segments)).performClick()
            await { shows("Evening News 1") }
            // its length (the server's seconds) as the episode lists show it
            assertTrue(!shows("Film One") && shows("30:00"))
            // its picture is the episode's image on the static host
            await { "/episodeImages/e1.jpg/default" in server.paths }
            // an archive episode plays in the float player over its page
            compose.onNodeWithText("Evening News 1").performClick()
            fun episodePage() = (activity.supportFragmentManager.findFragmentById(R.id.float_player_container) as? co.cytadex.floatplayer.ui.FloatPlayerFragment)
                ?.childFragmentManager?.findFragmentById(R.id.float_fragment_container) as? co.cytadex.television.presentation.fragments.episode.FloatEpisodeFragment
            await { episodePage()?.view?.findViewById<android.widget.TextView>(R.id.txt_info_title)?.text?.toString() == "Evening News 1" }
            await { server.brokerMessages.any { it.first == "event/program_card_click" && it.second["contentId"]?.jsonPrimitive?.content == "e1" } }
            // a VOD opens its product page
            compose.onNodeWithText(activity.getString(R.string.favorite_tab_programs)).performClick()
            await { shows("Film One") }
            compose.onNodeWithText("Film One").performClick()
            await { host.navController.currentDestination?.id == R.id.ProductFragment }
            await { server.brokerMessages.any { it.first == "event/vod_card_click" && it.second["contentId"]?.jsonPrimitive?.content == "m1" } }
        }
    }

    /** The favourites' sheet, which the view model raises on the user's first visit only (a stored flag). */
    @Test fun theFavouritesShowTheirSheetOnTheFirstVisitOnly() {
        server.favourites["u1"] = java.util.concurrent.ConcurrentHashMap.newKeySet<String>().apply { add("m1") }
        openHub(signedIn = true) { activity, host ->
            val sheetText = activity.getString(R.string.nothing_found)
            tapRow(R.string.favorite_videos)
            await { shows("Film One") && shows(sheetText) }
            // the title bar goes back to the hub; the next visit shows the list alone
            compose.onNodeWithText(activity.getString(R.string.favorite_videos)).performClick()
            await { host.childFragmentManager.primaryNavigationFragment is MyVideosFragment }
            tapRow(R.string.favorite_videos)
            await { host.childFragmentManager.primaryNavigationFragment is FavoriteVideosFragment && shows("Film One") }
            assertTrue(!shows(sheetText))
        }
    }

    /**
     * The kids downloads list (the graph's offlineFragment; no built kids screen opens it): with no kids download stored it
     * shows its empty button, and its back button, titled "downloads", goes back.
     */
    @Test fun theKidsDownloadsShowTheirEmptyStateAndGoBack() = openHub(signedIn = false) { activity, host ->
        host.navController.navigate(R.id.offlineFragment)
        await { host.childFragmentManager.primaryNavigationFragment is net.jalvatec.featuers.kid.download.KidsDownloadFragment }
        val page = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        assertTrue(page.findViewById<android.view.View>(R.id.btnKidsDownloadEmpty).isShown)
        val back = page.findViewById<TextView>(R.id.layoutBackKidDownload)
        assertEquals(activity.getString(R.string.downloads), back.text.toString())
        back.performClick()
        await { host.childFragmentManager.primaryNavigationFragment is MyVideosFragment }
    }

    /** The quality sheet's rows, once it shows two. */
    private fun qualityRows(activity: MainActivity): List<android.view.View> {
        fun rows() = (activity.supportFragmentManager.findFragmentByTag("download_quality_bottom_sheet") as? BaseBottomSheetFragment<*>)
            ?.view?.findViewById<RecyclerView>(R.id.rv_download_qualitys)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty()
        await { rows().size == 2 }
        return rows()
    }

    private fun quality(row: android.view.View) = row.findViewById<TextView>(R.id.txt_download_quality).text.toString()

    /** Downloads run only on a validated network (the download manager's requirement). */
    private fun validateNetwork(activity: MainActivity) {
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
    }

    /** The download service, started by the download manager, runs the queued download. */
    private fun runDownloadService(activity: MainActivity) {
        await { shadowOf(activity.application).peekNextStartedService() != null }
        services += Robolectric.buildService(Media3DefaultService::class.java, shadowOf(activity.application).nextStartedService).create().startCommand(0, 1)
    }

    /**
     * From the start: the TV tab's live page, a clip there opens the shorts feed, whose download button offers the clip's
     * qualities; the one picked downloads in the download service, and the library tab lists it, downloaded; a long press
     * selects it and the delete sheet removes it.
     */
    @Test fun aClipDownloadedFromTheShortsFeedShowsInTheLibraryAndIsDeleted() = openHub(signedIn = true) { activity, host ->
        validateNetwork(activity)
        activity.binding.bottomNavigation.selectedItemId = R.id.navigation_television
        // the float player comes with the server's selected channel over its live page
        fun live() = (activity.supportFragmentManager.findFragmentById(R.id.float_player_container))?.childFragmentManager
            ?.findFragmentById(R.id.float_fragment_container) as? co.cytadex.television.presentation.fragments.live.FloatLiveFragment
        fun episodes() = live()?.view?.findViewById<RecyclerView>(R.id.secondary_list)
        fun clipAt() = (episodes()?.adapter as? app.episodes2.EpisodeListAdapter)?.currentList?.indexOfFirst {
            ((it as? app.epg.EpisodeByDateItem)?.episode ?: (it as? app.epg.EpisodeByTagIdItem)?.episode)?.isClip == true
        } ?: -1
        // (it waits 800 ms after the channels load)
        await { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); live() != null }
        await { clipAt() >= 0 && co.cytadex.base.isShortsEnabled() }
        episodes()!!.scrollToPosition(clipAt())
        await { episodes()!!.findViewHolderForAdapterPosition(clipAt()) != null }
        episodes()!!.findViewHolderForAdapterPosition(clipAt())!!.itemView.performClick()
        await { host.childFragmentManager.primaryNavigationFragment is co.cytadex.shorts.presentation.ShortsFeedFragment }
        await { compose.waitForIdle(); shows("Best moments of the week") }
        compose.onAllNodesWithText(activity.getString(R.string.download)).onFirst().performClick()
        await { shows("480p") }
        compose.onNodeWithText("480p").performClick()
        runDownloadService(activity)
        // the download's snackbar first: coming later, it would take the favourite's place
        await { viewsShowing(activity.window.decorView, activity.getString(R.string.download_completed)).isNotEmpty() }
        // a favourite's snackbar links to the favourite videos page
        compose.onAllNodesWithText(activity.getString(R.string.shorts_add_favorite)).onFirst().performClick()
        fun action() = co.cytadex.general.snackbar.CustomSnackBar.currentSnackbar?.view?.findViewById<android.widget.TextView>(R.id.txt_action)
        await { action()?.text == activity.getString(R.string.favorite_videos) }
        action()!!.performClick()
        await { host.childFragmentManager.primaryNavigationFragment is FavoriteVideosFragment }

        activity.findViewById<android.view.View>(R.id.navigation_library).performClick()
        await { host.childFragmentManager.primaryNavigationFragment is MyVideosFragment }
        await { showsDownloaded("Best moments of the week") }
        assertTrue(server.downloads.served.contains("e6" to "480p"))
        compose.onNodeWithText("Best moments of the week").performTouchInput { longClick() }
        // quitting the selection and the header's delete report themselves to the analytics
        compose.onNodeWithText(activity.getString(R.string.watched_videos_quiet)).performClick()
        await { server.brokerMessages.any { it.first == "event/download_delete_cancel" } }
        compose.onNodeWithText("Best moments of the week").performTouchInput { longClick() }
        compose.onNodeWithText(activity.getString(R.string.watched_videos_delete_format, "1")).performClick()
        await { shows(activity.getString(R.string.delete_bottom_sheet_text, 1)) }
        await { server.brokerMessages.any { it.first == "event/download_delete_attempt" } }
        compose.onNodeWithText(activity.getString(R.string.delete_bottom_sheet_text, 1)).performClick()
        await { !shows("Best moments of the week") }
        assertEquals(0, KoinPlatform.getKoin().get<DownloadManager>().downloadIndex.getDownloads().use { it.count })
    }

    /** The phone's disk as the app reads it (`Environment.getExternalStorageDirectory`): [total] bytes, [free] of them free. */
    private fun disk(total: Long, free: Long) {
        val disk = java.nio.file.Files.createTempDirectory("disk")
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(object : java.nio.file.Path by disk {
            override fun toFile() = object : java.io.File(disk.toString()) {
                override fun getTotalSpace() = total
                override fun getFreeSpace() = free
            }
        })
    }

    /**
     * A failed download (media3's failed state: one that lost its file) shows in its library row with the failed state's error;
     * its retry, refused with too little space on the phone, opens the phone's storage settings.
     */
    @Test fun aFailedDownloadShowsItsErrorInItsRow() {
        disk(total = 16L shl 30, free = 500)
        // a settings app answers the storage settings, as on a phone (the controller opens them only if one does)
        val settings = android.content.ComponentName("com.android.settings", "com.android.settings.Settings")
        shadowOf(ApplicationProvider.getApplicationContext<Context>().packageManager).run {
            addActivityIfNotPresent(settings)
            addIntentFilterForActivity(settings, android.content.IntentFilter(android.provider.Settings.ACTION_INTERNAL_STORAGE_SETTINGS).apply { addCategory(android.content.Intent.CATEGORY_DEFAULT) })
        }
        val data = net.jalvatec.domain.download.model.DownloadInformation.emptyData()
            .copy(title = "Lost Film", nid = 9, quality = "720", type = net.jalvatec.domain.download.model.DownloadInformation.TYPE.VOD)
        val bytes = android.os.Parcel.obtain().run { writeParcelable(data, 0); marshall().also { recycle() } }
        val request = androidx.media3.exoplayer.offline.DownloadRequest.Builder("lost", android.net.Uri.parse("${server.url}/s/lost/720p")).setData(bytes).build()
        (KoinPlatform.getKoin().get<DownloadManager>().downloadIndex as androidx.media3.exoplayer.offline.WritableDownloadIndex).putDownload(
            androidx.media3.exoplayer.offline.Download(request, androidx.media3.exoplayer.offline.Download.STATE_FAILED, 0, 0, 1000, 0,
                androidx.media3.exoplayer.offline.Download.FAILURE_REASON_UNKNOWN))
        openHub(signedIn = true) { activity, _ ->
            await { shows("Lost Film") && shows(activity.getString(R.string.error_download)) }
            compose.onNodeWithContentDescription(activity.getString(R.string.error_download)).performScrollTo().performClick()
            await { shadowOf(activity).peekNextStartedActivity() != null }
            assertEquals(android.provider.Settings.ACTION_INTERNAL_STORAGE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        }
    }

    /**
     * A running download's row follows its bytes, which media3 does not tell of: the list reads them again each second; once done,
     * the storage summary counts it. The phone's disk is low (16 GB, 1 GB free): the list's warning opens the storage sheet, whose
     * button opens the phone's storage settings.
     */
    @Test fun aRunningDownloadsRowFollowsItsProgress() {
        disk(total = 16L shl 30, free = 1L shl 30)
        val data = net.jalvatec.domain.download.model.DownloadInformation.emptyData()
            .copy(title = "Big Film", nid = 9, quality = "720", type = net.jalvatec.domain.download.model.DownloadInformation.TYPE.VOD)
        val bytes = android.os.Parcel.obtain().run { writeParcelable(data, 0); marshall().also { recycle() } }
        val request = androidx.media3.exoplayer.offline.DownloadRequest.Builder("big", android.net.Uri.parse("${server.url}/s/big/720p")).setData(bytes).build()
        val progress = androidx.media3.exoplayer.offline.DownloadProgress()
        fun download(state: Int) = androidx.media3.exoplayer.offline.Download(request, state, 0, 0, 100L shl 20, if (state == androidx.media3.exoplayer.offline.Download.STATE_STOPPED) 101 else 0, 0, progress)
        val media3 = KoinPlatform.getKoin().get<DownloadManager>()
        (media3.downloadIndex as androidx.media3.exoplayer.offline.WritableDownloadIndex).putDownload(download(androidx.media3.exoplayer.offline.Download.STATE_STOPPED))
        openHub(signedIn = true) { activity, _ ->
            await { shows("Big Film") }
            // media3's call on the list's listener as the download starts, 10 MB in
            val service = KoinPlatform.getKoin().get<co.cytadex.downloadmanager.service.DownloadManager2>()
            val listener = service.javaClass.getDeclaredField("downloadListener").apply { isAccessible = true }.get(service) as DownloadManager.Listener
            progress.bytesDownloaded = 10L shl 20
            listener.onDownloadChanged(media3, download(androidx.media3.exoplayer.offline.Download.STATE_DOWNLOADING), null)
            await { shows("10MB / 100.0 MB") }
            progress.bytesDownloaded = 50L shl 20
            await { shows("50MB / 100.0 MB") }
            listener.onDownloadChanged(media3, download(androidx.media3.exoplayer.offline.Download.STATE_STOPPED), null)
            await { !shows("50MB / 100.0 MB") }
            // once it completes, the storage summary counts it
            val done = download(androidx.media3.exoplayer.offline.Download.STATE_COMPLETED)
            (media3.downloadIndex as androidx.media3.exoplayer.offline.WritableDownloadIndex).putDownload(done)
            listener.onDownloadChanged(media3, done, null)
            await { shows(ApplicationProvider.getApplicationContext<Context>().getString(R.string.total_items, "1")) }
            assertTrue(shows(activity.getString(R.string.low_storage)))
            compose.onNodeWithText(activity.getString(R.string.more_details)).performClick()
            await { shows(activity.getString(R.string.manage_storage_program)) }
            // the free space, this app's downloads and the rest
            assertTrue(shows("1.0 GB") && shows("100.0 MB") && shows("15.0 GB"))
            compose.onNodeWithText(activity.getString(R.string.manage_storage_program)).performClick()
            await { !shows(activity.getString(R.string.manage_storage_program)) }
            assertEquals(android.provider.Settings.ACTION_INTERNAL_STORAGE_SETTINGS, shadowOf(activity).nextStartedActivity?.action)
        }
    }

    /**
     * The TV tab's first channel, the first programme of its live page tapped: it plays over its archive page. The programme,
     * and its info card's download button once the card shows.
     */
    private fun playFromArchive(activity: MainActivity, host: NavHostFragment): Pair<com.jalvatec.kmp.channel.episode.domian.model.Episode, () -> android.view.View?> {
        activity.findViewById<android.view.View>(R.id.navigation_television).performClick()
        fun grid() = (host.childFragmentManager.primaryNavigationFragment as? co.cytadex.television.presentation.fragments.live.BaseLiveFragment)
            ?.childFragmentManager?.fragments?.firstOrNull { it.isResumed }?.view?.findViewById<RecyclerView>(R.id.list)
        await { (grid()?.childCount ?: 0) > 0 }
        grid()!!.getChildAt(0).performClick()
        fun page() = activity.supportFragmentManager.findFragmentById(R.id.float_player_container)?.childFragmentManager?.findFragmentById(R.id.float_fragment_container)
        fun day() = (page() as? co.cytadex.television.presentation.fragments.live.FloatLiveFragment)?.view?.findViewById<RecyclerView>(R.id.secondary_list)
        fun items() = (day()?.adapter as? app.episodes2.EpisodeListAdapter)?.currentList.orEmpty()
        await { items().any { it is app.epg.EpisodeByDateItem } }
        val index = items().indexOfFirst { it is app.epg.EpisodeByDateItem }
        val episode = (items()[index] as app.epg.EpisodeByDateItem).episode
        day()!!.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(8000, android.view.View.MeasureSpec.EXACTLY))
        day()!!.layout(0, 0, 1080, 8000)
        day()!!.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        fun download() = (page() as? co.cytadex.television.presentation.fragments.channelarchive.FloatChannelArchiveFragment)?.view
            ?.findViewById<android.view.View>(R.id.cv_player_info)?.takeIf { it.isShown }?.findViewById<android.view.View>(R.id.btn_download)
        await { download() != null }
        return episode to ::download
    }

    /**
     * From the start: the TV tab's first channel, the first programme of its live page plays over its archive page, whose
     * info card's download lists the programme's qualities lowest first; a tapped one downloads, and a snackbar says so once
     * done, while the library lists it with its size; the sheet then marks it and a tap on it opens the library, which lists it.
     */
    @Test fun theArchivePagesDownloadOffersTheQualitiesAndThenMarksTheDownloadedOne() = openHub(signedIn = true) { activity, host ->
        // the hub's downloads list (with its menu) shows first: it starts the controller's status collector
        await { shows(activity.getString(R.string.submitted_videos)) }
        validateNetwork(activity)
        shadowOf(activity.application).grantPermissions(*co.cytadex.general.utils.PermissionRequester.STORAGE_PERMISSIONS)
        val settings = android.content.Intent(android.provider.Settings.ACTION_INTERNAL_STORAGE_SETTINGS)
        shadowOf(activity.packageManager).addResolveInfoForIntent(settings, android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.android.settings"; name = "StorageSettings" }
        })
        val (episode, download) = playFromArchive(activity, host)
        // the 90-minute programme's 350 MB file: refused with 300 MB free, which opens the storage settings
        disk(total = 16L shl 30, free = 300L shl 20)
        download()!!.performClick()
        assertEquals(listOf("480p SD", "720p HD"), qualityRows(activity).map(::quality))
        qualityRows(activity).first { quality(it) == "720p HD" }.performClick()
        await { generateSequence { shadowOf(activity).nextStartedActivity }.any { it.action == settings.action } }
        await { activity.supportFragmentManager.findFragmentByTag("download_quality_bottom_sheet") == null }
        // with 2 GB free it starts (its 5,400 seconds are no megabytes); the file (the link's session, episode and quality) is
        // answered after 5 s, while the library lists it
        disk(total = 16L shl 30, free = 2L shl 30)
        val session = runBlocking { KoinPlatform.getKoin().get<app.playback.ContentTokenProvider>().observeToken().first() }
        server.delays["/$session/${episode.episodeId}/720p"] = 5000
        download()!!.performClick()
        qualityRows(activity).first { quality(it) == "720p HD" }.performClick()
        runDownloadService(activity)
        await { activity.supportFragmentManager.findFragmentByTag("download_quality_bottom_sheet") == null }
        activity.findViewById<android.view.View>(R.id.navigation_library).performClick()
        await { host.childFragmentManager.primaryNavigationFragment is MyVideosFragment && shows(episode.title!!) }
        server.delays.clear()
        await { KoinPlatform.getKoin().get<DownloadManager>().downloadIndex.getDownloads(androidx.media3.exoplayer.offline.Download.STATE_COMPLETED).use { it.count } == 1 }
        // the download controller's snackbar tells of it, and the row shows the file's size (184,320 bytes) once it is known
        await { viewsShowing(activity.window.decorView, activity.getString(R.string.download_completed)).isNotEmpty() }
        await { shows("۰٫۲ مگابایت") }
        // a download with room to spare does not open the storage settings
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivity }.none { it.action == settings.action })
        activity.findViewById<android.view.View>(R.id.navigation_television).performClick()
        await { download() != null }

        // the sheet marks the downloaded quality, and tapping it opens the library, which lists it
        download()!!.performClick()
        val downloaded = qualityRows(activity).first { quality(it) == "720p HD" }
        assertTrue(downloaded.findViewById<android.view.View>(R.id.txt_downloaded).isShown)
        // its title, dimmed, still shows on the sheet
        val sheet = (downloaded.rootView.findViewById<android.view.View>(R.id.design_bottom_sheet).background as android.graphics.drawable.ColorDrawable).color
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(downloaded.findViewById<TextView>(R.id.txt_download_quality).currentTextColor, sheet) >= 2)
        server.paths.clear()
        downloaded.performClick()
        await { host.childFragmentManager.primaryNavigationFragment is MyVideosFragment && showsDownloaded(episode.title!!) }
        // its row's picture is the episode's image on the static host, its address built once
        await { server.paths.any { it.startsWith("/episodeImages/") } }
        assertEquals(listOf("/episodeImages/${episode.image}/default"), server.paths.filter { it.startsWith("/episodeImages/") }.distinct())
        assertEquals(listOf(episode.episodeId to "720p"), server.downloads.served.filter { it.first == episode.episodeId })
    }

    /** Without the storage permission, the archive page's download asks for it; once it is granted, the qualities are offered. */
    @Test fun theArchivePagesDownloadAsksForStorageAndOffersTheQualitiesOnceGranted() = openHub(signedIn = true) { activity, host ->
        playFromArchive(activity, host).second()!!.performClick()
        val asked = shadowOf(activity).lastRequestedPermission!!
        assertEquals(co.cytadex.general.utils.PermissionRequester.STORAGE_PERMISSIONS.toList(), asked.requestedPermissions.toList())
        shadowOf(activity.application).grantPermissions(*asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        assertEquals(listOf("480p SD", "720p HD"), qualityRows(activity).map(::quality))
    }

    /** A guest's download on the archive page's info card opens the sign-in, and no quality sheet shows. */
    @Test fun aGuestsDownloadOnTheArchivePageOpensTheSignIn() = openHub(signedIn = false) { activity, host ->
        playFromArchive(activity, host).second()!!.performClick()
        await { activity.supportFragmentManager.findFragmentById(R.id.float_player_container)!!.childFragmentManager.findFragmentByTag("login_bottom_sheet") != null }
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("download_quality_bottom_sheet"))
    }

    /**
     * The UGC tab's web page: the archive on the configured site, marked as opened from the app; when the page asks for
     * a file to upload, a video is picked (storage permission granted) and handed back to the page.
     */
    @Test fun theUgcTabLoadsTheArchivePageAndPicksAVideoForItsUpload() = openHub(signedIn = true) { activity, host ->
        activity.findViewById<android.view.View>(R.id.navigation_ugc).performClick()
        await { host.childFragmentManager.primaryNavigationFragment is co.cytadex.ugc.presentation.UgcFragment }
        val webView = activity.findViewById<android.webkit.WebView>(R.id.ugc_webview)
        await { shadowOf(webView).lastLoadedUrl != null }
        assertEquals("${server.url}/archive?isFromMobile=true", shadowOf(webView).lastLoadedUrl)

        shadowOf(activity.application).grantPermissions(*co.cytadex.general.utils.PermissionRequester.STORAGE_PERMISSIONS)
        var picked: Array<android.net.Uri>? = null
        shadowOf(webView).webChromeClient.onShowFileChooser(webView, { picked = it }, null)
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, pick.intent.action)
        assertEquals("video/*", pick.intent.type)
        val video = android.net.Uri.parse("content://media/external/video/media/7")
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(video))
        await { picked != null }
        assertEquals(listOf(video), picked!!.toList())

        // once the page has gone elsewhere, two taps on the tab bring back its archive page
        webView.loadUrl("${server.url}/ugc/g1")
        shadowOf(webView).webChromeClient.onProgressChanged(webView, 100)
        repeat(2) { activity.findViewById<android.view.View>(R.id.navigation_ugc).performClick() }
        assertEquals("${server.url}/archive?isFromMobile=true", shadowOf(webView).lastLoadedUrl)
    }

    /** A guest's UGC tab, the user signing in meanwhile: the page's cookie takes the user's token, not the guest's. */
    @Test fun theUgcTabTakesTheTokenOfAUserWhoSignsInMeanwhile() = openHub(signedIn = false) { activity, host ->
        activity.findViewById<android.view.View>(R.id.navigation_ugc).performClick()
        await { (host.childFragmentManager.primaryNavigationFragment as? co.cytadex.ugc.presentation.UgcFragment)?.view != null }
        val ugc = host.childFragmentManager.primaryNavigationFragment as co.cytadex.ugc.presentation.UgcFragment
        await { shadowOf(activity.findViewById<android.webkit.WebView>(R.id.ugc_webview)).lastLoadedUrl != null }
        signIn()
        val token = runBlocking { KoinPlatform.getKoin().get<DataStore<Preferences>>().data.first()[com.jalvatec.kmp.datastore.PreferencesKeys.token] }!!.removePrefix("Bearer").trim()
        await { ugc.viewModel.state.value.tokenForCookie.orEmpty().endsWith(token) }
    }

    /** A published upload in the hub's uploads list opens its page on the site in the UGC tab (the site's host as configured). */
    @Test fun aPublishedUploadOpensItsPageInTheUgcTab() {
        server.config["base_url_beat_tw"] = kotlinx.serialization.json.JsonPrimitive("https://www.exampletv.example")
        openHub(signedIn = true) { activity, host ->
            tapRow(R.string.submitted_videos)
            await { shows("طبیعت ایران: دماوند") }
            compose.onNodeWithText("طبیعت ایران: دماوند").performClick()
            await { host.childFragmentManager.primaryNavigationFragment is co.cytadex.ugc.presentation.UgcFragment }
            val webView = activity.findViewById<android.webkit.WebView>(R.id.ugc_webview)
            // the page waits 200 ms before it loads a link's address
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
            await { shadowOf(webView).lastLoadedUrl != null }
            assertEquals("https://www.exampletv.example/ugc/g1?isFromMobile=true", shadowOf(webView).lastLoadedUrl)
        }
    }
    /** An in-app route link to the downloads (`download/...`) opens the library hub, which lists them; its buttons work there (a guest's log-in). */
    @Test fun aDownloadRouteLinkOpensTheLibraryHub() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            scenario.onActivity { activity ->
                await { activity.splashViewModel.loadingFlow.value }
                val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
                await { host.navController.currentDestination != null }
                app.connection.ConnectionStateStore.setUri(co.cytadex.base.buildRouteUri(co.cytadex.base.ROUTE.ROUTE_DOWNLOAD.value, "d1"))
                activity.onUrlHandled()
                await { host.childFragmentManager.primaryNavigationFragment is MyVideosFragment && shows(activity.getString(R.string.log_in)) }
                compose.onNodeWithText(activity.getString(R.string.log_in)).performClick()
                await { host.childFragmentManager.findFragmentByTag("login_bottom_sheet") != null }
            }
        }
    }
    /** With the program flag off (the default), a guest's tap on a programme card in the search tab opens the programme's page on the site in the UGC tab. */
    @Test fun aGuestsProgrammeCardOpensItsSitePageInTheUgcTabWhileTheProgramFlagIsOff() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            scenario.onActivity { activity ->
                await { activity.splashViewModel.loadingFlow.value }
                val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
                await { host.navController.currentDestination != null }
                activity.findViewById<android.view.View>(R.id.navigation_search).performClick()
                await { host.childFragmentManager.primaryNavigationFragment is co.cytadex.television.search.presentation.SearchFragment }
                val page = host.childFragmentManager.primaryNavigationFragment!!.requireView()
                page.findViewById<android.widget.EditText>(R.id.edt_search).setText("ماهی")
                await { viewsShowing(page, "ماهی\u200cگیری در خزر").isNotEmpty() }
                (viewsShowing(page, "ماهی\u200cگیری در خزر").first().parent as android.view.View).performClick()
                await { host.childFragmentManager.primaryNavigationFragment is co.cytadex.ugc.presentation.UgcFragment }
                val webView = activity.findViewById<android.webkit.WebView>(R.id.ugc_webview)
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
                await { shadowOf(webView).lastLoadedUrl != null }
                assertEquals("${server.url}/program/pr1?isFromMobile=true", shadowOf(webView).lastLoadedUrl)
            }
        }
    }

    private fun viewsShowing(view: android.view.View, text: String): List<TextView> = when (view) {
        is TextView -> listOfNotNull(view.takeIf { it.text.toString() == text && it.isShown })
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { viewsShowing(view.getChildAt(it), text) }
        else -> emptyList()
    }
}
