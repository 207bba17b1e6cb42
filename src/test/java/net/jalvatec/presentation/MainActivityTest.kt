/*
 * Robolectric tests that launch MainActivity, most through the package's launcher intent or a site
 * link, against a StandInServer whose URL is written into the app's preference store before each
 * test, and check what the app then shows and sends. Each test polls the main looper until a
 * condition holds, mostly through await, so network work against the server and Compose frames can
 * finish between checks. Screens are read through the NavHostFragment's primary fragment, and
 * Compose content is read through the unmerged semantics tree, whose texts and click or scroll
 * actions stand in for taps. After each test Koin is stopped and the server shut down, so the next
 * test's application starts both anew.
 */
package net.jalvatec.presentation

import net.jalvatec.idleWithFrames
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import androidx.core.view.children
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.config3.AppConfigDefaults
import com.jalvatec.kmp.network.APIs
import dimens.DimensionsHelper
import typography.TypefaceConfig
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import net.jalvatec.presentation.dialog.EmergencyDialogFragments
import app.ui.binding3.WebViewBinding
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import net.jalvatec.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer
import java.io.File
import java.time.Duration
import androidx.compose.ui.semantics.SemanticsActions
import co.cytadex.product.presentation.fragments.product.ProductFragment
import auth.AuthSession
import com.jalvatec.kmp.datastore.PreferencesKeys
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import android.os.Bundle
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import android.app.NotificationManager
import co.cytadex.product.presentation.fragments.actors.ActorFragment
import com.google.firebase.messaging.RemoteMessage
import net.jalvatec.features.home.MyVideosFragment
import net.jalvatec.features.home.homemain.ComposeHomeFragment
import net.jalvatec.notification.FirebaseMessagingMasterService
import org.robolectric.Robolectric
import co.cytadex.base.buildRouteUriFor
import co.cytadex.floatplayer.ui.FloatPlayerFragment
import co.cytadex.floatplayer.ui.FloatPlayerMode
import net.jalvatec.features.home.liveevent.FloatLiveEventFragment
import app.catalog.LocalContinueWatching
import com.jalvatec.kmp.room.enums.MelneNiaType
import org.robolectric.annotation.Config

/**
 * The app's start: TWPlusApplication starts Koin with its module list, the launcher intent opens the main activity with
 * its navigation host and the bottom tabs, and the start-up config comes from the stand-in server the setting names.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    /**
     * Set anew before every test and stopped after it; tests read its url, siteUrl, the config map
     * it serves at start-up and the broker messages the app sent it.
     */
    private lateinit var server: StandInServer

    /**
     * Runs before each launch: the app reads the first domain from the preference store at start,
     * so the value must already be committed when the activity is created. Koin is already running
     * here, because the store is taken from it.
     */
    @Before fun pointTheAppAtTheServer() {
        // start() returns the server itself, so the started instance is what the field holds.
        server = StandInServer().start()
        runBlocking {
            // The edit is a suspending call; runBlocking waits until the write is committed, so
            // the launch that follows cannot read the old value.
            KoinPlatform.getKoin().get<DataStore<Preferences>>().edit { it[stringPreferencesKey(AppConfigDefaults.sazehFirstDomain.key)] = server.url }
        }
    }

    /**
     * Koin goes first so that the next test's application can start its own; with a context left
     * running, a new start would find one already registered.
     */
    @After fun stop() {
        stopKoin()
        server.stop()
    }

    @Test
    fun launcherOpensMainActivityWithBottomNavigation() {
        // The application context is used because no activity exists yet.
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The launcher intent is resolved from the manifest's launcher entry; the !! fails the
        // test at once if the package declares none.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // use() closes the scenario, and with it the activity, when the block ends, even on a
        // failed assertion. Inside, the loop runs at most 200 passes and idles the looper and
        // sleeps 25 ms only while loadingFlow is still false, so it waits roughly five seconds at
        // most and does nothing once the flag turns true.
        ActivityScenario.launch<MainActivity>(launch).use { scenario ->
            scenario.onActivity { activity ->
                repeat(200) { if (!activity.splashViewModel.loadingFlow.value) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
                // the application loaded the font and the screen's size before the first screen
                assertTrue(TypefaceConfig.isTypefaceSet)
                // DimensionsHelper keeps its own copy of the configuration taken at start, so
                // equal values show it read the running screen's configuration.
                assertEquals(context.resources.configuration.smallestScreenWidthDp, DimensionsHelper.config.smallestScreenWidthDp)
                // the start-up config came from the server and pointed the gateway at it
                assertEquals(server.url, KoinPlatform.getKoin().get<APIs>().gatewayUrl)
                // the kids-mode check hides the tabs until it has read the parental control's status (off)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
                // The tabs are read from the activity's view binding, not looked up by id.
                val tabs = activity.binding.bottomNavigation
                // Checked only after the 600 ms of looper time above, since before that the
                // kids-mode check may still hold them hidden.
                assertEquals(View.VISIBLE, tabs.visibility)
                // List equality checks the order as well as the set: exactly five items, home
                // first and library last. An added, removed or moved tab fails here.
                assertEquals(
                    listOf(R.id.navigation_home, R.id.navigation_television, R.id.navigation_ugc, R.id.navigation_search, R.id.navigation_library),
                    tabs.menu.children.map { it.itemId }.toList()
                )
                // The screen property further down relies on this container holding a
                // NavHostFragment and casts to it.
                assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is NavHostFragment)
                // the runtime permissions the app asks for are declared (the system denies an undeclared one without asking)
                assertTrue(context.packageManager.getPackageInfo(context.packageName, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions!!.toList()
                    .containsAll((co.cytadex.general.utils.PermissionRequester.NOTIFICATION_PERMISSIONS + co.cytadex.general.utils.PermissionRequester.STORAGE_PERMISSIONS).toList()))
            }
        }
    }

    /** Starts the app with the server's config saying "emergency" at [url]; [check] gets the activity and its page. */
    private fun emergencyAt(url: String, check: (MainActivity, EmergencyDialogFragments) -> Unit) {
        // The three keys go into the config the server hands out at start-up, so they must be set
        // before the launch reads it.
        server.config["is_emergency"] = JsonPrimitive(true)
        server.config["base_url_tw_ugc_ir"] = JsonPrimitive(".notice.example")
        server.config["emergency_url"] = JsonPrimitive(url)
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The same launcher intent as a normal start; the emergency flag alone makes the dialog
        // appear.
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            scenario.onActivity { activity ->
                var page: EmergencyDialogFragments? = null
                // Up to 200 passes of idling and a 25 ms sleep while the dialog or its view
                // binding is missing. Once both exist, the remaining passes only look the fragment
                // up again, without waiting.
                repeat(200) {
                    // The nullable cast gives null while no fragment holds the tag, and that null
                    // keeps the loop idling.
                    page = activity.supportFragmentManager.findFragmentByTag("EmergencyDialogFragments") as EmergencyDialogFragments?
                    if (page?.binding == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
                }
                // If the dialog never appeared, the !! ends the test with a NullPointerException
                // instead of running the checks.
                check(activity, page!!)
            }
        }
    }

    /**
     * Reads Robolectric's shadow of the dialog's WebView for the last URL handed to loadUrl. The
     * binding must be a WebViewBinding, or the cast throws.
     */
    private val EmergencyDialogFragments.loadedUrl get() = shadowOf((binding as WebViewBinding).webView).lastLoadedUrl

    /**
     * The URL's host lies under the configured domain, so the dialog is expected to load it
     * unchanged.
     */
    @Test
    fun theConfigsEmergencyPageCoversTheAppAndClosingItFinishesTheActivity() =
        // a page on the app's own (configured) domain is trusted and shown as given
        emergencyAt("https://www.notice.example/closed") { activity, page ->
            assertEquals("https://www.notice.example/closed", page.loadedUrl)
            // Dismissing the dialog is what should end the activity, so no back press or finish
            // call is made here.
            page.dismiss()
            // The dismissal's callbacks run on the main looper; without this idle, isFinishing
            // would still read false.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(activity.isFinishing)
        }

    /**
     * Only the host differs from the test above, so the fallback to the server's site URL comes
     * from the host check alone.
     */
    @Test
    fun anEmergencyPageOnAnotherSiteFallsBackToTheWebsite() =
        emergencyAt("https://elsewhere.example/closed") { _, page -> assertEquals(server.siteUrl, page.loadedUrl) }

    /**
     * The nav host's primary navigation fragment is the current destination's fragment; null
     * before the graph has shown one. The cast throws if the container ever holds something other
     * than a NavHostFragment.
     */
    private val MainActivity.screen: Fragment?
        get() = (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    /**
     * Depth first, each node's own Text values come before its children's, in child order. Because
     * the tree is unmerged, texts that a clickable card merges for accessibility still appear as
     * separate entries. A node without Text adds nothing: a card whose two children hold "Film
     * One" and "2020" yields ["Film One", "2020"].
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /** What a Compose screen shows. */
    private val Fragment.shown: List<String>
        get() = texts(((view as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)

    /** Runs the main looper (and its frames) until [done], generously: the machine is shared. */
    private fun await(what: () -> String, done: () -> Boolean) {
        // The deadline is 90 seconds of wall-clock time (90,000,000,000 ns), not of the looper's
        // virtual time.
        val deadline = System.nanoTime() + 90_000_000_000L
        while (System.nanoTime() < deadline) {
            // runCatching turns an exception from the condition, such as a !! on a screen not yet
            // shown or a failed cast, into "not yet", so conditions may read views that do not
            // exist yet.
            if (runCatching(done).getOrDefault(false)) return
            // The looper and frames advance between checks, so posted work and recomposition can
            // move on.
            idleWithFrames()
            Thread.sleep(10)
        }
        // what() is evaluated only here, so the message reports the state at the moment of
        // timeout. error() throws IllegalStateException.
        error("timed out: " + what())
    }

    /**
     * Walks the home screen from the server's rows through a scroll, a reselected tab, the library
     * tab and the broker report back to home.
     */
    @Test
    fun theAppStartsOnTheHomeTabWithTheServersRowsAndTheTabsSwitch() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            lateinit var activity: MainActivity
            // The activity captured in onActivity is used afterwards on the test thread, which
            // under Robolectric is also the main thread.
            scenario.onActivity { activity = it }
            val tabs = activity.binding.bottomNavigation
            // Alpha is checked as well as isShown, so the tabs' fade-in must have finished before
            // the screenshot is taken.
            await({ "home: ${activity.screen}" }) { activity.screen is ComposeHomeFragment && "Film One" in activity.screen!!.shown && tabs.isShown && tabs.alpha == 1f }
            // Saved only after the rows are on screen, so the image shows real content.
            saveWindow(activity)
            // a tap on the tab on show takes its list back to the top
            fun list(n: SemanticsNode = ((activity.screen!!.view as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode): SemanticsNode? =
                n.takeIf { SemanticsActions.ScrollToIndex in it.config } ?: n.children.firstNotNullOfOrNull { list(it) }
            // The vertical scroll range's value is the list's current offset; 0 means it is at the
            // top.
            fun scrolled() = list()!!.config[SemanticsProperties.VerticalScrollAxisRange].value()
            // The condition scrolls to index 5 on every pass until the offset is above zero.
            // list() checks a node before its children, so the outermost scrollable node is the
            // one found.
            await({ "scrolled: ${runCatching { scrolled() }}" }) { list()!!.config[SemanticsActions.ScrollToIndex].action!!.invoke(5); scrolled() > 0f }
            // Clicking the tab already on show is the reselect case the comment above describes.
            activity.findViewById<View>(R.id.navigation_home).performClick()
            // Only a return to offset 0 ends the wait, so a reselect that does nothing times out
            // here.
            await({ "top: ${runCatching { scrolled() }}" }) { scrolled() == 0f }
            // The tabs are clicked through their item views, found by menu id in the activity.
            activity.findViewById<View>(R.id.navigation_library).performClick()
            // MyVideosFragment is the library tab's screen.
            await({ "library: ${activity.screen}" }) { activity.screen is MyVideosFragment }
            // The selection must follow the navigation, or the wrong tab would be highlighted.
            assertEquals(R.id.navigation_library, activity.binding.bottomNavigation.selectedItemId)
            // the tapped tab is reported to the data host with its title
            await({ "menu_click: ${server.brokerMessages.map { it.first }}" }) {
                // Each broker message is a topic paired with a JSON object. The title is compared
                // with the localized nav_library string, so the check holds whatever locale the
                // resources resolve to.
                server.brokerMessages.any { it.first == "event/menu_click" && it.second["menuTitle"]?.jsonPrimitive?.content == activity.getString(R.string.nav_library) }
            }
            // Switching back shows the home screen is kept or rebuilt with its rows.
            activity.findViewById<View>(R.id.navigation_home).performClick()
            // "Film One" must be shown again, not just the fragment type.
            await({ "home again: ${activity.screen}" }) { activity.screen is ComposeHomeFragment && "Film One" in activity.screen!!.shown }
        }
    }

    /**
     * Runs without any stored token, so the app starts signed out.
     */
    @Test
    fun theLibraryTabAsksASignedOutUserToLogInAndOpensThePhoneSheet() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            // The library tab is tapped only once home is on screen.
            await({ "home: ${activity.screen}" }) { activity.screen is ComposeHomeFragment }
            activity.findViewById<View>(R.id.navigation_library).performClick()
            // The label comes from resources, so the search does not depend on the locale.
            val logIn = activity.getString(R.string.log_in)
            // The sign-in invitation must be on screen before its button is searched for.
            await({ "library: ${activity.screen}" }) { activity.screen is MyVideosFragment && logIn in activity.screen!!.shown }
            // Read from the unmerged semantics root of the library screen's ComposeView.
            val root = ((activity.screen!!.view as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
            // Children are searched first, so the deepest clickable node whose texts include the
            // label is chosen rather than a larger clickable ancestor. This is unlike list()
            // above, which checks a node before its children.
            fun button(node: SemanticsNode): SemanticsNode? = node.children.firstNotNullOfOrNull { button(it) }
                ?: node.takeIf { SemanticsActions.OnClick in it.config && logIn in texts(it) }
            // Invokes the node's click action directly, as a tap would.
            button(root)!!.config[SemanticsActions.OnClick].action!!.invoke()
            // The sheet is looked up in the screen's parent fragment manager, the nav host's child
            // manager, by its tag.
            await({ "the phone sheet" }) { activity.screen!!.parentFragmentManager.findFragmentByTag("login_bottom_sheet") != null }
        }
    }

    /**
     * Before launch, the test signs in against the server's step-two endpoint with a real HTTP
     * POST and reads access_token from the JSON reply. The !! fails the test if the reply lacks
     * it.
     */
    @Test
    fun theSignedInUsersProfileLoadsAtTheStart() {
        // a sign-in of an earlier run left the server's token in the store
        val token = java.net.http.HttpClient.newHttpClient().send(
            java.net.http.HttpRequest.newBuilder(java.net.URI("${server.url}/shenaseh/api/v2/auth/step-two"))
                .header("Content-Type", "application/json")
                .POST(java.net.http.HttpRequest.BodyPublishers.ofString("""{"phone":"9120000001","password":"secret1"}""")).build(),
            java.net.http.HttpResponse.BodyHandlers.ofString()
        ).body().let { kotlinx.serialization.json.Json.parseToJsonElement(it).jsonObject["access_token"]!!.jsonPrimitive.content }
        // Stored with the "Bearer " prefix under the token key before launch, so the start finds a
        // session as if an earlier run had left it.
        runBlocking { KoinPlatform.getKoin().get<DataStore<Preferences>>().edit { it[PreferencesKeys.token] = "Bearer $token" } }
        // The activity is launched only after the token is written.
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            // AuthSession from Koin is the session object the test then polls.
            val session = KoinPlatform.getKoin().get<AuthSession>()
            // Loading the profile takes a round trip to the server, so the login state is polled
            // rather than checked once.
            await({ "signed in" }) { session.isLoggedIn() }
            // The expected id is the posted phone number with a leading 0.
            assertEquals("09120000001", session.getUserId())
            // the library tab shows the signed-in user's menu, not the sign-in invitation
            await({ "home: ${activity.screen}" }) { activity.screen is ComposeHomeFragment }
            // The library tab is tapped only once home is on screen, as in the signed-out test.
            activity.findViewById<View>(R.id.navigation_library).performClick()
            // The favorite_videos label appears only in the signed-in menu, so its presence tells
            // that menu from the invitation.
            await({ "library: ${activity.screen}" }) { activity.screen is MyVideosFragment && activity.getString(R.string.favorite_videos) in activity.screen!!.shown }
        }
    }

    /**
     * The start drops the continue-watching entries whose time is up. The removal is bound once (MelneNiaManager's
     * companion lazy) to the first started app's store of its sandbox, so this test keeps a sandbox of its own: its extra
     * instrumented package, which holds no class, only keys it.
     */
    @Test
    @Config(instrumentedPackages = ["net.jalvatec.presentation.firststart"])
    fun theStartRemovesExpiredContinueWatchingEntries() {
        // The rows are inserted through the same Koin repository the app uses, before the activity
        // exists.
        val repository = KoinPlatform.getKoin().get<melnenia.MelneNiaRepository>()
        // Only the content id (used twice) and the expiry time vary; every other positional
        // argument is fixed for both rows.
        fun row(contentId: String, expireTime: Long) = LocalContinueWatching(0, contentId, contentId, "Film", 5400, 60_000, null,
            expireTime, null, null, null, null, null, null, null, null, null, MelneNiaType.VOD_MOVIE, null, 1)
        runBlocking {
            // m1 expired a minute ago (now minus 60,000 ms).
            repository.insertMelneNia(row("m1", System.currentTimeMillis() - 60_000))
            // m2 expires an hour from now (now plus 3,600,000 ms) and must survive.
            repository.insertMelneNia(row("m2", System.currentTimeMillis() + 3_600_000))
        }
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use {
            // A null result from the repository counts as empty.
            fun left() = runBlocking { repository.getAllLocalContinueWatches() }.orEmpty().map { it.contentId }
            // Exactly ["m2"]: m1 removed and m2 kept. An empty list or both ids keep the wait
            // going until it times out.
            await({ "left: ${left()}" }) { left() == listOf("m2") }
        }
    }

    @Test
    fun theAppsStartIsReportedToTheBroker() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use {
            // the app-wide view model's startup job, on the data host the start-up config names
            await({ "startup: ${server.brokerMessages.map { it.first }}" }) { server.brokerMessages.any { it.first == "message/startup" } }
            // first() takes the earliest such message if there are several.
            val report = server.brokerMessages.first { it.first == "message/startup" }.second
            // The field mk must be exactly "myket".
            assertEquals("myket", report["mk"]!!.jsonPrimitive.content)
            // The message is shown only if the assertion fails.
            assertTrue("the start's live session", report["xls"]!!.jsonPrimitive.content.isNotEmpty())
            // matches() covers the whole string, so fd must be exactly 64 lowercase hexadecimal
            // characters: uppercase, a prefix or any other length fails.
            assertTrue(Regex("[0-9a-f]{64}").matches(report["fd"]!!.jsonPrimitive.content))
        }
    }

    /**
     * Opens a film from a home card, then returns to home with a double tap on its tab.
     */
    @Test
    fun aTappedHomeFilmOpensItsProductPage() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            // Waits until the home rows show the film's title.
            await({ "home: ${activity.screen}" }) { activity.screen is ComposeHomeFragment && "Film One" in activity.screen!!.shown }
            // the card holding the film's title takes the tap; its route link opens the film's page
            val root = ((activity.screen!!.view as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
            // Deepest clickable node first, the same search as the sign-in button's.
            fun card(node: SemanticsNode): SemanticsNode? = node.children.firstNotNullOfOrNull { card(it) }
                ?: node.takeIf { SemanticsActions.OnClick in it.config && "Film One" in texts(it) }
            // Invokes the card's click action as a tap would.
            card(root)!!.config[SemanticsActions.OnClick].action!!.invoke()
            // The product page must show the same title as the card.
            await({ "product: ${activity.screen}" }) { activity.screen is ProductFragment && "Film One" in activity.screen!!.shown }
            // The payload is the content id the route link carried.
            assertEquals("m1", (activity.screen as ProductFragment).payload)
            // two taps on the home tab within a second take it back to its first screen
            activity.findViewById<View>(R.id.navigation_home).performClick()
            // The second tap on the home tab.
            activity.findViewById<View>(R.id.navigation_home).performClick()
            // A single reselect would leave the product page; only the double tap returns to the
            // home screen.
            await({ "home again: ${activity.screen}" }) { activity.screen is ComposeHomeFragment }
        }
    }

    @Test
    fun theTabsHideWhileTheFloatPlayerCoversTheScreenAndShowWhenItDocks() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            // Waits for home before tapping the TV tab.
            await({ "home: ${activity.screen}" }) { activity.screen is ComposeHomeFragment }
            // The tabs view is read once and checked across the float player's modes.
            val tabs = activity.binding.bottomNavigation
            // the TV tab plays the server's channel in the float player, opened over the screen: the tabs hide
            activity.findViewById<View>(R.id.navigation_television).performClick()
            // The float player sits in its own container in the activity's fragment manager; the
            // safe cast gives null until it is added.
            fun float() = activity.supportFragmentManager.findFragmentById(R.id.float_player_container) as? FloatPlayerFragment
            // "Not VISIBLE" accepts both GONE and INVISIBLE while the player is in Normal mode.
            await({ "float: ${float()?.viewModel?.getMode()}, tabs ${tabs.visibility}" }) { float()?.viewModel?.getMode() is FloatPlayerMode.Normal && tabs.visibility != View.VISIBLE }
            // its picture-in-picture button takes the activity into PiP, which the system grants only an activity declared for it
            assertTrue(activity.packageManager.getActivityInfo(activity.componentName, 0).flags and android.content.pm.ActivityInfo.FLAG_SUPPORTS_PICTURE_IN_PICTURE != 0)
            // docked small over the tabs, they show again
            float()!!.controlsBinding.exoChevronDown.performClick()
            // Mini mode needs the tabs fully visible again, with alpha 1 so any fade-in has
            // finished.
            await({ "mini: ${float()?.viewModel?.getMode()}, tabs ${tabs.visibility}" }) { float()?.viewModel?.getMode() is FloatPlayerMode.Mini && tabs.visibility == View.VISIBLE && tabs.alpha == 1f }
        }
    }

    /** A live event's link while the event is on plays it in the float player, over its page with the event's rows. */
    @Test
    fun aLiveEventOnNowPlaysInTheFloatPlayerOverItsPage() {
        // Opens a live event's route from home and waits for its page inside the float player.
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            // The route is opened only once home is on screen.
            await({ "home: ${activity.screen}" }) { activity.screen is ComposeHomeFragment }
            (activity.screen as ComposeHomeFragment).openUrl(co.cytadex.base.ROUTE.ROUTE_LIVE_EVENT.buildRouteUriFor(id = "live-final").toString())
            // The event page is nested: the float player's own child fragment manager holds it in
            // float_fragment_container.
            fun page() = (activity.supportFragmentManager.findFragmentById(R.id.float_player_container) as? FloatPlayerFragment)
                ?.childFragmentManager?.findFragmentById(R.id.float_fragment_container) as? FloatLiveEventFragment
            // Each row of the recycler is expected to be a ComposeView; a row of another type
            // makes the cast throw, which await treats as "not yet".
            fun rows() = page()!!.binding!!.recyclerViewLiveEvent.children
                .flatMap { texts(((it as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode) }.toList()
            // The timeout message reports the page's viewStatus.
            await({ "live-event page: ${page()?.floatLiveEventViewModel?.episodeDetailsFlow?.value?.viewStatus}" }) {
                page()?.binding?.liveEventInformationView?.visibility == View.VISIBLE && "Film One" in rows()
            }
            // The page's view model carries the id from the route, "live-final".
            assertEquals("live-final", page()!!.floatLiveEventViewModel.episodeId)
            // The archive title comes from the server's data for that event.
            assertEquals("Live final", page()!!.binding!!.txtChannelArchive.text.toString())
        }
    }

    /**
     * Opens the player from home and returns to home.
     */
    @Test
    fun aPlayerScreenHidesTheTabsAndTheyShowAgainBackOnTheTab() {
        // Launched through the launcher intent.
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            // The tabs view is read once and checked on both screens.
            val tabs = activity.binding.bottomNavigation
            // The tabs must be visible before the player opens, so their hiding later is caused by
            // the player.
            await({ "home: ${activity.screen}, tabs ${tabs.visibility}" }) { activity.screen is ComposeHomeFragment && tabs.visibility == View.VISIBLE }
            (activity.screen as ComposeHomeFragment).openUrl(co.cytadex.base.ROUTE.ROUTE_PLAY.buildRouteUriFor("m1").toString())
            // The player is identified by the nav controller's current destination id rather than
            // by the fragment.
            await({ "player: ${activity.navController.currentDestination}, tabs ${tabs.visibility}" }) {
                // GONE, not just INVISIBLE, is expected on the player screen.
                activity.navController.currentDestination?.id == R.id.VodPlayerFragment && tabs.visibility == View.GONE
            }
            // Goes back through the activity's own back handler instead of a key event.
            activity.onBackPressHandled(false)
            // Home and visible tabs must both hold again.
            await({ "home again: ${activity.screen}, tabs ${tabs.visibility}" }) { activity.screen is ComposeHomeFragment && tabs.visibility == View.VISIBLE }
        }
    }

    /**
     * Both links arrive as push data, become notifications, and each notification's intent
     * launches the activity.
     */
    @Test
    fun aPushMessagesLinkOpensItsScreen() {
        // the push service turns the message into a notification; its tap opens the app with the message's link
        val service = Robolectric.buildService(FirebaseMessagingMasterService::class.java).create().get()
        // The link travels in the message's data bundle under the key handelDeep.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("handelDeep", "https://www.exampletv.example/crew/p2") }))
        // The notification manager is read through Robolectric's shadow.
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)
        // single() requires exactly one notification posted so far. savedIntent is the intent the
        // PendingIntent would start when tapped.
        val tap = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent
        // Launching with that intent is the tap.
        ActivityScenario.launch<MainActivity>(tap).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            // the person's page, with what the server keeps of them
            await({ "person: ${activity.screen}" }) { activity.screen is ActorFragment && "کارگردان" in activity.screen!!.shown }
        }
        // a channel's live link from a push opens the TV tab playing that channel
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("handelDeep", "https://www.exampletv.example/live/tv2") }))
        // Both notifications may be present now, so the live one is picked by its handelDeep
        // extra. single() fails if none or more than one contains "live".
        val live = shadowOf(shadowOf(manager).allNotifications.map { it.contentIntent }.single { shadowOf(it).savedIntent.getStringExtra("handelDeep")!!.contains("live") }).savedIntent
        // A new scenario for the second link.
        ActivityScenario.launch<MainActivity>(live).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            // Each check also advances the looper by 100 ms of virtual time, so timed work can
            // run.
            await({ "live: ${activity.screen}, ${activity.floatPlayerViewModel.getMedia()}" }) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                // BaseLiveFragment is the TV tab's screen, and the player's media must be the tv2
                // channel.
                activity.screen is co.cytadex.television.presentation.fragments.live.BaseLiveFragment &&
                    (activity.floatPlayerViewModel.getMedia() as? co.cytadex.player.PlayerMedia.LiveMedia)?.descriptor == "tv2"
            }
        }
    }

    /**
     * A direct view intent to the site, as a link in another app would send it.
     */
    @Test
    fun aSiteLinkTheIntentOpensShowsItsScreen() {
        // Launched through a view intent instead of the launcher.
        val context = ApplicationProvider.getApplicationContext<Context>()
        // setClass makes the intent explicit, so no intent-filter resolution takes part here;
        // fromSiteLink below checks that part.
        val link = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://www.exampletv.example/crew/p2"))
            .setClass(context, MainActivity::class.java)
        // Opens the person page first, then a kids tag list from it.
        ActivityScenario.launch<MainActivity>(link).use { scenario ->
            lateinit var activity: MainActivity
            // The activity is captured for later checks.
            scenario.onActivity { activity = it }
            // The page must show the expected role label from the server's data.
            await({ "person: ${activity.screen}" }) { activity.screen is ActorFragment && "کارگردان" in activity.screen!!.shown }
            // a link's type goes on with its route: a kids tag list opens its film's kids page
            (activity.screen as ActorFragment).openUrl("https://www.exampletv.example/t/g2?type=kid")
            // The type=kid query must carry through to the tag list, which shows the expected
            // title.
            await({ "tag list: ${activity.screen}" }) { activity.screen is net.jalvatec.features.home.productlist.ProductListByTagFragment && "ماهی و گربه" in activity.screen!!.shown }
            // Deepest clickable node holding the title, as for the other cards.
            fun card(node: SemanticsNode): SemanticsNode? = node.children.firstNotNullOfOrNull { card(it) }
                ?: node.takeIf { SemanticsActions.OnClick in it.config && "ماهی و گربه" in texts(it) }
            // Invokes that card's click action.
            card(((activity.screen!!.view as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!.invoke()
            // Because of the kid type, the card opens the kids collection page, not the regular
            // product page.
            await({ "kids page: ${activity.screen}" }) { activity.screen is net.jalvatec.features.kid.collection.ValbeNixFragment }
            // The content id reaches the page as the "contentId" argument.
            assertEquals("c300", activity.screen!!.arguments!!.getString("contentId"))
        }
    }

    /**
     * A bare section link.
     */
    @Test
    fun aSiteLinkToASectionSelectsItsTab() {
        // Explicit intent again, as in the person-link test.
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The path names the search section.
        val link = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://www.exampletv.example/search"))
            .setClass(context, MainActivity::class.java)
        // Opens the search screen.
        ActivityScenario.launch<MainActivity>(link).use { scenario ->
            lateinit var activity: MainActivity
            // Captures the activity.
            scenario.onActivity { activity = it }
            // The search screen must be shown.
            await({ "search: ${activity.screen}" }) { activity.screen is co.cytadex.television.search.presentation.SearchFragment }
            // The tab highlight must match the section.
            assertEquals(R.id.navigation_search, activity.binding.bottomNavigation.selectedItemId)
        }
    }

    /** Starts the app on a link to the site's [path], as a browser hands it on: to the activity the system resolves it to. */
    private fun fromSiteLink(path: String, test: (MainActivity) -> Unit) {
        // Builds the link as a browser would.
        val context = ApplicationProvider.getApplicationContext<Context>()
        // An empty path gives the site root with a trailing slash.
        val link = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://www.exampletv.example/$path"))
            .addCategory(android.content.Intent.CATEGORY_BROWSABLE)
        // BROWSABLE plus MATCH_DEFAULT_ONLY makes the query match the manifest's intent filters as
        // a browser's link would.
        val found = context.packageManager.queryIntentActivities(link, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY).map { it.activityInfo.name }
        // Exactly one activity must take the link: none, or a second handler, fails here.
        assertEquals(listOf(MainActivity::class.java.name), found)
        // The resolved class is set, so the launch goes to the activity the system chose.
        link.setClassName(context, found.single())
        // The test body runs after onActivity has captured the instance, with the scenario still
        // open.
        ActivityScenario.launch<MainActivity>(link).use { scenario -> lateinit var activity: MainActivity; scenario.onActivity { activity = it }; test(activity) }
    }

    /** The site's home, space, film, play and live links, each from a fresh intent, open their screens with the server's data. */
    @Test
    fun theSitesHomeSpaceProductPlayAndLiveLinksOpenTheirScreens() {
        // The site's root link opens home with the server's rows.
        fromSiteLink("") { activity -> await({ "home: ${activity.screen}" }) { activity.screen is ComposeHomeFragment && "Film One" in activity.screen!!.shown } }
        // a link the router gives no route (a play path without the player segment) leaves the app on its home: it crashed
        val crash = Thread.currentThread().uncaughtExceptionHandler
        // Holds whatever the temporary handler catches.
        var crashed: Throwable? = null
        // Replaces the handler, so an exception that reaches it is recorded instead of ending the
        // run.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashed = e }
        // The link the router gives no route.
        try {
            // The link without the player segment must still leave the app on home with its rows.
            fromSiteLink("play/m1") { activity -> await({ "home: ${activity.screen}" }) { activity.screen is ComposeHomeFragment && "Film One" in activity.screen!!.shown } }
        } finally { Thread.currentThread().uncaughtExceptionHandler = crash }
        // null means nothing reached the handler while the link was handled.
        assertEquals(null, crashed)
        // The sport space link.
        fromSiteLink("space/sport") { activity ->
            fun space() = activity.screen as? net.jalvatec.features.home.homespace.HomeSpaceFragment
            // space() or its binding may be null at first; allTexts turns that into an empty list,
            // so the wait keeps polling.
            await({ "space: ${activity.screen}" }) { "Matches" in allTexts(space()?.binding?.recyclerSpaceHome) }
            // The space's header title must be the expected label.
            assertEquals("ورزش", space()!!.binding!!.secondaryHeader.title)
        }
        // The film link: the product page's texts, Compose and plain views alike, must include the
        // film's title.
        fromSiteLink("p/c300") { activity -> await({ "film: ${activity.screen}" }) { activity.screen is ProductFragment && "ماهی و گربه" in allTexts(activity.screen!!.view) } }
        // a link with the player segment plays the content its first segment names
        fromSiteLink("m1/player") { activity ->
            await({ "player: ${activity.screen}" }) { (activity.screen as? net.jalvatec.newplayer.presentation.vod.VodPlayerFragment)?.viewModel?.currentProduct()?.title == "Film One" }
        }
        // a channel's live link opens the TV tab, which plays that channel (the default is tv1)
        fromSiteLink("live/tv2") { activity ->
            await({ "live: ${activity.screen}, ${activity.floatPlayerViewModel.getMedia()}" }) {
                // Each check also advances the looper by 100 ms of virtual time, as in the push
                // test.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                // The TV screen must be shown, playing the tv2 channel.
                activity.screen is co.cytadex.television.presentation.fragments.live.BaseLiveFragment &&
                    (activity.floatPlayerViewModel.getMedia() as? co.cytadex.player.PlayerMedia.LiveMedia)?.descriptor == "tv2"
            }
            // The TV tab must be selected, matching the screen.
            assertEquals(R.id.navigation_television, activity.binding.bottomNavigation.selectedItemId)
        }
    }

    /**
     * The ugc section link.
     */
    @Test
    fun aSiteLinkToTheUgcSectionOpensTheUgcPage() = fromSiteLink("ugc") { activity ->
        // the bare section's payload is its one-segment path on the site
        await({ "ugc: ${activity.screen}" }) { (activity.screen as? co.cytadex.ugc.presentation.UgcFragment)?.payload == "/ugc" }
    }

    /**
     * The shorts feed link.
     */
    @Test
    fun aSiteLinkToTheShortsFeedOpensItWithoutTheTabs() = fromSiteLink("shorts/pr1c1") { activity ->
        // the tabs fade out over the full-screen feed, and the start's kids-mode check (off) shows them no more
        val tabs = activity.binding.bottomNavigation
        // Waits for the shorts screen with the tabs gone.
        await({ "shorts: ${activity.screen}, tabs ${tabs.visibility} ${tabs.alpha}" }) {
            // alpha below 0.5 confirms the tabs have faded, not merely been hidden.
            activity.screen is co.cytadex.shorts.presentation.ShortsFeedFragment && tabs.visibility == View.GONE && tabs.alpha < 0.5f
        }
        // Fifty more frames give any later start-up step time to show the tabs again.
        repeat(50) { idleWithFrames() }
        // If anything showed the tabs again during those frames, this fails.
        assertEquals(View.GONE, tabs.visibility)
    }

    /** Writes the window to screenshot.dir/main_activity.png (README's start command). */
    private fun saveWindow(activity: MainActivity) {
        // The copy is taken from the activity's window.
        val window = activity.window
        // Its decor view gives the size.
        val root = window.decorView
        // The bitmap matches the decor view's size; a view not yet laid out (width or height 0)
        // makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // -1 is not a PixelCopy result code, so an unchanged value means the callback never ran.
        var result = -1
        // The callback is posted through a main-looper Handler, so it runs only when that looper
        // is idled.
        PixelCopy.request(window, bitmap, { result = it }, Handler(Looper.getMainLooper()))
        // Runs the posted callback.
        shadowOf(Looper.getMainLooper()).idle()
        // Anything but SUCCESS stops the test before a file is written.
        assertEquals(PixelCopy.SUCCESS, result)
        // The directory comes from the screenshot.dir system property, or "target" when unset.
        val out = File(System.getProperty("screenshot.dir", "target"), "main_activity.png")
        // parentFile is never null here, since the path always has a directory part.
        out.parentFile.mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * The system took the app back with the float player's episode page open: the activity made anew from its parcelled
     * saved state (new view models) shows the page again. Its own sandbox (the key package, as the expiry test's): the
     * activities it ends stall the shared Compose dispatcher for later tests.
     */
    @Test
    @Config(instrumentedPackages = ["net.jalvatec.presentation.restored"])
    fun theFloatPlayersPageComesBackWhenTheActivityIsMadeAnewFromItsSavedState() {
        // The episode page must come back after the activity is rebuilt from its saved state.
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Both activities are built from the same launcher intent.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // Same nested lookup as the live-event test; null until the float player and its page
        // exist.
        fun page(a: MainActivity) = (a.supportFragmentManager.findFragmentById(R.id.float_player_container) as? FloatPlayerFragment)
            ?.childFragmentManager?.findFragmentById(R.id.float_fragment_container)
        // setup() drives the activity through create, start and resume to visible, without
        // ActivityScenario.
        val first = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        // Waits for home before opening the episode route.
        await({ "home: ${first.get().screen}" }) { first.get().screen is ComposeHomeFragment }
        (first.get().screen as ComposeHomeFragment).openUrl(co.cytadex.base.ROUTE.ROUTE_EPISODE.buildRouteUriFor("e1").toString())
        // The page's texts must include the episode's title.
        await({ "episode page: ${page(first.get())}" }) { "Evening News 1" in allTexts(page(first.get())?.view) }
        // Pause and stop come first, as the system does before it saves state; the activity writes
        // into the bundle given.
        val saved = Bundle().also { first.pause().stop().saveInstanceState(it) }
        // Writing the bundle to a Parcel and taking its bytes forces every saved value through
        // real parcelling; a value that cannot be parcelled fails here, not later.
        val bytes = android.os.Parcel.obtain().run { writeBundle(saved); marshall().also { recycle() } }
        // The first activity is destroyed before the new one is made, as when the system has taken
        // the app back.
        first.destroy()
        // setDataPosition(0) rewinds after unmarshall, or the read would start past the data.
        // MainActivity's class loader lets the app's own Parcelable classes be found.
        val restored = android.os.Parcel.obtain().run { unmarshall(bytes, 0, bytes.size); setDataPosition(0); readBundle(MainActivity::class.java.classLoader).also { recycle() } }
        // setup(restored) hands the bundle to the new activity's creation as its saved state.
        val again = Robolectric.buildActivity(MainActivity::class.java, launch).setup(restored)
        // The check runs inside try so the activity is torn down in finally even after a timeout.
        try {
            // The page must come back with the episode's title.
            await({ "page again: ${page(again.get())}, mode ${again.get().floatPlayerViewModel.getMode()}" }) { "Evening News 1" in allTexts(page(again.get())?.view) }
        } finally { again.pause().stop().destroy() }
    }

    /** The texts a view shows, its Compose views' included. */
    private fun allTexts(v: View?): List<String> = when (v) {
        // ComposeView is matched before the ViewGroup branch because it is itself a ViewGroup. A
        // ComposeView with no composed child yet gives an empty list through runCatching instead
        // of throwing, and null or a childless plain view gives an empty list as well.
        null -> emptyList()
        is ComposeView -> runCatching { texts((v.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode) }.getOrDefault(emptyList())
        is android.widget.TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> v.children.flatMap { allTexts(it) }.toList()
        else -> emptyList()
    }
}
