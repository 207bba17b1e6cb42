package net.jalvatec.features.home

import net.jalvatec.features.home.liveevent.BaseLiveEventFragment
import net.jalvatec.features.home.liveevent.FloatLiveEventFragment
import net.jalvatec.features.home.liveevent.moments.ImportantMomentsBottomSheet
import co.cytadex.floatplayer.ui.FloatPlayerFragment
import android.view.View
import android.content.Context
import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.config3.AppConfigDefaults
import co.cytadex.base.ROUTE
import co.cytadex.base.buildRouteUriFor
import co.cytadex.product.presentation.fragments.product.ProductFragment
import co.cytadex.profile.presentation.ProfileFragment
import kotlinx.coroutines.runBlocking
import net.jalvatec.R
import net.jalvatec.features.home.homemain.ComposeHomeFragment
import net.jalvatec.features.home.homemain.HomeFragment
import net.jalvatec.features.home.homespace.HomeSpaceFragment
import net.jalvatec.features.home.spacepage.SpacePageFragment
import net.jalvatec.features.home.vodbyfilter.VodByFilterFragment
import search2.SearchItem
import co.cytadex.filter.presentation.FilterFragment
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import androidx.core.view.children
import net.jalvatec.features.home.productlist.ProductListByTagFragment
import net.jalvatec.features.kids.space.KidsSpacePageFragment
import net.jalvatec.features.kid.home.KidsSpaceFragment
import net.jalvatec.features.kid.search.KidsSearchFragment
import com.jalvatec.kmp.editorial.parentalcontrol.ParentalControlManager
import android.widget.TextView
import android.view.ViewGroup
import net.jalvatec.presentation.MainActivity
import org.junit.After
import app.kids.season.ValbeNixItemEpisode
import net.jalvatec.features.kid.collection.ValbeNixFragment
import net.jalvatec.features.kid.collection.bottomsheet.KidsBottomSheetFragment
import com.jalvatec.kmp.productkids.presentation.state.ValbeNixPlayerState
import net.jalvatec.features.kid.collection.fragments.KidsSeasonFragment
import tabbinding.TextItemBinding
import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.productkids.presentation.ValbeNixViewModel
import net.jalvatec.features.kid.product.KidsProductEvent
import net.jalvatec.features.kid.product.KidsProductViewModel
import net.jalvatec.features.kid.product.UiState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.coroutines.launch
import kotlinx.coroutines.job
import viewstate.LoadingState
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer
import net.jalvatec.idleWithFrames

/** The home part's screens in the started app (TWPlusApplication and the main activity) over the stand-in server. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeAppJobsTest {
    private lateinit var server: StandInServer

    @Before fun pointTheAppAtTheServer() = serve(StandInServer())

    private fun serve(standIn: StandInServer) {
        server = standIn.start()
        runBlocking {
            KoinPlatform.getKoin().get<DataStore<Preferences>>().edit { it[stringPreferencesKey(AppConfigDefaults.sazehFirstDomain.key)] = server.url }
        }
    }

    @After fun stop() {
        stopKoin()
        server.stop()
    }

    private val MainActivity.screen: Fragment?
        get() = (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    private fun Fragment.root() = ((view as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    private fun clickable(n: SemanticsNode, text: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(n)) n else n.children.firstNotNullOfOrNull { clickable(it, text) }

    /** Runs the main looper (and its frames) until [done], generously: the machine is shared. */
    private fun await(what: () -> String, done: () -> Boolean) {
        val deadline = System.nanoTime() + 90_000_000_000L
        while (System.nanoTime() < deadline) {
            if (runCatching(done).getOrDefault(false)) return
            idleWithFrames()
            Thread.sleep(10)
        }
        error("timed out: " + what())
    }

    /** The home's avatar opens the profile home. */
    @Test fun theHomesAvatarOpensTheProfile() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            await({ "home: ${activity.screen}" }) { activity.screen is ComposeHomeFragment && "Film One" in texts(activity.screen!!.root()) }
            fun avatar(n: SemanticsNode): SemanticsNode? =
                n.takeIf { SemanticsActions.OnClick in it.config && "profile" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
                    ?: n.children.firstNotNullOfOrNull { avatar(it) }
            avatar(activity.screen!!.root())!!.config[SemanticsActions.OnClick].action!!.invoke()
            await({ "profile: ${activity.screen}" }) { activity.screen is ProfileFragment }
            // the tap is reported to the self-hosted analytics as the account's management click
            await({ "events: ${server.brokerMessages}" }) { server.brokerMessages.any { it.first == "event/account_management_click" } }
        }
    }

    /** A space in the home's spaces bar opens with its title and rows from the server; a page of its menu opens with the page's rows; a row's title its show-all link. */
    @Test fun aSpaceOfTheSpacesBarAndAPageOfItsMenuOpenWithTheirRows() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            await({ "home: ${activity.screen}" }) { activity.screen is ComposeHomeFragment && "ورزش" in texts(activity.screen!!.root()) }
            clickable(activity.screen!!.root(), "ورزش")!!.config[SemanticsActions.OnClick].action!!.invoke()
            fun rows() = (activity.screen as HomeSpaceFragment).binding!!.recyclerSpaceHome.children
                .filterIsInstance<ComposeView>().flatMap { texts((it.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode) }.toList()
            await({ "space: ${activity.screen}" }) { activity.screen is HomeSpaceFragment && "Matches" in rows() }
            val header = (activity.screen as HomeSpaceFragment).binding!!.secondaryHeader
            assertEquals("ورزش", header.title)
            // the space's menu holds its pages: a tap on one opens the page with its rows
            header.draw(Canvas(Bitmap.createBitmap(header.width, header.height, Bitmap.Config.ARGB_8888)))
            val page = header.menuItems.single { it.nameEnglish == "football" }
            fun touch(action: Int) = header.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (page.left + page.right) / 2, (page.top + page.bottom) / 2, 0))
            touch(MotionEvent.ACTION_DOWN); touch(MotionEvent.ACTION_UP)
            fun pageRows() = (activity.screen as SpacePageFragment).binding!!.rvSpacePage.children
                .filterIsInstance<ComposeView>().flatMap { texts((it.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode) }.toList()
            await({ "page: ${activity.screen}" }) { activity.screen is SpacePageFragment && "Film One" in pageRows() }
            assertEquals(listOf("Football films", "Film One"), pageRows())
            // a row's title opens its show-all link: the tag's products
            (activity.screen as SpacePageFragment).binding!!.rvSpacePage.children.filterIsInstance<ComposeView>()
                .firstNotNullOf { clickable((it.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode, "Football films") }.config[SemanticsActions.OnClick].action!!.invoke()
            await({ "tag list: ${activity.screen}" }) { activity.screen is ProductListByTagFragment && "شهرزاد" in texts(activity.screen!!.root()) }
        }
    }

    /** A space's title opens the picker of its menu's spaces; the picked kids space opens the kids page with its rows. */
    @Test fun aSpacesTitleOpensTheSpacePickerAndAPickedSpaceOpens() = started { activity ->
        await({ "home: ${activity.screen}" }) { activity.screen is ComposeHomeFragment && "ورزش" in texts(activity.screen!!.root()) }
        clickable(activity.screen!!.root(), "ورزش")!!.config[SemanticsActions.OnClick].action!!.invoke()
        await({ "space: ${activity.screen}" }) { activity.screen is HomeSpaceFragment && (activity.screen as HomeSpaceFragment).binding!!.secondaryHeader.width > 0 }
        val header = (activity.screen as HomeSpaceFragment).binding!!.secondaryHeader
        header.draw(Canvas(Bitmap.createBitmap(header.width, header.height, Bitmap.Config.ARGB_8888)))
        // the title's touch area: its drawn box (the view's own), a little below the top
        val title = header.javaClass.getDeclaredField("titleRect").apply { isAccessible = true }.get(header) as android.graphics.RectF
        fun touch(action: Int) = header.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, title.centerX(), 2f, 0))
        touch(MotionEvent.ACTION_DOWN); touch(MotionEvent.ACTION_UP)
        fun sheet() = activity.screen!!.parentFragmentManager.findFragmentByTag(net.jalvatec.features.home.homespace.FRAGMENT_TAG_SELECT_SPACE)?.view
        await({ "space picker: ${sheet()?.let { viewTexts(it) }}" }) { sheet()?.let { viewTexts(it) } == listOf("ورزش", "کودک") }
        tapText(sheet()!!, "کودک")
        assertEquals(listOf("Cartoons", "ماهی سیاه کوچولو"), kidsRows(activity, "ماهی سیاه کوچولو"))
    }

    /** A page of a space's menu without rows lists its logic's films, paged from the server; a film opens its page. */
    @Test fun aSpacesLogicPageListsItsPagedFilms() = started { activity ->
        await({ "home: ${activity.screen}" }) { activity.screen is ComposeHomeFragment && "ورزش" in texts(activity.screen!!.root()) }
        clickable(activity.screen!!.root(), "ورزش")!!.config[SemanticsActions.OnClick].action!!.invoke()
        await({ "space: ${activity.screen}" }) { activity.screen is HomeSpaceFragment && (activity.screen as HomeSpaceFragment).binding!!.secondaryHeader.width > 0 }
        val header = (activity.screen as HomeSpaceFragment).binding!!.secondaryHeader
        header.draw(Canvas(Bitmap.createBitmap(header.width, header.height, Bitmap.Config.ARGB_8888)))
        val page = header.menuItems.single { it.nameEnglish == "sport-films" }
        fun touch(action: Int) = header.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (page.left + page.right) / 2, (page.top + page.bottom) / 2, 0))
        touch(MotionEvent.ACTION_DOWN); touch(MotionEvent.ACTION_UP)
        fun cells() = (activity.screen as SpacePageFragment).binding!!.rvSpacePage.children.filterIsInstance<ComposeView>().toList()
        fun films() = cells().flatMap { texts((it.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode) }
        await({ "page: ${activity.screen}" }) { activity.screen is SpacePageFragment && films().size == 3 }
        assertEquals(listOf("ماهی سیاه کوچولو", "شهرزاد", "ماهی و گربه"), films())
        clickable((cells()[2].getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode, "ماهی و گربه")!!.config[SemanticsActions.OnClick].action!!.invoke()
        await({ "product: ${activity.screen}" }) { activity.screen is ProductFragment }
        assertEquals("c300", activity.screen!!.requireArguments().getParcelable<co.cytadex.navigation.model.product.ProductNavigationModel>("navigationModel")!!.contentId)
    }

    /** A space's paged film list (the seed's news space, without rows): a failed page offers its retry at the list's foot, which loads the films. */
    @Test fun aSpacesFailedFilmListRetriesAtItsFoot() = started { activity ->
        server.failures["/kandoo/vod/logic/contents"] = 500 to "down"
        await({ "home: ${activity.screen}" }) { activity.screen is ComposeHomeFragment && "اخبار" in texts(activity.screen!!.root()) }
        clickable(activity.screen!!.root(), "اخبار")!!.config[SemanticsActions.OnClick].action!!.invoke()
        fun list() = (activity.screen as HomeSpaceFragment).binding!!.recyclerSpaceHome
        await({ "retry: ${activity.screen}" }) { list().findViewById<android.view.View>(R.id.btn_retry_paging) != null }
        server.failures.clear()
        list().findViewById<android.view.View>(R.id.btn_retry_paging).performClick()
        await({ "films: ${viewTexts(list())}" }) { list().children.filterIsInstance<ComposeView>().any { "شهرزاد" in texts((it.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode) } }
    }

    /** A pull on a space reloads its rows and its spinner stops; the loading skeleton goes once the rows show. */
    @Test fun aSpacesPullToRefreshStopsItsSpinner() = started { activity ->
        await({ "home: ${activity.screen}" }) { activity.screen is ComposeHomeFragment && "ورزش" in texts(activity.screen!!.root()) }
        clickable(activity.screen!!.root(), "ورزش")!!.config[SemanticsActions.OnClick].action!!.invoke()
        fun rows() = (activity.screen as HomeSpaceFragment).binding!!.recyclerSpaceHome.children
            .filterIsInstance<ComposeView>().flatMap { texts((it.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode) }.toList()
        await({ "space: ${activity.screen}" }) { activity.screen is HomeSpaceFragment && "Matches" in rows() }
        val swipe = (activity.screen as HomeSpaceFragment).binding!!.swipeRefreshSpace
        val skeleton = (activity.screen as HomeSpaceFragment).binding!!.imgProgressSkeleton
        assertEquals("the loading skeleton once the rows show", View.GONE, skeleton.visibility)
        swipe.isRefreshing = true // the pull: the layout shows its spinner and calls its listener
        (swipe.javaClass.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        await({ "refreshed: ${swipe.isRefreshing} ${skeleton.visibility} ${rows()}" }) { !swipe.isRefreshing && skeleton.visibility == View.GONE && "Matches" in rows() }
    }

    /** A space's collection banner opens the collection sheet with its tag's products from the server. */
    @Test fun aSpacesCollectionBannerOpensTheCollectionSheet() = started { activity ->
        val sheet = openTheSportSpacesCollection(activity)
        await({ "collection sheet" }) { sheet()?.let { "ماهی و گربه" in viewTexts(it.recyclerViewProduct) } == true }
        assertEquals(listOf("شهرزاد", "ماهی و گربه"), viewTexts(sheet()!!.recyclerViewProduct).filter { it == "شهرزاد" || it == "ماهی و گربه" })
    }

    /** A collection the server fails shows its retry, and a retry that fails again shows it again instead of a lasting spinner. */
    @Test fun aCollectionThatFailsAgainOnRetryShowsItsRetryAgain() = started { activity ->
        server.failures["/kandoo/vod/content-meta/get-content-meta"] = 500 to "down"
        val sheet = openTheSportSpacesCollection(activity)
        val failed = { sheet()?.let { it.layoutKidProductUiFailed.root.isShown && !it.progressLoad.isShown } == true }
        await({ "the collection's failure" }) { failed() }
        sheet()!!.layoutKidProductUiFailed.retryButton.performClick()
        await({ "the failure after the retry" }) { failed() }
    }

    /** Opens the sport space from home and taps its Derby collection banner; gives the collection sheet's binding, null until it shows. */
    private fun openTheSportSpacesCollection(activity: MainActivity): () -> databinding.BottomSheetCollectionBinding? {
        await({ "home: ${activity.screen}" }) { activity.screen is ComposeHomeFragment && "ورزش" in texts(activity.screen!!.root()) }
        clickable(activity.screen!!.root(), "ورزش")!!.config[SemanticsActions.OnClick].action!!.invoke()
        fun rows() = (activity.screen as HomeSpaceFragment).binding!!.recyclerSpaceHome.children
            .filterIsInstance<ComposeView>().map { (it.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode }.toList()
        await({ "space: ${activity.screen}" }) { activity.screen is HomeSpaceFragment && rows().any { "Derby" in texts(it) } }
        rows().firstNotNullOf { clickable(it, "Derby") }.config[SemanticsActions.OnClick].action!!.invoke()
        return { (activity.screen!!.childFragmentManager.findFragmentByTag("FRAGMENT_TAG_PRODUCT_LIST") as? net.jalvatec.features.editorialadapter.collectionbottomsheet.CollectionBottomSheet)?.binding }
    }

    /** A space's filter button opens the VOD catalogue by filter: the server's films, narrowed by a chosen genre; a film opens its page. */
    @Test fun aSpacesFilterButtonListsTheVodCatalogue() = started { activity ->
        await({ "home: ${activity.screen}" }) { activity.screen is ComposeHomeFragment && "ورزش" in texts(activity.screen!!.root()) }
        clickable(activity.screen!!.root(), "ورزش")!!.config[SemanticsActions.OnClick].action!!.invoke()
        await({ "space: ${activity.screen}" }) { activity.screen is HomeSpaceFragment && (activity.screen as HomeSpaceFragment).binding!!.secondaryHeader.width > 0 }
        val header = (activity.screen as HomeSpaceFragment).binding!!.secondaryHeader
        // drawn first: the title's touch area is set by its draw; the filter button is the header's left corner
        header.draw(Canvas(Bitmap.createBitmap(header.width, header.height, Bitmap.Config.ARGB_8888)))
        fun touch(action: Int) = header.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        touch(MotionEvent.ACTION_DOWN); touch(MotionEvent.ACTION_UP)
        fun list() = (activity.screen as VodByFilterFragment).binding!!.rvVod
        fun films() = (activity.screen as VodByFilterFragment).vodAdapter.value.currentList.map { (it as SearchItem.SearchItem).title }
        await({ "vod by filter: ${activity.screen} ${(activity.screen as? VodByFilterFragment)?.viewModel?.viewState?.value} ${server.searches}" }) {
            activity.screen is VodByFilterFragment && films().size == 3 && list().findViewHolderForAdapterPosition(0) != null
        }
        assertEquals(listOf("ماهی سیاه کوچولو", "شهرزاد", "ماهی و گربه"), films())
        // the filter button opens the sheet with the server's genres; a genre picked and applied narrows the list and shows as a chip
        (activity.screen as VodByFilterFragment).binding!!.imgFilter.performClick()
        fun sheet() = activity.supportFragmentManager.fragments.filterIsInstance<FilterFragment>().singleOrNull()
        await({ "the filter sheet: ${sheet()}" }) { sheet()?.view?.let { v -> viewTexts(v).contains("درام") } == true }
        fun chip(v: android.view.View): TextView? = if (v is TextView && v.text.toString() == "درام") v else (v as? ViewGroup)?.children?.firstNotNullOfOrNull { chip(it) }
        (chip(sheet()!!.requireView())!!.parent as android.view.View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        sheet()!!.requireView().findViewById<android.view.View>(R.id.btnApply).performClick()
        await({ "the sheet closes" }) { sheet() == null }
        await({ "filtered: ${films()} ${server.searches}" }) { films() == listOf("شهرزاد", "ماهی و گربه") && list().findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, (activity.screen as VodByFilterFragment).binding!!.rvFilterSelected.adapter!!.itemCount)
        list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        await({ "product: ${activity.screen}" }) { activity.screen is ProductFragment }
        // the tap is reported as a film card's click
        await({ "events: ${server.brokerMessages}" }) { server.brokerMessages.any { it.first == "event/vod_card_click" } }
        // back from the film, the narrowed list stays; the sheet opened again shows the picked genre selected (its minus shown)
        activity.onBackPressedDispatcher.onBackPressed()
        await({ "back: ${activity.screen}" }) { activity.screen is VodByFilterFragment && films() == listOf("شهرزاد", "ماهی و گربه") }
        (activity.screen as VodByFilterFragment).binding!!.imgFilter.performClick()
        await({ "the filter sheet again: ${sheet()}" }) { sheet()?.view?.let { v -> viewTexts(v).contains("درام") } == true }
        assertEquals(android.view.View.VISIBLE, (chip(sheet()!!.requireView())!!.parent as ViewGroup).findViewById<android.view.View>(R.id.img_minus).visibility)
        // each opening is reported as a filter attempt
        await({ "events: ${server.brokerMessages}" }) { server.brokerMessages.count { it.first == "event/filter_attempt" } == 2 }
    }

    private fun viewTexts(v: android.view.View): List<String> =
        if (v is TextView) listOf(v.text.toString()) else (v as? ViewGroup)?.children?.flatMap { viewTexts(it) }?.toList().orEmpty()

    /** The RecyclerView home (the graph's `HomeFragment`) draws the home's rows from the server; a film in them opens its page. */
    @Test fun theRecyclerViewHomeShowsItsRowsAndAFilmOpensItsPage() = started { activity ->
        await({ "home: ${activity.screen}" }) { activity.screen is ComposeHomeFragment }
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        host.navController.navigate(R.id.HomeFragment)
        fun rows() = (activity.screen as? HomeFragment)?.binding?.rvHome?.children.orEmpty()
            .filterIsInstance<ComposeView>().map { (it.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode }.toList()
        await({ "RecyclerView home: ${activity.screen}" }) { rows().any { "Film One" in texts(it) } }
        rows().firstNotNullOf { clickable(it, "Film One") }.config[SemanticsActions.OnClick].action!!.invoke()
        await({ "product: ${activity.screen}" }) { activity.screen is ProductFragment }
        assertEquals("m1", (activity.screen as ProductFragment).payload)
    }

    /** A failed home load shows the RecyclerView home's retry layout; its retry loads the rows once the server answers. */
    @Test fun theRecyclerViewHomesRetryLoadsTheRowsAfterAFailure() = started { activity ->
        await({ "home: ${activity.screen}" }) { activity.screen is ComposeHomeFragment }
        listOf("/kandoo/v7/page/getPageHome", "/kandoo/v3/page/getPageHome").forEach { server.failures[it] = 500 to "down" }
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        host.navController.navigate(R.id.HomeFragment)
        fun home() = activity.screen as? HomeFragment
        await({ "retry layout: ${activity.screen}" }) { home()?.binding?.layoutUiFailed?.container?.visibility == View.VISIBLE }
        server.failures.clear()
        home()!!.binding!!.layoutUiFailed.btnRetry.performClick()
        fun rows() = home()?.binding?.rvHome?.children.orEmpty()
            .filterIsInstance<ComposeView>().flatMap { texts((it.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode) }.toList()
        await({ "rows: ${rows()}" }) { "Film One" in rows() }
        assertEquals(View.GONE, home()!!.binding!!.layoutUiFailed.container.visibility)
    }

    /** Starts the app (its launcher intent, or a link to the site's [path] the intent opens) and runs [test] on the main activity. */
    private fun started(path: String? = null, test: (MainActivity) -> Unit) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = path?.let { android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://www.exampletv.example/$it")).setClass(context, MainActivity::class.java) }
        ActivityScenario.launch<MainActivity>(intent ?: context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            test(activity)
        }
    }

    private val MainActivity.kidsPage get() = (screen as KidsSpacePageFragment).binding!!

    /** The kids page's rows once it shows [text]. */
    private fun kidsRows(activity: MainActivity, text: String): List<String> {
        await({ "kids page: ${activity.screen}" }) { activity.screen is KidsSpacePageFragment && text in viewTexts(activity.kidsPage.recyclerView) }
        return viewTexts(activity.kidsPage.recyclerView)
    }

    /** Turns kids mode on off the main thread, the main looper running meanwhile: DataStore runs an edit's transform in its
     *  caller's context, so an edit the started app makes on the main thread would wait on a main thread blocked here. */
    private fun kidsMode() {
        val set = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
            KoinPlatform.getKoin().get<ParentalControlManager>().applyVerificationSelection("r1", "kids", "7", "3")
        }
        while (!set.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
    }

    /** The home's kids space opens the kids page, its title and rows from the server. */
    @Test fun theHomesKidsSpaceOpensTheKidsPage() = started { activity ->
        await({ "home: ${activity.screen}" }) { activity.screen is ComposeHomeFragment && "کودک" in texts(activity.screen!!.root()) }
        clickable(activity.screen!!.root(), "کودک")!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf("Cartoons", "ماهی سیاه کوچولو"), kidsRows(activity, "ماهی سیاه کوچولو"))
        assertEquals("کودک", (activity.kidsPage.backSpace.button as TextView).text)
    }

    /** The Compose kids space: the served flag on, the home's kids space opens it (the flags read first). */
    private fun composeKidsSpace(test: (MainActivity, () -> KidsSpaceFragment, () -> List<String>) -> Unit) {
        server.features["mobile-new-design-kids-enabled"] = kotlinx.serialization.json.buildJsonObject { put("defaultValue", kotlinx.serialization.json.JsonPrimitive(true)) }
        started { activity ->
            await({ "the flags" }) { KoinPlatform.getKoin().get<com.jalvatec.kmp.featureflags.FeatureFlagProvider>().getFeatureValue(com.jalvatec.kmp.featureflags.FeatureFlagDefaults.kidsDesignFlag) }
            await({ "home: ${activity.screen}" }) { activity.screen is ComposeHomeFragment && "کودک" in texts(activity.screen!!.root()) }
            clickable(activity.screen!!.root(), "کودک")!!.config[SemanticsActions.OnClick].action!!.invoke()
            val space = { activity.screen as KidsSpaceFragment }
            // Compose lays its views out as it draws (AndroidComposeView.dispatchDraw), which Robolectric does not do by itself
            fun rows(): List<String> = space().requireView().let { v ->
                if (v.width > 0) v.draw(Canvas(Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)))
                viewTexts(v)
            }
            await({ "kids space: ${activity.screen}" }) { "ماهی سیاه کوچولو" in rows() }
            test(activity, space, ::rows)
        }
    }

    /** With the new kids design on (the served flag), the home's kids space opens the Compose kids space: its pages as
     *  tabs, the space's rows; another tab shows its page's rows, and a serial's card there opens its page. */
    @Test fun theHomesKidsSpaceOpensTheComposeKidsSpace() = composeKidsSpace { activity, space, rows ->
        // the first tab is the whole space ("all ages", the space's own rows), then the space's pages
        assertEquals(listOf("Animations", "ماهی سیاه کوچولو"), rows())
        assert(texts(space().root()).containsAll(listOf("همه ی سنین", "کودک", "سریال‌های کودک")))
        clickable(space().root(), "سریال‌های کودک")!!.config[SemanticsActions.OnClick].action!!.invoke()
        await({ rows().toString() }) { "شهرزاد" in rows() }
        assertEquals(listOf("Serials", "شهرزاد"), rows())
        fun find(v: android.view.View): android.view.View? =
            if (v is TextView && v.text.toString() == "شهرزاد") v else (v as? ViewGroup)?.children?.firstNotNullOfOrNull { find(it) }
        var card = find(space().requireView())!!
        while (!card.hasOnClickListeners()) card = card.parent as android.view.View
        card.performClick()
        await({ "serial page: ${activity.screen}" }) { activity.screen is ValbeNixFragment }
        assertEquals("c200", activity.screen!!.requireArguments().getParcelable<co.cytadex.navigation.model.kids.ValbeNixNavigationModel>("navigationModel")!!.contentId)
    }

    /** The kids space's tabs (the kids tone's dark text) are readable: their text stands out from what lies under it. */
    @Test fun theKidsSpacesTabsAreReadable() = composeKidsSpace { _, space, _ ->
        val view = space().requireView()
        val drawn = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        fun text(n: SemanticsNode): SemanticsNode? = n.takeIf { "سریال‌های کودک" in n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } } ?: n.children.firstNotNullOfOrNull(::text)
        val tab = text(space().root())!!.boundsInRoot
        val light = (tab.left.toInt() until tab.right.toInt()).flatMap { x -> (tab.top.toInt() until tab.bottom.toInt()).map { y -> androidx.core.graphics.ColorUtils.calculateLuminance(drawn.getPixel(x, y)) } }
        org.junit.Assert.assertTrue((light.max() + 0.05) / (light.min() + 0.05) >= 4.5)
    }

    /** The kids space's continue-watching row lists the kids' films left part-watched, up to the kids age (the config's
     *  limit, 10, with kids mode off): a 5+ film, not a 15+ one. */
    @Test fun theKidsSpacesContinueWatchingListsFilmsUpToTheKidsAge() {
        runBlocking {
            listOf(5 to "Five", 15 to "Fifteen").forEach { (age, title) ->
                KoinPlatform.getKoin().get<melnenia.MelneNiaRepository>().insertMelneNia(app.catalog.LocalContinueWatching(0, "k$age", "k$age", title, 100_000L,
                    50_000L, null, Long.MAX_VALUE, null, null, null, null, null, null, null, null, null, com.jalvatec.kmp.room.enums.MelneNiaType.KIDS_MOVIE, age, 1L))
            }
        }
        composeKidsSpace { _, _, rows ->
            await({ rows().toString() }) { "Five" in rows() }
            assert("Fifteen" !in rows())
        }
    }

    /** A kids row's show-all link to a tag opens the tag's collection sheet with its products from the server; a
     *  product opens its kids page. */
    @Test fun aKidsRowsTagOpensItsCollectionSheet() = composeKidsSpace { activity, space, _ ->
        fun find(v: android.view.View): android.view.View? =
            if (v is TextView && v.text.toString() == "Animations") v else (v as? ViewGroup)?.children?.firstNotNullOfOrNull { find(it) }
        find(space().requireView())!!.performClick()
        fun composeRoot(v: android.view.View): RootForTest? =
            v as? RootForTest ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull { composeRoot(it) }
        val sheet = { composeRoot(org.robolectric.shadows.ShadowDialog.getLatestDialog()!!.window!!.decorView)!!.semanticsOwner.unmergedRootSemanticsNode }
        await({ "collection sheet" }) { "ماهی و گربه" in texts(sheet()) }
        assert(texts(sheet()).containsAll(listOf(activity.getString(R.string.kids_collection_products_title), "شهرزاد")))
        clickable(sheet(), "ماهی و گربه")!!.config[SemanticsActions.OnClick].action!!.invoke()
        await({ "kids page: ${activity.screen}" }) { activity.screen is ValbeNixFragment }
        assertEquals("c300", activity.screen!!.requireArguments().getParcelable<co.cytadex.navigation.model.kids.ValbeNixNavigationModel>("navigationModel")!!.contentId)
    }

    /** A kids row's show-all link that is no tag (seed: the kids serials' row, a product link) opens its screen, tracked as a row click. */
    @Test fun aKidsRowsShowAllLinkOpensItsScreen() = composeKidsSpace { activity, space, rows ->
        clickable(space().root(), "سریال‌های کودک")!!.config[SemanticsActions.OnClick].action!!.invoke()
        await({ rows().toString() }) { "Serials" in rows() }
        tapText(space().requireView(), "Serials")
        await({ "product: ${activity.screen}" }) { activity.screen is ProductFragment }
        assertEquals("c200", (activity.screen as ProductFragment).payload)
        // the tap is tracked as the views kids page tracks it: a row click, to the self-hosted analytics
        await({ "events: ${server.brokerMessages}" }) { server.brokerMessages.any { it.first == "event/row_click" } }
    }

    /** A slide of a Compose kids page's slide show (seed page `kids-slides`) opens its link, tracked as a slider click. */
    @Test fun aComposeKidsPagesSlideOpensItsLink() = composeKidsSpace { activity, space, rows ->
        clickable(space().root(), "اسلاید")!!.config[SemanticsActions.OnClick].action!!.invoke()
        await({ texts(space().root()).toString() }) { rows(); "Slide K" in texts(space().root()) }
        fun node(n: SemanticsNode): SemanticsNode? = n.takeIf { "Slide K" in n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } } ?: n.children.firstNotNullOfOrNull(::node)
        val at = node(space().root())!!.boundsInRoot.center
        fun touch(action: Int) = space().requireView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.x, at.y, 0))
        touch(MotionEvent.ACTION_DOWN); touch(MotionEvent.ACTION_UP)
        await({ "product: ${activity.screen}" }) { activity.screen is ProductFragment }
        await({ "events: ${server.brokerMessages}" }) { server.brokerMessages.any { it.first == "event/slider_click" } }
    }

    /** On a page of the Compose kids space an episode's card plays it in the float player, and a collection banner opens its
     *  tag's collection sheet (seed page `kids-collections`, its banner the tag `g2`). */
    @Test fun aComposeKidsPagesEpisodeAndCollectionBannerOpen() = composeKidsSpace { activity, space, rows ->
        clickable(space().root(), "مجموعه‌های کودک")!!.config[SemanticsActions.OnClick].action!!.invoke()
        await({ rows().toString() }) { "Dramas" in rows() && "Evening News 1" in rows() }
        tapText(space().requireView(), "Evening News 1")
        await({ "float player: ${activity.floatPlayerViewModel.uiStateFlow.value}" }) {
            (activity.floatPlayerViewModel.getMedia() as? co.cytadex.player.PlayerMedia.EpisodeMedia)?.episodeId == "e1"
        }
        tapText(space().requireView(), "Dramas")
        fun composeRoot(v: android.view.View): RootForTest? =
            v as? RootForTest ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull { composeRoot(it) }
        val sheet = { composeRoot(org.robolectric.shadows.ShadowDialog.getLatestDialog()!!.window!!.decorView)!!.semanticsOwner.unmergedRootSemanticsNode }
        await({ "collection sheet" }) { "شهرزاد" in texts(sheet()) }
    }

    // lazy and constrained content composes as it is laid out, which drawing does (see composeKidsSpace)
    private fun drawn(v: android.view.View) = v.also { if (it.width > 0) it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }

    /** Taps the kids row's tag and the sheet's channel playlist `pl1`: the kids channels open. */
    private fun openKidsChannels(activity: MainActivity, space: () -> KidsSpaceFragment): () -> net.jalvatec.features.kids.space.KidsChannelsFragment {
        fun find(v: android.view.View): android.view.View? =
            if (v is TextView && v.text.toString() == "Animations") v else (v as? ViewGroup)?.children?.firstNotNullOfOrNull { find(it) }
        find(space().requireView())!!.performClick()
        fun composeRoot(v: android.view.View): RootForTest? =
            v as? RootForTest ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull { composeRoot(it) }
        val sheet = { composeRoot(drawn(org.robolectric.shadows.ShadowDialog.getLatestDialog()!!.window!!.decorView))!!.semanticsOwner.unmergedRootSemanticsNode }
        await({ "collection sheet: ${runCatching { texts(sheet()) }}" }) { "پویانمایی" in texts(sheet()) }
        clickable(sheet(), "پویانمایی")!!.config[SemanticsActions.OnClick].action!!.invoke()
        await({ "kids channels: ${activity.screen}" }) { activity.screen is net.jalvatec.features.kids.space.KidsChannelsFragment }
        return { activity.screen as net.jalvatec.features.kids.space.KidsChannelsFragment }
    }

    private fun net.jalvatec.features.kids.space.KidsChannelsFragment.stream() =
        view?.findViewById<androidx.media3.ui.PlayerView>(R.id.player_view)?.player?.currentMediaItem?.localConfiguration?.uri?.path

    private fun net.jalvatec.features.kids.space.KidsChannelsFragment.list() =
        (drawn(requireView()).findViewById<ComposeView>(R.id.channels).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode

    /** A channel playlist of a kids row's tag sheet opens the kids channels: its stream on the player, its channels
     *  listed; the stream failing shows the paused message, and another channel's tap plays that channel. */
    @Test fun aKidsTagsChannelOpensTheKidsChannelsAndAnotherChannelPlays() = composeKidsSpace { activity, space, _ ->
        val channels = openKidsChannels(activity, space)
        fun stream() = channels().stream()
        await({ "stream: ${stream()}" }) { stream() == "/dash/pl1/manifest.mpd" }
        fun list() = channels().list()
        // the channels are their logos, named by their titles
        fun logos(n: SemanticsNode): List<String> = n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + n.children.flatMap { logos(it) }
        await({ "channels: ${logos(list())}" }) { logos(list()) == listOf("پویانمایی", "قصه") }
        assert("شبکه‌ها" in texts(list()))
        // the header's back (the design system's icon button) draws its chevron: its box shows more than one colour
        val header = channels().requireView().findViewById<ComposeView>(R.id.header)
        fun button(n: SemanticsNode): SemanticsNode? = n.takeIf { SemanticsActions.OnClick in it.config && texts(it).isEmpty() } ?: n.children.firstNotNullOfOrNull { button(it) }
        val box = button((header.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)!!.boundsInRoot
        val shot = Bitmap.createBitmap(header.width, header.height, Bitmap.Config.ARGB_8888).also { header.draw(Canvas(it)) }
        assert((box.left.toInt() until box.right.toInt()).flatMap { x -> (box.top.toInt() until box.bottom.toInt()).map { shot.getPixel(x, it) } }.toSet().size > 1)
        // nothing serves the seeded stream's host: the screen says the live is paused
        await({ texts(list()).toString() }) { activity.getString(R.string.kids_live_paused_title) in texts(list()) }
        fun channel(n: SemanticsNode, title: String): SemanticsNode? =
            n.takeIf { SemanticsActions.OnClick in it.config && title in logos(it) } ?: n.children.firstNotNullOfOrNull { channel(it, title) }
        channel(list(), "قصه")!!.config[SemanticsActions.OnClick].action!!.invoke()
        await({ "stream: ${stream()}" }) { stream() == "/dash/pl2/manifest.mpd" }
    }

    /** A channel playlist the server fails to serve shows the paused message; its retry loads it and plays its stream. */
    @Test fun aFailedKidsChannelsPlaylistRetries() = composeKidsSpace { activity, space, _ ->
        server.failures["/ghoghnoos/api/v1/channel-playlists/pl1"] = 500 to "down"
        val channels = openKidsChannels(activity, space)
        val retry = activity.getString(R.string.try_again)
        await({ texts(channels().list()).toString() }) { retry in texts(channels().list()) }
        assertEquals(null, channels().stream())
        server.failures.clear()
        clickable(channels().list(), retry)!!.config[SemanticsActions.OnClick].action!!.invoke()
        await({ "stream: ${channels().stream()}" }) { channels().stream() == "/dash/pl1/manifest.mpd" }
    }

    /** A collection sheet whose products the server fails to serve shows the failure; its retry loads them. */
    @Test fun aFailedKidsCollectionSheetRetries() = composeKidsSpace { activity, space, _ ->
        server.failures["/kandoo/vod/content-meta/get-content-meta"] = 500 to "down"
        fun find(v: android.view.View): android.view.View? =
            if (v is TextView && v.text.toString() == "Animations") v else (v as? ViewGroup)?.children?.firstNotNullOfOrNull { find(it) }
        find(space().requireView())!!.performClick()
        fun composeRoot(v: android.view.View): RootForTest? =
            v as? RootForTest ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull { composeRoot(it) }
        val sheet = { composeRoot(org.robolectric.shadows.ShadowDialog.getLatestDialog()!!.window!!.decorView)!!.semanticsOwner.unmergedRootSemanticsNode }
        val retry = activity.getString(R.string.try_again)
        await({ "failure" }) { retry in texts(sheet()) }
        server.failures.clear()
        clickable(sheet(), retry)!!.config[SemanticsActions.OnClick].action!!.invoke()
        await({ texts(sheet()).toString() }) { "ماهی و گربه" in texts(sheet()) }
        assert(activity.getString(R.string.playing_failed) !in texts(sheet()))
    }

    /** The Compose kids space's search: a typed query lists the server's films of the kids ages (the config's kids age
     *  limit, 10: not the 12-year film of the same name); a result opens its kids page and is kept in the kids recent searches. */
    @Test fun theKidsSpacesSearchFindsKidsFilmsAndOpensOne() = composeKidsSpace { activity, space, _ ->
        val search = kidsSearch(activity, space, "ماهی")
        // the empty query's most searched first, then the query's results under their section's title
        await({ "results: ${viewTexts(search().rvKidsSearch)}" }) { "فیلم و سریال" in viewTexts(search().rvKidsSearch) }
        assertEquals(listOf("فیلم و سریال", "ماهی سیاه کوچولو"), viewTexts(search().rvKidsSearch))
        assertEquals("10", server.searches.last()["ageLte"])
        fun find(v: android.view.View): android.view.View? =
            if (v is TextView && v.text.toString() == "ماهی سیاه کوچولو") v else (v as? ViewGroup)?.children?.firstNotNullOfOrNull { find(it) }
        var card = find(search().rvKidsSearch)!!
        while (!card.hasOnClickListeners()) card = card.parent as android.view.View
        card.performClick()
        await({ "kids page: ${activity.screen}" }) { activity.screen is ValbeNixFragment }
        assertEquals("c100", activity.screen!!.requireArguments().getParcelable<co.cytadex.navigation.model.kids.ValbeNixNavigationModel>("navigationModel")!!.contentId)
        await({ "recent searches" }) { runBlocking(kotlinx.coroutines.Dispatchers.IO) { KoinPlatform.getKoin().get<app.melnenia.ProductMostSearchedDao>().getByAge(10) }.any { it.contentID == "c100" && it.isKids == true } }
    }

    /** A search the server fails shows the failure; its retry searches again and lists the results. */
    @Test fun aFailedKidsSearchRetries() = composeKidsSpace { activity, space, _ ->
        server.failures["/search/api/v1/search"] = 500 to "down"
        val search = kidsSearch(activity, space, "ماهی")
        // the opened search's one screen view, under the kids search's user path
        fun view(screen: String) = server.brokerMessages.firstOrNull { it.first == "event/screen_view" && it.second["requestScreenClass"]!!.jsonPrimitive.content.startsWith(screen) }?.second
        await({ "screen views: ${server.brokerMessages}" }) { view("KidsSearchFragment/") != null }
        assertEquals("search_kids", view("KidsSearchFragment/")!!["userPath"]!!.jsonPrimitive.content)
        assertEquals(null, view("search_kids/"))
        await({ "failure" }) { search().layoutKidsSearchUiFailed.root.visibility == android.view.View.VISIBLE }
        server.failures.clear()
        search().layoutKidsSearchUiFailed.retryButton.performClick()
        await({ "results: ${viewTexts(search().rvKidsSearch)}" }) { "فیلم و سریال" in viewTexts(search().rvKidsSearch) }
        assertEquals(listOf("فیلم و سریال", "ماهی سیاه کوچولو"), viewTexts(search().rvKidsSearch))
        assertEquals(android.view.View.GONE, search().layoutKidsSearchUiFailed.root.visibility)
    }

    /** Opens the kids search from the Compose kids space's search button and types [query] into its opened bar. */
    private fun kidsSearch(activity: MainActivity, space: () -> KidsSpaceFragment, query: String): () -> searchbinding.FragmentKidsSearchBinding {
        clickable(space().root(), activity.getString(R.string.search))!!.config[SemanticsActions.OnClick].action!!.invoke()
        val search = { (activity.screen as KidsSearchFragment).binding!! }
        await({ "kids search: ${activity.screen}" }) { activity.screen is KidsSearchFragment }
        search().layoutSearchBar.performClick()
        search().edtSearch.setText(query)
        return search
    }

    /** The parental gate: the Compose kids space's parental button asks for an age option, then the sheet's multiplication,
     *  and the right answer turns kids mode on and says so in the snackbar. With kids mode on, the space's back asks the
     *  multiplication; a wrong answer shows the error and keeps kids mode, the right one turns it off and leaves. */
    @Test fun leavingKidsModeAsksTheParentalQuestion() = composeKidsSpace { activity, space, _ ->
        fun composeRoot(v: android.view.View): RootForTest? =
            v as? RootForTest ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull { composeRoot(it) }
        val sheet = { composeRoot(org.robolectric.shadows.ShadowDialog.getLatestDialog()!!.window!!.decorView)!!.semanticsOwner.unmergedRootSemanticsNode }
        fun answer(text: String) {
            fun field(n: SemanticsNode): SemanticsNode? = n.takeIf { SemanticsActions.SetText in it.config } ?: n.children.firstNotNullOfOrNull { field(it) }
            field(sheet())!!.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(text))
            shadowOf(Looper.getMainLooper()).idle()
            clickable(sheet(), activity.getString(R.string.confirm))!!.config[SemanticsActions.OnClick].action!!.invoke()
        }
        /** The question's two numbers, once the sheet asks it (its first effect draws it anew: run before it is read). */
        fun question(): List<Int> {
            await({ "parental sheet" }) { activity.getString(R.string.solve_problem) in texts(sheet()) }
            shadowOf(Looper.getMainLooper()).idle()
            return texts(sheet()).filter { it.matches(Regex("[1-9]")) }.map { it.toInt() }
        }
        // kids mode off: the parental button offers the config's age option; picked and answered, kids mode is on
        clickable(space().root(), activity.getString(R.string.parentalControl_bottomSheet_title))!!.config[SemanticsActions.OnClick].action!!.invoke()
        await({ "parental options" }) { clickable(sheet(), "قفل برای ۳ تا ۶ سال") != null }
        // its first effect (which sets the options anew) runs before an option is tapped: a tap before it is undone
        shadowOf(Looper.getMainLooper()).idle()
        clickable(sheet(), "قفل برای ۳ تا ۶ سال")!!.config[SemanticsActions.OnClick].action!!.invoke()
        answer(question().reduce(Int::times).toString())
        await({ "kids mode" }) { space().isParentalEnabled.value }
        await({ texts(space().root()).toString() }) { activity.getString(R.string.parental_toast) in texts(space().root()) }
        val options = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        clickable(space().root(), activity.getString(R.string.kids))!!.config[SemanticsActions.OnClick].action!!.invoke()
        await({ "the back's sheet" }) { org.robolectric.shadows.ShadowDialog.getLatestDialog() !== options }
        val (first, second) = question()
        answer("0")
        await({ texts(sheet()).toString() }) { activity.getString(R.string.error_wrong_answer) in texts(sheet()) }
        assert(runBlocking { KoinPlatform.getKoin().get<ParentalControlManager>().isKidsModeEnabled() })
        answer((first * second).toString())
        await({ "kids mode off" }) { !runBlocking { KoinPlatform.getKoin().get<ParentalControlManager>().isKidsModeEnabled() } }
        await({ "home: ${activity.screen}" }) { activity.screen is ComposeHomeFragment }
    }

    /** The views parental sheet (`KidsParentalBottomSheet`, which no built screen opens: its opener `KidsHomeFragment` is held
     *  by no file) shown on the started app, asked to verify the stored restriction: a wrong answer shows the error and keeps
     *  kids mode, the right one turns it off and tells the sheet's listener. */
    @Test fun theViewsParentalSheetVerifiesAndTurnsKidsModeOff() = started { activity ->
        kidsMode()
        var changed = 0
        val parental = net.jalvatec.features.kid.home.parentalbottomsheet.KidsParentalBottomSheet().apply {
            arguments = android.os.Bundle().apply { putBoolean("TAG_START_VERIFICATION", true); putString("TAG_SELECTED_ITEM_ID", "r1") }
            parentalListener = object : net.jalvatec.features.kid.home.KidsHomeFragmentParentalListener { override fun onParentalControlChanged() { changed++ } }
        }
        parental.show(activity.supportFragmentManager, "parental")
        fun composeRoot(v: android.view.View): RootForTest? =
            v as? RootForTest ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull { composeRoot(it) }
        val sheet = { composeRoot(parental.dialog!!.window!!.decorView)!!.semanticsOwner.unmergedRootSemanticsNode }
        await({ "parental sheet" }) { activity.getString(R.string.solve_problem) in texts(sheet()) }
        val (first, second) = texts(sheet()).filter { it.matches(Regex("[1-9]")) }.map { it.toInt() }
        fun answer(text: String) {
            fun field(n: SemanticsNode): SemanticsNode? = n.takeIf { SemanticsActions.SetText in it.config } ?: n.children.firstNotNullOfOrNull { field(it) }
            field(sheet())!!.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(text))
            shadowOf(Looper.getMainLooper()).idle()
            clickable(sheet(), activity.getString(R.string.confirm))!!.config[SemanticsActions.OnClick].action!!.invoke()
        }
        answer("0")
        await({ texts(sheet()).toString() }) { activity.getString(R.string.error_wrong_answer) in texts(sheet()) }
        assert(runBlocking { KoinPlatform.getKoin().get<ParentalControlManager>().isKidsModeEnabled() })
        answer((first * second).toString())
        await({ "kids mode off" }) { !runBlocking { KoinPlatform.getKoin().get<ParentalControlManager>().isKidsModeEnabled() } }
        await({ "listener told" }) { changed == 1 }
    }

    /** A page of the Compose kids space that the server fails to serve shows the failure; its retry loads it (the
     *  tab itself does not retry a failed page). */
    @Test fun aFailedComposeKidsSpacePageRetries() = composeKidsSpace { activity, space, rows ->
        listOf("/kandoo/v7/page/getPage", "/kandoo/v8/page/getPage").forEach { server.failures[it] = 500 to "down" }
        clickable(space().root(), "سریال‌های کودک")!!.config[SemanticsActions.OnClick].action!!.invoke()
        val retry = activity.getString(R.string.kids_space_error_button)
        await({ texts(space().root()).toString() }) { retry in texts(space().root()) }
        server.failures.clear()
        clickable(space().root(), retry)!!.config[SemanticsActions.OnClick].action!!.invoke()
        await({ rows().toString() }) { "شهرزاد" in rows() }
        assert(retry !in texts(space().root()))
    }

    /** A kids link (as a row's item holds it) opens its page on the kids screens. */
    @Test fun aKidsLinkOpensItsPage() = started { activity ->
        await({ "home: ${activity.screen}" }) { activity.screen is ComposeHomeFragment }
        (activity.screen as ComposeHomeFragment).openUrl(ROUTE.ROUTE_KIDS.buildRouteUriFor(id = "football").toString())
        assertEquals(listOf("Football films", "Film One"), kidsRows(activity, "Film One"))
    }

    /** A kids page's slider (its top banner; seed page `kids-slides`) shows its slide's picture. */
    @Test fun aKidsPagesSliderLoadsItsPicture() = started { activity ->
        await({ "home: ${activity.screen}" }) { activity.screen is ComposeHomeFragment }
        (activity.screen as ComposeHomeFragment).openUrl(ROUTE.ROUTE_KIDS.buildRouteUriFor(id = "kids-slides").toString())
        await({ "slide picture: ${server.paths}" }) { "/sliders/k1.jpg" in server.paths }
    }

    /** With kids mode on (the parental gate's choice), the app starts on the kids page, without the tabs. */
    @Test fun kidsModeStartsOnTheKidsPage() {
        kidsMode()
        started { activity ->
            kidsRows(activity, "ماهی سیاه کوچولو")
            assertEquals(android.view.View.GONE, activity.binding.bottomNavigation.visibility)
        }
    }

    /** A kids page the server fails to serve shows the failure with a retry, and the retry loads it. */
    @Test fun aFailedKidsPageRetries() {
        listOf("/kandoo/v7/page/getPage", "/kandoo/v8/page/getPage").forEach { server.failures[it] = 500 to "down" }
        kidsMode()
        started { activity ->
            await({ "failure: ${activity.screen}" }) { activity.screen is KidsSpacePageFragment && activity.kidsPage.uiFailed.container.visibility == android.view.View.VISIBLE }
            server.failures.clear()
            activity.kidsPage.uiFailed.retry.performClick()
            kidsRows(activity, "ماهی سیاه کوچولو")
            assertEquals(android.view.View.GONE, activity.kidsPage.uiFailed.container.visibility)
        }
    }

    /** The kids series page's view model as the started app's Koin builds it: a serial's page, then a season's episodes, newest first, from the server. */
    @Test fun aKidsSerialsPageAndASeasonsEpisodesComeFromTheServer() = started { activity ->
        await({ "home: ${activity.screen}" }) { activity.screen is ComposeHomeFragment }
        val viewModel = KoinPlatform.getKoin().get<ValbeNixViewModel>()
        viewModel.setPlayingContentId("c200")
        viewModel.getValbeNix()
        await({ "page: ${viewModel.productInfo.value}" }) { viewModel.productInfo.value.viewStatus == ViewStatus.SUCCESS }
        assertEquals("شهرزاد", viewModel.productInfo.value.valbeNixMainInfo?.title)
        // a serial plays its first episode
        assertEquals("c201", viewModel.playingState.value.playerContentId)
        assertEquals(listOf(1, 2), viewModel.episodes.value!!.map { it.seasonNumber })
        viewModel.getEpisodes(1)
        fun episodes() = viewModel.episodes.value!![0].seasonItems.filterIsInstance<ValbeNixItemEpisode>().map { it.contentId }
        await({ "season: ${viewModel.episodes.value}" }) { episodes().isNotEmpty() }
        assertEquals(listOf("c202", "c201"), episodes())
        assertEquals(listOf("c201"), viewModel.episodes.value!![0].seasonItems.filterIsInstance<ValbeNixItemEpisode>().filter { it.isPlaying }.map { it.contentId }) // the playing one is marked
        assertEquals(true, viewModel.episodes.value!![0].isEndOfPagination)
        // a tap on season 2's c203, then on season 1's c202: the playing mark moves to c202 (it went to season 2's)
        viewModel.getEpisodes(2)
        fun all() = viewModel.episodes.value!!.flatMap { it.seasonItems }.filterIsInstance<ValbeNixItemEpisode>()
        await({ "season 2: ${viewModel.episodes.value}" }) { all().any { it.contentId == "c203" } }
        for (id in listOf("c203", "c202")) {
            viewModel.changePlayingItem(all().first { it.contentId == id })
            await({ "tap $id" }) { viewModel.playingState.value.contentId == id }
        }
        assertEquals(listOf("c202"), all().filter { it.isPlaying }.map { it.contentId })
        // a content the server does not hold: the page's failure with the use case's message
        var failure: LoadingState? = null
        viewModel.viewModelScope.launch { failure = viewModel.loadingState.first() }
        viewModel.setPlayingContentId("none")
        viewModel.getValbeNix()
        await({ "failure" }) { failure != null }
        assertEquals(LoadingState(true, "محتوای مورد نظر یافت نشد."), failure)
    }

    /** The kids products-by-tag sheet's view model as the started app's Koin builds it (no screen opens the sheet): a
     *  tag's title and products from the server, then a load the server failed. */
    @Test fun theKidsProductSheetsViewModelLoadsATagsProducts() = started { activity ->
        await({ "home: ${activity.screen}" }) { activity.screen is ComposeHomeFragment }
        val viewModel = KoinPlatform.getKoin().get<KidsProductViewModel>()
        var event: KidsProductEvent? = null
        viewModel.viewModelScope.launch { viewModel.uiEvents.collect { event = it } }
        viewModel.getProductList("g2")
        await({ "products: $event" }) { event?.state == UiState.Success }
        assertEquals("درام", event!!.title)
        assertEquals(listOf("شهرزاد", "ماهی و گربه"), event!!.productList.map { it.persianTitle }.filter { it == "شهرزاد" || it == "ماهی و گربه" })
        server.failures["/kandoo/vod/content-meta/get-content-meta"] = 500 to "down"
        viewModel.getProductList("g2")
        await({ "failure: $event" }) { event?.state == UiState.ShowMessageError }
    }

    /** Taps the serial's card on the kids page "kids-serials"; the serial's page once its first episode is on its player. */
    private fun openKidsSerial(activity: MainActivity): () -> ValbeNixFragment {
        await({ "home: ${activity.screen}" }) { activity.screen is ComposeHomeFragment }
        (activity.screen as ComposeHomeFragment).openUrl(ROUTE.ROUTE_KIDS.buildRouteUriFor(id = "kids-serials").toString())
        kidsRows(activity, "شهرزاد")
        tapText(activity.kidsPage.recyclerView, "شهرزاد")
        val page = { activity.screen as ValbeNixFragment }
        await({ "serial page: ${activity.screen}" }) { page().viewBinding.layoutValbeNix.visibility == android.view.View.VISIBLE }
        fun playing() = page().viewBinding.valbeNixPlayer.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.path
        await({ "player: ${playing()}" }) { playing() != null }
        return page
    }

    /** Taps the view that shows [text] under [root] (the nearest of it and its parents that takes a click). */
    private fun tapText(root: android.view.View, text: String) {
        fun find(v: android.view.View): android.view.View? =
            if (v is TextView && v.text.toString() == text) v else (v as? ViewGroup)?.children?.firstNotNullOfOrNull { find(it) }
        var view = find(root)!!
        while (!view.hasOnClickListeners()) view = view.parent as android.view.View
        view.performClick()
    }

    /** A collection banner on a kids page opens the collection sheet with its tag's products; a serial picked there
     *  opens its kids page (seed page `kids-collections`, its banner the tag `g2`). */
    @Test fun aKidsPagesCollectionBannerOpensTheSheetAndAPickedSerialItsPage() = started { activity ->
        await({ "home: ${activity.screen}" }) { activity.screen is ComposeHomeFragment }
        (activity.screen as ComposeHomeFragment).openUrl(ROUTE.ROUTE_KIDS.buildRouteUriFor(id = "kids-collections").toString())
        kidsRows(activity, "Dramas")
        tapText(activity.kidsPage.recyclerView, "Dramas")
        val sheet = { (activity.screen!!.parentFragmentManager.findFragmentByTag("FRAGMENT_TAG_PRODUCT_LIST") as? net.jalvatec.features.editorialadapter.collectionbottomsheet.CollectionBottomSheet)?.binding }
        await({ "collection sheet" }) { sheet()?.let { "شهرزاد" in viewTexts(it.recyclerViewProduct) } == true }
        tapText(sheet()!!.recyclerViewProduct, "شهرزاد")
        await({ "serial page: ${activity.screen}" }) { (activity.screen as? ValbeNixFragment)?.viewBinding?.collectionInfo?.txtTitle?.text?.toString() == "شهرزاد" }
    }

    /** A serial's card on a kids page opens the kids serial page: its title, its tabs, and a season's episodes from the server. */
    @Test fun aKidsSerialsCardOpensItsPageWithASeasonsEpisodes() = started { activity ->
        val page = openKidsSerial(activity)
        assertEquals("شهرزاد", page().viewBinding.collectionInfo.txtTitle.text.toString())
        // the first episode's stream, resolved by the server, is on the page's player
        assertEquals("/dash/c201/manifest.mpd", page().viewBinding.valbeNixPlayer.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.path)
        val tabs = page().viewBinding.collectionInfo.tabLayout
        fun title(i: Int) = TextItemBinding.bind(tabs.getTabAt(i)!!.customView!!).txtTitle.text.toString()
        // the seasons, then the serial's own tab, which opens first (the related tab leads once its list has come)
        val titles = (0 until tabs.tabCount).map { title(it) }
        assertEquals(listOf("فصل  1", "فصل  2", "شهرزاد"), titles.takeLast(3))
        assertEquals(titles.size - 1, tabs.selectedTabPosition)
        // the serial's own tab tells its story, as the server keeps it
        fun info() = page().childFragmentManager.fragments.filterIsInstance<net.jalvatec.features.kid.collection.fragments.KidsAllInformationFragment>().firstOrNull()?.binding?.root
        await({ "info: ${info()?.let { viewTexts(it) }}" }) { info()?.let { "تهران، دهه سی." in viewTexts(it) } == true }
        // with nothing failed, no try-again under it
        assertEquals(false, activity.getString(R.string.try_again) in viewTexts(info()!!))
        tabs.getTabAt(titles.indexOf("فصل  1"))!!.select()
        fun season() = page().childFragmentManager.fragments.filterIsInstance<KidsSeasonFragment>().firstOrNull { it.seasonId == 1 }?.binding?.rvSeason
        await({ "season 1: ${season()?.let { viewTexts(it) }}" }) { "فصل 1 . قسمت  2" in viewTexts(season()!!) }
        // newest first
        assertEquals(listOf("فصل 1 . قسمت  2", "فصل 1 . قسمت  1"), viewTexts(season()!!).filter { "قسمت" in it })
        // while it plays, the screen is kept on
        await({ "playing" }) { page().viewBinding.valbeNixPlayer.exoPlayer!!.isPlaying }
        assertEquals(true, page().viewBinding.valbeNixPlayer.keepScreenOn)
        fun saved() = runBlocking { KoinPlatform.getKoin().get<melnenia.MelneNiaRepository>().getByContentId("c201") }
        // while it plays, the periodic save keeps the position at the config's kids save point (1 s), within 3 s
        page().viewBinding.valbeNixPlayer.exoPlayer!!.seekTo(10_000)
        assert((1..150).any { idleWithFrames(); saved()?.position?.let { it in 10_000L..19_000L } == true })
        // paused, the page keeps the episode's position in the kids continue-watching table
        page().viewBinding.valbeNixPlayer.exoPlayer!!.seekTo(20_000)
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity)
        // the pause's own save, waited for on the wall clock: the looper's clock stands, so the periodic save cannot save it
        val until = System.nanoTime() + 10_000_000_000L
        while (saved()?.position != 20_000L && System.nanoTime() < until) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(20_000L to com.jalvatec.kmp.room.enums.MelneNiaType.KIDS_SERIAL, saved()?.let { it.position to it.type })
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity)
        // back to the kids page and the serial opened again: the episode goes on from where it was left
        (page().viewBinding.backSpace.button as android.widget.Button).performClick()
        kidsRows(activity, "شهرزاد")
        val left = saved()!!.position!!
        tapText(activity.kidsPage.recyclerView, "شهرزاد")
        fun position() = (activity.screen as? ValbeNixFragment)?.viewBinding?.valbeNixPlayer?.exoPlayer?.takeIf { it.currentMediaItem != null }?.currentPosition
        await({ "player: ${position()}" }) { position() != null }
        assertEquals(true, position()!! in left..left + 5_000L)
    }

    /** The kids serial page's related films come after its tabs are built: the page, collecting its states anew when the
     *  app is left and come back to, leads with the related tab, which lists the films of the serial's genre. Each product
     *  state (the load, the vote's rate) builds the tabs and pager anew, the one after the start a task later: the tab is
     *  picked once the rate is in and the pager's adapter is the new one, else a later build takes the page back to its default tab. */
    @Test fun theKidsSerialPageShowsItsRelatedTabWhenTheAppComesBack() = started { activity ->
        val page = openKidsSerial(activity)
        await({ "related: ${page().viewModel.related.value}, vote: ${page().viewModel.productInfo.value.valbeNixMainInfo?.voteRate}" }) {
            page().viewModel.related.value!!.relatedItems.size > 1 && page().viewModel.productInfo.value.valbeNixMainInfo?.voteRate != null
        }
        val built = page().viewBinding.collectionViewPager.adapter
        val instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
        instrumentation.callActivityOnPause(activity)
        instrumentation.callActivityOnStop(activity)
        instrumentation.callActivityOnRestart(activity)
        instrumentation.callActivityOnStart(activity)
        instrumentation.callActivityOnResume(activity)
        val tabs = page().viewBinding.collectionInfo.tabLayout
        await({ "tabs: ${tabs.tabCount}" }) { page().viewBinding.collectionViewPager.adapter !== built && tabs.tabCount == 4 }
        assertEquals("فیلم\u200cهای پیشنهادی", TextItemBinding.bind(tabs.getTabAt(0)!!.customView!!).txtTitle.text.toString())
        tabs.getTabAt(0)!!.select()
        fun related() = page().childFragmentManager.fragments.filterIsInstance<net.jalvatec.features.kid.collection.fragments.KidsRelatedFragment>().firstOrNull()?.binding?.recyclerViewRelated
        await({ "related tab: ${related()?.let { viewTexts(it) }}" }) { related()?.let { "ماهی و گربه" in viewTexts(it) } == true }
    }

    /** The kids serial page's player: full screen, a swipe up on the video's right half brightens the window, a short one down
     *  on its left half lowers the music volume from where it stood, its serials button opens the kids episode sheet, its
     *  back button returns to the page. */
    @Test fun theKidsPlayersButtonsOpenTheEpisodeSheetAndGoBack() = started { activity ->
        val audio = activity.getSystemService(android.media.AudioManager::class.java)
        audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 10, 0)
        val page = openKidsSerial(activity)
        val player = page().viewBinding.valbeNixPlayer
        player.findViewById<android.view.View>(R.id.btn_full_screen).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ValbeNixPlayerState.FULL_SCREEN, page().viewModel.playerState.value)
        assertEquals(android.view.View.GONE, page().viewBinding.contentContainer.visibility)
        assertEquals(android.view.View.VISIBLE, player.findViewById<android.view.View>(R.id.btn_serials).visibility)
        val video = player.playerView!!
        fun swipe(action: Int, y: Float, x: Float = video.width * 0.75f) = video.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        swipe(MotionEvent.ACTION_DOWN, 1000f); swipe(MotionEvent.ACTION_MOVE, 700f); swipe(MotionEvent.ACTION_UP, 700f)
        assertEquals(1f, activity.window.attributes.screenBrightness)
        swipe(MotionEvent.ACTION_DOWN, 700f, 1f); swipe(MotionEvent.ACTION_MOVE, 740f, 1f); swipe(MotionEvent.ACTION_UP, 740f, 1f)
        assertEquals(true, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC) in 1 until 10)
        player.findViewById<android.view.View>(R.id.btn_serials).performClick()
        fun sheet() = page().parentFragmentManager.findFragmentByTag("TAG_BOTTOM_SHEET_INFO") as? KidsBottomSheetFragment
        // the sheet's content is a Compose modal sheet: its own dialog, the latest shown
        fun composeRoot(v: android.view.View): RootForTest? =
            v as? RootForTest ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull { composeRoot(it) }
        fun sheetTexts() = runCatching { texts(composeRoot(org.robolectric.shadows.ShadowDialog.getLatestDialog()!!.window!!.decorView)!!.semanticsOwner.unmergedRootSemanticsNode) }.getOrDefault(emptyList())
        await({ "sheet: ${sheet()?.dialog?.isShowing}, ${sheetTexts()}" }) { sheet()?.dialog?.isShowing == true && "شهرزاد" in sheetTexts() }
        // the playing episode's title, age, genre and country, as the server gave them
        assertEquals(true, sheetTexts().containsAll(listOf("شهرزاد", "15+", "درام", "ایران")))
        sheet()!!.dismiss()
        player.findViewById<android.view.View>(R.id.btn_back).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ValbeNixPlayerState.NORMAL, page().viewModel.playerState.value)
        assertEquals(android.view.View.VISIBLE, page().viewBinding.contentContainer.visibility)
    }

    /** The kids serial page, once its stream is ready, asks the ISP cost again on each network change (the system's
     *  connectivity broadcast) and hands its player what the server says this network's traffic costs. */
    @Test fun theKidsSerialPageAsksTheIspCostOnANetworkChange() = started { activity ->
        val page = openKidsSerial(activity)
        assertEquals(null, page().viewBinding.valbeNixPlayer.costText)
        @Suppress("DEPRECATION") activity.sendBroadcast(android.content.Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION))
        await({ "cost: ${page().viewBinding.valbeNixPlayer.costText}" }) { page().viewBinding.valbeNixPlayer.costText != null }
        assertEquals("ترافیک این ویدیو نیم‌بها است", page().viewBinding.valbeNixPlayer.costText)
    }

    /** The kids serial page's full-screen speed button: the speed sheet's pick plays the episode at that speed and is reported. */
    @Test fun theKidsPlayersSpeedChoiceIsAppliedAndReported() = started { activity ->
        val page = openKidsSerial(activity)
        val player = page().viewBinding.valbeNixPlayer
        player.findViewById<android.view.View>(R.id.btn_full_screen).performClick()
        server.brokerMessages.clear()
        player.findViewById<android.view.View>(R.id.full_screen_controller).findViewById<android.view.View>(R.id.btn_speed).performClick()
        fun sheet() = page().parentFragmentManager.fragments.filterIsInstance<ui.dialog.action.ActionBottomSheetDialog<*>>().firstOrNull()?.binding as? app.ui.binding4.DialogActionBinding
        await({ "speed sheet" }) { sheet()?.let { "1.5x" in viewTexts(it.recyclerView) } == true }
        tapText(sheet()!!.recyclerView, "1.5x")
        await({ "speed: ${player.exoPlayer?.playbackParameters?.speed}, sheet: ${sheet()?.let { viewTexts(it.recyclerView) }}" }) { player.exoPlayer!!.playbackParameters.speed == 1.5f }
        fun reports() = synchronized(server.brokerMessages) { server.brokerMessages.toList() }
        await({ "reports: ${reports()}" }) { reports().any { it.first == "message/playback/events" && it.second["event_name"]!!.jsonPrimitive.content == "playback.video.speed_changed" } }
    }

    /** The kids serial page's player: its replay button goes 10 s back and reports the rewind and the seek (its target, the stream's host). */
    @Test fun theKidsPlayersRewindGoesBackAndIsReported() = started { activity ->
        val page = openKidsSerial(activity)
        val exoPlayer = page().viewBinding.valbeNixPlayer.exoPlayer!!
        exoPlayer.seekTo(25_000)
        server.brokerMessages.clear()
        val from = exoPlayer.currentPosition
        page().viewBinding.valbeNixPlayer.findViewById<android.view.View>(R.id.btn_replay_10_seconds).performClick()
        assertEquals(true, exoPlayer.currentPosition in from - 10_000L until from - 9_000L)
        fun reports() = synchronized(server.brokerMessages) { server.brokerMessages.toList() }
        fun seek() = reports().firstOrNull { it.first == "message/playback/events" && it.second["event_name"]!!.jsonPrimitive.content == "playback.video.seek_changed" }?.second
        await({ "reports: ${reports()}" }) { seek() != null && reports().any { it.first == "event/rewind_click" } }
        // the seek's target is 10 s before the position it left; the stream's host is the server's
        assertEquals("${from - 10_000L}", seek()!!["payload"]!!.jsonObject["playhead_to_ms"]!!.jsonPrimitive.content)
        assertEquals("$from", seek()!!["playback_info"]!!.jsonObject["playhead_ms"]!!.jsonPrimitive.content)
        assertEquals(java.net.URI(server.url).host, seek()!!["network_info"]!!.jsonObject["cdn_host"]!!.jsonPrimitive.content)
    }

    /** The kids serial page's player: its forward button goes 10 s on and reports the fast-forward and the seek to its target. */
    @Test fun theKidsPlayersFastForwardGoesOnAndIsReported() = started { activity ->
        val page = openKidsSerial(activity)
        val exoPlayer = page().viewBinding.valbeNixPlayer.exoPlayer!!
        exoPlayer.seekTo(25_000)
        server.brokerMessages.clear()
        val from = exoPlayer.currentPosition
        page().viewBinding.valbeNixPlayer.findViewById<android.view.View>(R.id.btn_forward_10_seconds).performClick()
        assertEquals(true, exoPlayer.currentPosition in from + 10_000L until from + 11_000L)
        fun reports() = synchronized(server.brokerMessages) { server.brokerMessages.toList() }
        fun seek() = reports().firstOrNull { it.first == "message/playback/events" && it.second["event_name"]!!.jsonPrimitive.content == "playback.video.seek_changed" }?.second
        await({ "reports: ${reports()}" }) { seek() != null && reports().any { it.first == "event/fast_forward_click" } }
        assertEquals("${from + 10_000L}", seek()!!["payload"]!!.jsonObject["playhead_to_ms"]!!.jsonPrimitive.content)
    }

    /** The kids serial page's full-screen time bar: a drag on it reports the seek bar's use and a seek from where the player was, and seeks. */
    @Test fun theKidsPlayersTimeBarReportsTheSeek() = started { activity ->
        val page = openKidsSerial(activity)
        val player = page().viewBinding.valbeNixPlayer
        player.findViewById<android.view.View>(R.id.btn_full_screen).performClick()
        val timeBar = player.findViewById<android.view.View>(R.id.full_screen_controller).findViewById<androidx.media3.ui.DefaultTimeBar>(R.id.exo_progress)
        player.exoPlayer!!.seekTo(5_000)
        server.brokerMessages.clear()
        fun touch(action: Int, x: Float) = timeBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, timeBar.height / 2f, 0))
        // the bar takes a touch once the player's progress has given it the stream's duration
        await({ "time bar ${timeBar.width}x${timeBar.height}" }) { touch(MotionEvent.ACTION_DOWN, timeBar.width / 2f) }
        val from = player.exoPlayer!!.currentPosition
        touch(MotionEvent.ACTION_UP, timeBar.width / 2f)
        // let go at the bar's middle: the player goes to about half of the 50 s stream
        assertEquals(true, player.exoPlayer!!.currentPosition in 20_000L..30_000L)
        fun reports() = synchronized(server.brokerMessages) { server.brokerMessages.toList() }
        fun seek() = reports().firstOrNull { it.first == "message/playback/events" && it.second["event_name"]!!.jsonPrimitive.content == "playback.video.seek_changed" }?.second
        await({ "reports: ${reports()}" }) { seek() != null && reports().any { it.first == "event/seekbar_click" } }
        assertEquals("$from", seek()!!["payload"]!!.jsonObject["playhead_to_ms"]!!.jsonPrimitive.content)
        assertEquals("PLAYER_STATE_FULLSCREEN", seek()!!["playback_info"]!!.jsonObject["player_state"]!!.jsonPrimitive.content)
    }

    /** The home's slider shows its film with the slider's button; the button opens the film's page. */
    @Test fun theHomesSliderOpensItsFilm() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            await({ "home: ${activity.screen}" }) { activity.screen is ComposeHomeFragment && "Film One" in texts(activity.screen!!.root()) }
            val home = activity.screen!!
            fun scrollable(n: SemanticsNode): SemanticsNode? = n.takeIf { SemanticsActions.ScrollToIndex in it.config } ?: n.children.firstNotNullOfOrNull { scrollable(it) }
            // the slider is the home's last row (sixth, once the ad is in)
            await({ texts(home.root()).toString() }) {
                scrollable(home.root())!!.config[SemanticsActions.ScrollToIndex].action!!.invoke(5)
                "Watch Film One" in texts(home.root())
            }
            // its picture is the slider's home image on the static host
            await({ "asked: ${server.paths}" }) { "/sliders/m1.jpg" in server.paths }
            // the button is the innermost clickable holding its label (the slide's box around it takes no taps)
            fun button(n: SemanticsNode): SemanticsNode? = n.children.firstNotNullOfOrNull { button(it) }
                ?: n.takeIf { SemanticsActions.OnClick in it.config && "Watch Film One" in texts(it) }
            button(home.root())!!.config[SemanticsActions.OnClick].action!!.invoke()
            await({ "product: ${activity.screen}" }) { activity.screen is ProductFragment }
            assertEquals("m1", activity.screen!!.arguments?.getString("payload"))
        }
    }

    /** The home's ad banner (the ad server's, the fourth row): shown, its impression is reported; a tap reports the click and opens its link in the browser. */
    @Test fun theHomesAdBannerIsReportedAndOpensItsLink() = started { activity ->
        await({ "home: ${activity.screen}" }) { activity.screen is ComposeHomeFragment && "Film One" in texts(activity.screen!!.root()) }
        val home = activity.screen!!
        fun scrollable(n: SemanticsNode): SemanticsNode? = n.takeIf { SemanticsActions.ScrollToIndex in it.config } ?: n.children.firstNotNullOfOrNull { scrollable(it) }
        val close = activity.getString(R.string.close_ads)
        // the banner is the clickable beside its close mark (the innermost such; the avatar bar is one beside the list)
        fun banner(n: SemanticsNode): SemanticsNode? = n.children.firstNotNullOfOrNull { banner(it) }
            ?: n.takeIf { n.children.any { close in texts(it) } }?.children?.firstOrNull { SemanticsActions.OnClick in it.config && texts(it).isEmpty() }
        await({ "ad: ${server.adEvents}" }) {
            scrollable(home.root())!!.config[SemanticsActions.ScrollToIndex].action!!.invoke(3)
            banner(home.root()) != null && server.adEvents["b3"] == 1
        }
        banner(home.root())!!.config[SemanticsActions.OnClick].action!!.invoke()
        await({ "click: ${server.adEvents}" }) { server.adEvents["b3"] == 2 }
        assertEquals("https://example.org/home", shadowOf(activity).nextStartedActivity?.dataString)
    }

    /** A tapped episode of the home's episode row plays in the float player. */
    @Test fun theHomesEpisodeRowPlaysATappedEpisodeInTheFloatPlayer() = started { activity ->
        // the episode's card: the innermost clickable holding its title
        fun card(n: SemanticsNode): SemanticsNode? = n.children.firstNotNullOfOrNull { card(it) }
            ?: n.takeIf { SemanticsActions.OnClick in it.config && "Evening News, 12 May" in texts(it) }
        await({ "home: ${activity.screen}" }) { activity.screen is ComposeHomeFragment && card(activity.screen!!.root()) != null }
        card(activity.screen!!.root())!!.config[SemanticsActions.OnClick].action!!.invoke()
        await({ "float: ${activity.floatPlayerViewModel.getMedia()}" }) { (activity.floatPlayerViewModel.getMedia() as? co.cytadex.player.PlayerMedia.EpisodeMedia)?.episodeId == "e1" }
    }

    /** A tag's link on the site (as an editorial item holds it), opened by the app, lists the tag's products under the tag's title; a product opens its page. */
    @Test fun aTagsLinkListsItsProductsAndAProductOpensItsPage() = started("t/g2") { activity ->
        // the tabs are back (the start's kids-mode check hides them until it has read the status), so the list has its height
        await({ "tag list: ${activity.screen}" }) {
            activity.screen is ProductListByTagFragment && activity.binding.bottomNavigation.visibility == android.view.View.VISIBLE && "شهرزاد" in texts(activity.screen!!.root())
        }
        val list = activity.screen!!
        // the title and the first product lead; whether the second is composed yet depends on the list's first height
        assertEquals(listOf("درام", "شهرزاد"), texts(list.root()).take(2))
        // the second product may be below the fold: the list scrolls to it
        fun scrollable(n: SemanticsNode): SemanticsNode? = n.takeIf { SemanticsActions.ScrollToIndex in it.config } ?: n.children.firstNotNullOfOrNull { scrollable(it) }
        scrollable(list.root())!!.config[SemanticsActions.ScrollToIndex].action!!.invoke(1)
        await({ texts(list.root()).toString() }) { "ماهی و گربه" in texts(list.root()) }
        clickable(list.root(), "ماهی و گربه")!!.config[SemanticsActions.OnClick].action!!.invoke()
        await({ "product: ${activity.screen}" }) { activity.screen is ProductFragment }
        assertEquals("c300", activity.screen!!.arguments?.getString("payload"))
    }

    /** A live event's link on the site, opened by the app, shows the event's page with its rows from the server and the
     *  ad server's two banners for the event's channel (their impressions reported). */
    @Test fun aLiveEventLinkOpensItsPageWithItsRows() = started("liveEvent/final-match") { activity ->
        fun rows() = (activity.screen as BaseLiveEventFragment).binding!!.recyclerViewLiveEvent.children
            .flatMap { texts(((it as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode) }.toList()
        val close = activity.getString(R.string.close_ads)
        await({ "live event: ${(activity.screen as? BaseLiveEventFragment)?.viewModel?.pageStateFlow?.value?.viewStatus} ${runCatching { rows() }.getOrNull()}" }) {
            activity.screen is BaseLiveEventFragment && "Film One" in rows() && rows().count { it == close } == 2
        }
        assertEquals(listOf("Final highlights", "Film One"), rows().filter { it == "Final highlights" || it == "Film One" })
        await({ "impressions: ${server.adEvents}" }) { server.adEvents["b4"] == 2 }
    }

    /** A banner row on a live event's page (seeded: a film's banner): a tap opens its link, the film's page. */
    @Test fun aBannerOnALiveEventsPageOpensItsLink() = started("liveEvent/final-match") { activity ->
        fun banner() = (activity.screen as BaseLiveEventFragment).binding!!.recyclerViewLiveEvent.children
            .firstNotNullOfOrNull { clickable(((it as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode, "Film One's banner") }
        await({ "live event: ${activity.screen}" }) { banner() != null }
        banner()!!.config[SemanticsActions.OnClick].action!!.invoke()
        await({ "product: ${activity.screen}" }) { activity.screen is ProductFragment }
        assertEquals("m1", activity.screen!!.arguments?.getString("payload"))
    }

    /** A banner row leading the Compose home (seeded here: a live event's banner): a tap opens its link, the event's page. */
    @Test fun aLiveEventsBannerOpensItsLink() {
        val row = """{"RowID": "r0", "order": 0, "component": {"ComponentID": "c0", "__typename": "Kandoo_Banner_Component", "label": "Live events", "is_enable": true,
            "size": "normal", "banners": [{"BannerID": "b0", "image_url": "banners/final.jpg", "link": "https://www.exampletv.example/liveEvent/final-match", "title": "The final"}]}}"""
        server.stop()
        serve(StandInServer(java.io.File.createTempFile("seed", ".json").apply {
            deleteOnExit()
            writeText(java.io.File("stubs/server/seed.json").readText().replaceFirst(Regex("\\{\\s*\"RowID\": \"r1\""), "$row, {\"RowID\": \"r1\""))
        }))
        // the banner: the innermost clickable holding its title (the home's list takes taps too)
        fun banner(n: SemanticsNode): SemanticsNode? = n.children.firstNotNullOfOrNull { banner(it) }
            ?: n.takeIf { SemanticsActions.OnClick in it.config && "The final" in texts(it) }
        started { activity ->
            await({ "home: ${activity.screen}" }) { activity.screen is ComposeHomeFragment && banner(activity.screen!!.root()) != null }
            banner(activity.screen!!.root())!!.config[SemanticsActions.OnClick].action!!.invoke()
            await({ "live event: ${activity.screen}" }) { activity.screen is BaseLiveEventFragment }
            assertEquals("final-match", (activity.screen as BaseLiveEventFragment).payload)
        }
    }

    /** A banner row on the float live-event page (seeded here): a tap opens its link, the other event's page. */
    @Test fun aBannerOnTheFloatLiveEventPageOpensItsLink() {
        val row = """{"RowID": "r0", "order": 0, "component": {"ComponentID": "c0", "__typename": "Kandoo_Banner_Component", "label": "More", "is_enable": true,
            "size": "normal", "banners": [{"BannerID": "b0", "image_url": "banners/final.jpg", "link": "https://www.exampletv.example/liveEvent/final-match", "title": "The final"}]}}"""
        server.stop()
        serve(StandInServer(java.io.File.createTempFile("seed", ".json").apply {
            deleteOnExit()
            writeText(java.io.File("stubs/server/seed.json").readText().replaceFirst(Regex("\\{\\s*\"RowID\": \"r32\""), "$row, {\"RowID\": \"r32\""))
        }))
        fun banner(n: SemanticsNode): SemanticsNode? = n.children.firstNotNullOfOrNull { banner(it) }
            ?: n.takeIf { SemanticsActions.OnClick in it.config && "The final" in texts(it) }
        started("liveEvent/live-final") { activity ->
            fun node() = ((activity.supportFragmentManager.findFragmentById(R.id.float_player_container) as? FloatPlayerFragment)
                ?.childFragmentManager?.findFragmentById(R.id.float_fragment_container) as? FloatLiveEventFragment)?.binding?.recyclerViewLiveEvent?.children
                ?.firstNotNullOfOrNull { banner(((it as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode) }
            await({ "float page's banner: ${node()}" }) { node() != null }
            node()!!.config[SemanticsActions.OnClick].action!!.invoke()
            await({ "live event: ${activity.screen}" }) { (activity.screen as? BaseLiveEventFragment)?.payload == "final-match" }
        }
    }

    /** On a live event that is on, its page's important-moments text opens the moments sheet (no clips are loaded: its empty text); picture-in-picture closes it. */
    @Test fun aLiveEventsImportantMomentsOpenTheirSheet() = started("liveEvent/live-final") { activity ->
        fun page() = (activity.supportFragmentManager.findFragmentById(R.id.float_player_container) as? FloatPlayerFragment)
            ?.childFragmentManager?.findFragmentById(R.id.float_fragment_container) as? FloatLiveEventFragment
        await({ "live-event page: ${page()}" }) { page()?.binding?.liveEventInformationView?.visibility == View.VISIBLE }
        page()!!.binding!!.txtImportantMoments.performClick()
        fun sheet() = page()!!.importantMomentsBottomSheet as? ImportantMomentsBottomSheet
        fun empty() = sheet()?.view?.findViewById<TextView>(R.id.txtSubtitleEmpty)
        await({ "sheet: ${sheet()?.dialog?.isShowing}, ${empty()?.text}" }) { sheet()?.dialog?.isShowing == true && empty()?.isShown == true }
        assertEquals(activity.getString(R.string.empty_important_moments), empty()!!.text.toString())
        // the player's picture-in-picture button closes the sheet
        org.robolectric.Shadows.shadowOf(activity.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        (activity.supportFragmentManager.findFragmentById(R.id.float_player_container) as FloatPlayerFragment).controlsBinding.exoPipPlayer.performClick()
        await({ "sheet after PiP: ${sheet()?.isAdded}" }) { sheet()?.isAdded == false }
    }

    /** The live event on now, its page's info card showing the TV seed's episode e4 as the played one (as an archive event's media sets it). */
    private fun liveEventCard(activity: MainActivity): Pair<FloatLiveEventFragment, View> {
        fun page() = (activity.supportFragmentManager.findFragmentById(R.id.float_player_container) as? FloatPlayerFragment)
            ?.childFragmentManager?.findFragmentById(R.id.float_fragment_container) as? FloatLiveEventFragment
        await({ "live-event page: ${page()}" }) { page()?.binding?.liveEventInformationView?.visibility == View.VISIBLE }
        val model = page()!!.floatLiveEventViewModel
        model.viewModelScope.launch {
            model.playerState.value = archive.ChannelArchivePlayingEpisodeViewState(episodeId = "e4", episode = model.channelEpisodeUseCase.getEpisodeDetail("e4").getOrNull())
        }
        await({ "card: ${model.playerState.value}" }) { page()!!.binding!!.cvPlayerInfo.visibility == View.VISIBLE }
        return page()!! to page()!!.binding!!.cvPlayerInfo.findViewById(R.id.btn_favorite)
    }

    /** A signed-in user's favourite tap on the live-event page's card keeps the played episode on the server; a second tap removes it. */
    @Test fun aLiveEventsPlayedEpisodeIsFavouritedFromItsCard() {
        val token = java.net.http.HttpClient.newHttpClient().send(
            java.net.http.HttpRequest.newBuilder(java.net.URI("${server.url}/shenaseh/api/v2/auth/step-two")).header("Content-Type", "application/json")
                .POST(java.net.http.HttpRequest.BodyPublishers.ofString("""{"phone":"9120000001","password":"secret1"}""")).build(),
            java.net.http.HttpResponse.BodyHandlers.ofString()
        ).body().let { kotlinx.serialization.json.Json.parseToJsonElement(it).jsonObject["access_token"]!!.jsonPrimitive.content }
        runBlocking { KoinPlatform.getKoin().get<DataStore<Preferences>>().edit { it[com.jalvatec.kmp.datastore.PreferencesKeys.token] = token } }
        val user = server.sessions[token]!!
        started("liveEvent/live-final") { activity ->
            val (page, favourite) = liveEventCard(activity)
            val state = page.floatLiveEventViewModel.favoriteViewFlow
            await({ "status: ${state.value}" }) { !state.value.isLoading }
            favourite.performClick()
            await({ "added: ${state.value} ${server.favourites[user]}" }) { state.value.isFavorite == true && !state.value.isLoading }
            assertEquals(true, "e4" in server.favourites[user].orEmpty())
            // the page again, as the archived event's episode plays: its card shows e4 favourited
            val asked = server.paths.size
            page.floatPlayerViewModel.showLiveEventEpisode("e4", "live-final")
            fun again() = (activity.supportFragmentManager.findFragmentById(R.id.float_player_container) as FloatPlayerFragment)
                .childFragmentManager.findFragmentById(R.id.float_fragment_container) as? FloatLiveEventFragment
            // the page looks the favourite up twice (for the signed-in user and for the played episode): the tap waits for both
            // answers, till the page's endless row feed is all its model still runs
            await({ "again: ${again()?.floatLiveEventViewModel?.favoriteViewFlow?.value}" }) {
                again() !== page && server.paths.drop(asked).any { it.startsWith("/pushe/api/v3/watch/") } && again()?.floatLiveEventViewModel?.favoriteViewFlow?.value?.isLoading == false &&
                    again()!!.floatLiveEventViewModel.viewModelScope.coroutineContext.job.children.count { it.isActive } <= 1
            }
            assertEquals("${server.paths.drop(asked).filter { "/watch/" in it }}", true, again()!!.floatLiveEventViewModel.favoriteViewFlow.value.isFavorite)
            val state2 = again()!!.floatLiveEventViewModel.favoriteViewFlow
            again()!!.binding!!.cvPlayerInfo.findViewById<View>(R.id.btn_favorite).performClick()
            await({ "removed: ${state2.value}" }) { state2.value.isFavorite == false && !state2.value.isLoading }
            assertEquals(false, "e4" in server.favourites[user].orEmpty())
        }
    }

    /** The event on today (from two hours ago to ten minutes on, the API's date-times): the page of its archived episode offers the live event. */
    @Test fun anArchivedLiveEventsPageOffersTheEventWhileItIsOn() {
        val at = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
        val now = java.time.LocalDateTime.now()
        server.stop()
        serve(StandInServer(java.io.File.createTempFile("seed", ".json").apply {
            deleteOnExit()
            writeText(java.io.File("stubs/server/seed.json").readText().replace("\"start_time\": \"2024-01-01T18:00:00Z\", \"end_time\": \"2099-01-01T20:00:00Z\"",
                "\"start_time\": \"${now.minusHours(2).format(at)}\", \"end_time\": \"${now.plusMinutes(10).format(at)}\""))
        }))
        started("liveEvent/live-final") { activity ->
            fun page() = (activity.supportFragmentManager.findFragmentById(R.id.float_player_container) as? FloatPlayerFragment)
                ?.childFragmentManager?.findFragmentById(R.id.float_fragment_container) as? FloatLiveEventFragment
            await({ "live-event page: ${page()}" }) { page()?.binding?.liveEventInformationView?.visibility == View.VISIBLE }
            val live = page()!!
            live.floatPlayerViewModel.showLiveEventEpisode("e4", "live-final")
            await({ "archived page's button: ${page()?.binding?.goToLiveEvent?.visibility}" }) { page() !== live && page()?.binding?.goToLiveEvent?.visibility == View.VISIBLE }
            assertEquals("Live final", page()!!.binding!!.goToLiveEvent.text.toString())
            // the button plays the live event: its page shows the event's label
            val archived = page()!!
            archived.binding!!.goToLiveEvent.performClick()
            await({ "live again: ${archived.floatPlayerViewModel.uiStateFlow.value.currentFloatMedia}" }) {
                page()?.currentMedia is co.cytadex.player.PlayerMedia.LiveEventMedia && page()?.binding?.liveEventInformationView?.visibility == View.VISIBLE
            }
            assertEquals("Live final", page()!!.binding!!.txtChannelArchive.text.toString())
        }
    }

    /** An event to come (starting in an hour) whose early access has begun: its page lists its rows, then plays the event in the float player. */
    @Test fun anUpcomingLiveEventsPagePlaysItOnceItsEarlyAccessBegins() {
        val at = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
        val now = java.time.LocalDateTime.now()
        server.stop()
        serve(StandInServer(java.io.File.createTempFile("seed", ".json").apply {
            deleteOnExit()
            writeText(java.io.File("stubs/server/seed.json").readText().replace("\"start_time\": \"2024-01-01T18:00:00Z\", \"end_time\": \"2099-01-01T20:00:00Z\"",
                "\"start_time\": \"${now.plusHours(1).format(at)}\", \"end_time\": \"${now.plusHours(3).format(at)}\", \"early_access_time\": \"${now.plusSeconds(15).format(at)}\""))
        }))
        started("liveEvent/live-final") { activity ->
            fun rows() = (activity.screen as BaseLiveEventFragment).binding!!.recyclerViewLiveEvent.children
                .flatMap { texts(((it as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode) }.toList()
            fun page() = (activity.supportFragmentManager.findFragmentById(R.id.float_player_container) as? FloatPlayerFragment)
                ?.childFragmentManager?.findFragmentById(R.id.float_fragment_container) as? FloatLiveEventFragment
            await({ "upcoming page: ${activity.screen} ${page()}" }) { activity.screen is BaseLiveEventFragment && "Film One" in rows() }
            assertEquals(null, page())
            await({ "float page: ${page()}" }) { page()?.binding?.liveEventInformationView?.visibility == View.VISIBLE }
            assertEquals("Live final", page()!!.binding!!.txtChannelArchive.text.toString())
        }
    }

    /** A guest's favourite tap on the live-event page's card asks to sign in and changes nothing. */
    @Test fun aGuestsFavouriteOnTheLiveEventCardAsksToSignIn() = started("liveEvent/live-final") { activity ->
        val (page, favourite) = liveEventCard(activity)
        favourite.performClick()
        await({ "sign-in modal" }) { app.compose.internal.GestureModalUtils.modal?.dialog?.isShowing == true }
        assertEquals(null, page.floatLiveEventViewModel.favoriteViewFlow.value.isFavorite)
        app.compose.internal.GestureModalUtils.dismissModal()
    }

    /** A guest's download tap on the live-event page's card is reported and asks to sign in; no quality sheet shows. */
    @Test fun aGuestsDownloadOnTheLiveEventCardAsksToSignIn() = started("liveEvent/live-final") { activity ->
        val (page, _) = liveEventCard(activity)
        page.binding!!.cvPlayerInfo.findViewById<View>(R.id.btn_download).performClick()
        await({ "sign-in modal" }) { app.compose.internal.GestureModalUtils.modal?.dialog?.isShowing == true }
        await({ "attempt: ${server.brokerMessages}" }) { server.brokerMessages.any { it.first == "event/content_download_attempt" } }
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("download_quality_bottom_sheet"))
        app.compose.internal.GestureModalUtils.dismissModal()
    }

    /** The card's share sends the played episode's title and its link to the chooser. */
    @Test fun aLiveEventsPlayedEpisodeIsSharedFromItsCard() = started("liveEvent/live-final") { activity ->
        val (page, _) = liveEventCard(activity)
        val episode = page.floatLiveEventViewModel.playerState.value.episode!!
        page.binding!!.cvPlayerInfo.findViewById<View>(R.id.btn_share).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val chooser = shadowOf(activity).nextStartedActivity
        val text = chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!.getStringExtra(android.content.Intent.EXTRA_TEXT)!!
        assertEquals(true, text.startsWith(episode.title + " \n ") && text.endsWith("/episode/e4"))
    }

    /** A tag list the server fails to serve shows the failure with a retry, and the retry loads it. */
    @Test fun aFailedTagListRetries() {
        server.failures["/kandoo/vod/content-meta/get-content-meta"] = 500 to "down"
        val context = ApplicationProvider.getApplicationContext<Context>()
        started("t/g2") { activity ->
            await({ "failure: ${activity.screen}" }) { activity.screen is ProductListByTagFragment && context.getString(R.string.loading_failed) in texts(activity.screen!!.root()) }
            val list = activity.screen!!
            server.failures.clear()
            val retry = context.getString(com.jalvatec.feature.details.newui.R.string.try_again)
            clickable(list.root(), retry)!!.config[SemanticsActions.OnClick].action!!.invoke()
            await({ texts(list.root()).toString() }) { "شهرزاد" in texts(list.root()) }
        }
    }

    /** The spaces bar's last space ("more") opens the space menu listing the home's spaces; a picked space opens as from the bar,
     *  also once a space page has been open and left. */
    @Test fun theHomesMoreSpaceOpensTheSpaceMenuAndAPickedSpaceOpens() = started { activity ->
        await({ "home: ${activity.screen}" }) { activity.screen is ComposeHomeFragment && "ورزش" in texts(activity.screen!!.root()) }
        clickable(activity.screen!!.root(), "ورزش")!!.config[SemanticsActions.OnClick].action!!.invoke()
        await({ "space: ${activity.screen}" }) { activity.screen is HomeSpaceFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        await({ "home: ${activity.screen}" }) { activity.screen is ComposeHomeFragment && "بیشتر" in texts(activity.screen!!.root()) }
        clickable(activity.screen!!.root(), "بیشتر")!!.config[SemanticsActions.OnClick].action!!.invoke()
        fun menu() = activity.screen!!.parentFragmentManager.findFragmentByTag("FRAGMENT_TAG_SPACE_FRAGMENT")?.view?.findViewById<ViewGroup>(R.id.rc_space_menu)
        await({ "space menu: ${menu()?.let { viewTexts(it) }}" }) { menu()?.let { viewTexts(it) } == listOf("ورزش", "کودک", "اخبار", "بیشتر") }
        tapText(menu()!!, "اخبار")
        await({ "space: ${activity.screen}" }) { activity.screen is HomeSpaceFragment && (activity.screen as HomeSpaceFragment).binding!!.secondaryHeader.title == "اخبار" }
    }

    /** A program card of the home's program row opens the program's page (the site's, in the UGC tab, the program flag off). */
    @Test fun theHomesProgramCardOpensTheProgramsPage() = started { activity ->
        await({ "home: ${activity.screen}" }) { activity.screen is ComposeHomeFragment && "Film One" in texts(activity.screen!!.root()) }
        val home = activity.screen!!
        fun scrollable(n: SemanticsNode): SemanticsNode? = n.takeIf { SemanticsActions.ScrollToIndex in it.config } ?: n.children.firstNotNullOfOrNull { scrollable(it) }
        // the card: the clickable showing only the program's title (the episode row's card shows it among others)
        fun card(n: SemanticsNode): SemanticsNode? = n.takeIf { SemanticsActions.OnClick in it.config && texts(it) == listOf("Evening News") } ?: n.children.firstNotNullOfOrNull { card(it) }
        await({ texts(home.root()).toString() }) {
            scrollable(home.root())!!.config[SemanticsActions.ScrollToIndex].action!!.invoke(4)
            card(home.root()) != null
        }
        card(home.root())!!.config[SemanticsActions.OnClick].action!!.invoke()
        await({ "program page: ${activity.screen}" }) { activity.screen is co.cytadex.ugc.presentation.UgcFragment }
        val webView = activity.findViewById<android.webkit.WebView>(R.id.ugc_webview)
        await({ "loaded: ${shadowOf(webView).lastLoadedUrl}" }) { shadowOf(webView).lastLoadedUrl != null }
        assertEquals("${server.url}/program/101?isFromMobile=true", shadowOf(webView).lastLoadedUrl)
    }
}
