package co.cytadex.product.presentation

import android.content.Context
import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.config3.AppConfigDefaults
import com.jalvatec.kmp.network.APIs
import com.jalvatec.kmp.search.main.presentation.MainSearchViewModel
import co.cytadex.product.presentation.fragments.actors.ActorFragment
import co.cytadex.product.presentation.fragments.product.ProductFragment
import net.jalvatec.features.auth.password.passwordbottomsheet.PasswordBottomSheet
import net.jalvatec.features.auth.phone.loginbottomsheet.LoginBottomSheet
import kotlinx.coroutines.launch
import kotlinx.coroutines.job
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.runBlocking
import net.jalvatec.R
import net.jalvatec.presentation.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import search2.SearchItem
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer
import net.jalvatec.idleWithFrames
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

/** The product part's screens in the started app (TWPlusApplication and the main activity) over the stand-in server. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductScreensTest {
    private lateinit var server: StandInServer

    @Before fun pointTheAppAtTheServer() {
        server = StandInServer().start()
        runBlocking {
            KoinPlatform.getKoin().get<DataStore<Preferences>>().edit { it[stringPreferencesKey(AppConfigDefaults.sazehFirstDomain.key)] = server.url }
        }
    }

    @After fun stop() {
        stopKoin()
        server.stop()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /** The Compose roots of every window of the app (a bottom sheet is a window of its own). */
    private fun composeRoots(): List<RootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = (global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<android.view.View>).toList()
        fun roots(view: android.view.View): List<RootForTest> = listOfNotNull(view as? RootForTest) +
            ((view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } }.orEmpty())
        return views.flatMap { roots(it) }
    }

    /** Runs the main looper (and its frames) until [done], generously: the machine is shared. */
    private fun await(what: () -> String, done: () -> Boolean) {
        val deadline = System.nanoTime() + 90_000_000_000L
        while (System.nanoTime() < deadline) {
            if (done()) return
            // as Compose's test rule does: state written outside a frame is applied and every window's pending layout
            // (a lazy grid composes its items there) runs
            androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
            composeRoots().forEach { (it as? androidx.compose.ui.platform.ViewRootForTest)?.view?.requestLayout() }
            idleWithFrames()
            Thread.sleep(10)
        }
        error("timed out: " + what())
    }

    @Test fun aPersonsPageOpensFromItsLinkWithTheBiographyTheServerKeeps() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            // the start-up config points the gateway at the server
            await({ "start-up" }) { KoinPlatform.getKoin().get<APIs>().gatewayUrl == server.url }
            // the person's page (name and biography), as a person link opens it
            val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
            // the activity sets its own graph once the start-up config loads: wait for it, then open the page
            await({ "the activity's graph" }) { runCatching { host.navController.graph }.isSuccess }
            openLink(activity, "/crew/p2")
            await({ host.navController.currentDestination.toString() }) { (host.childFragmentManager.primaryNavigationFragment as? ActorFragment)?.view != null }
            val page = host.childFragmentManager.primaryNavigationFragment as ActorFragment
            val root = { ((page.view as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode }
            await({ texts(root()).toString() }) { texts(root()).containsAll(listOf("حسن فتحی", "کارگردان")) }
            // the person's works, of which a tapped one opens its product page
            fun clickable(n: SemanticsNode, text: String): SemanticsNode? =
                if (n.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(n)) n else n.children.firstNotNullOfOrNull { clickable(it, text) }
            await({ texts(root()).toString() }) { clickable(root(), "شهرزاد") != null }
            clickable(root(), "شهرزاد")!!.config[SemanticsActions.OnClick].action!!.invoke()
            await({ host.navController.currentDestination.toString() }) { host.childFragmentManager.primaryNavigationFragment is ProductFragment }
            org.junit.Assert.assertEquals("c200", host.childFragmentManager.primaryNavigationFragment!!.arguments?.getString("payload"))
        }
    }

    /** Opens a link on the site in the started app, as a screen's or an in-app message's link does (BaseFragment.openUrl). */
    private fun openLink(activity: MainActivity, path: String) {
        app.connection.ConnectionStateStore.setUri(android.net.Uri.parse("https://www.exampletv.example$path"))
        activity.onUrlHandled()
    }

    /** u1 signs in (the server's code sign-in) and the app keeps its token. */
    private fun signInAsU1() {
        val client = KoinPlatform.getKoin().get<io.ktor.client.HttpClient>(org.koin.core.qualifier.named("KMP_NETWORK_QUALIFIER"))
        val access = runBlocking {
            val pending = client.post("/shenaseh/api/v2/auth/step-one") { contentType(ContentType.Application.Json); setBody(JsonObject(mapOf("phone" to JsonPrimitive("09120000001")))) }
                .body<JsonObject>()["token"]!!.jsonPrimitive.content
            client.post("/shenaseh/api/v2/auth/step-two") {
                contentType(ContentType.Application.Json)
                setBody(JsonObject(mapOf("token" to JsonPrimitive(pending), "verifyCode" to JsonPrimitive(server.otps.getValue(pending).second))))
            }.body<JsonObject>()["access_token"]!!.jsonPrimitive.content
        }
        runBlocking { KoinPlatform.getKoin().get<DataStore<Preferences>>().edit { it[com.jalvatec.kmp.datastore.PreferencesKeys.token] = access } }
    }

    // a tall window: the page's lazy list composes its rows down to the related row
    @org.robolectric.annotation.Config(qualifiers = "h3000dp")
    @Test fun aSerialsPageOpensFromItsLinkWithItsPlayButtonSeasonsEpisodesAndRelatedPage() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            await({ "start-up" }) { KoinPlatform.getKoin().get<APIs>().gatewayUrl == server.url }
            val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
            // the activity sets its own graph once the start-up config loads: wait for it, then open the page
            await({ "the activity's graph" }) { runCatching { host.navController.graph }.isSuccess }
            openLink(activity, "/product/c200")
            await({ host.navController.currentDestination.toString() }) { (host.childFragmentManager.primaryNavigationFragment as? ProductFragment)?.view != null }
            val page = host.childFragmentManager.primaryNavigationFragment as ProductFragment
            val root = { ((page.view as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode }
            // the header's line (age and country) and the story, the play button's title for the first episode, the satisfaction rate of the votes the server keeps (5 of 7),
            // both seasons, the first season's two episodes (under the title bar) and the related row
            val page1 = listOf("+15", "ایران", "تهران، دهه سی.", "تماشای فصل 1 قسمت 1", "Satisfaction 71%", "فصل 1", "فصل 2", "ماهی و گربه")
            await({ texts(root()).toString() }) { texts(root()).containsAll(page1) && texts(root()).count { it == "شهرزاد" } == 3 }
            // both episodes of the first season watched in part (kept on the device): each of them shows how much of it was watched
            fun store() = runBlocking { listOf("c201" to 600L, "c202" to 1500L).forEachIndexed { i, (id, at) -> KoinPlatform.getKoin().get<melnenia.MelneNiaRepository>().insertMelneNia(
                app.catalog.LocalContinueWatching(0, "c200", id, "شهرزاد", 3000, at, null, Long.MAX_VALUE, 1, i + 1, null, null, null, null, null, null, null, com.jalvatec.kmp.room.enums.MelneNiaType.VOD_SERIAL, null, i + 1L)) } }
            store()
            val episodes = androidx.lifecycle.ViewModelProvider(page)[com.jalvatec.kmp.product.presentation.ProductViewModel::class.java].episodeFlow
            await({ episodes.value.episodes.toString() }) { episodes.value.episodes?.map { it.melneNiaProgress } == listOf(0.2f, 0.5f) }
            // the second season has one episode
            fun clickable(n: SemanticsNode, text: String): SemanticsNode? =
                if (n.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(n)) n else n.children.firstNotNullOfOrNull { clickable(it, text) }
            clickable(root(), "فصل 2")!!.config[SemanticsActions.OnClick].action!!.invoke()
            // the progress stored anew while it loads, each time right after a task came from another thread (its answer among them):
            // the page lists none of the first season's episodes meanwhile (only its spinner), then the second season's, which stays
            val looper = shadowOf(Looper.getMainLooper())
            val shown = mutableListOf<Int>()
            val watch = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined).launch {
                episodes.collect { shown += it.episodes.orEmpty().size } }
            while (1 !in shown) {
                repeat(2000) { if (looper.isIdle) Thread.sleep(1) }
                store(); Thread.sleep(100)
                while (!looper.isIdle) looper.runOneTask()
            }
            watch.cancel()
            org.junit.Assert.assertEquals(listOf(1), shown.dropWhile { it == 0 }.distinct())
            await({ texts(root()).toString() }) { texts(root()).count { it == "شهرزاد" } == 2 }
            // a guest's play (its title, once its delayed update reads the stored progress, continues the second episode) asks for a sign-in in the phone sheet
            (clickable(root(), "تماشای فصل 1 قسمت 1") ?: clickable(root(), "ادامه تماشا:  فصل 1 قسمت 2"))!!.config[SemanticsActions.OnClick].action!!.invoke()
            await({ "the phone sheet" }) { page.parentFragmentManager.findFragmentByTag("login_bottom_sheet") != null }
            // the sheet closed, on the serial's page a related film opens its own page
            (page.parentFragmentManager.findFragmentByTag("login_bottom_sheet") as LoginBottomSheet).dismiss()
            await({ host.navController.currentDestination.toString() }) { (host.childFragmentManager.primaryNavigationFragment as? ProductFragment)?.view != null }
            val back = { ((host.childFragmentManager.primaryNavigationFragment!!.view as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode }
            // the first season again, its episodes pending: a spinner in their place, gone once they come
            fun spinning(n: SemanticsNode): Boolean = n.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) == ProgressBarRangeInfo.Indeterminate || n.children.any { spinning(it) }
            server.delays["/kandoo/vod/content/get-serial"] = 1500
            clickable(back(), "فصل 1")!!.config[SemanticsActions.OnClick].action!!.invoke()
            await({ texts(back()).toString() }) { spinning(back()) }
            server.delays.clear()
            await({ texts(back()).toString() }) { texts(back()).count { it == "شهرزاد" } == 3 && !spinning(back()) }
            await({ texts(back()).toString() }) { clickable(back(), "ماهی و گربه") != null }
            clickable(back(), "ماهی و گربه")!!.config[SemanticsActions.OnClick].action!!.invoke()
            await({ host.navController.currentBackStackEntry?.arguments.toString() }) {
                host.navController.currentDestination?.id == R.id.ProductFragment && host.navController.currentBackStackEntry?.arguments?.getString("payload") == "c300"
            }
            // back again, the related row's headline opens the page of all related items, whose film opens its page
            activity.onBackPressedDispatcher.onBackPressed()
            await({ host.navController.currentBackStackEntry?.arguments.toString() }) {
                host.navController.currentBackStackEntry?.arguments?.getString("payload") == "c200" && (host.childFragmentManager.primaryNavigationFragment as? ProductFragment)?.view != null
            }
            await({ texts(back()).toString() }) { clickable(back(), context.getString(R.string.product_related)) != null }
            clickable(back(), context.getString(R.string.product_related))!!.config[SemanticsActions.OnClick].action!!.invoke()
            await({ host.navController.currentDestination.toString() }) {
                (host.childFragmentManager.primaryNavigationFragment as? co.cytadex.product.presentation.fragments.relatedProduct.AllRelatedFragment)?.view != null
            }
            org.junit.Assert.assertEquals("c200", host.navController.currentBackStackEntry?.arguments?.getString("contentId"))
            await({ texts(back()).toString() }) { clickable(back(), "ماهی و گربه") != null }
            clickable(back(), "ماهی و گربه")!!.config[SemanticsActions.OnClick].action!!.invoke()
            await({ host.navController.currentBackStackEntry?.arguments.toString() }) {
                host.navController.currentDestination?.id == R.id.ProductFragment && host.navController.currentBackStackEntry?.arguments?.getString("payload") == "c300"
            }
        }
    }

    @Test fun aFilmsGenreOpensItsTagPageWithTheServersProducts() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            await({ "start-up" }) { KoinPlatform.getKoin().get<APIs>().gatewayUrl == server.url }
            val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
            await({ "the activity's graph" }) { runCatching { host.navController.graph }.isSuccess }
            openLink(activity, "/product/c100")
            await({ host.navController.currentDestination.toString() }) { (host.childFragmentManager.primaryNavigationFragment as? ProductFragment)?.view != null }
            fun root() = ((host.childFragmentManager.primaryNavigationFragment!!.view as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
            fun clickable(n: SemanticsNode, text: String): SemanticsNode? =
                if (n.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(n)) n else n.children.firstNotNullOfOrNull { clickable(it, text) }
            // the story under the film's genre, which opens the genre's tag page with the films the server tags with it
            await({ texts(root()).toString() }) { "ماهی کوچکی راه دریا را می‌جوید." in texts(root()) && clickable(root(), "انیمیشن") != null }
            clickable(root(), "انیمیشن")!!.config[SemanticsActions.OnClick].action!!.invoke()
            await({ host.navController.currentDestination.toString() }) {
                (host.childFragmentManager.primaryNavigationFragment as? net.jalvatec.features.home.productlist.ProductListByTagFragment)?.view != null
            }
            org.junit.Assert.assertEquals("g1", host.navController.currentBackStackEntry?.arguments?.getString("tagId"))
            await({ texts(root()).toString() }) { "ماهی سیاه کوچولو" in texts(root()) }
        }
    }

    @org.robolectric.annotation.Config(qualifiers = "h3000dp")
    @Test fun aLongSeasonsNextEpisodesComeWithItsSeeMoreButton() {
        // the remote config's lists take 8 items a page, as the view model's pages of episodes do: the season's 9 episodes come in two pages
        server.config["pagination_logic_append_size_phone"] = JsonPrimitive(8)
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            await({ "start-up" }) { KoinPlatform.getKoin().get<APIs>().gatewayUrl == server.url }
            val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
            await({ "the activity's graph" }) { runCatching { host.navController.graph }.isSuccess }
            await({ "the page size" }) { com.jalvatec.kmp.AppDispatchers.pageSize() == 8 }
            openLink(activity, "/product/c500")
            await({ host.navController.currentDestination.toString() }) { (host.childFragmentManager.primaryNavigationFragment as? ProductFragment)?.view != null }
            val page = host.childFragmentManager.primaryNavigationFragment as ProductFragment
            val root = { ((page.view as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode }
            fun clickable(n: SemanticsNode, text: String): SemanticsNode? =
                if (n.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(n)) n else n.children.firstNotNullOfOrNull { clickable(it, text) }
            val more = context.getString(R.string.product_seeMore)
            await({ texts(root()).toString() }) { "فصل 1 . قسمت 8 . 40 دقیقه" in texts(root()) && clickable(root(), more) != null }
            org.junit.Assert.assertFalse("فصل 1 . قسمت 9 . 40 دقیقه" in texts(root()))
            // a serial of one season shows no season chip
            org.junit.Assert.assertFalse("فصل 1" in texts(root()))
            // the next page, failed once: its retry loads the ninth episode, the last, so the button goes
            server.failures["/kandoo/vod/content/get-serial"] = 500 to "down"
            clickable(root(), more)!!.config[SemanticsActions.OnClick].action!!.invoke()
            val failed = context.getString(R.string.loading_failed)
            await({ texts(root()).toString() }) { failed in texts(root()) }
            server.failures.clear()
            fun retry(n: SemanticsNode): SemanticsNode? = n.children.indexOfFirst { failed in texts(it) }.takeIf { it >= 0 }
                ?.let { i -> n.children.getOrNull(i + 1)?.takeIf { SemanticsActions.OnClick in it.config } ?: retry(n.children[i]) }
            retry(root())!!.config[SemanticsActions.OnClick].action!!.invoke()
            await({ texts(root()).toString() }) { "فصل 1 . قسمت 9 . 40 دقیقه" in texts(root()) && clickable(root(), more) == null }
        }
    }

    @Test fun aSignedInUsersEpisodeOptionsSaveTheEpisodeForLaterAndOpenTheFavourites() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            await({ "start-up" }) { KoinPlatform.getKoin().get<APIs>().gatewayUrl == server.url }
            val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
            await({ "the activity's graph" }) { runCatching { host.navController.graph }.isSuccess }
            // u1 signs in (the server's code sign-in)
            signInAsU1()
            openLink(activity, "/product/c200")
            await({ host.navController.currentDestination.toString() }) { (host.childFragmentManager.primaryNavigationFragment as? ProductFragment)?.view != null }
            val page = host.childFragmentManager.primaryNavigationFragment as ProductFragment
            val pageRoot = (page.view as ComposeView).getChildAt(0) as RootForTest
            val root = { pageRoot.semanticsOwner.unmergedRootSemanticsNode }
            fun clickable(n: SemanticsNode, text: String): SemanticsNode? =
                if (n.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(n)) n else n.children.firstNotNullOfOrNull { clickable(it, text) }
            fun inSheet(text: String) = composeRoots().filter { it !== pageRoot }.firstNotNullOfOrNull { clickable(it.semanticsOwner.unmergedRootSemanticsNode, text) }
            // an episode row's options icon, known by its description
            fun options(n: SemanticsNode): SemanticsNode? =
                if (n.config.getOrNull(SemanticsActions.OnClick) != null && n.children.any { context.getString(R.string.dots) in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }) n
                else n.children.firstNotNullOfOrNull { options(it) }
            val viewModel = androidx.lifecycle.ViewModelProvider(page)[com.jalvatec.kmp.product.presentation.ProductViewModel::class.java]
            // the first episode's options: its bookmark, once the server told whether it is saved
            await({ texts(root()).toString() }) { options(root()) != null }
            options(root())!!.config[SemanticsActions.OnClick].action!!.invoke()
            await({ "the options sheet" }) { inSheet(context.getString(R.string.setBookmark)) != null && viewModel.selectedEpisodeFlow.value?.isFavorite == false }
            inSheet(context.getString(R.string.setBookmark))!!.config[SemanticsActions.OnClick].action!!.invoke()
            // the server keeps it and its message shows in the snackbar
            await({ texts(root()).toString() }) { "به فهرست تماشا افزوده شد" in texts(root()) }
            org.junit.Assert.assertEquals(setOf("c201"), server.favourites["u1"])
            // the options again: saved, with the link to the favourites page
            await({ "the sheet hidden" }) { inSheet(context.getString(R.string.setBookmark)) == null }
            options(root())!!.config[SemanticsActions.OnClick].action!!.invoke()
            await({ "the saved episode's sheet" }) { inSheet(context.getString(R.string.bookmarks)) != null && viewModel.selectedEpisodeFlow.value?.isFavorite == true }
            inSheet(context.getString(R.string.bookmarks))!!.config[SemanticsActions.OnClick].action!!.invoke()
            await({ host.navController.currentDestination.toString() }) { host.navController.currentDestination?.id == R.id.FavoriteVideosFragment }
        }
    }

    @Test fun aGuestsLikeSignsInOnThePhoneSheetThenTheLikeDislikeAndWatchLaterAreKeptByTheServer() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            await({ "start-up" }) { KoinPlatform.getKoin().get<APIs>().gatewayUrl == server.url }
            val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
            await({ "the activity's graph" }) { runCatching { host.navController.graph }.isSuccess }
            // the series' answer comes after the vote's
            server.delays["/kandoo/vod/content/get-serial"] = 4000
            openLink(activity, "/product/c200")
            await({ host.navController.currentDestination.toString() }) { (host.childFragmentManager.primaryNavigationFragment as? ProductFragment)?.view != null }
            val page = host.childFragmentManager.primaryNavigationFragment as ProductFragment
            val root = { ((page.view as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode }
            // the like and dislike icons are known by their descriptions
            fun icon(n: SemanticsNode, description: String): SemanticsNode? =
                if (n.config.getOrNull(SemanticsActions.OnClick) != null && n.children.any { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }) n
                else n.children.firstNotNullOfOrNull { icon(it, description) }
            // the guest's jobs, once the vote and the first season's two episodes (their listener among the jobs) are shown
            await({ texts(root()).toString() }) { "Satisfaction 71%" in texts(root()) && texts(root()).count { it == "شهرزاد" } == 3 }
            val viewModel = androidx.lifecycle.ViewModelProvider(page)[com.jalvatec.kmp.product.presentation.ProductViewModel::class.java]
            val guestJobs = viewModel.viewModelScope.coroutineContext.job.children.filter { it.isActive }.toSet()
            val voteAsked = server.paths.count { it.startsWith("/tiyam/api/v3/votes/vod") }
            // a guest's like opens the phone sheet, where u1 signs in with its password and the sheets close on the page
            icon(root(), context.getString(R.string.like))!!.config[SemanticsActions.OnClick].action!!.invoke()
            val sheets = page.parentFragmentManager
            await({ "the phone sheet" }) { (sheets.findFragmentByTag("login_bottom_sheet") as? LoginBottomSheet)?.binding != null }
            (sheets.findFragmentByTag("login_bottom_sheet") as LoginBottomSheet).binding!!.edtPhoneNumber.text = "09120000001"
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            (sheets.findFragmentByTag("login_bottom_sheet") as LoginBottomSheet).binding!!.progressBtnContinue.findViewById<android.view.View>(R.id.btn_continue).performClick()
            await({ "the password sheet" }) { (sheets.findFragmentByTag("password_bottom_sheet") as? PasswordBottomSheet)?.binding != null }
            (sheets.findFragmentByTag("password_bottom_sheet") as PasswordBottomSheet).binding!!.edtPassword.setText("secret1")
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            (sheets.findFragmentByTag("password_bottom_sheet") as PasswordBottomSheet).binding!!.progressBtnContinue.findViewById<android.view.View>(R.id.btn_continue).performClick()
            await({ host.navController.currentDestination.toString() }) { sheets.fragments.none { it is androidx.fragment.app.DialogFragment } && host.childFragmentManager.primaryNavigationFragment === page }
            // the sign-in looks u1's vote up (and its favourite, the play button): the like waits for those answers, till the
            // model runs only what it ran for the guest (a vote answer landing after the like's would show the guest's counts again)
            await({ "after the sign-in: ${viewModel.viewModelScope.coroutineContext.job.children.filter { it.isActive }.toList()}" }) {
                server.paths.count { it.startsWith("/tiyam/api/v3/votes/vod") } > voteAsked && viewModel.viewModelScope.coroutineContext.job.children.all { !it.isActive || it in guestJobs }
            }
            // 5 likes of 7 votes, then u1's like (6 of 8) and its change to a dislike (5 of 8), each kept by the server
            icon(root(), context.getString(R.string.like))!!.config[SemanticsActions.OnClick].action!!.invoke()
            await({ texts(root()).toString() }) { "Satisfaction 75%" in texts(root()) && server.votes["c200"]?.get("u1") == 1 }
            icon(root(), context.getString(R.string.dislike))!!.config[SemanticsActions.OnClick].action!!.invoke()
            await({ texts(root()).toString() }) { "Satisfaction 62%" in texts(root()) && server.votes["c200"]?.get("u1") == -1 }
            // watch later (the favourite icon, known by its description): the server keeps the serial among u1's favourites and the icon offers its removal
            fun described(n: SemanticsNode, description: String): SemanticsNode? =
                if (n.config.getOrNull(SemanticsActions.OnClick) != null && description in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()) n
                else n.children.firstNotNullOfOrNull { described(it, description) }
            await({ texts(root()).toString() }) { described(root(), context.getString(R.string.product_add_favourite)) != null }
            described(root(), context.getString(R.string.product_add_favourite))!!.config[SemanticsActions.OnClick].action!!.invoke()
            await({ texts(root()).toString() }) { described(root(), context.getString(R.string.product_remove_favourite)) != null && "c200" in server.favourites["u1"].orEmpty() }
        }
    }

    /** The views under [view] (itself included) that show [text]. */
    private fun viewsShowing(view: android.view.View, text: String): List<android.widget.TextView> = when (view) {
        is android.widget.TextView -> listOfNotNull(view.takeIf { it.text.toString() == text && it.isShown })
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { viewsShowing(view.getChildAt(it), text) }
        else -> emptyList()
    }

    @Test fun theSearchTabFindsAFilmForATypedQueryWhosePageSharesItAndOpensItsActorsPage() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            await({ "start-up" }) { KoinPlatform.getKoin().get<APIs>().gatewayUrl == server.url }
            val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
            await({ "the activity's graph" }) { runCatching { host.navController.graph }.isSuccess }
            // the search tab, with the server's trends before a query
            activity.findViewById<android.view.View>(R.id.navigation_search).performClick()
            await({ "search: ${host.childFragmentManager.primaryNavigationFragment}" }) {
                host.childFragmentManager.primaryNavigationFragment is co.cytadex.television.search.presentation.SearchFragment
            }
            val page = host.childFragmentManager.primaryNavigationFragment!!.requireView()
            await({ "the trends" }) { viewsShowing(page, "فیلم و سریال های محبوب").isNotEmpty() }
            // with the server slow, a query cleared by the search bar's icon while it loads brings the trends back, never its results
            val viewModel = (host.childFragmentManager.primaryNavigationFragment as co.cytadex.television.search.presentation.SearchFragment).viewModel
            listOf("/search/api/v1/search", "/search/api/v1/trends").forEach { server.delays[it] = 1500 }
            val asked = server.paths.count { it == "/search/api/v1/search" }
            page.findViewById<android.widget.EditText>(R.id.edt_search).setText("ماهی")
            await({ "the search asked" }) { server.paths.count { it == "/search/api/v1/search" } > asked && viewsShowing(page, "فیلم و سریال های محبوب").isEmpty() }
            page.findViewById<android.view.View>(R.id.img_search_bar).performClick()
            await({ viewModel.searchStateFlow.value.toString() }) {
                org.junit.Assert.assertTrue(viewModel.searchStateFlow.value.recentSearchedList.orEmpty().none { it is SearchItem.MovieSection } && viewsShowing(page, "فیلم و سریال").isEmpty())
                viewsShowing(page, "فیلم و سریال های محبوب").isNotEmpty()
            }
            server.delays.clear()
            // a typed query lists the films the server finds
            page.findViewById<android.widget.EditText>(R.id.edt_search).setText("ماهی")
            await({ "the results" }) { viewsShowing(page, "ماهی سیاه کوچولو").isNotEmpty() }
            org.junit.Assert.assertEquals("ماهی", server.searches.last()["query"])
            // no year chosen: the year bounds are left out of the query
            org.junit.Assert.assertFalse("gregorianGte" in server.searches.last() || "gregorianLte" in server.searches.last())
            // the query reaches the data host as the broker's search event
            await({ "events: ${server.brokerMessages.map { it.first }}" }) {
                server.brokerMessages.any { (kind, event) -> kind == "message/search/events" && (event["search_context"] as JsonObject)["text"]!!.jsonPrimitive.content == "ماهی" }
            }
            // cut below the minimum length and typed again, the query keeps its results (no endless progress)
            listOf("م", "ماهی").forEach { page.findViewById<android.widget.EditText>(R.id.edt_search).setText(it); idleWithFrames() }
            await({ "the results again" }) { !page.findViewById<android.view.View>(R.id.pb_search).isShown && viewsShowing(page, "ماهی سیاه کوچولو").isNotEmpty() }
            // a tapped film opens its page
            (viewsShowing(page, "ماهی سیاه کوچولو").single().parent as android.view.View).performClick()
            await({ host.navController.currentDestination.toString() }) { host.navController.currentDestination?.id == R.id.ProductFragment }
            val product = { host.childFragmentManager.primaryNavigationFragment as? ProductFragment }
            await({ "the product page" }) { product()?.view != null }
            val root = { ((product()!!.view as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode }
            fun clickable(n: SemanticsNode, text: String): SemanticsNode? =
                if (n.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(n)) n else n.children.firstNotNullOfOrNull { clickable(it, text) }
            await({ texts(root()).toString() }) { clickable(root(), "لیلا حاتمی") != null }
            // its share (the share icon, known by its description) sends the title and the site's link through the share sheet
            fun described(n: SemanticsNode, description: String): SemanticsNode? =
                if (n.config.getOrNull(SemanticsActions.OnClick) != null && description in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()) n
                else n.children.firstNotNullOfOrNull { described(it, description) }
            described(root(), context.getString(R.string.product_share))!!.config[SemanticsActions.OnClick].action!!.invoke()
            val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
            org.junit.Assert.assertTrue(shared.getStringExtra(android.content.Intent.EXTRA_TEXT)!!.let { it.startsWith("ماهی سیاه کوچولو\n") && it.endsWith("/c100") })
            // an actor's name opens the person's page with the biography the server keeps
            clickable(root(), "لیلا حاتمی")!!.config[SemanticsActions.OnClick].action!!.invoke()
            await({ host.navController.currentDestination.toString() }) { host.childFragmentManager.primaryNavigationFragment is ActorFragment }
            val person = host.childFragmentManager.primaryNavigationFragment as ActorFragment
            val personRoot = { ((person.view as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode }
            await({ texts(personRoot()).toString() }) { texts(personRoot()).any { it.startsWith("بازیگر سینما.") } }
        }
    }

    @Test fun theSearchTabKeepsATappedResultAsARecentSearchUntilItsDeleteLinkClearsThem() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // an update's install: the version-5 database, migrated as the app opens it (its unflagged row is no main-tab search)
        com.jalvatec.kmp.room.TWDataBaseTest.putVersion5Database(context)
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            await({ "start-up" }) { KoinPlatform.getKoin().get<APIs>().gatewayUrl == server.url }
            val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
            await({ "the activity's graph" }) { runCatching { host.navController.graph }.isSuccess }
            activity.findViewById<android.view.View>(R.id.navigation_search).performClick()
            await({ "search" }) { host.childFragmentManager.primaryNavigationFragment is co.cytadex.television.search.presentation.SearchFragment }
            val search = { host.childFragmentManager.primaryNavigationFragment!!.requireView() }
            search().findViewById<android.widget.EditText>(R.id.edt_search).setText("ماهی")
            // the query's results, once they replaced the trends (whose cards are not kept as recent searches)
            await({ "the results" }) { viewsShowing(search(), "فیلم و سریال های محبوب").isEmpty() && viewsShowing(search(), "ماهی سیاه کوچولو").isNotEmpty() }
            (viewsShowing(search(), "ماهی سیاه کوچولو").single().parent as android.view.View).performClick()
            await({ host.navController.currentDestination.toString() }) { host.navController.currentDestination?.id == R.id.ProductFragment }
            await({ "the recent search stored" }) { runBlocking(kotlinx.coroutines.Dispatchers.IO) { KoinPlatform.getKoin().get<app.melnenia.ProductMostSearchedDao>().getAll() }.isNotEmpty() }
            // back on the search tab, a cleared query lists the tapped film under the recent searches
            activity.onBackPressedDispatcher.onBackPressed()
            // resumed: its view has its saved query back, which would otherwise overwrite the cleared one
            await({ "search again" }) { (host.childFragmentManager.primaryNavigationFragment as? co.cytadex.television.search.presentation.SearchFragment)?.isResumed == true }
            search().findViewById<android.widget.EditText>(R.id.edt_search).setText("")
            fun shown(view: android.view.View): List<String> = (view as? android.widget.TextView)?.takeIf { it.isShown }?.let { listOf(it.text.toString()) }
                ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } }.orEmpty()
            await({ "the recent searches: ${shown(search())}" }) { viewsShowing(search(), "آخرین جستجوهای شما").isNotEmpty() && viewsShowing(search(), "ماهی سیاه کوچولو").isNotEmpty() }
            org.junit.Assert.assertTrue(viewsShowing(search(), "Old search").isEmpty())
            // their delete link clears them, on the device too
            search().findViewById<android.view.View>(R.id.txt_delete_resent_search).performClick()
            await({ "the recent searches cleared" }) { viewsShowing(search(), "آخرین جستجوهای شما").isEmpty() }
            org.junit.Assert.assertTrue(runBlocking(kotlinx.coroutines.Dispatchers.IO) { KoinPlatform.getKoin().get<app.melnenia.ProductMostSearchedDao>().getAll() }.isEmpty())
        }
    }

    @org.robolectric.annotation.Config(qualifiers = "w200dp")
    @Test fun theSearchTabPagesThroughTheResultsTheServerFinds() {
        // the remote config's search page holds one result, so the query's two films come in two pages (on a screen too narrow for both)
        server.config["pagination_search_result_size_phone"] = JsonPrimitive(1)
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            await({ "start-up" }) { KoinPlatform.getKoin().get<APIs>().gatewayUrl == server.url }
            val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
            await({ "the activity's graph" }) { runCatching { host.navController.graph }.isSuccess }
            activity.findViewById<android.view.View>(R.id.navigation_search).performClick()
            await({ "search" }) { host.childFragmentManager.primaryNavigationFragment is co.cytadex.television.search.presentation.SearchFragment }
            val page = host.childFragmentManager.primaryNavigationFragment!!.requireView()
            page.findViewById<android.widget.EditText>(R.id.edt_search).setText("ماهی")
            // the row's end asks for the next page, which the server answers from the first one's count
            await({ "the second page: ${server.searches}" }) {
                viewsShowing(page, "فیلم و سریال های محبوب").isEmpty() && server.searches.any { it["query"] == "ماهی" && it["from"] == "1" } &&
                    viewsShowing(page, "ماهی سیاه کوچولو").isNotEmpty() && viewsShowing(page, "ماهی و گربه").isNotEmpty()
            }
            // the third page finds none: past it the row, scrolled, asks no more
            val search = host.childFragmentManager.primaryNavigationFragment as co.cytadex.television.search.presentation.SearchFragment
            await({ "the end: ${server.searches}" }) { search.viewModel.searchStateFlow.value.pagingState == com.jalvatec.kmp.ui.state.PagingState.NotEmptyAndEndPaging }
            var row: android.view.View = viewsShowing(page, "ماهی و گربه").single()
            while (row !is androidx.recyclerview.widget.RecyclerView) row = row.parent as android.view.View
            row.scrollBy(60, 0)
            row.scrollBy(-60, 0)
            val settled = System.nanoTime() + 2_000_000_000L
            while (System.nanoTime() < settled) { idleWithFrames(); Thread.sleep(10) }
            org.junit.Assert.assertEquals(listOf("0", "1", "2"), server.searches.filter { it["query"] == "ماهی" }.map { it["from"] })
            // the program the first page found stays one card: later pages find no more
            org.junit.Assert.assertEquals(listOf("ماهی‌گیری در خزر"), search.viewModel.searchStateFlow.value.recentSearchedList!!.filterIsInstance<search2.SearchItem.ProgramSection>().single().items.map { it.title })
        }
    }

    @Test fun theSearchTabsFilterSheetNarrowsTheResultsToAGenreOfTheServersConfig() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            await({ "start-up" }) { KoinPlatform.getKoin().get<APIs>().gatewayUrl == server.url }
            val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
            await({ "the activity's graph" }) { runCatching { host.navController.graph }.isSuccess }
            activity.findViewById<android.view.View>(R.id.navigation_search).performClick()
            await({ "search: ${host.childFragmentManager.primaryNavigationFragment}" }) {
                host.childFragmentManager.primaryNavigationFragment is co.cytadex.television.search.presentation.SearchFragment
            }
            val page = host.childFragmentManager.primaryNavigationFragment!!.requireView()
            await({ "the trends" }) { viewsShowing(page, "فیلم و سریال های محبوب").isNotEmpty() }
            // the filter icon opens the sheet with the server's genres; one is picked and applied
            page.findViewById<android.view.View>(R.id.img_filter).performClick()
            fun sheet() = activity.supportFragmentManager.fragments.filterIsInstance<co.cytadex.filter.presentation.FilterFragment>().singleOrNull()
            await({ "the filter sheet" }) { sheet()?.view?.let { viewsShowing(it, "انیمیشن").isNotEmpty() } == true }
            (viewsShowing(sheet()!!.requireView(), "انیمیشن").single().parent as android.view.View).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            sheet()!!.requireView().findViewById<android.view.View>(R.id.btnApply).performClick()
            await({ "the sheet closes" }) { sheet() == null }
            // the search tab shows the picked genre and only the films of that genre the server finds
            await({ "the genre's results: ${server.searches}" }) {
                viewsShowing(page, "فیلم و سریال های محبوب").isEmpty() && viewsShowing(page, "ماهی سیاه کوچولو").isNotEmpty()
            }
            org.junit.Assert.assertEquals("انیمیشن", server.searches.last()["genre"])
            org.junit.Assert.assertTrue(viewsShowing(page, "شهرزاد").isEmpty())
            org.junit.Assert.assertEquals(1, viewsShowing(page.findViewById(R.id.rv_filter_selected), "انیمیشن").size)
            // the genre unpicked and a year range picked instead: only the films the server has of those years
            page.findViewById<android.view.View>(R.id.img_filter).performClick()
            await({ "the filter sheet again" }) { sheet()?.view?.let { viewsShowing(it, "1380 الی 1395").isNotEmpty() } == true }
            listOf("انیمیشن", "1380 الی 1395").forEach { (viewsShowing(sheet()!!.requireView(), it).single().parent as android.view.View).performClick(); shadowOf(Looper.getMainLooper()).idle() }
            sheet()!!.requireView().findViewById<android.view.View>(R.id.btnApply).performClick()
            await({ "the years' results: ${server.searches.last()}" }) { viewsShowing(page, "شهرزاد").isNotEmpty() && viewsShowing(page, "ماهی و گربه").isNotEmpty() }
            org.junit.Assert.assertTrue(viewsShowing(page, "ماهی سیاه کوچولو").isEmpty())
            // the years unpicked and both genres picked (sent as two genre parameters): the films of either genre
            page.findViewById<android.view.View>(R.id.img_filter).performClick()
            await({ "the filter sheet a third time" }) { sheet()?.view?.let { viewsShowing(it, "درام").isNotEmpty() } == true }
            listOf("1380 الی 1395", "درام", "انیمیشن").forEach { (viewsShowing(sheet()!!.requireView(), it).single().parent as android.view.View).performClick(); shadowOf(Looper.getMainLooper()).idle() }
            sheet()!!.requireView().findViewById<android.view.View>(R.id.btnApply).performClick()
            await({ "both genres' results: ${server.searches.last()}" }) { viewsShowing(page, "ماهی سیاه کوچولو").isNotEmpty() && viewsShowing(page, "شهرزاد").isNotEmpty() }
        }
    }

    /** The program page is behind the server's flag (a program link opens the UGC page without it): the server turns it on. */
    private fun nativeProgramPageOn() {
        server.features["mobile-native-program-enabled"] = kotlinx.serialization.json.buildJsonObject { put("defaultValue", kotlinx.serialization.json.JsonPrimitive(true)) }
    }

    private fun awaitTheFlags() =
        await({ "the flags" }) { KoinPlatform.getKoin().get<com.jalvatec.kmp.featureflags.FeatureFlagProvider>().getFeatureValue(com.jalvatec.kmp.featureflags.FeatureFlagDefaults.nativeProgramFlag) }

    @Test fun theSearchTabsProgramCardOpensTheProgramsPage() {
        nativeProgramPageOn()
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            await({ "start-up" }) { KoinPlatform.getKoin().get<APIs>().gatewayUrl == server.url }
            awaitTheFlags()
            val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
            await({ "the activity's graph" }) { runCatching { host.navController.graph }.isSuccess }
            activity.findViewById<android.view.View>(R.id.navigation_search).performClick()
            await({ "search" }) { host.childFragmentManager.primaryNavigationFragment is co.cytadex.television.search.presentation.SearchFragment }
            val page = host.childFragmentManager.primaryNavigationFragment!!.requireView()
            page.findViewById<android.widget.EditText>(R.id.edt_search).setText("ماهی")
            await({ "the programs" }) { viewsShowing(page, "ماهی‌گیری در خزر").isNotEmpty() }
            // the card's link is on the site (the config's base_url_tw), which the app reads as the program's route
            (viewsShowing(page, "ماهی‌گیری در خزر").first().parent as android.view.View).performClick()
            await({ host.navController.currentDestination.toString() }) { host.navController.currentDestination?.id == R.id.ProgramFragment }
            org.junit.Assert.assertEquals("pr1", host.navController.currentBackStackEntry!!.arguments!!.getString("payload"))
            // the tap is reported as the program row's card: its place (one-based) and its row
            await({ "events: ${server.brokerMessages}" }) {
                server.brokerMessages.any { (name, body) -> name == "event/program_card_click" && body["contentId"]?.jsonPrimitive?.content == "pr1" &&
                    body["cardNumber"]?.jsonPrimitive?.content == "1" && body["rowTitle"]?.jsonPrimitive?.content == "برنامه ها" }
            }
        }
    }

    @Test fun aProgramsPageShowsItsEpisodesByDateAndSimilarOnesAndAGuestsFollowAsksForASignIn() {
        nativeProgramPageOn()
        // five episodes a page: the program's six come in two pages
        server.config["pagination_logic_append_size_phone"] = JsonPrimitive(5)
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            await({ "start-up" }) { KoinPlatform.getKoin().get<APIs>().gatewayUrl == server.url }
            awaitTheFlags()
            val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
            await({ "the activity's graph" }) { runCatching { host.navController.graph }.isSuccess }
            await({ "the page size" }) { com.jalvatec.kmp.AppDispatchers.pageSize() == 5 }
            // the program's page, as a program link opens it; its episodes' load refused first
            server.failures["/ghoghnoos/api/v1/programs/pr1/episodes"] = 500 to "down"
            openLink(activity, "/program/pr1")
            await({ host.navController.currentDestination.toString() }) {
                (host.childFragmentManager.primaryNavigationFragment as? com.jalvatec.program.presentation.fragments.program.ProgramFragment)?.view != null
            }
            val page = host.childFragmentManager.primaryNavigationFragment as com.jalvatec.program.presentation.fragments.program.ProgramFragment
            val root = { ((page.view as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode }
            fun clickable(n: SemanticsNode, text: String): SemanticsNode? =
                if (n.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(n)) n else n.children.firstNotNullOfOrNull { clickable(it, text) }
            // the archive says its load failed
            await({ texts(root()).toString() }) { context.getString(R.string.program_archive_load_error) in texts(root()) }
            // its try-again gets the first page, the second refused: a try-again under that page's episodes, which gets it with the server back
            server.answersBeforeFailure["/ghoghnoos/api/v1/programs/pr1/episodes"] = java.util.concurrent.atomic.AtomicInteger(1)
            clickable(root(), context.getString(R.string.try_again))!!.config[SemanticsActions.OnClick].action!!.invoke()
            await({ texts(root()).toString() }) { "قسمت دوم: تور" in texts(root()) && "قسمت اول: بندر" !in texts(root()) && context.getString(R.string.try_again) in texts(root()) && context.getString(R.string.program_archive_load_error) !in texts(root()) }
            server.failures.clear()
            clickable(root(), context.getString(R.string.try_again))!!.config[SemanticsActions.OnClick].action!!.invoke()
            // the program, its summary, its episodes (newest first) and the other program as a similar one
            val shown = listOf("ماهی‌گیری در خزر", "برنامه‌ای درباره‌ی صیادان دریای خزر", "قسمت دوم: تور", "قسمت اول: بندر", "کوهنوردی")
            await({ texts(root()).toString() }) { texts(root()).containsAll(shown) }
            // the date filter's label opens the date sheet (a window of its own); a row of it, once it can be tapped
            val pageRoot = (page.view as ComposeView).getChildAt(0) as RootForTest
            fun inSheet(n: SemanticsNode, found: (SemanticsNode) -> Boolean): SemanticsNode? =
                if (n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Disabled) == null && found(n)) n
                else n.children.firstNotNullOfOrNull { inSheet(it, found) }
            fun pick(what: String, found: (SemanticsNode) -> Boolean) {
                await({ what }) { composeRoots().any { it !== pageRoot && inSheet(it.semanticsOwner.unmergedRootSemanticsNode, found) != null } }
                composeRoots().filter { it !== pageRoot }.firstNotNullOf { inSheet(it.semanticsOwner.unmergedRootSemanticsNode, found) }
                    .config[SemanticsActions.OnClick].action!!.invoke()
            }
            fun pick(text: String) = pick(text) { text in texts(it) }
            val chooseDate = context.getString(R.string.program_choose_date)
            // today's episodes: none of these (the server filters by the days sent), which the archive says; all of them again
            clickable(root(), chooseDate)!!.config[SemanticsActions.OnClick].action!!.invoke()
            pick(context.getString(R.string.program_date_today))
            await({ texts(root()).toString() }) { "قسمت دوم: تور" !in texts(root()) && "قسمت اول: بندر" !in texts(root()) && context.getString(R.string.empty_title) in texts(root()) }
            clickable(root(), context.getString(R.string.program_date_today))!!.config[SemanticsActions.OnClick].action!!.invoke()
            pick(context.getString(R.string.program_date_all))
            await({ texts(root()).toString() }) { texts(root()).containsAll(listOf("قسمت دوم: تور", "قسمت اول: بندر")) }
            // a day of the calendar, whose years, months and days with episodes the server tells: the second episode's
            // (2024-01-09 is 19 Dey 1402), through the year and month views
            clickable(root(), chooseDate)!!.config[SemanticsActions.OnClick].action!!.invoke()
            pick(chooseDate)
            // the calendar loads its years first (a progress bar): a year title tapped before is lost with the loading calendar
            fun loading(n: SemanticsNode): Boolean = SemanticsProperties.ProgressBarRangeInfo in n.config || n.children.any { loading(it) }
            val year = saman.zamani.persiandate.PersianDate().shYear.toString()
            await({ "the calendar's years" }) { composeRoots().any { it !== pageRoot && it.semanticsOwner.unmergedRootSemanticsNode.let { n -> year in texts(n) && !loading(n) } } }
            pick(year)
            pick("1402")
            pick("دی")
            pick("19 دی 1402") { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("19 دی 1402") }
            await({ texts(root()).toString() }) { "19 دی 1402" in texts(root()) && "قسمت دوم: تور" in texts(root()) && "قسمت اول: بندر" !in texts(root()) }
            // the clips of its episodes, once asked for (a refused load says so first, and is asked again); the first episode's on their second page (five episodes a page), on the see-more
            server.failures["/ghoghnoos/api/v1/programs/pr1/episodes"] = 500 to "down"
            clickable(root(), context.getString(R.string.program_clips))!!.config[SemanticsActions.OnClick].action!!.invoke()
            await({ texts(root()).toString() }) { context.getString(R.string.loading_failed) in texts(root()) }
            server.failures.clear()
            clickable(root(), context.getString(R.string.program_clips))!!.config[SemanticsActions.OnClick].action!!.invoke()
            await({ texts(root()).toString() }) { context.getString(R.string.seeMore) in texts(root()) }
            clickable(root(), context.getString(R.string.seeMore))!!.config[SemanticsActions.OnClick].action!!.invoke()
            await({ texts(root()).toString() }) { "لحظه‌ی صید" in texts(root()) }
            // an episode search lists the episodes whose title has the query
            fun editable(n: SemanticsNode): SemanticsNode? = if (n.config.getOrNull(SemanticsActions.SetText) != null) n else n.children.firstNotNullOfOrNull { editable(it) }
            editable(root())!!.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString("بندر"))
            await({ texts(root()).toString() }) { "قسمت اول: بندر" in texts(root()) && "قسمت دوم: تور" !in texts(root()) }
            // a found episode opens in the float player, as a listed one does (the stand-in's TV catalogue lacks it: the player offers its retry)
            clickable(root(), "قسمت اول: بندر")!!.config[SemanticsActions.OnClick].action!!.invoke()
            await({ activity.floatPlayerViewModel.uiStateFlow.value.toString() }) {
                (activity.floatPlayerViewModel.uiStateFlow.value.uiState as? co.cytadex.floatplayer.ui.FloatPlayerUiState.Error)?.retryData?.episodeId == "pr1e1"
            }
            // the search bar's clear icon clears the search, which drops the day too: all the episodes again
            fun clearIcon(n: SemanticsNode): SemanticsNode? =
                if (n.config.getOrNull(SemanticsActions.OnClick) != null && n.children.any { "search" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }) n
                else n.children.firstNotNullOfOrNull { clearIcon(it) }
            clearIcon(root())!!.config[SemanticsActions.OnClick].action!!.invoke()
            await({ texts(root()).toString() }) { chooseDate in texts(root()) && texts(root()).containsAll(listOf("قسمت دوم: تور", "قسمت اول: بندر")) }
            // the calendar opens on this month again, not on the cleared day's; the day once more
            clickable(root(), chooseDate)!!.config[SemanticsActions.OnClick].action!!.invoke()
            pick(chooseDate)
            await({ "the calendar on this year" }) { composeRoots().any { it !== pageRoot && it.semanticsOwner.unmergedRootSemanticsNode.let { n -> year in texts(n) && !loading(n) } } }
            listOf(year, "1402", "دی").forEach { pick(it) }
            pick("19 دی 1402") { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("19 دی 1402") }
            // a guest's like asks for a sign-in in the like's own words; not now closes it
            clickable(root(), "♡")!!.config[SemanticsActions.OnClick].action!!.invoke()
            val likePrompt = context.getString(R.string.program_login_prompt_like_desc)
            await({ "the like's sign-in sheet" }) { composeRoots().any { it !== pageRoot && likePrompt in texts(it.semanticsOwner.unmergedRootSemanticsNode) } }
            pick(context.getString(R.string.program_not_now_button_text))
            await({ "the sheet closed" }) { composeRoots().none { it !== pageRoot && likePrompt in texts(it.semanticsOwner.unmergedRootSemanticsNode) } }
            // a guest's follow asks for a sign-in in the sign-in sheet, whose sign-in opens the phone sheet on the page
            val follow = context.getString(R.string.program_follow_label)
            clickable(root(), follow)!!.config[SemanticsActions.OnClick].action!!.invoke()
            val prompt = context.getString(R.string.program_login_prompt_desc)
            await({ "the sign-in sheet" }) { composeRoots().any { it !== pageRoot && prompt in texts(it.semanticsOwner.unmergedRootSemanticsNode) } }
            pick(context.getString(R.string.program_login_button_text))
            await({ host.navController.currentDestination.toString() }) { host.childFragmentManager.findFragmentByTag("login_bottom_sheet") != null }
        }
    }

    @Test fun aSignedInUsersFollowAndLikeOfAProgramAreKeptByTheServer() {
        nativeProgramPageOn()
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            await({ "start-up" }) { KoinPlatform.getKoin().get<APIs>().gatewayUrl == server.url }
            awaitTheFlags()
            val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
            await({ "the activity's graph" }) { runCatching { host.navController.graph }.isSuccess }
            signInAsU1()
            openLink(activity, "/program/pr1")
            await({ host.navController.currentDestination.toString() }) {
                (host.childFragmentManager.primaryNavigationFragment as? com.jalvatec.program.presentation.fragments.program.ProgramFragment)?.view != null
            }
            val page = host.childFragmentManager.primaryNavigationFragment as com.jalvatec.program.presentation.fragments.program.ProgramFragment
            val root = { ((page.view as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode }
            fun clickable(n: SemanticsNode, text: String): SemanticsNode? =
                if (n.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(n)) n else n.children.firstNotNullOfOrNull { clickable(it, text) }
            // follow: the server keeps it and the button says so
            val follow = context.getString(R.string.program_follow_label)
            await({ texts(root()).toString() }) { clickable(root(), follow) != null }
            clickable(root(), follow)!!.config[SemanticsActions.OnClick].action!!.invoke()
            await({ texts(root()).toString() }) { context.getString(R.string.program_followed_label) in texts(root()) && server.follows["u1"].orEmpty() == setOf("pr1") }
            // like: the server keeps u1's vote and the heart is filled
            clickable(root(), "♡")!!.config[SemanticsActions.OnClick].action!!.invoke()
            await({ texts(root()).toString() }) { "♥" in texts(root()) && server.votes["pr1"]?.get("u1") == 1 }
            // a second tap on follow unfollows: the server drops it, and the notice says so
            clickable(root(), context.getString(R.string.program_followed_label))!!.config[SemanticsActions.OnClick].action!!.invoke()
            await({ texts(root()).toString() }) { clickable(root(), follow) != null && server.follows["u1"].orEmpty().isEmpty() && context.getString(R.string.program_unfollow_notif_title) in texts(root()) }
            // a similar programme with no episode yet: asked for, its clips say there are none
            clickable(root(), "کوهنوردی")!!.config[SemanticsActions.OnClick].action!!.invoke()
            val similar = { (host.childFragmentManager.primaryNavigationFragment as? com.jalvatec.program.presentation.fragments.program.ProgramFragment)?.takeIf { it !== page }?.view as? ComposeView }
            val similarRoot = { (similar()?.getChildAt(0) as? RootForTest)?.semanticsOwner?.unmergedRootSemanticsNode }
            await({ "the similar programme" }) { similarRoot()?.let { clickable(it, context.getString(R.string.program_clips)) } != null }
            clickable(similarRoot()!!, context.getString(R.string.program_clips))!!.config[SemanticsActions.OnClick].action!!.invoke()
            await({ texts(similarRoot()!!).toString() }) { context.getString(R.string.program_clips_empty_state_title) in texts(similarRoot()!!) }
        }
    }

    @Test fun aTicketHoldersPlayPlaysTheFilmAndANonHoldersOpensTheTicketPageWhosePayReachesTheStore() {
        // u1 holds the paid film's ticket, and keeps another film among its favourites
        server.player.tickets["gishe-1"] = "u1" to "tok-c400"
        server.favourites["u1"] = java.util.concurrent.ConcurrentHashMap.newKeySet<String>().apply { add("m1") }
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            await({ "start-up" }) { KoinPlatform.getKoin().get<APIs>().gatewayUrl == server.url }
            val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
            await({ "the activity's graph" }) { runCatching { host.navController.graph }.isSuccess }
            openLink(activity, "/product/c400")
            await({ host.navController.currentDestination.toString() }) { (host.childFragmentManager.primaryNavigationFragment as? ProductFragment)?.view != null }
            fun root() = ((host.childFragmentManager.primaryNavigationFragment!!.view as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
            fun clickable(n: SemanticsNode, text: String): SemanticsNode? =
                if (n.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(n)) n else n.children.firstNotNullOfOrNull { clickable(it, text) }
            // a guest's play (to buy the ticket) opens the phone sheet, where u1 signs in with its password, so its play button opens the ticket page
            await({ texts(root()).toString() }) { clickable(root(), "خرید بلیت و پخش فیلم") != null }
            clickable(root(), "خرید بلیت و پخش فیلم")!!.config[SemanticsActions.OnClick].action!!.invoke()
            val sheets = host.childFragmentManager.primaryNavigationFragment!!.parentFragmentManager
            await({ "the phone sheet" }) { (sheets.findFragmentByTag("login_bottom_sheet") as? LoginBottomSheet)?.binding != null }
            (sheets.findFragmentByTag("login_bottom_sheet") as LoginBottomSheet).binding!!.edtPhoneNumber.text = "09120000001"
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            (sheets.findFragmentByTag("login_bottom_sheet") as LoginBottomSheet).binding!!.progressBtnContinue.findViewById<android.view.View>(R.id.btn_continue).performClick()
            await({ "the password sheet" }) { (sheets.findFragmentByTag("password_bottom_sheet") as? PasswordBottomSheet)?.binding != null }
            (sheets.findFragmentByTag("password_bottom_sheet") as PasswordBottomSheet).binding!!.edtPassword.setText("secret1")
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            (sheets.findFragmentByTag("password_bottom_sheet") as PasswordBottomSheet).binding!!.progressBtnContinue.findViewById<android.view.View>(R.id.btn_continue).performClick()
            await({ "the sheets closed" }) { sheets.fragments.none { it is androidx.fragment.app.DialogFragment } }
            // the play button counts down the ticket's time left (the server's end, two days on): 1 day 23 hours
            await({ texts(root()).toString() }) { clickable(root(), "تماشای فیلم") != null && texts(root()).containsAll(listOf(context.getString(R.string.tw_day), "01", "23")) }
            // its watch later keeps the film among u1's favourites (the server is sent the film's token, not the ticket's)
            fun described(n: SemanticsNode, description: String): SemanticsNode? =
                if (n.config.getOrNull(SemanticsActions.OnClick) != null && description in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()) n
                else n.children.firstNotNullOfOrNull { described(it, description) }
            described(root(), context.getString(R.string.product_add_favourite))!!.config[SemanticsActions.OnClick].action!!.invoke()
            await({ server.favourites.toString() }) { "c400" in server.favourites["u1"].orEmpty() }
            // tapped again, it removes the film: the server no longer keeps it and the icon offers the watch later again
            await({ texts(root()).toString() }) { described(root(), context.getString(R.string.product_remove_favourite)) != null }
            described(root(), context.getString(R.string.product_remove_favourite))!!.config[SemanticsActions.OnClick].action!!.invoke()
            await({ server.favourites.toString() }) { "c400" !in server.favourites["u1"].orEmpty() && described(root(), context.getString(R.string.product_add_favourite)) != null }
            // its play plays the film, the player sending the ticket the server sold it
            clickable(root(), "تماشای فیلم")!!.config[SemanticsActions.OnClick].action!!.invoke()
            await({ host.navController.currentDestination.toString() }) { host.navController.currentDestination?.id == R.id.VodPlayerFragment && "c400" in server.player.manifestsServed }
            // its ticket gone, u1's play (to buy it) opens the ticket page
            server.player.tickets.clear()
            openLink(activity, "/product/c400")
            await({ texts(root()).toString() }) { (host.childFragmentManager.primaryNavigationFragment as? ProductFragment)?.view != null && clickable(root(), "خرید بلیت و پخش فیلم") != null }
            clickable(root(), "خرید بلیت و پخش فیلم")!!.config[SemanticsActions.OnClick].action!!.invoke()
            await({ host.navController.currentDestination.toString() }) { host.navController.currentDestination?.id == R.id.ekranFragment }
            host.childFragmentManager.executePendingTransactions()
            // the ticket the server prices (its title and price rows)
            await({ texts(root()).toString() }) { texts(root()).containsAll(listOf("بلیت گاوخونی", context.getString(R.string.ekran_price), context.getString(R.string.ekran_amount_payable))) }
            // the store (its stand-in) makes no purchase, as if the user cancelled: the page stays, and the server sold nothing
            clickable(root(), context.getString(R.string.ekran_content_show_button))!!.config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
            org.junit.Assert.assertEquals(R.id.ekranFragment, host.navController.currentDestination?.id)
            org.junit.Assert.assertEquals(emptySet<String>(), server.player.tickets.keys)
            // with a purchase the test's own call put in the store, the ticket office sells the ticket and the success page
            // shows its order id and tracking code
            billing.BillingHelper.purchaseForTest(ir.myket.billingclient.util.Purchase("c400", "order-1", 1_700_000_000_000, "store-token-1"))
            clickable(root(), context.getString(R.string.ekran_content_show_button))!!.config[SemanticsActions.OnClick].action!!.invoke()
            await({ host.navController.currentDestination.toString() }) { host.navController.currentDestination?.id == R.id.ekranSuccessFragment }
            host.childFragmentManager.executePendingTransactions()
            val sold = server.player.tickets.keys.single()
            await({ texts(root()).toString() }) { texts(root()).containsAll(listOf(context.getString(R.string.ekran_purchase_completed_successfully), "order-1", sold)) }
            // its title names the film and the ticket's expiry, two days on (the server's 2880 minutes), as a Jalali date
            val expiry = saman.zamani.persiandate.PersianDate(System.currentTimeMillis() + 2880 * 60_000L)
            org.junit.Assert.assertTrue(texts(root()).toString(), texts(root()).any { "گاوخونی" in it && "(${expiry.shDay} ${expiry.monthName()} ${expiry.shYear})" in it })
            // the library's favourites list shows u1's other film, and not the removed one
            activity.findViewById<android.view.View>(R.id.navigation_library).performClick()
            fun anywhere(text: String) = composeRoots().firstNotNullOfOrNull { clickable(it.semanticsOwner.unmergedRootSemanticsNode, text) }
            await({ "the hub's menu" }) { anywhere(context.getString(R.string.favorite_videos)) != null }
            anywhere(context.getString(R.string.favorite_videos))!!.config[SemanticsActions.OnClick].action!!.invoke()
            await({ host.navController.currentDestination.toString() }) { host.childFragmentManager.primaryNavigationFragment is net.jalvatec.features.favoritevideos.FavoriteVideosFragment && "Film One" in texts(root()) }
            org.junit.Assert.assertTrue(texts(root()).toString(), "گاوخونی" !in texts(root()))
        }
    }

    @Test fun aStorePurchaseTheTicketOfficeRefusedIsRegisteredAtTheNextPayment() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            await({ "start-up" }) { KoinPlatform.getKoin().get<APIs>().gatewayUrl == server.url }
            val outcomes = java.util.concurrent.CopyOnWriteArrayList<String>()
            val listener = object : com.jalvatec.payment.common.PaymentListener {
                override fun onPurchaseSuccess(financeTransactionId: Int?, productId: Long?, financeToken: String?, productTransmissionToken: String?) { outcomes += "sold $productTransmissionToken" }
                override fun onCancelled() { outcomes += "cancelled" }
                override fun onError(message: String) { outcomes += "error" }
                override fun onComplete() {}
            }
            // a guest's purchase: the store makes it, the ticket office refuses the receipt, the purchase stays in the store
            billing.BillingHelper.purchaseForTest(ir.myket.billingclient.util.Purchase("c400", "order-1", 1_700_000_000_000, "store-token-1"))
            activity.startPayment(com.jalvatec.payment.common.PurchaseRequestDetails(listener, "c400", "tok-c400", ""))
            await({ outcomes.toString() }) { outcomes.isNotEmpty() }
            org.junit.Assert.assertEquals(listOf("error"), outcomes.toList())
            org.junit.Assert.assertTrue(server.player.tickets.isEmpty())
            // signed in, the next payment registers that purchase without a new one from the store
            signInAsU1()
            activity.startPayment(com.jalvatec.payment.common.PurchaseRequestDetails(listener, "c400", "tok-c400", ""))
            await({ outcomes.toString() }) { outcomes.size == 2 }
            org.junit.Assert.assertEquals("sold order-1", outcomes.last())
            org.junit.Assert.assertEquals(listOf("u1" to "tok-c400"), server.player.tickets.values.toList())
        }
    }

    @Test fun aProgramTheServerDoesNotHaveShowsItsFailureWithARetry() {
        nativeProgramPageOn()
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            await({ "start-up" }) { KoinPlatform.getKoin().get<APIs>().gatewayUrl == server.url }
            awaitTheFlags()
            val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
            await({ "the activity's graph" }) { runCatching { host.navController.graph }.isSuccess }
            openLink(activity, "/program/nope")
            await({ host.navController.currentDestination.toString() }) {
                (host.childFragmentManager.primaryNavigationFragment as? com.jalvatec.program.presentation.fragments.program.ProgramFragment)?.view != null
            }
            val page = host.childFragmentManager.primaryNavigationFragment as com.jalvatec.program.presentation.fragments.program.ProgramFragment
            val root = { ((page.view as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode }
            await({ texts(root()).toString() }) { context.getString(R.string.retry) in texts(root()) }
        }
    }

    @Test fun theSearchShowsTrendsThenTheFilmsAndProgramsTheServerFindsForAQueryAndKeepsATappedOne() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use {
            await({ "start-up" }) { KoinPlatform.getKoin().get<APIs>().gatewayUrl == server.url }
            // the search screen's view model, as the app's Koin builds it
            val viewModel = KoinPlatform.getKoin().get<MainSearchViewModel>()
            fun items() = viewModel.searchStateFlow.value.recentSearchedList.orEmpty()
            // an empty query shows the server's trends
            await({ viewModel.searchStateFlow.value.toString() }) { SearchItem.SectionHeaderItem("فیلم و سریال های محبوب") in items() }
            viewModel._searchQueryState.value = "ماهی"
            await({ viewModel.searchStateFlow.value.toString() }) {
                items().filterIsInstance<SearchItem.MovieSection>().singleOrNull()?.items?.map { it.title } == listOf("ماهی سیاه کوچولو", "ماهی و گربه")
            }
            org.junit.Assert.assertEquals(listOf("ماهی‌گیری در خزر"), items().filterIsInstance<SearchItem.ProgramSection>().single().items.map { it.title })
            org.junit.Assert.assertEquals("ماهی", server.searches.last()["query"])
            // a tapped result is kept on the device and heads the landing list once the query is cleared
            // (the newest first: a second tapped film heads them)
            items().filterIsInstance<SearchItem.MovieSection>().single().items.forEach { film ->
                viewModel.saveRecentSearch(film)
                await({ "the recent search stored" }) { runBlocking(kotlinx.coroutines.Dispatchers.IO) { KoinPlatform.getKoin().get<app.melnenia.ProductMostSearchedDao>().getAll() }.any { it.title == film.title } }
            }
            viewModel._searchQueryState.value = ""
            await({ viewModel.searchStateFlow.value.toString() }) {
                items().firstOrNull() == SearchItem.SectionHeaderItem("آخرین جستجوهای شما") &&
                    (items().getOrNull(1) as? SearchItem.ItemList)?.items?.map { (it as SearchItem.SearchItem).title } == listOf("ماهی و گربه", "ماهی سیاه کوچولو")
            }
        }
    }

    @Test fun aSearchTheServerCannotAnswerShowsTheFailure() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            await({ "start-up" }) { KoinPlatform.getKoin().get<APIs>().gatewayUrl == server.url }
            val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
            await({ "the activity's graph" }) { runCatching { host.navController.graph }.isSuccess }
            activity.findViewById<android.view.View>(R.id.navigation_search).performClick()
            await({ "search" }) { host.childFragmentManager.primaryNavigationFragment is co.cytadex.television.search.presentation.SearchFragment }
            val search = host.childFragmentManager.primaryNavigationFragment as co.cytadex.television.search.presentation.SearchFragment
            val viewModel = search.viewModel
            await({ viewModel.searchStateFlow.value.toString() }) { viewModel.searchStateFlow.value.viewStatus == co.cytadex.base.enum_.ViewStatus.SUCCESS }
            server.failures["/search/api/v1/search"] = 500 to "down"
            search.requireView().findViewById<android.widget.EditText>(R.id.edt_search).setText("ماهی")
            await({ viewModel.searchStateFlow.value.toString() }) {
                viewModel.searchStateFlow.value.viewStatus == co.cytadex.base.enum_.ViewStatus.FAILED &&
                    viewModel.searchStateFlow.value.pagingState == com.jalvatec.kmp.ui.state.PagingState.EmptyAndRetry && search.binding!!.layoutUiFailed.root.isShown
            }
            // its retry searches again, reported as the error's handling, and lists what the server finds
            server.failures.clear()
            server.brokerMessages.clear()
            search.binding!!.layoutUiFailed.retryButton.performClick()
            await({ "the results" }) { viewsShowing(search.requireView(), "ماهی سیاه کوچولو").isNotEmpty() }
            await({ "events: ${server.brokerMessages}" }) { server.brokerMessages.any { it.first == "event/error_handling" } }
        }
    }
}
