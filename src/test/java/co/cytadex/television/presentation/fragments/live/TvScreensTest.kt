package co.cytadex.television.presentation.fragments.live

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.config3.AppConfigDefaults
import co.cytadex.channel.presentation.bottomsheet.ChannelsBottomSheet
import co.cytadex.menu.SpaceMenuDialogFragment
import co.cytadex.television.presentation.fragments.tagbyid.TagByIdFragment
import co.cytadex.television.presentation.fragments.episodebytag.WellaLioFragment
import androidx.navigation.fragment.NavHostFragment
import android.widget.Button
import android.widget.TextView
import co.cytadex.player.PlayerMedia
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import co.cytadex.base.enum_.ViewStatus
import net.jalvatec.R
import net.jalvatec.features.auth.password.passwordbottomsheet.PasswordBottomSheet
import net.jalvatec.features.auth.phone.loginbottomsheet.LoginBottomSheet
import net.jalvatec.presentation.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import app.episodes2.EpisodeListAdapter
import app.epg.EpisodeByDateItem
import app.epg.EpisodeHeaderItem
import app.viewholder.LinearViewHolder
import org.koin.core.parameter.parametersOf
import androidx.fragment.app.Fragment
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import standin.StandInServer
import app.epg.EpisodeByTagIdItem
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import co.cytadex.floatplayer.ui.FloatPlayerFragment
import co.cytadex.television.presentation.fragments.episode.FloatEpisodeFragment
import com.jalvatec.kmp.datastore.PreferencesKeys
import coil.result

/** The TV part's screens as the started app (TWPlusApplication, the main activity) shows them, against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class TvScreensTest {
    private lateinit var server: StandInServer

    /** The device's own zone, put back after each test: the tests run as a device in Iran, whose days the server's seed counts. */
    private val deviceZone = java.util.TimeZone.getDefault()

    @Before fun pointTheAppAtTheServer() {
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Tehran"))
        server = StandInServer().start()
        runBlocking {
            KoinPlatform.getKoin().get<DataStore<Preferences>>().edit { it[stringPreferencesKey(AppConfigDefaults.sazehFirstDomain.key)] = server.url }
        }
    }

    @After fun stop() {
        java.util.TimeZone.setDefault(deviceZone)
        stopKoin()
        server.stop()
    }

    private fun await(done: () -> Boolean) {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        error("timed out")
    }

    private fun started(block: (MainActivity) -> Unit) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            scenario.onActivity { activity ->
                await { activity.splashViewModel.loadingFlow.value }
                block(activity)
            }
        }
    }

    /** The TV tab, opened by its bottom tab once home shows. */
    private fun tvTab(activity: MainActivity): NavHostFragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        await { host.navController.currentDestination != null }
        activity.findViewById<View>(R.id.navigation_television).performClick()
        await { host.childFragmentManager.primaryNavigationFragment is BaseLiveFragment }
        return host
    }

    /** The latest toast's text (the app's toasts are a text view). */
    private fun toast() = (org.robolectric.shadows.ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

    /** The page the float player shows over the app. */
    private fun floatPage(activity: MainActivity) = (activity.supportFragmentManager.findFragmentById(R.id.float_player_container) as? FloatPlayerFragment)
        ?.childFragmentManager?.findFragmentById(R.id.float_fragment_container)

    @Test fun theTvTabShowsTheCategoriesAsTabsOverAGridOfChannelsAndATapPlaysOne() = started { activity ->
        val host = tvTab(activity)
        fun tab() = host.childFragmentManager.primaryNavigationFragment as? BaseLiveFragment
        await { (tab()?.binding?.tabLayout?.tabCount ?: 0) > 0 }
        val tabs = tab()!!.binding!!.tabLayout
        assertEquals(listOf("همه شبکه ها", "سراسری", "تخصصی").sorted(), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }.sorted())
        fun grid() = tab()!!.childFragmentManager.fragments.firstOrNull { it.isResumed }?.view?.findViewById<RecyclerView>(R.id.list)
        await { (grid()?.childCount ?: 0) > 0 }
        val channel = (grid()!!.adapter as channellist.ChannelListAdapter).currentList[0]
        grid()!!.getChildAt(0).performClick()
        await { (tab()!!.floatPlayerViewModel.getMedia() as? PlayerMedia.LiveMedia)?.descriptor == channel.descriptor }
        // on the all-channels tab the played channel's logo is framed red, the others not (ChannelListAdapter.setCurrentMedia)
        tab()!!.binding!!.vpChannels.setCurrentItem((0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text.toString() == "همه شبکه ها" }, false)
        fun list() = (grid()?.adapter as? channellist.ChannelListAdapter)?.currentList.orEmpty()
        fun frame(i: Int) = grid()!!.run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 4000)
            (findViewHolderForAdapterPosition(i)?.itemView as? com.google.android.material.imageview.ShapeableImageView)?.strokeColor?.defaultColor
        }
        await { list().size > 1 }
        val played = list().indexOfFirst { it.descriptor == channel.descriptor }
        await { frame(played) == activity.getColor(co.cytadex.base.R.color.red_4) && frame(if (played == 0) 1 else 0) == activity.getColor(co.cytadex.base.R.color.neutral_900) }
    }

    @Test fun aTappedChannelsLivePageShowsItsChannelsAndTodaysEpisodes() = started { activity ->
        // a channel of no type heads the server's list: the all-channels lists leave it out, and their positions count without it
        (server.tv.channels as MutableList<kotlinx.serialization.json.JsonObject>).add(0, kotlinx.serialization.json.Json.parseToJsonElement("""{"ChannelID":"r1","name":"رادیو","descriptor":"radio"}""").jsonObject)
        val host = tvTab(activity)
        fun tab() = host.childFragmentManager.primaryNavigationFragment as? BaseLiveFragment
        fun grid() = tab()?.childFragmentManager?.fragments?.firstOrNull { it.isResumed }?.view?.findViewById<RecyclerView>(R.id.list)
        await { (grid()?.childCount ?: 0) > 0 }
        // the national channels' tab (its first, tv1, has a guide)
        val tabs = tab()!!.binding!!.tabLayout
        tab()!!.binding!!.vpChannels.setCurrentItem((0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text.toString() == "سراسری" }, false)
        await { (grid()?.adapter as? channellist.ChannelListAdapter)?.currentList?.firstOrNull()?.descriptor == "tv1" && grid()!!.childCount > 0 }
        val channel = (grid()!!.adapter as channellist.ChannelListAdapter).currentList[0]
        grid()!!.getChildAt(0).performClick()
        val media = tab()!!.floatPlayerViewModel
        await { (media.getMedia() as? PlayerMedia.LiveMedia)?.descriptor == channel.descriptor }
        // the float player shows the live page of the media it plays (FloatPlayerFragment, through the Koin factory)
        await { floatPage(activity) is FloatLiveFragment }
        val page = floatPage(activity) as FloatLiveFragment
        // the channel's day, its tag row and its guide, under the channel's name
        await { (page.view?.findViewById<RecyclerView>(R.id.secondary_list)?.adapter?.itemCount ?: 0) > 0 &&
            page.requireView().findViewById<TextView>(R.id.title_view).text.toString() == "برنامه‌های امروز ${channel.name}" }
        assertEquals(3, page.requireView().findViewById<RecyclerView>(R.id.list).adapter!!.itemCount)
        // its channel row frames the playing channel red (the channels' own frame colours, as the server selects it)
        val row = page.requireView().findViewById<RecyclerView>(R.id.list)
        val playing = (row.adapter as channels.ui.ChannelAdapter).currentList.indexOfFirst { it.descriptor == channel.descriptor }
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        row.layout(0, 0, 1080, 400)
        assertEquals(activity.getColor(co.cytadex.base.R.color.red_4), (row.findViewHolderForAdapterPosition(playing)!!.itemView as com.google.android.material.imageview.ShapeableImageView).strokeColor!!.defaultColor)
        val day = page.requireView().findViewById<RecyclerView>(R.id.secondary_list)
        day.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        day.layout(0, 0, 1080, 4000)
        // today's first programme (Morning Show): its length and views as the archive's rows show them, its picture from the episodes' images
        val first = (day.adapter as EpisodeListAdapter).currentList.indexOfFirst { it is app.epg.EpisodeByDateItem }
        val morning = day.findViewHolderForAdapterPosition(first)!!.itemView
        assertEquals("01:00:00", morning.findViewById<TextView>(R.id.txt_duration).text.toString())
        assertEquals(listOf("90", "بازدید"), morning.findViewById<TextView>(R.id.txt_view_count).text.trim().split(Regex("\\s+")))
        assertTrue(((day.adapter as EpisodeListAdapter).currentList[first] as app.epg.EpisodeByDateItem).episode.imageUrl!!.endsWith("/episodeImages/e3.jpg/default"))
        // the guide's rows show its titles decoded (the server sends them in Base64); a tap on one shows its summary
        fun guideRow(): View? {
            val row = (day.adapter as EpisodeListAdapter).currentList.indexOfLast { it is app.epg.EpgByDescriptorLiveStructItem && it.descSummary != null }
            day.scrollToPosition(row)
            day.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            day.layout(0, 0, 1080, 4000)
            return day.findViewHolderForAdapterPosition(row)?.itemView
        }
        assertEquals("Evening News", guideRow()!!.findViewById<TextView>(R.id.txt_epg_by_descriptor).text.toString())
        // its start, half an hour before the server started, in the device's clock
        val (hour, minute) = guideRow()!!.findViewById<TextView>(R.id.txt_epg_by_descriptor_start).text.split(":").map { it.trim().toInt() }
        val started = java.util.Calendar.getInstance().apply { add(java.util.Calendar.MINUTE, -30) }
        assertTrue(Math.floorMod(started.get(java.util.Calendar.HOUR_OF_DAY) * 60 + started.get(java.util.Calendar.MINUTE) - hour * 60 - minute, 1440) <= 10)
        assertTrue(guideRow()!!.findViewById<View>(R.id.txt_epg_by_descriptor_desc_summary).visibility != View.VISIBLE)
        guideRow()!!.performClick()
        await { guideRow()?.findViewById<TextView>(R.id.txt_epg_by_descriptor_desc_summary)?.let { it.visibility == View.VISIBLE && it.text.toString() == "Today's headlines" } == true }
        // another channel of its row: the page shows that channel's day, its logo framed red
        val other = (row.adapter as channels.ui.ChannelAdapter).currentList.indexOfFirst { it.descriptor != channel.descriptor }
        val otherName = (row.adapter as channels.ui.ChannelAdapter).currentList[other].name
        fun logo(i: Int): View? = row.run {
            scrollToPosition(i)
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 400)
            findViewHolderForAdapterPosition(i)?.itemView
        }
        logo(other)!!.performClick()
        await {
            page.requireView().findViewById<TextView>(R.id.title_view).text.toString() == "برنامه‌های امروز $otherName" &&
                (day.adapter as EpisodeListAdapter).currentList.none { it is app.epg.EpgByDescriptorLiveStructItem } &&
                (logo(other) as? com.google.android.material.imageview.ShapeableImageView)?.strokeColor?.defaultColor == activity.getColor(co.cytadex.base.R.color.red_4)
        }
        // that channel (tv2) has no programme today: its day's empty row says so
        assertEquals("tv2", (row.adapter as channels.ui.ChannelAdapter).currentList[other].descriptor)
        await { day.layout(0, 0, 1080, 4000); (0 until day.childCount).any { day.getChildAt(it).findViewById<TextView>(R.id.txt_empty_state_archive)?.text?.toString() == activity.getString(R.string.channel_archive_empty) } }
        // the tag row's header opens the tag's episodes page
        val tagRow = (day.adapter as EpisodeListAdapter).currentList.indexOfFirst { it is EpisodeHeaderItem }
        day.scrollToPosition(tagRow)
        day.layout(0, 0, 1080, 4000)
        (day.findViewHolderForAdapterPosition(tagRow) as LinearViewHolder).binding.header.performClick()
        await { (host.childFragmentManager.primaryNavigationFragment as? WellaLioFragment)?.view?.findViewById<RecyclerView>(R.id.rv_episode_by_tag)?.adapter?.itemCount ?: 0 > 0 }
        // back from it (the player docked small under it) returns to the TV tab
        activity.onBackPressedDispatcher.onBackPressed()
        await { host.childFragmentManager.primaryNavigationFragment is BaseLiveFragment }
    }

    /** A tapped channel's live page whose channels fail shows its footer's retry, and the retry loads them for the playing channel. */
    @Test fun theLivePagesRetryAfterItsChannelsFailedLoadsThem() = started { activity ->
        val host = tvTab(activity)
        fun grid() = (host.childFragmentManager.primaryNavigationFragment as? BaseLiveFragment)?.childFragmentManager?.fragments?.firstOrNull { it.isResumed }?.view?.findViewById<RecyclerView>(R.id.list)
        await { (grid()?.childCount ?: 0) > 0 }
        server.failures["/kandoo/channel/getChannels"] = 500 to "down"
        grid()!!.getChildAt(0).performClick()
        await { (floatPage(activity) as? FloatLiveFragment)?.binding?.footer?.container?.visibility == View.VISIBLE }
        server.failures.clear()
        val page = floatPage(activity) as FloatLiveFragment
        page.binding!!.footer.retryButton.performClick()
        await { page.requireView().findViewById<RecyclerView>(R.id.list).adapter!!.itemCount == 3 && page.binding!!.footer.container.visibility == View.GONE }
    }

    @Test fun theTvTabOffersARetryWhenTheChannelsFailAndShowsThemOnRetry() = started { activity ->
        server.failures["/kandoo/channel/getChannels"] = 500 to "down"
        val host = tvTab(activity)
        fun tab() = host.childFragmentManager.primaryNavigationFragment as? BaseLiveFragment
        await { tab()?.binding?.layoutUiFailed?.root?.visibility == View.VISIBLE }
        assertEquals(0, tab()!!.binding!!.tabLayout.tabCount)
        server.failures.clear()
        tab()!!.binding!!.layoutUiFailed.retryButton.performClick()
        await { tab()!!.binding!!.tabLayout.tabCount == 3 }
        assertEquals(View.GONE, tab()!!.binding!!.layoutUiFailed.root.visibility)
    }

    private fun texts(n: SemanticsNode): List<String> = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }
    private fun clickables(n: SemanticsNode): List<SemanticsNode> = listOfNotNull(n.takeIf { SemanticsActions.OnClick in it.config }) + n.children.flatMap { clickables(it) }

    /** The home screen's clickable nodes, in order, once its channel row shows. */
    private fun homeCards(host: NavHostFragment): List<SemanticsNode> {
        fun home() = ((host.childFragmentManager.primaryNavigationFragment?.view as? ComposeView)?.getChildAt(0) as? RootForTest)?.semanticsOwner?.unmergedRootSemanticsNode
        await { home()?.let { root -> homeChannels(host, clickables(root)).size == 3 } == true }
        return clickables(home()!!)
    }

    /** The channel row's logos in its item order (tv1, tv2, then the all-channels card: a channel with no id; the reversed row shows them the other way round) among [cards]. */
    private fun homeChannels(host: NavHostFragment, cards: List<SemanticsNode> = homeCards(host)): List<SemanticsNode> {
        val logo = host.getString(R.string.channel_image_description)
        return cards.filter { card -> card.children.any { logo in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
    }

    @Test fun aHomeChannelCardOpensTheTvTabPlayingThatChannel() = started { activity ->
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        homeChannels(host)[1].config[SemanticsActions.OnClick].action!!.invoke()
        // its live link opens the TV tab, which selects the channel and plays it (the default channel is tv1)
        fun tab() = host.childFragmentManager.primaryNavigationFragment as? BaseLiveFragment
        await {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) // past the tab's delay before it plays
            (activity.floatPlayerViewModel.getMedia() as? PlayerMedia.LiveMedia)?.descriptor == "tv2"
        }
        assertEquals("tv2", tab()!!.baseLiveViewModel.getSelectedChannel()?.descriptor)
    }

    @Test fun theHomesAllChannelsCardOpensThePickerSheetWhosePickPlaysTheChannel() = started { activity ->
        // home's channel row's last item is the all-channels card (a channel with no id), shown at the row's start
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        homeChannels(host).last().config[SemanticsActions.OnClick].action!!.invoke()
        fun sheet() = host.childFragmentManager.findFragmentByTag("TAG_BOTTOM_SHEET_CHANNEL") as? ChannelsBottomSheet
        await { (sheet()?.binding?.tabLayout?.tabCount ?: 0) > 0 }
        val tabs = sheet()!!.binding!!.tabLayout
        assertEquals(listOf("همه شبکه ها", "سراسری", "تخصصی").sorted(), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }.sorted())
        // the page shown lists its category's channels; a pick plays it live and closes the sheet
        await { sheet()!!.childFragmentManager.fragments.any { (it.view?.findViewById<RecyclerView>(R.id.rv)?.childCount ?: 0) > 0 } }
        val grid = sheet()!!.childFragmentManager.fragments.first { it.isResumed }.view!!.findViewById<RecyclerView>(R.id.rv)
        val channel = (grid.adapter as channels.ui.ChannelAdapter).currentList[0]
        assertTrue((activity.floatPlayerViewModel.getMedia() as? PlayerMedia.LiveMedia)?.descriptor != channel.descriptor)
        grid.getChildAt(0).performClick()
        await { sheet() == null && (activity.floatPlayerViewModel.getMedia() as? PlayerMedia.LiveMedia)?.descriptor == channel.descriptor }
    }

    @Test fun theChannelPickerSheetOffersARetryWhenTheChannelsFailAndLoadsThemOnRetry() = started { activity ->
        server.failures["/kandoo/channel/getChannels"] = 500 to "down"
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        homeChannels(host).last().config[SemanticsActions.OnClick].action!!.invoke()
        await { (host.childFragmentManager.findFragmentByTag("TAG_BOTTOM_SHEET_CHANNEL") as? ChannelsBottomSheet)?.binding?.included?.root?.visibility == View.VISIBLE }
        val sheet = host.childFragmentManager.findFragmentByTag("TAG_BOTTOM_SHEET_CHANNEL") as ChannelsBottomSheet
        assertEquals(0, sheet.binding!!.tabLayout.tabCount)
        server.failures.clear()
        sheet.binding!!.included.retryImageView.performClick()
        await { sheet.binding!!.tabLayout.tabCount == 3 }
        // the loaded channels take the retry's place
        assertEquals(View.GONE, sheet.binding!!.included.root.visibility)
    }

    @Test fun theHomesFourthSpaceOpensTheSpaceMenuDialogWithTheHomesSpacesAndItsCloseButtonDismissesIt() = started { activity ->
        // the home's spaces bar: its fourth space is the "more" one (EditorialMapper), which opens the dialog
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        homeCards(host).first { "بیشتر" in texts(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        fun dialog() = host.childFragmentManager.findFragmentByTag("FRAGMENT_TAG_SPACE_FRAGMENT") as? SpaceMenuDialogFragment
        await { dialog()?.view != null }
        fun rows(): List<String> = dialog()!!.requireView().findViewById<RecyclerView>(R.id.rc_space_menu).let { list ->
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 2000)
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.txt_space_menu).text.toString() }
        }
        await { rows().isNotEmpty() }
        assertEquals(listOf("ورزش", "کودک", "اخبار", "بیشتر"), rows())
        dialog()!!.requireView().findViewById<View>(R.id.img_close).performClick()
        await { dialog() == null }
    }

    @Test fun theUgcTabHandsItsPageTheUsersTokenAsACookieAndThePagesBridgeAsksForAVideo() {
        signedIn()
        started { activity ->
            val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
            await { host.navController.currentDestination != null }
            activity.findViewById<View>(R.id.navigation_ugc).performClick()
            await { host.childFragmentManager.primaryNavigationFragment is co.cytadex.ugc.presentation.UgcFragment }
            val webView = activity.findViewById<android.webkit.WebView>(R.id.ugc_webview)
            await { shadowOf(webView).lastLoadedUrl != null }
            // the signed-in user's token is the cookie of the site's domain
            val token = runBlocking { KoinPlatform.getKoin().get<DataStore<Preferences>>().data.first()[PreferencesKeys.token] }
            val domain = KoinPlatform.getKoin().get<co.cytadex.general.utils.UrlConfig>().domainSuffix
            await { android.webkit.CookieManager.getInstance().getCookie(domain).orEmpty().contains(token!!) }
            // the page's script (window.Android) asks for a file to upload: a video is asked of the picker
            shadowOf(activity.application).grantPermissions(*co.cytadex.general.utils.PermissionRequester.STORAGE_PERMISSIONS)
            (shadowOf(webView).getJavascriptInterface("Android") as co.cytadex.ugc.presentation.UgcJsBridge).onClickMobile("${server.url}/archive")
            shadowOf(Looper.getMainLooper()).idle()
            val pick = shadowOf(activity).nextStartedActivityForResult
            assertEquals(android.content.Intent.ACTION_GET_CONTENT, pick.intent.action)
            assertEquals("video/*", pick.intent.type)
        }
    }

    @Test fun aPageOpenedOverTheUgcTabGoesBackToItOnBack() = started { activity ->
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        await { host.navController.currentDestination != null }
        activity.findViewById<View>(R.id.navigation_ugc).performClick()
        await { (host.childFragmentManager.primaryNavigationFragment as? co.cytadex.ugc.presentation.UgcFragment)?.view != null }
        // a tag's page opened over it (the UGC page's view goes with it), then the back key
        host.navController.navigate(android.net.Uri.parse("android-app://androidx.navigation/tagById/t1"))
        await { (host.childFragmentManager.primaryNavigationFragment as? TagByIdFragment)?.view != null }
        activity.onBackPressedDispatcher.onBackPressed()
        await { host.childFragmentManager.primaryNavigationFragment is co.cytadex.ugc.presentation.UgcFragment }
    }

    /** The general web page, which no route of this version opens, shown with its model as its callers build it. */
    @Test fun theWebPageLoadsItsLinkAndItsReferralHandlerCopiesAndSharesTheCode() = started { activity ->
        val page = co.cytadex.webview.presentation.WebViewFragment().apply {
            arguments = androidx.core.os.bundleOf("navigationModel" to co.cytadex.navigation.model.webview.WebViewNavigationModel(
                "${server.url}/referral", co.cytadex.navigation.model.webview.WebViewType.REFERRAL))
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        assertEquals("${server.url}/referral", shadowOf(page.binding!!.webView).lastLoadedUrl)
        // the page's client hides the loading indicator once the page is done
        shadowOf(page.binding!!.webView).webViewClient.onPageFinished(page.binding!!.webView, "${server.url}/referral")
        assertEquals(View.GONE, page.binding!!.webViewLoading.visibility)
        val handler = co.cytadex.webview.presentation.functionality.ReferralMarketingActionHandler(page)
        handler("R42", co.cytadex.webview.utils.constant.ReferralMarketingActionEnum.COPY)
        val clipboard = activity.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals("R42", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("کد معرف کپی شد", toast())
        handler("R42", co.cytadex.webview.utils.constant.ReferralMarketingActionEnum.SHARE)
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra(android.content.Intent.EXTRA_INTENT, android.content.Intent::class.java)!!
        assertEquals("کد معرف من: R42", share.getStringExtra(android.content.Intent.EXTRA_TEXT))
    }

    /** The app started by a link of the site, as a browser or another app hands it on. */
    private fun fromSiteLink(path: String, block: (MainActivity) -> Unit) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val link = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://www.exampletv.example/$path"))
            .setClass(context, MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(link).use { scenario -> scenario.onActivity(block) }
    }

    @Test fun theTagPageShowsTheTagsRowsAndItsTapsOpenTheirRoutes() = fromSiteLink("tags/t1/episodes") { activity ->
        // the site's link of a tag's episodes opens the tag page (DeepLinkRouter's route tagById) with the tag id
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        await { (host.childFragmentManager.primaryNavigationFragment as? TagByIdFragment)?.view?.findViewById<RecyclerView>(R.id.rv_tag_by_id)?.adapter?.itemCount == 6 }
        val page = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        // the header names the tag; rows: related tags, programmes, the episodes' title, three episodes
        assertEquals("خبر", page.findViewById<Button>(R.id.layout_back_tag_id).text.toString())
        val list = page.findViewById<RecyclerView>(R.id.rv_tag_by_id)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        shadowOf(Looper.getMainLooper()).idle()
        val episode = list.findViewHolderForAdapterPosition(3)!!.itemView
        assertEquals("Evening News 1", episode.findViewById<TextView>(R.id.txt_title).text.toString())
        assertEquals("Evening News", episode.findViewById<TextView>(R.id.txt_channel_name).text.toString())
        assertEquals("30:00", episode.findViewById<TextView>(R.id.txt_duration).text.toString())
        // its picture is the episode's image (e1.jpg), not one named by its id
        await { episode.findViewById<android.widget.ImageView>(R.id.img_poster).result != null }
        assertEquals("${server.url}/episodeImages/e1.jpg/default", episode.findViewById<android.widget.ImageView>(R.id.img_poster).result!!.request.data)
        // an episode's tap plays it in the float player (whose page for it is the episode page)
        episode.performClick()
        await { (activity.floatPlayerViewModel.getMedia() as? PlayerMedia.EpisodeMedia)?.episodeId == "e1" }
        // a related tag opens that tag's page
        val tags = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rv_tags_of_tag_by_id)
        tags.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        tags.layout(0, 0, 1080, 200)
        tags.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        await { (host.childFragmentManager.primaryNavigationFragment as? TagByIdFragment)?.getPayload() == "t2" }
    }

    @Test fun aTagTheServerFailsEndsItsSpinnerAndShowsTheEmptyText() = fromSiteLink("tags/missing/episodes") { activity ->
        // the server knows no tag "missing": the page stops its spinner and says the tag is empty
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        fun page() = (host.childFragmentManager.primaryNavigationFragment as? TagByIdFragment)?.view
        await { page()?.findViewById<TextView>(R.id.txt_empty_state_archive)?.visibility == View.VISIBLE }
        assertEquals(View.GONE, page()!!.findViewById<View>(R.id.pb_episode_by_tag).visibility)
    }

    @Test fun theTagsEpisodesPageListsThemUnderTheTagsNameAndATapOpensOne() = fromSiteLink("tags/t1") { activity ->
        // the site's link of a tag opens its paged episodes (the nav graph's tags/{tagId})
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        fun page() = (host.childFragmentManager.primaryNavigationFragment as? WellaLioFragment)?.view
        await { (page()?.findViewById<RecyclerView>(R.id.rv_episode_by_tag)?.adapter?.itemCount ?: 0) >= 3 }
        assertEquals("خبر", page()!!.findViewById<Button>(R.id.layout_back_episode_tag).text.toString())
        val list = page()!!.findViewById<RecyclerView>(R.id.rv_episode_by_tag)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        shadowOf(Looper.getMainLooper()).idle()
        // newest first, one page asked for from the start
        assertEquals("Evening News 1", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.txt_title).text.toString())
        val sent = server.tv.requests.last { it.first == "/kandoo/tag/getEpisodesByTagId" }.second
        assertEquals("20" to "0", sent["First"] to sent["Offset"])
    }

    @Test fun aFailedFirstPageOfATagsEpisodesOffersARetryThatLoadsThem() {
        server.failures["/kandoo/tag/getEpisodesByTagId"] = 500 to "down"
        fromSiteLink("tags/t1") { activity ->
            val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
            fun page() = (host.childFragmentManager.primaryNavigationFragment as? WellaLioFragment)?.view
            await { page()?.findViewById<View>(R.id.layout_ui_failed)?.visibility == View.VISIBLE }
            server.failures.clear()
            page()!!.findViewById<View>(R.id.btn_ui_failed_retry).performClick()
            await { (page()!!.findViewById<RecyclerView>(R.id.rv_episode_by_tag).adapter?.itemCount ?: 0) >= 3 }
            assertEquals(View.GONE, page()!!.findViewById<View>(R.id.layout_ui_failed).visibility)
        }
    }

    @Test fun theLivePagesDatePickOpensTheChannelsArchiveWhoseDaysListTheirEpisodesAndATapPlaysOne() = started { activity ->
        val host = tvTab(activity)
        fun tab() = host.childFragmentManager.primaryNavigationFragment as? BaseLiveFragment
        fun grid() = tab()?.childFragmentManager?.fragments?.firstOrNull { it.isResumed }?.view?.findViewById<RecyclerView>(R.id.list)
        await { (grid()?.childCount ?: 0) > 0 }
        // the national channels' tab; its first channel is tapped
        val tabs = tab()!!.binding!!.tabLayout
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text.toString() == "سراسری" }.let { tab()!!.binding!!.vpChannels.setCurrentItem(it.position, false) }
        await { (grid()?.adapter as? channellist.ChannelListAdapter)?.currentList?.firstOrNull()?.descriptor == "tv1" && grid()!!.childCount > 0 }
        grid()!!.getChildAt(0).performClick()
        val media = tab()!!.floatPlayerViewModel
        await { (media.getMedia() as? PlayerMedia.LiveMedia)?.descriptor == "tv1" }
        // the live page of the channel, as the float player shows it
        await { floatPage(activity) is FloatLiveFragment }
        val live = floatPage(activity) as FloatLiveFragment
        await { (live.view?.findViewById<RecyclerView>(R.id.secondary_list)?.adapter?.itemCount ?: 0) > 0 }
        // the channel's live banner from the ad server, bound to the banner view (which shows once its image loads)
        val banner = live.requireView().findViewById<co.cytadex.advertisement.presentation.AdvertisementBannerView>(R.id.banner)
        await { banner.adsData?.mediaUrl == "${server.url}/static/banner-tv1.png" }
        // a tap on it reports its click to the ad server and opens its link
        val reported = server.adEvents["b1"] ?: 0
        ((banner.getChildAt(0) as android.view.ViewGroup).getChildAt(0)).performClick()
        await { (server.adEvents["b1"] ?: 0) > reported }
        assertEquals("https://example.org/offer", shadowOf(activity).nextStartedActivity?.dataString)
        // the archive button's date picker, today picked: the archive page opens on today's programmes of the channel
        live.requireView().findViewById<View>(R.id.subtitle_view).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        fun archive() = host.childFragmentManager.primaryNavigationFragment as? co.cytadex.television.presentation.fragments.channelarchive.BaseChannelArchiveFragment
        fun titles(): List<String?> = archive()?.episodeAdapter?.currentList?.map { it.title }.orEmpty()
        await { titles() == listOf("Morning Show", "Evening News 1") }
        val page = archive()!!.requireView()
        assertEquals("Archive of شبکه یک", page.findViewById<Button>(R.id.layout_back_channel_archive).text.toString())
        // the day before in the strip lists that day's programmes
        val days = page.findViewById<RecyclerView>(R.id.rv_date_channel_archive)
        days.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        days.layout(0, 0, 4000, 200)
        val today = archive()!!.viewModel.datesStateFlow.value.selectedPosition!!
        days.findViewHolderForAdapterPosition(today + 1)!!.itemView.performClick()
        await { titles() == listOf("Evening News 2") }
        // a tapped programme plays from the archive in the float player
        val list = page.findViewById<RecyclerView>(R.id.rv_episode_channel_archive)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        await { (media.getMedia() as? PlayerMedia.ArchiveMedia)?.episodeId == "e2" }
        // the float player's archive page lists that day, the programme marked playing
        fun floatArchive() = floatPage(activity) as? co.cytadex.television.presentation.fragments.channelarchive.FloatChannelArchiveFragment
        await { floatArchive()?.viewModel?.pageStateFlow?.value?.viewStatus == ViewStatus.SUCCESS }
        assertEquals(listOf("e2"), floatArchive()!!.viewModel.pageStateFlow.value.episodes.filter { it.isPlaying }.map { it.episodeId })
    }

    @Test fun aSitesArchiveLinkOpensTheChannelsArchiveOnTodaysProgrammes() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val link = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://www.exampletv.example/archive/tv1"))
            .setClass(context, MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(link).use { scenario ->
            scenario.onActivity { activity ->
                val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
                fun archive() = host.childFragmentManager.primaryNavigationFragment as? co.cytadex.television.presentation.fragments.channelarchive.BaseChannelArchiveFragment
                await { archive()?.episodeAdapter?.currentList?.map { it.title } == listOf("Morning Show", "Evening News 1") }
                assertEquals("Archive of شبکه یک", archive()!!.requireView().findViewById<Button>(R.id.layout_back_channel_archive).text.toString())
                // the strip's days after today are the two it greys out (tomorrow can't be picked)
                val days = archive()!!.viewModel.datesStateFlow.value
                assertEquals(listOf(false, false), days.dates.take(days.selectedPosition!!).map { it.isEnabled })
                // each row shows its programme's start time
                val list = archive()!!.requireView().findViewById<RecyclerView>(R.id.rv_episode_channel_archive)
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 4000)
                assertEquals(listOf("08:00", "20:00"), (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.txt_time).text.toString() })
                // the change-date text's picker: yesterday picked, the strip selects that day and the list shows its programme
                archive()!!.requireView().findViewById<TextView>(R.id.txt_change_date).performClick()
                await { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
                val picker = ShadowAlertDialog.getLatestAlertDialog()
                fun wheels(view: View): List<android.widget.NumberPicker> = (view as? android.widget.NumberPicker)?.let(::listOf)
                    ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { wheels(group.getChildAt(it)) } }.orEmpty()
                val yesterday = System.currentTimeMillis() - 86_400_000
                val (year, month, day) = wheels(picker.window!!.decorView)
                saman.zamani.persiandate.PersianDate(yesterday).let { year.value = it.shYear; month.value = it.shMonth; day.value = it.shDay }
                picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
                await { archive()!!.episodeAdapter.currentList.map { it.title } == listOf("Evening News 2") }
                val dayOf = java.text.SimpleDateFormat("yyyy-MM-dd")
                assertEquals(dayOf.format(java.util.Date(yesterday)), dayOf.format(java.util.Date(archive()!!.viewModel.selectedTimestamp)))
            }
        }
    }

    @Test fun theArchivesRetryAfterAFailedDayLoadsItsProgrammes() {
        server.failures["/kandoo/channel/getChannelEpisodesByDate"] = 500 to "down"
        fromSiteLink("archive/tv1") { activity ->
            val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
            fun archive() = host.childFragmentManager.primaryNavigationFragment as? co.cytadex.television.presentation.fragments.channelarchive.BaseChannelArchiveFragment
            await { archive()?.binding?.footer?.container?.visibility == View.VISIBLE }
            server.failures.clear()
            // the first commit's retry handler, ArchiveClickListener (kind 1)
            archive()!!.binding!!.footer.retryButton.performClick()
            await { archive()!!.episodeAdapter.currentList.map { it.title } == listOf("Morning Show", "Evening News 1") }
            assertEquals(View.GONE, archive()!!.binding!!.footer.container.visibility)
        }
    }

    @Test fun theFloatPlayersArchivePageListsThePlayedProgrammesDayWithItMarkedPlayingAndShowsAnotherTappedOne() = started { activity ->
        // a programme of the live page plays from the archive: the float player's archive page lists its day, it marked playing
        val (episode, page) = playedProgramme(activity, national = true)
        fun archive() = page() as? co.cytadex.television.presentation.fragments.channelarchive.FloatChannelArchiveFragment
        await { archive()?.episodeAdapter?.currentList?.any { it.isPlaying } == true && archive()!!.viewModel.episodeDetailStateFlow.value.episode != null }
        assertEquals(listOf(episode.episodeId), archive()!!.episodeAdapter.currentList.filter { it.isPlaying }.map { it.episodeId })
        assertEquals(episode.title, archive()!!.viewModel.episodeDetailStateFlow.value.episode?.title)
        // another programme of the day, tapped, plays and shows on the page's card, marked playing
        val list = archive()!!.requireView().findViewById<RecyclerView>(R.id.rv_episode_channel_archive)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val other = archive()!!.episodeAdapter.currentList.indexOfFirst { !it.isPlaying }
        val next = archive()!!.episodeAdapter.currentList[other]
        list.findViewHolderForAdapterPosition(other)!!.itemView.performClick()
        await { archive()?.view?.findViewById<TextView>(R.id.txt_info_title)?.text?.toString() == next.title }
        assertEquals(listOf(next.episodeId), archive()!!.episodeAdapter.currentList.filter { it.isPlaying }.map { it.episodeId })
        // and it is the page's screen now, as a new channel is the float live page's: its screen view reaches the broker
        await { server.brokerMessages.any { it.first == "event/screen_view" && it.second["requestScreenClass"]?.jsonPrimitive?.content == "FloatChannelArchiveFragment/tv1,${next.episodeId}" } }
    }

    /** A sign-in of an earlier run left the server's token in the store; the user's id. */
    private fun signedIn(): String {
        val token = java.net.http.HttpClient.newHttpClient().send(
            java.net.http.HttpRequest.newBuilder(java.net.URI("${server.url}/shenaseh/api/v2/auth/step-two")).header("Content-Type", "application/json")
                .POST(java.net.http.HttpRequest.BodyPublishers.ofString("""{"phone":"9120000001","password":"secret1"}""")).build(),
            java.net.http.HttpResponse.BodyHandlers.ofString()
        ).body().let { kotlinx.serialization.json.Json.parseToJsonElement(it).jsonObject["access_token"]!!.jsonPrimitive.content }
        runBlocking { KoinPlatform.getKoin().get<DataStore<Preferences>>().edit { it[PreferencesKeys.token] = token } }
        return server.sessions[token]!!
    }

    /** The TV tab's first channel tapped, the first programme of its live page tapped: the programme, the page that shows. */
    private fun playedProgramme(activity: MainActivity, national: Boolean = false): Pair<com.jalvatec.kmp.channel.episode.domian.model.Episode, () -> Fragment?> {
        val host = tvTab(activity)
        fun tab() = host.childFragmentManager.primaryNavigationFragment as? BaseLiveFragment
        fun grid() = tab()?.childFragmentManager?.fragments?.firstOrNull { it.isResumed }?.view?.findViewById<RecyclerView>(R.id.list)
        await { (grid()?.childCount ?: 0) > 0 }
        // the national channels' tab, whose first channel (tv1) has two programmes today
        if (national) tab()!!.binding!!.tabLayout.let { tabs -> tab()!!.binding!!.vpChannels.setCurrentItem((0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text.toString() == "سراسری" }, false) }
        if (national) await { (grid()?.adapter as? channellist.ChannelListAdapter)?.currentList?.firstOrNull()?.descriptor == "tv1" && grid()!!.childCount > 0 }
        grid()!!.getChildAt(0).performClick()
        fun day() = (floatPage(activity) as? FloatLiveFragment)?.view?.findViewById<RecyclerView>(R.id.secondary_list)
        await { (day()?.adapter as? EpisodeListAdapter)?.currentList?.any { it is EpisodeByDateItem } == true }
        val index = (day()!!.adapter as EpisodeListAdapter).currentList.indexOfFirst { it is EpisodeByDateItem }
        val episode = ((day()!!.adapter as EpisodeListAdapter).currentList[index] as EpisodeByDateItem).episode
        day()!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        day()!!.layout(0, 0, 1080, 8000)
        day()!!.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        return episode to { floatPage(activity) }
    }

    @Test fun aProgrammeOfTheLivePageOpensTheArchivePageWhoseInfoCardFavouritesIt() {
        val user = signedIn()
        started { activity ->
            val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
            val (episode, page) = playedProgramme(activity)
            // the programme plays from the archive, its archive page shows the programme's info card
            fun archive() = page() as? co.cytadex.television.presentation.fragments.channelarchive.FloatChannelArchiveFragment
            await { archive()?.view?.findViewById<View>(R.id.cv_player_info)?.visibility == View.VISIBLE }
            val card = archive()!!.requireView().findViewById<View>(R.id.cv_player_info)
            assertEquals(episode.title, card.findViewById<TextView>(R.id.txt_info_title).text.toString())
            // and its release day (the programme's start), as the first commit's archive card shows it
            assertEquals(datetime.DateParser.setStringString(dates.DateParser.parse(episode.startedAt!!)!!), card.findViewById<TextView>(R.id.txt_date_time).text.toString())
            // share: the programme's title and link go to the share sheet
            card.findViewById<View>(R.id.btn_share).performClick()
            val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
            assertTrue(shared.getStringExtra(android.content.Intent.EXTRA_TEXT)!!.let { it.startsWith(episode.title!!) && it.endsWith("/episode/${episode.episodeId}") })
            // the share and a download's attempt (whether it can start or not) are reported
            card.findViewById<View>(R.id.btn_download).performClick()
            await { server.brokerMessages.map { it.first }.containsAll(listOf("event/content_share", "event/content_download_attempt")) }
            // favourite: the server keeps it for the user, a second tap removes it
            val model = archive()!!.channelArchiveViewModel
            await { model.favoriteFlow.value.isFavorite == false }
            card.findViewById<View>(R.id.btn_favorite).performClick()
            await { model.favoriteFlow.value.isFavorite == true && !model.favoriteFlow.value.isLoading }
            assertTrue(episode.episodeId in server.favourites[user].orEmpty())
            card.findViewById<View>(R.id.btn_favorite).performClick()
            await { model.favoriteFlow.value.isFavorite == false && !model.favoriteFlow.value.isLoading }
            assertTrue(episode.episodeId !in server.favourites[user].orEmpty())
            // a refused favourite says so, once
            server.failures["/pushe/api/v3/watch/add/archive"] = 500 to "down"
            card.findViewById<View>(R.id.btn_favorite).performClick()
            await { toast() == activity.getString(R.string.product_add_favorite_error) && model.favoriteFlow.value.viewStatus == ViewStatus.INITIAL }
            // the snackbar's action opens the favourite videos
            co.cytadex.general.snackbar.CustomSnackBar.currentSnackbar!!.view.findViewById<View>(R.id.txt_action).performClick()
            await { host.navController.currentDestination?.id == R.id.FavoriteVideosFragment }
        }
    }

    @Test fun theArchivePagesProgrammeButtonOpensTheProgrammesPage() {
        // the programme page is behind the server's flag (without it a programme link opens the UGC page)
        server.features["mobile-native-program-enabled"] = kotlinx.serialization.json.buildJsonObject { put("defaultValue", kotlinx.serialization.json.JsonPrimitive(true)) }
        started { activity ->
            // the info card's programme button names the played programme's programme and opens its page
            val page = playedProgramme(activity).second
            fun archive() = page() as? co.cytadex.television.presentation.fragments.channelarchive.FloatChannelArchiveFragment
            await { archive()?.view?.findViewById<View>(R.id.cv_player_info)?.visibility == View.VISIBLE }
            val program = archive()!!.viewModel.episodeDetailStateFlow.value.episode!!.program!!
            val card = archive()!!.requireView().findViewById<View>(R.id.cv_player_info)
            assertEquals(program.title, card.findViewById<TextView>(R.id.txt_channel_info_title).text.toString())
            card.findViewById<View>(R.id.btn_channel_info).performClick()
            val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
            await { host.navController.currentDestination?.id == R.id.ProgramFragment }
            assertEquals(program.programId, host.navController.currentBackStackEntry!!.arguments!!.getString("payload"))
            // the page shows the programme and its episode
            fun root() = ((host.childFragmentManager.primaryNavigationFragment?.view as? ComposeView)?.getChildAt(0) as? RootForTest)?.semanticsOwner?.unmergedRootSemanticsNode
            await { root()?.let { texts(it).containsAll(listOf("Football Today", "Football Today 1")) } == true }
            // the episode's card says how long ago it was made (its created_at, in the form the app reads)
            await { root()?.let { texts(it).any { t -> t.endsWith(" پیش") } } == true }
        }
    }

    @Test fun aGuestsFavouriteOnTheArchivePageOpensTheSignIn() = started { activity ->
        val shown = playedProgramme(activity).second
        fun page() = shown() as? co.cytadex.television.presentation.fragments.channelarchive.FloatChannelArchiveFragment
        await { page()?.view?.findViewById<View>(R.id.cv_player_info)?.visibility == View.VISIBLE }
        val page = page()!!
        page.requireView().findViewById<View>(R.id.btn_favorite).performClick()
        await { page.parentFragmentManager.findFragmentByTag("login_bottom_sheet") != null }
        assertEquals(null, page.channelArchiveViewModel.favoriteFlow.value.isFavorite)
    }

    @Test fun aSignInWhileTheArchivePageShowsReloadsItsCardWithTheUsersFavourite() = started { activity ->
        val (episode, shown) = playedProgramme(activity)
        fun page() = shown() as? co.cytadex.television.presentation.fragments.channelarchive.FloatChannelArchiveFragment
        await { page()?.view?.findViewById<View>(R.id.cv_player_info)?.visibility == View.VISIBLE }
        // the user (u1) keeps the programme among the favourites; the sign-in's token reaches the app's store
        server.favourites["u1"] = java.util.concurrent.ConcurrentHashMap.newKeySet<String>().apply { add(episode.episodeId!!) }
        signedIn()
        await { page()!!.channelArchiveViewModel.favoriteFlow.value.isFavorite == true }
    }

    @Test fun aCardOfTheLivePagesTagRowOpensTheEpisodePageWithItsTabsAndFavourite() {
        // the row holds the tag's clips; with the server's short-video flag off a clip opens its episode page (on, the shorts feed)
        server.features["mobile-short-videos-enabled"] = kotlinx.serialization.json.buildJsonObject { put("defaultValue", kotlinx.serialization.json.JsonPrimitive(false)) }
        val user = signedIn()
        started { activity ->
            val host = tvTab(activity)
            fun tab() = host.childFragmentManager.primaryNavigationFragment as? BaseLiveFragment
            fun grid() = tab()?.childFragmentManager?.fragments?.firstOrNull { it.isResumed }?.view?.findViewById<RecyclerView>(R.id.list)
            await { (grid()?.childCount ?: 0) > 0 }
            grid()!!.getChildAt(0).performClick()
            // the float player shows the channel's live page; its tag row's card opens that episode's link
            fun page() = (activity.supportFragmentManager.findFragmentById(R.id.float_player_container) as? FloatPlayerFragment)
                ?.childFragmentManager?.findFragmentById(R.id.float_fragment_container)
            await { (page() as? FloatLiveFragment)?.view?.findViewById<RecyclerView>(R.id.secondary_list)?.let { (it.adapter as EpisodeListAdapter).currentList.any { item -> item is EpisodeByTagIdItem } } == true }
            val day = page()!!.requireView().findViewById<RecyclerView>(R.id.secondary_list)
            val card = (day.adapter as EpisodeListAdapter).currentList.indexOfFirst { it is EpisodeByTagIdItem }
            val episode = ((day.adapter as EpisodeListAdapter).currentList[card] as EpisodeByTagIdItem).episode
            day.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
            day.layout(0, 0, 1080, 8000)
            // the card shows the episode's date and views apart
            assertEquals("${episode.startedAtAgoText} • ${episode.viewCountText}", (day.findViewHolderForAdapterPosition(card) as app.viewholder.GridViewHolder).binding.viewCountAndDate.text.toString())
            day.findViewHolderForAdapterPosition(card)!!.itemView.performClick()
            // the episode plays in the float player over its page: details, the programme's and the tag's tabs
            fun episodePage() = page() as? FloatEpisodeFragment
            await { episodePage()?.view?.findViewById<TextView>(R.id.txt_info_title)?.text?.toString() == episode.title && episodePage()!!.episodeAdapter.itemCount > 0 }
            val tabs = episodePage()!!.binding.tabLayout
            assertEquals(listOf("Evening News", "پیشنهاد ویژه"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
            assertEquals(setOf("e1", "e2", "e6"), episodePage()!!.episodeAdapter.currentList.map { it.episodeId }.toSet())
            assertTrue(episodePage()!!.episodeAdapter.currentList.single { it.episodeId == episode.episodeId }.isPlaying)
            // the tag's tab lists the tag's episodes
            tabs.getTabAt(1)!!.select()
            await { episodePage()!!.episodeAdapter.currentList.map { it.episodeId }.toSet() == setOf("e5", "e6") }
            // the change of tab is reported
            await { server.brokerMessages.any { it.first == "event/tag_change" } }
            // share: the episode's title and link go to the share sheet
            episodePage()!!.binding.btnShare.performClick()
            val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
            assertTrue(shared.getStringExtra(android.content.Intent.EXTRA_TEXT)!!.let { it.startsWith(episode.title!!) && it.endsWith("/episode/${episode.episodeId}") })
            // favourite: the server keeps it for the user, a second tap removes it
            val favorite = episodePage()!!.binding.btnFavorite
            await { favorite.text.toString() == activity.getString(R.string.episode_favorite_add) && favorite.isEnabled }
            favorite.performClick()
            await { favorite.text.toString() == activity.getString(R.string.episode_favorite_remove) }
            assertTrue(episode.episodeId in server.favourites[user].orEmpty())
            favorite.performClick()
            await { favorite.text.toString() == activity.getString(R.string.episode_favorite_add) && favorite.isEnabled }
            assertTrue(episode.episodeId !in server.favourites[user].orEmpty())
            // a refused favourite says so, once, and the button can be tapped again
            server.failures["/pushe/api/v3/watch/add/archive"] = 500 to "down"
            favorite.performClick()
            await { toast() == activity.getString(R.string.product_add_favorite_error) && favorite.isEnabled }
            assertEquals(ViewStatus.INITIAL, episodePage()!!.viewModel.stateFlowFavorite.value.viewStatus)
            // the snackbar says so, and its action opens the favourite videos
            val snack = co.cytadex.general.snackbar.CustomSnackBar.currentSnackbar!!.view
            assertEquals(activity.getString(R.string.product_remove_favourite), snack.findViewById<TextView>(R.id.txt_definition).text.toString())
            snack.findViewById<View>(R.id.txt_action).performClick()
            await { (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).navController.currentDestination?.id == R.id.FavoriteVideosFragment }
        }
    }

    @Test fun theEpisodePageOffersARetryWhenItsEpisodeFailsAndShowsItOnRetry() {
        // the site's link of an episode plays it in the float player (its load answered), over its episode page, whose
        // own load of the episode fails
        server.failures["/kandoo/episode/getEpisodeDetail"] = 500 to "down"
        server.answersBeforeFailure["/kandoo/episode/getEpisodeDetail"] = java.util.concurrent.atomic.AtomicInteger(1)
        fromSiteLink("episode/e1") { activity ->
            await { floatPage(activity) is FloatEpisodeFragment }
            val page = floatPage(activity) as FloatEpisodeFragment
            await { page.binding.errorLayout.root.visibility == View.VISIBLE }
            // a retry that fails again offers the retry again
            page.binding.errorLayout.retryButton.performClick()
            await { page.binding.errorLayout.container.visibility == View.VISIBLE && !page.viewModel.stateFlowEpisode.value.isLoading }
            server.failures.clear()
            page.binding.errorLayout.retryButton.performClick()
            await { page.binding.txtInfoTitle.text.toString() == "Evening News 1" && page.binding.tabLayout.tabCount == 2 }
            assertEquals(View.GONE, page.binding.errorLayout.root.visibility)
        }
    }

    @Test fun theEpisodePagesTabKeepsItsOwnEpisodesWhenAnEarlierTabsAnswerComesLate() = fromSiteLink("episode/e1") { activity ->
        await { (floatPage(activity) as? FloatEpisodeFragment)?.let { it.binding.tabLayout.tabCount == 2 && it.episodeAdapter.itemCount > 0 } == true }
        val page = floatPage(activity) as FloatEpisodeFragment
        // the tag's tab answers late; the programme's tab, picked back meanwhile, keeps its own episodes
        server.delays["/kandoo/tag/getEpisodesByTagId"] = 1000
        page.binding.tabLayout.getTabAt(1)!!.select()
        page.binding.tabLayout.getTabAt(0)!!.select()
        repeat(150) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(setOf("e1", "e2", "e6"), page.episodeAdapter.currentList.map { it.episodeId }.toSet())
    }

    @Test fun episodeTabsAreMatchedByTitleNotBySelection() {
        val diff = app.tabs.TabDiffCallback()
        assertTrue(!diff.areItemsTheSame(app.epg.EpisodeTabData("Tag 1"), app.epg.EpisodeTabData("Tag 2")))
        assertTrue(diff.areItemsTheSame(app.epg.EpisodeTabData("Tag 1", true), app.epg.EpisodeTabData("Tag 1")))
    }

    @Test fun aGuestsFavouriteOnTheEpisodePageSignsInOnThePhoneSheetAndStaysOnThePage() = fromSiteLink("episode/e1") { activity ->
        await { (floatPage(activity) as? FloatEpisodeFragment)?.binding?.txtInfoTitle?.text?.toString() == "Evening News 1" }
        val page = floatPage(activity) as FloatEpisodeFragment
        page.binding.btnFavorite.performClick()
        // the phone sheet, where u1 signs in with its password: the sheets close on the episode page
        val sheets = page.parentFragmentManager
        await { (sheets.findFragmentByTag("login_bottom_sheet") as? LoginBottomSheet)?.binding != null }
        (sheets.findFragmentByTag("login_bottom_sheet") as LoginBottomSheet).binding!!.edtPhoneNumber.text = "09120000001"
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        (sheets.findFragmentByTag("login_bottom_sheet") as LoginBottomSheet).binding!!.progressBtnContinue.findViewById<View>(R.id.btn_continue).performClick()
        await { (sheets.findFragmentByTag("password_bottom_sheet") as? PasswordBottomSheet)?.binding != null }
        (sheets.findFragmentByTag("password_bottom_sheet") as PasswordBottomSheet).binding!!.edtPassword.setText("secret1")
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        (sheets.findFragmentByTag("password_bottom_sheet") as PasswordBottomSheet).binding!!.progressBtnContinue.findViewById<View>(R.id.btn_continue).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        await { sheets.fragments.none { it is androidx.fragment.app.DialogFragment } && floatPage(activity) === page && host.navController.currentDestination?.parent?.id != R.id.login }
        assertTrue(server.favourites.values.none { "e1" in it })
    }

    /** A user who signs in while the episode page shows sees the episode marked as a favourite already kept. */
    @Test fun aSignInWhileTheEpisodePageShowsMarksTheUsersFavourite() = fromSiteLink("episode/e1") { activity ->
        await { (floatPage(activity) as? FloatEpisodeFragment)?.binding?.txtInfoTitle?.text?.toString() == "Evening News 1" }
        server.favourites["u1"] = java.util.concurrent.ConcurrentHashMap.newKeySet<String>().apply { add("e1") }
        signedIn()
        await { (floatPage(activity) as FloatEpisodeFragment).binding.btnFavorite.isSelected }
    }

    /** A signed-in user's download on the episode page asks for the storage permission; once it is granted, the qualities are offered. */
    @Test fun theEpisodePagesDownloadAsksForStorageAndOffersTheQualitiesOnceGranted() {
        signedIn()
        fromSiteLink("episode/e4") { activity ->
            await { (floatPage(activity) as? FloatEpisodeFragment)?.binding?.txtInfoTitle?.text?.toString() == "Football Today 1" }
            (floatPage(activity) as FloatEpisodeFragment).binding.btnDownload.performClick()
            val asked = shadowOf(activity).lastRequestedPermission!!
            shadowOf(activity.application).grantPermissions(*asked.requestedPermissions)
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
            await { activity.supportFragmentManager.findFragmentByTag("download_quality_bottom_sheet") != null }
        }
    }

    /** With short videos on, a clip tapped among the episode page's episodes leaves the float player for the shorts feed. */
    @Test fun aClipOfTheEpisodePageOpensTheShortsFeed() = fromSiteLink("episode/e1") { activity ->
        fun page() = floatPage(activity) as? FloatEpisodeFragment
        await { co.cytadex.base.isShortsEnabled() && page()?.episodeAdapter?.currentList.orEmpty().any { it.isClip == true } }
        val list = page()!!.binding.episodeList
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(page()!!.episodeAdapter.currentList.indexOfFirst { it.isClip == true })!!.itemView.performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        await { host.childFragmentManager.primaryNavigationFragment is co.cytadex.shorts.presentation.ShortsFeedFragment }
    }

    /** The episode page's banner impression handler reports the banner's impressions to the ad server (a null entry skipped). */
    @Test fun theEpisodePagesBannerImpressionHandlerReportsToTheAdServer() = fromSiteLink("episode/e1") { activity ->
        await { floatPage(activity) is FloatEpisodeFragment }
        co.cytadex.television.presentation.fragments.episode.EpisodeAdsImpressionAction(floatPage(activity) as FloatEpisodeFragment)
            .invoke(listOf("${server.url}/api/v2/ads/impression/b2", null))
        await { server.adEvents["b2"] == 1 }
    }

    /** The float archive page's banner impression handler reports the banner's impression to the ad server. */
    @Test fun theArchivePagesBannerImpressionHandlerReportsToTheAdServer() = started { activity ->
        val page = playedProgramme(activity).second
        await { page() is co.cytadex.television.presentation.fragments.channelarchive.FloatChannelArchiveFragment }
        co.cytadex.television.presentation.fragments.channelarchive.AdsBannerImpressionCallback(
            page() as co.cytadex.television.presentation.fragments.channelarchive.FloatChannelArchiveFragment
        ).invoke(listOf("${server.url}/api/v2/ads/impression/b2"))
        await { server.adEvents["b2"] == 1 }
    }

    @Test fun theOlderEpisodePagesModelLoadsTheEpisodeAfterAFailureWithItsFavouriteAndAddsItForTheUser() {
        val user = signedIn()
        started {
            // a failed load leaves no episode, so a second call loads it
            server.failures["/kandoo/episode/getEpisodeDetail"] = 500 to "down"
            val model = KoinPlatform.getKoin().get<co.cytadex.television.presentation.fragments.episode.EpisodeViewModel> { parametersOf("e1") }
            await { model.episodeStateFlow.value.viewStatus == ViewStatus.FAILED }
            server.failures.clear()
            model.fetchEpisodeDetails()
            await { model.getCurrentEpisode() != null && model.archivePusheStateFlow.value.isFavorite == false }
            assertEquals("Evening News 1", model.getCurrentEpisode()!!.title)
            model.addPushe("e1")
            await { model.isArchiveFavorite() }
            assertTrue("e1" in server.favourites[user].orEmpty())
        }
    }
}
