/*
 * Drives the older app's pages end to end under Robolectric against a StandInServer started for
 * each test, with the routed web server set to its /v2 path. Tests build each activity from the
 * intent the previous page started, use waitFor until server replies fill the views, then check
 * views, the local database, settings and what the server recorded. Helpers chain: startTheApp
 * runs the start page until it opens the first page, and signIn, featuredEpisodes, episodePage and
 * downloadDialog build on it to reach deeper states. stop() ends Koin before the server.
 */
package net.jalvatec

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.stopKoin
import androidx.recyclerview.widget.RecyclerView
import net.jalvatec.fragments.ObjectRecyclerFragment
import standin.StandInServer

/** The oldest version's jobs, in the started app (TWPlusApplication, Koin), against the stand-in server: phone sign-in with a code, search, the notification. */
@RunWith(AndroidJUnit4::class)
class OldestVersionJobsTest {
    /**
     * Assigned first in start(); its url feeds the routed web server and many of the asserted
     * links.
     */
    private lateinit var server: StandInServer

    @Before fun start() {
        // Started before anything is routed to it, so its url is known when it is written.
        server = StandInServer().start()
        // the app's start (TWPlusApplication) filled the version's TW; the one setting that points it at this machine
        UtilsSharedPrefs.setRoutedWebserver(server.url + "/v2")
    }

    /**
     * Koin stops first, so no graph outlives the server it was pointed at.
     */
    @After fun stop() {
        stopKoin()
        server.stop()
    }

    /**
     * Polls condition every 20 ms of wall-clock time, running the main looper's due tasks between
     * checks so replies posted from background threads reach the views; after 10 seconds it fails
     * naming what it waited for. A condition already true returns without sleeping.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // Checked before each sleep, so a condition that never holds fails with its name
            // rather than looping on.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            // Runs what is already due on the main looper without moving its clock, so work
            // delayed on that clock still needs idleFor.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Fills the sign-in form and sends it; the wait ends once the verify form shows, which needs
     * the server's answer to the code request.
     */
    private fun SigninPage.requestCode(name: String, phone: String) {
        findViewById<EditText>(R.id.input_name)!!.setText(name)
        findViewById<EditText>(R.id.input_phone)!!.setText(phone)
        findViewById<View>(R.id.signin_send)!!.performClick()
        waitFor("the verify form") { findViewById<View>(R.id.verify_container)!!.visibility == View.VISIBLE }
    }

    /** The version's start: the start page asks the server for the catalogue and opens the first page. */
    private fun startTheApp(): StartPage {
        // setup() takes the page through create, start and resume.
        val page = Robolectric.buildActivity(StartPage::class.java).setup().get()
        // it waits a moment before it asks the server
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        // Peeks rather than takes, so the FirstPage intent stays queued for callers that build the
        // first page from nextStartedActivity.
        waitFor("the first page") { shadowOf(page).peekNextStartedActivity()?.component?.className == FirstPage::class.java.name }
        return page
    }

    @Test fun theStartPageStoresTheServersCatalogueAndOpensTheFirstPage() {
        val page = startTheApp()

        // Having opened the first page, the start page finishes itself.
        assertTrue(page.isFinishing)
        // The catalogue was stored from the server's reply: three channels and four program
        // categories, read back in the server's order.
        assertEquals(listOf("Channel One", "Channel Two", "Channel Three"), net.jalvatec.models.ModelUtils.getAllChannels(false).map { it.Name })
        assertEquals(listOf("News", "Series category keyword 1", "Series category keyword 2, Films category keyword 1", "Childs category keyword 1"), net.jalvatec.models.ModelUtils.getAllProgramCategories().map { it.Name })
    }

    @Test fun theDrawersLiveEntryPlaysTheFirstChannelWithTheLinksTheServerGave() {
        // The first page is built from the intent the start page queued.
        val first = Robolectric.buildActivity(FirstPage::class.java, shadowOf(startTheApp()).nextStartedActivity).setup().get()
        first.findViewById<View>(R.id.action_live)!!.performClick()
        // Takes started intents one after another until the LivePage one, skipping others such as
        // the sign-in; the sequence ends at the first null, and first then throws when no LivePage
        // intent came.
        val page = Robolectric.buildActivity(LivePage::class.java, generateSequence { shadowOf(first).nextStartedActivity }.first { it.component?.className == LivePage::class.java.name }).setup()
        val live = page.get()

        waitFor("the player") { live.findViewById<View>(R.id.video_player_view)!!.visibility == View.VISIBLE }
        // While the player shows, the picture container is hidden.
        assertEquals(View.GONE, live.findViewById<View>(R.id.pic_container)!!.visibility)
        // the device turned to landscape: the page takes the turn itself (not recreated) and plays full screen
        org.robolectric.RuntimeEnvironment.setQualifiers("+land")
        // configurationChange lets an activity that declares it handles the change take it in
        // place and recreates any other; the identity check below tells the two apart.
        page.configurationChange()
        // The same instance, with FLAG_FULLSCREEN set on its window.
        assertTrue(page.get() === live && live.window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
    }

    /** A channel tapped in the first page's grid (the server's Channel Two, id 200) opens the live page on that channel. */
    @Test fun theFirstPagesChannelGridOpensTheTappedChannelsLivePage() {
        val first = Robolectric.buildActivity(FirstPage::class.java, shadowOf(startTheApp()).nextStartedActivity).setup().get()
        lateinit var grid: RecyclerView
        // The grid is captured as soon as it exists; the wait ends when all three server channels
        // are laid out.
        waitFor("the channel grid") { first.findViewById<RecyclerView>(R.id.channel_recycler)?.also { grid = it }?.childCount == 3 }
        // Index 1 is the second channel, Channel Two.
        grid.getChildAt(1).performClick()
        val live = Robolectric.buildActivity(LivePage::class.java, shadowOf(first).nextStartedActivity).setup().get()

        waitFor("the player") { live.findViewById<View>(R.id.video_player_view)!!.visibility == View.VISIBLE }
        // The live page's web view is the first child of its container; its last loaded URL names
        // the tapped channel.
        val page = live.findViewById<android.view.ViewGroup>(R.id.webview_container)!!.getChildAt(0) as android.webkit.WebView
        assertTrue(shadowOf(page).lastLoadedUrl.contains("/live/tv2/"))
    }

    @Test fun theDrawersTopestEntryListsTheFeaturedEpisodes() {
        val first = Robolectric.buildActivity(FirstPage::class.java, shadowOf(startTheApp()).nextStartedActivity).setup().get()
        first.findViewById<View>(R.id.action_topest_programs)!!.performClick()
        val opened = generateSequence { shadowOf(first).nextStartedActivity }.first { it.component?.className == TopestProgramsPage::class.java.name }
        val page = Robolectric.buildActivity(TopestProgramsPage::class.java, opened).setup().get()
        // Of the page's list fragments, exactly one has the featured method as its argument;
        // single fails on none or several.
        val featured = page.supportFragmentManager.fragments.filterIsInstance<ObjectRecyclerFragment>()
            .single { it.requireArguments().getString("webservice_method") == "/programs/getFeaturedPrograms" }
        val list = featured.requireView().findViewById<RecyclerView>(R.id.object_recycler)!!
        // Both counts are awaited: the adapter's items come from the reply, the children from
        // layout, and getChildAt needs the children.
        waitFor("the episodes") { list.adapter!!.itemCount == 2 && list.childCount == 2 }

        // Each row reads as its two title lines joined by " / ".
        val rows = (0 until list.childCount).map { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.episode_title_row)!!.text.toString() +
            " / " + list.getChildAt(it).findViewById<android.widget.TextView>(R.id.episode_title2_row)!!.text }
        assertEquals(listOf("Evening News / Monday", "Cooking Together / Soup"), rows)
        // the newest tab lists the episodes of the channel its spinner shows (the first, Channel One)
        lateinit var newest: RecyclerView
        // The newest tab may not exist yet, so singleOrNull lets the wait go on until its
        // fragment, view and one laid-out row are all there.
        waitFor("the newest episodes") { page.supportFragmentManager.fragments.filterIsInstance<ObjectRecyclerFragment>()
            .singleOrNull { it.requireArguments().getString("webservice_method") == "/programs/getNewestPrograms" }?.view
            ?.findViewById<RecyclerView>(R.id.object_recycler)?.also { newest = it }?.let { it.adapter!!.itemCount == 1 && it.childCount == 1 } == true }
        assertEquals("Monday", newest.getChildAt(0).findViewById<android.widget.TextView>(R.id.episode_title2_row)!!.text.toString())
        // the most-viewed tab (its sort spinner on the last type) lists them by the server's views
        waitFor("the most-viewed episodes") { page.supportFragmentManager.fragments.filterIsInstance<ObjectRecyclerFragment>()
            .singleOrNull { it.requireArguments().getString("webservice_method") == "/programs/getMostViewedPrograms" }?.view?.findViewById<RecyclerView>(R.id.object_recycler)
            ?.let { l -> (0 until l.childCount).map { l.getChildAt(it).findViewById<android.widget.TextView>(R.id.episode_title2_row)!!.text.toString() } } == listOf("Monday", "Soup") }

        // a row opens the episode's page, which plays the links the server gives for it
        list.getChildAt(0).performClick()
        // The tapped row started ProgramEpisodePage; it is built from that intent.
        val episodePage = Robolectric.buildActivity(ProgramEpisodePage::class.java, shadowOf(page).nextStartedActivity).setup().get()
        waitFor("the player") { episodePage.findViewById<View>(R.id.video_player_view)!!.visibility == View.VISIBLE }
        // The episode page shows the first featured row's episode title.
        assertEquals("Monday", episodePage.findViewById<android.widget.TextView>(R.id.episode_title)!!.text.toString())
    }

    @Test fun theDrawersCategoryEntryListsTheFirstCategorysPrograms() {
        val first = Robolectric.buildActivity(FirstPage::class.java, shadowOf(startTheApp()).nextStartedActivity).setup().get()
        first.findViewById<View>(R.id.action_category)!!.performClick()
        // Drains started intents to the ProgramCategoryPage one, past any sign-in intent.
        val page = Robolectric.buildActivity(ProgramCategoryPage::class.java, generateSequence { shadowOf(first).nextStartedActivity }.first { it.component?.className == ProgramCategoryPage::class.java.name }).setup().get()
        lateinit var list: RecyclerView
        // The page holds one list fragment; the wait captures its recycler once two programs are
        // laid out.
        waitFor("the programs") {
            page.supportFragmentManager.fragments.filterIsInstance<ObjectRecyclerFragment>().singleOrNull()?.view
                ?.findViewById<RecyclerView>(R.id.object_recycler)?.also { list = it }?.let { it.adapter!!.itemCount == 2 && it.childCount == 2 } == true
        }

        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.program_title)!!.text.toString() }
        // The two programs of the first category, in the order the page first lists them.
        assertEquals(listOf("Evening News", "News of the Week"), titles)

        // a program opens its page: its channel from the server's details, and its episodes
        list.getChildAt(0).performClick()
        // The program page is built from the intent the tapped row started.
        val programPage = Robolectric.buildActivity(ProgramPage::class.java, shadowOf(page).nextStartedActivity).setup().get()
        // Its episode list lives inside episode_list_container, which tells this recycler apart
        // from others on the page.
        val episodes = programPage.findViewById<View>(R.id.episode_list_container)!!.findViewById<RecyclerView>(R.id.object_recycler)!!
        waitFor("the program's episodes") { episodes.adapter!!.itemCount == 1 && episodes.childCount == 1 }
        assertEquals("Monday", episodes.getChildAt(0).findViewById<android.widget.TextView>(R.id.episode_title2_row)!!.text.toString())
        // The channel block appears only once the program details reply has named the channel.
        waitFor("the program's channel") { programPage.findViewById<View>(R.id.channel_container)!!.visibility == View.VISIBLE }
        assertEquals("Channel One", programPage.findViewById<android.widget.TextView>(R.id.channel_title)!!.text.toString())
        // its menu's share sends the program's title
        val menu = androidx.appcompat.view.menu.MenuBuilder(programPage).also { programPage.onCreateOptionsMenu(it) }
        // The MenuBuilder above, filled by onCreateOptionsMenu, gives a real item that
        // onOptionsItemSelected can take.
        assertTrue(programPage.onOptionsItemSelected(menu.findItem(R.id.action_share)!!))
        // The share is the ACTION_SEND intent; other started intents are skipped.
        val shared = generateSequence { shadowOf(programPage).nextStartedActivity }.first { it.action == Intent.ACTION_SEND }
        // The shared text carries the title inside double quotes.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("\"Evening News\""))

        // the top-rated toggle orders them by the server's rates (most viewed came first), a genre picked keeps its programs only
        fun shown() = page.supportFragmentManager.fragments.filterIsInstance<ObjectRecyclerFragment>().singleOrNull()?.view
            ?.findViewById<RecyclerView>(R.id.object_recycler)?.let { l -> (0 until l.childCount).map { l.getChildAt(it).findViewById<android.widget.TextView>(R.id.program_title)!!.text.toString() } }
        // After the toggle, the wait ends when the order flips to the server's rates.
        page.findViewById<View>(R.id.top_rated_btn)!!.performClick()
        waitFor("the top-rated order") { shown() == listOf("News of the Week", "Evening News") }
        page.findViewById<android.widget.Spinner>(R.id.genre_spinner)!!.setSelection(1)
        // The genre picked at spinner position 1 leaves one program; the list is looked up afresh
        // through shown() on every check.
        waitFor("the genre's programs") { shown() == listOf("Evening News") }
    }

    /** The older program details (hosted by no page: here on an older page holding the program, given the host's `bottom_drawer`): the drawer with the program's title and the server's details, and the program's episodes. */
    @Test fun theProgramDetailsShowTheServersDescriptionAndListTheProgramsEpisodes() {
        // Run for the state the start stores; its page is not used.
        startTheApp()
        // ShowNotificationPage serves as the host; its two extras are given empty.
        val page = Robolectric.buildActivity(ShowNotificationPage::class.java,
            Intent().putExtra("notification_title", "").putExtra("extra_message", "")).setup().get()
        val program = net.jalvatec.models.Program().apply { ID = 101L; Title = "Evening News" }
        // Set before the fragment is added, so it is there when the fragment is created.
        page.currentContent = program
        // An empty FrameLayout with the bottom_drawer id, added to the content so the fragment
        // finds one in its host.
        page.findViewById<android.view.ViewGroup>(android.R.id.content)!!.addView(android.widget.FrameLayout(page).apply { id = R.id.bottom_drawer })
        // commitNow creates the fragment and its view synchronously, so programView is set by the
        // next line.
        page.supportFragmentManager.beginTransaction().add(android.R.id.content, ProgramDetailsFragment()).commitNow()

        // The fragment hands its details view to the Program it shows.
        val details = program.programView!!
        waitFor("the program's details") { details.findViewById<android.widget.TextView>(R.id.program_description)!!.text.toString() == "The day's news" }
        val drawer = page.findViewById<android.widget.SlidingDrawer>(R.id.bottom_drawer_container)!!
        assertEquals("Evening News", drawer.findViewById<android.widget.TextView>(R.id.bottom_drawer_title)!!.text.toString())
        // The details view is placed inside the drawer's content.
        assertTrue(details.parent === drawer.content)
        waitFor("the program's channel") { details.findViewById<View>(R.id.other_program_details)!!.visibility == View.VISIBLE }
        assertEquals("Channel One", details.findViewById<android.widget.TextView>(R.id.channel_title)!!.text.toString())
        val episodes = page.findViewById<View>(R.id.episode_list_container)!!.findViewById<RecyclerView>(R.id.object_recycler)!!
        // The episodes come from a separate request, so they are awaited on their own.
        waitFor("the program's episodes") { episodes.adapter!!.itemCount == 1 && episodes.childCount == 1 }
        assertEquals("Monday", episodes.getChildAt(0).findViewById<android.widget.TextView>(R.id.episode_title2_row)!!.text.toString())
        // a page holding no program skips the details request and still opens
        page.currentContent = null
        // No assertion follows: the commit passing without an exception is the check.
        page.supportFragmentManager.beginTransaction().add(android.R.id.content, ProgramDetailsFragment()).commitNow()
    }

    /** The older episode player (hosted by no page: here on an older page holding the episode): its details, then the channel the server's details name. */
    @Test fun theEpisodePlayerShowsTheEpisodesDetailsAndTheChannelTheServerNames() {
        startTheApp()
        // The same kind of host, holding an episode this time.
        val page = Robolectric.buildActivity(ShowNotificationPage::class.java,
            Intent().putExtra("notification_title", "").putExtra("extra_message", "")).setup().get()
        // The episode carries its program, whose title the details show without any request.
        val episode = net.jalvatec.models.ProgramEpisode(201L, "Monday").apply { ShowTime = "2026-12-14 20:00"; program = net.jalvatec.models.Program().apply { ID = 101L; Title = "Evening News" } }
        page.currentContent = episode
        page.supportFragmentManager.beginTransaction().add(android.R.id.content, net.jalvatec.player.ViewPlayerFragment()).commitNow()

        // Set on the episode by ViewPlayerFragment while its view is made.
        val details = episode.episodeView!!
        assertEquals("Evening News", details.findViewById<android.widget.TextView>(R.id.program_title)!!.text.toString())
        // The channel name arrives later, from the server's episode details.
        waitFor("the episode's channel") { details.findViewById<android.widget.TextView>(R.id.channel_title)!!.text.toString() == "Channel One" }
    }

    @Test fun theDrawersArchiveEntryListsTheDefaultChannelsArchivedHours() {
        val first = Robolectric.buildActivity(FirstPage::class.java, shadowOf(startTheApp()).nextStartedActivity).setup().get()
        first.findViewById<View>(R.id.action_archive)!!.performClick()
        // The archive entry started ArchivePage; its intent is the next one queued.
        val page = Robolectric.buildActivity(ArchivePage::class.java, shadowOf(first).nextStartedActivity).setup().get()
        lateinit var list: android.widget.ListView
        // The hourly chunk list is a ListView; the wait captures it at two laid-out hours.
        waitFor("the archived hours") {
            page.supportFragmentManager.fragments.filterIsInstance<net.jalvatec.fragments.HourlyChunkListFragment>().singleOrNull()?.view
                ?.findViewById<android.widget.ListView>(R.id.chunk_list)?.also { list = it }?.let { it.adapter.count == 2 && it.childCount == 2 } == true
        }

        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.episode_title_row)!!.text.toString() }
        // Each hour is titled by its start and end.
        assertEquals(listOf("08:00 - 09:00", "09:00 - 10:00"), titles)
        // an hour tapped opens the full-screen page, which shows the player playing the hour's link
        list.performItemClick(list.getChildAt(0), 0, 0)
        // The row 0 item click above ran the list's item-click listener as a tap would, which
        // started FullscreenPlayerPage.
        val hour = Robolectric.buildActivity(FullscreenPlayerPage::class.java, shadowOf(page).nextStartedActivity).setup().get()
        // The full-screen page's ExoPlayer view has its player attached.
        val played = hour.findViewById<com.google.android.exoplayer2.ui.PlayerView>(R.id.video_player_view_ex)!!.player!!
        waitFor("the hour playing") { played.playbackState == com.google.android.exoplayer2.Player.STATE_READY }
        assertTrue(hour.findViewById<View>(R.id.video_player_view)!!.isShown)
        // The played source is read through reflection from the player's private source field and
        // must be the server's link for the first hour.
        assertEquals(server.url + "/archive/3/08.m3u8", (played.javaClass.getDeclaredField("source").apply { isAccessible = true }.get(played) as com.google.android.exoplayer2.source.MediaSource).uri.toString())
        // its date spinners show today's (Jalali) date
        val today = java.time.LocalDate.now().let { calendar.DateParser.toPersianDate(it.year, it.monthValue, it.dayOfMonth) }
        // Only month and day are compared, as two-digit strings: drop(1) removes the year, so
        // month 3 and day 7 would give ["03", "07"].
        assertEquals(today.map { "%02d".format(it) }.drop(1), listOf(R.id.month_spinner, R.id.day_spinner).map { page.findViewById<android.widget.Spinner>(it)!!.selectedItem.toString() })
        // yesterday picked in the hourly tab lists yesterday's hours
        val yesterday = java.time.LocalDate.now().minusDays(1).let { calendar.DateParser.toPersianDate(it.year, it.monthValue, it.dayOfMonth) }
        // The hourly tab is the ArchiveSectionFragment whose archive_type is 1.
        val hourly = page.supportFragmentManager.fragments.filterIsInstance<net.jalvatec.fragments.ArchiveSectionFragment>().single { it.requireArguments().getInt("archive_type") == 1 }.requireView()
        // Positions as the test sets them: the year spinner counts back from this year, so last
        // year is position 1, and months and days sit at their value minus one.
        listOf(R.id.year_spinner to today[0] - yesterday[0], R.id.month_spinner to yesterday[1] - 1, R.id.day_spinner to yesterday[2] - 1)
            .forEach { (id, position) -> hourly.findViewById<android.widget.Spinner>(id)!!.setSelection(position) }
        // The hours list fragment is looked up afresh on every check, not reused from the earlier
        // capture.
        waitFor("yesterday's hours") { page.supportFragmentManager.fragments.filterIsInstance<net.jalvatec.fragments.HourlyChunkListFragment>().singleOrNull()?.view
            ?.findViewById<android.widget.ListView>(R.id.chunk_list)?.let { l -> (0 until l.childCount).map { l.getChildAt(it).findViewById<android.widget.TextView>(R.id.episode_title_row)!!.text.toString() } } == listOf("20:00 - 21:00") }
        // the content tab lists the episodes the channel picked showed on the day picked (Channel One's Monday, on its show time)
        val shown = java.time.LocalDate.parse("2026-12-14").let { calendar.DateParser.toPersianDate(it.year, it.monthValue, it.dayOfMonth) }
        // The content tab is the ArchiveSectionFragment whose archive_type is 2; the day picked is
        // the fixed show time parsed above, in the Persian calendar.
        val content = page.supportFragmentManager.fragments.filterIsInstance<net.jalvatec.fragments.ArchiveSectionFragment>().single { it.requireArguments().getInt("archive_type") == 2 }.requireView()
        // Channel position 0 is Channel One; the date positions follow the same rule as the hourly
        // tab's.
        listOf(R.id.channel_spinner to 0, R.id.year_spinner to today[0] - shown[0], R.id.month_spinner to shown[1] - 1, R.id.day_spinner to shown[2] - 1)
            .forEach { (id, position) -> content.findViewById<android.widget.Spinner>(id)!!.setSelection(position) }
        // The content tab's results are in the getContentArchivePrograms list fragment.
        waitFor("the day's episodes") { page.supportFragmentManager.fragments.filterIsInstance<ObjectRecyclerFragment>().singleOrNull { it.requireArguments().getString("webservice_method") == "/programs/getContentArchivePrograms" }?.view
            ?.findViewById<RecyclerView>(R.id.object_recycler)?.let { l -> (0 until l.childCount).map { l.getChildAt(it).findViewById<android.widget.TextView>(R.id.episode_title2_row)!!.text.toString() } } == listOf("Monday") }
    }

    @Test fun theFirstPagesTrendsTabShowsTheTagsAndATagOpensItsPage() {
        val first = Robolectric.buildActivity(FirstPage::class.java, shadowOf(startTheApp()).nextStartedActivity).setup().get()
        // Reads a page's TrendsFragment group as its TextView children; single fails unless the
        // page has exactly one TrendsFragment.
        val tags = { page: androidx.fragment.app.FragmentActivity, id: Int ->
            page.supportFragmentManager.fragments.filterIsInstance<net.jalvatec.fragments.TrendsFragment>().single()
                .requireView().findViewById<android.view.ViewGroup>(id)!!.let { g -> (0 until g.childCount).map { g.getChildAt(it) as android.widget.TextView } } }
        // The tags come from the server; the wait ends at two.
        waitFor("the trend tags") { tags(first, R.id.trends_list).size == 2 }
        assertEquals(listOf("News", "Food"), tags(first, R.id.trends_list).map { it.text.toString() })
        // the VoD tab lists the programs of the categories its series keyword names
        waitFor("the VoD tab's series") { first.supportFragmentManager.fragments.filterIsInstance<ObjectRecyclerFragment>().singleOrNull { it.requireArguments().getString("webservice_method") == "/programs/getProgramsByCategoryGenre" }
            ?.view?.findViewById<RecyclerView>(R.id.object_recycler)?.getChildAt(0)?.findViewById<android.widget.TextView>(R.id.program_title)?.text?.toString() == "Cooking Together" }
        // its films button lists the episodes (their program's card) of the categories the films keyword names
        first.findViewById<View>(R.id.films_category_btn)!!.performClick()
        // The films list uses getEpisodesByCategoryGenre; its first row shows the episode's
        // program card, hence a program title.
        waitFor("the VoD tab's films") { first.supportFragmentManager.fragments.filterIsInstance<ObjectRecyclerFragment>().singleOrNull { it.requireArguments().getString("webservice_method") == "/programs/getEpisodesByCategoryGenre" }
            ?.view?.findViewById<RecyclerView>(R.id.object_recycler)?.getChildAt(0)?.findViewById<android.widget.TextView>(R.id.program_title)?.text?.toString() == "Cooking Together" }
        // its children's button lists the programs of the categories the children's keyword names
        first.findViewById<View>(R.id.childs_category_btn)!!.performClick()
        // The same method as the series list, so the wait tells the children's list apart by its
        // first title.
        waitFor("the VoD tab's children's programs") { first.supportFragmentManager.fragments.filterIsInstance<ObjectRecyclerFragment>().singleOrNull { it.requireArguments().getString("webservice_method") == "/programs/getProgramsByCategoryGenre" }
            ?.view?.findViewById<RecyclerView>(R.id.object_recycler)?.getChildAt(0)?.findViewById<android.widget.TextView>(R.id.program_title)?.text?.toString() == "Little Painters" }

        // The first tag, News, opens its own TrendsPage.
        tags(first, R.id.trends_list)[0].performClick()
        val page = Robolectric.buildActivity(TrendsPage::class.java, shadowOf(first).nextStartedActivity).setup().get()
        waitFor("the tag's page") { tags(page, R.id.trends_list).isNotEmpty() }
        // The tag's page lists its child tags, and in parent_trend_list the tag it came from.
        assertEquals(listOf("World news"), tags(page, R.id.trends_list).map { it.text.toString() })
        assertEquals(listOf("News"), tags(page, R.id.parent_trend_list).map { it.text.toString() })
    }

    /** A favourite list whose reply also names it in text reads, its rate from its own key. */
    @Test fun aFavouriteListWithATextNameReads() {
        // Name comes from name_fa, "News", not from the lowercase name key, and Rate from rate.
        val list = com.google.gson.Gson().fromJson("""{"id": 1, "name_fa": "News", "name": "news", "url_descriptor": "news", "rate": 4.5}""", net.jalvatec.models.FavoriteList::class.java)
        assertEquals("News" to 4.5, list.Name to list.Rate)
    }

    @Test fun theFavouriteCommandsAddAndRemoveAProgramInTheServersStore() {
        // the start stores the configuration, which names the SOAP service the commands post to
        val first = Robolectric.buildActivity(FirstPage::class.java, shadowOf(startTheApp()).nextStartedActivity).setup().get()
        // Id 101 is the server's Evening News.
        val program = net.jalvatec.models.Program().apply { ID = 101L; Title = "Evening News" }
        // Opens the handler, reads the stored favourite programs' ids and closes it again, on
        // every call.
        val storedIds = { net.jalvatec.db.DataBaseHandler(TW.context).run { open(); getFavoritePrograms().map { (it as net.jalvatec.models.Program).ID }.also { close() } } }

        // Arguments go as key, value pairs: UserID 7, ProgramID 101.
        net.jalvatec.webservices.AddToFavoriteListTask(first, program, true).execute("UserID", "7", "ProgramID", "101")
        waitFor("the added favourite") { storedIds() == listOf(101L) }
        // The server keeps a user's favourites under the user id, as type:id strings.
        assertEquals(setOf("program:101"), server.oldest.favourites["7"])
        // The toast's text is read from its view's R.id.text.
        assertEquals("Evening News was added to your favourites",
            org.robolectric.shadows.ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(R.id.text)!!.text.toString())

        // a program the server does not have is refused and stored nowhere
        net.jalvatec.webservices.AddToFavoriteListTask(first, net.jalvatec.models.Program().apply { ID = 999L; Title = "Gone" }, true)
            .execute("UserID", "7", "ProgramID", "999").get()
        // The get() above waited for the background work; idle then runs the main-thread rest,
        // after which nothing may have changed.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(101L), storedIds())
        assertEquals(setOf("program:101"), server.oldest.favourites["7"])

        // Remove takes the same arguments as add.
        net.jalvatec.webservices.RemoveFromFavoriteListTask(first, program, false).execute("UserID", "7", "ProgramID", "101")
        waitFor("the removed favourite") { storedIds().isEmpty() }
        // The user's set stays on the server but is empty.
        assertTrue(server.oldest.favourites["7"]!!.isEmpty())
    }

    /** An older details page's favourite entry: a guest is sent to sign in; the user's click adds the program, the next removes it. */
    @Test fun theFavouriteEntryAddsAProgramToTheUsersFavouritesAndRemovesItOnTheNextClick() {
        val first = Robolectric.buildActivity(FirstPage::class.java, shadowOf(startTheApp()).nextStartedActivity).setup().get()
        // A bare View carrying the listener acts as a details page's favourite entry.
        val entry = View(first).apply { setOnClickListener(net.jalvatec.listeners.FavoriteClickListener(
            net.jalvatec.models.Program().apply { ID = 101L; Title = "Evening News" })) }
        // Empties the started-activity queue, so the next intent read is the one the click starts.
        while (shadowOf(first).nextStartedActivity != null) Unit
        entry.performClick()
        // A guest's click sends to sign in and adds nothing.
        assertEquals(SigninPage::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)

        signIn()
        Utils.loadFavoritesToMemory() // the favourites held in memory are this run's tables' (none yet)
        // The signed-in user's id, as the server's favourites key.
        val user = Utils.getUserID().toString()
        entry.performClick()
        // Both the server's set and the in-memory list must show the program.
        waitFor("the added favourite") { server.oldest.favourites[user] == setOf("program:101") && Utils.favoritePrograms.size == 1 }
        entry.performClick()
        // The second click removes it from both.
        waitFor("the removed favourite") { server.oldest.favourites[user]!!.isEmpty() && Utils.favoritePrograms.isEmpty() }
    }

    /** A guest's first page sends to the sign-in page first (the configuration's sign-in at start). */
    @Test fun phoneSignInWithTheCodeTheServerSent() {
        val first = Robolectric.buildActivity(FirstPage::class.java, shadowOf(startTheApp()).nextStartedActivity).setup().get()
        // The first intent the first page queued: the sign-in a guest is sent to.
        val signin = shadowOf(first).nextStartedActivity
        assertEquals(SigninPage::class.java.name, signin.component!!.className)
        // the drawer's user entry offers a guest the sign-in
        assertEquals(first.getString(R.string.older_a_sign_in), first.findViewById<android.widget.TextView>(R.id.user_name)!!.text.toString())
        val page = Robolectric.buildActivity(SigninPage::class.java, signin).setup().get()
        page.requestCode("Sara", "09121234567")
        // the leading 0 is dropped and the country code put before the number
        val code = server.oldest.codeSentTo("+989121234567")!!

        // No button is pressed: typing the code is what the test relies on to send it.
        page.findViewById<EditText>(R.id.input_code)!!.setText(code)
        waitFor("the page to close") { page.isFinishing }

        // Signed in locally, with the normalised phone stored.
        assertTrue(Utils.isUserLoggedIn())
        assertEquals("+989121234567", UtilsSharedPrefs.getUserLogin().phone)
        // The server's session for the stored token holds the name and phone.
        assertEquals("Sara" to "+989121234567", server.oldest.sessions[Utils.getUserToken()])
    }

    @Test fun aWrongCodeIsShownAndLeavesTheUserSignedOut() {
        val first = Robolectric.buildActivity(FirstPage::class.java, shadowOf(startTheApp()).nextStartedActivity).setup().get()
        val page = Robolectric.buildActivity(SigninPage::class.java, shadowOf(first).nextStartedActivity).setup().get()
        // Without the leading 0 the phone normalises the same way: 9121234567 becomes
        // +989121234567.
        page.requestCode("Sara", "9121234567")
        assertEquals("Enter the code sent to +989121234567", page.findViewById<android.widget.TextView>(R.id.verify_help)!!.text.toString())
        val code = server.oldest.codeSentTo("+989121234567")!!
        // Any code other than the one sent; 0000 is used unless that was the code.
        val wrong = if (code == "0000") "1111" else "0000"

        page.findViewById<EditText>(R.id.input_code)!!.setText(wrong)
        // The wait ends as soon as the error text is not empty.
        waitFor("the error") { page.findViewById<android.widget.TextView>(R.id.verify_error)!!.text.isNotEmpty() }

        assertEquals("wrong code", page.findViewById<android.widget.TextView>(R.id.verify_error)!!.text.toString())
        assertFalse(page.isFinishing)
        assertFalse(Utils.isUserLoggedIn())
        // A failed verification creates no session on the server.
        assertTrue(server.oldest.sessions.isEmpty())
    }

    /** The sign-in dialog on the started app's first page (no page of this version opens it). */
    private fun loginDialog(): Pair<net.jalvatec.dialogs.LoginDialog, View> {
        val first = Robolectric.buildActivity(FirstPage::class.java, shadowOf(startTheApp()).nextStartedActivity).setup().get()
        val dialog = net.jalvatec.dialogs.LoginDialog().apply { arguments = android.os.Bundle() }
        dialog.show(first.supportFragmentManager, "login")
        // show() only schedules the fragment transaction; idle runs it so the dialog exists.
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog's window decor view is the root its forms are searched in.
        return dialog to dialog.requireDialog().window!!.decorView
    }

    /**
     * Finds an EditText by id under this view and sets its text; throws when none has the id.
     */
    private fun View.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)

    @Test fun theSignInDialogRegistersAnEmailAndSignsInWithItLoadingTheUsersFavourites() {
        val (_, root) = loginDialog()
        // Switches to the registration form.
        root.findViewById<View>(R.id.btnGoRegisterFromLogin)!!.performClick()
        root.type(R.id.txtName, "Sara")
        root.type(R.id.txtPasswordRegister, "secret")
        // an e-mail that is none is refused before anything is sent
        root.type(R.id.txtEmailRegister, "sara")
        // With an invalid e-mail the click sets an error on the field and sends nothing.
        root.findViewById<View>(R.id.btnRegister)!!.performClick()
        assertEquals("Error invalid email", root.findViewById<EditText>(R.id.txtEmailRegister)!!.error.toString())
        root.type(R.id.txtEmailRegister, "sara@example.com")
        root.findViewById<View>(R.id.btnRegister)!!.performClick()
        // The activation form shows once the server accepts the registration.
        waitFor("the activation form") { root.findViewById<View>(R.id.ConfirmEmailLayout)!!.visibility == View.VISIBLE }
        assertEquals("Activation email message", root.findViewById<android.widget.TextView>(R.id.lblConfirmEmailMessage)!!.text.toString())
        val account = server.oldest.accounts["sara@example.com"]!!
        // The server stored the name and the MD5 of the password.
        assertEquals("Sara" to Utils.md5("secret"), account.name to account.passwordMd5)

        // back to the sign-in form; a wrong password is shown there and signs no one in
        root.findViewById<View>(R.id.btnGoRegister)!!.performClick()
        // Back out of the activation form, then on to the sign-in form.
        root.findViewById<View>(R.id.btnGoLogin)!!.performClick()
        root.type(R.id.txtEmailLogin, "sara@example.com")
        root.type(R.id.txtPasswordLogin, "wrong")
        root.findViewById<View>(R.id.btnLogin)!!.performClick()
        // The sign-in error is set on the e-mail field.
        waitFor("the error") { root.findViewById<EditText>(R.id.txtEmailLogin)!!.error != null }
        assertEquals("Error username or password", root.findViewById<EditText>(R.id.txtEmailLogin)!!.error.toString())
        assertFalse(Utils.isUserLoggedIn())

        // the server keeps a favourite for the user; signing in brings it into the local tables
        server.oldest.favourites[account.id.toString()] = java.util.concurrent.ConcurrentHashMap.newKeySet<String>().apply { add("program:101") }
        // With the server's favourite for this account in place under its id, the right password
        // signs in.
        root.type(R.id.txtPasswordLogin, "secret")
        root.findViewById<View>(R.id.btnLogin)!!.performClick()
        // The same database read as in the favourite-commands test.
        val storedIds = { net.jalvatec.db.DataBaseHandler(TW.context).run { open(); getFavoritePrograms().map { (it as net.jalvatec.models.Program).ID }.also { close() } } }
        // Signing in copies the server's favourites into the local tables.
        waitFor("the user's favourites") { storedIds() == listOf(101L) }
        assertTrue(Utils.isUserLoggedIn())
        assertEquals("sara@example.com", UtilsSharedPrefs.getUserLogin().email)
        // The server's session for the stored token names the account.
        assertEquals("Sara" to "sara@example.com", server.oldest.sessions[Utils.getUserToken()])
    }

    @Test fun theSignInDialogsPasswordResetTellsAnUnknownEmailAndMailsAKnownOneWhoseTokenSetsTheNewPassword() {
        val (dialog, root) = loginDialog()
        val page = dialog.requireActivity()
        // A known account inserted straight into the server's store.
        server.oldest.accounts["sara@example.com"] = standin.OldestApi.Account(1000L, "Sara", "sara@example.com", Utils.md5("secret"))
        root.findViewById<View>(R.id.btnGoResetPass)!!.performClick()
        root.type(R.id.txtEmailReset, "nobody@example.com")
        root.findViewById<View>(R.id.btnResetPass)!!.performClick()
        // The button is enabled again once the answer has come.
        waitFor("the answer") { root.findViewById<View>(R.id.btnResetPass)!!.isEnabled }
        assertEquals("no account has this e-mail",
            org.robolectric.shadows.ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(R.id.text)!!.text.toString())
        // An unknown e-mail leaves the dialog open.
        assertTrue(dialog.isAdded)

        root.type(R.id.txtEmailReset, "sara@example.com")
        root.findViewById<View>(R.id.btnResetPass)!!.performClick()
        // A known e-mail closes the dialog.
        waitFor("the dialog to close") { !dialog.isAdded }
        // The server records one mail, to that address.
        assertEquals(listOf("sara@example.com"), server.oldest.mailsSent)

        // the mail's token opens the new-password dialog; two passwords that differ are refused
        val token = server.oldest.resetTokens.keys.single()
        // The token the server issued, exactly one as the single above asserts, reaches the dialog
        // through its ARG_TOKEN argument.
        val reset = net.jalvatec.dialogs.ResetPasswordDialog().apply { arguments = android.os.Bundle().apply { putString(net.jalvatec.dialogs.ResetPasswordDialog.ARG_TOKEN, token) } }
        reset.show(page.supportFragmentManager, "reset")
        // Runs show's transaction so the dialog exists.
        shadowOf(Looper.getMainLooper()).idle()
        val form = reset.requireDialog().window!!.decorView
        form.type(R.id.reset_password_pass1_edittext, "newer")
        form.type(R.id.reset_password_pass2_edittext, "other")
        form.findViewById<View>(R.id.reset_password_dialog_commit)!!.performClick()
        // Passwords that differ set an error on the first field and send nothing.
        assertEquals("Reset password password not match", form.findViewById<EditText>(R.id.reset_password_pass1_edittext)!!.error.toString())
        form.type(R.id.reset_password_pass2_edittext, "newer")
        form.findViewById<View>(R.id.reset_password_dialog_commit)!!.performClick()
        waitFor("the new-password dialog to close") { !reset.isAdded }
        // The server now keeps the MD5 of the new password.
        assertEquals(Utils.md5("newer"), server.oldest.accounts["sara@example.com"]!!.passwordMd5)
    }

    /** The first page's promotion links to the site's search for "news" (the server's data): its tap opens the search page. */
    @Test fun searchShowsTheProgramsWhoseTitleHasTheWords() {
        val first = Robolectric.buildActivity(FirstPage::class.java, shadowOf(startTheApp()).nextStartedActivity).setup().get()
        // Empties the queue of intents the first page already started.
        while (shadowOf(first).nextStartedActivity != null) Unit
        lateinit var promotion: View
        // The promotion lives in the main tab fragment's app bar; it is captured once that view
        // exists.
        waitFor("the promotion") { first.supportFragmentManager.fragments.filterIsInstance<net.jalvatec.fragments.MainTabFragment>().singleOrNull()
            ?.view?.findViewById<View>(R.id.promotion_appbar)?.also { promotion = it } != null }
        promotion.performClick()
        // The tap started SearchablePage.
        val page = Robolectric.buildActivity(SearchablePage::class.java, shadowOf(first).nextStartedActivity).setup().get()
        // The programs tab is the list fragment that searches programs.
        val programsTab = page.supportFragmentManager.fragments.filterIsInstance<ObjectRecyclerFragment>()
            .single { it.requireArguments().getString("webservice_method") == "/programs/getSearchPrograms" }
        val list = programsTab.requireView().findViewById<RecyclerView>(R.id.object_recycler)!!
        waitFor("the results") { list.adapter!!.itemCount == 2 && list.childCount == 2 }

        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.program_title)!!.text.toString() }
        // The two programs whose titles contain the searched words.
        assertEquals(listOf("Evening News", "News of the Week"), titles)
    }

    @Test fun aBroadcastStartsTheVersionCheckWhoseNotificationOpensItsPage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Called directly with an intent of action "any"; it starts NotificationService.
        TwReceiver().onReceive(app, Intent("any"))
        val started = shadowOf(app).nextStartedService!!
        assertEquals(net.jalvatec.services.NotificationService::class.java.name, started.component!!.className)

        // Only create() is driven; no start command is sent.
        Robolectric.buildService(net.jalvatec.services.NotificationService::class.java, started).create()
        val manager = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        waitFor("the notification") { manager.allNotifications.isNotEmpty() }
        // The id the service used, 7, is stored under LastNotifID.
        assertEquals(7, TW.preferences.getInt("LastNotifID", -1))

        // The saved intent of the notification's content PendingIntent is the page it opens.
        val pageIntent = shadowOf(manager.getNotification(7).contentIntent).savedIntent
        val page = Robolectric.buildActivity(ShowNotificationPage::class.java, pageIntent).setup().get()
        // The page shows the notification's title from the server.
        assertEquals("New season", page.findViewById<android.widget.TextView>(R.id.notification_title)!!.text.toString())
    }

    @Test fun theCastRemoteWithNoDeviceReportsTheConnectionProblemOnASeek() {
        val page = Robolectric.buildActivity(Chromecast::class.java).setup().get()
        // A drag: tracking starts, the progress is set to 50, tracking stops.
        page.onStartTrackingTouch(page.seekBar)
        page.seekBar.progress = 50
        page.onStopTrackingTouch(page.seekBar)

        // Progress 50 becomes a cast position of 150.0.
        assertEquals(150.0, TW.castPosition, 0.0)
        // With no cast device the seek reports the connection problem in a toast.
        assertEquals(ApplicationProvider.getApplicationContext<Application>().getString(R.string.chromecast_connection_problem), 
            org.robolectric.shadows.ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(R.id.text)!!.text.toString())
        // its action bar's live item opens the live page
        val menu = androidx.appcompat.view.menu.MenuBuilder(page).also { page.onCreateOptionsMenu(it) }
        assertTrue(page.onOptionsItemSelected(menu.findItem(R.id.action_live)!!))
        assertEquals(LivePage::class.java.name, shadowOf(page).nextStartedActivity!!.component!!.className)
    }

    @Test fun theFullScreenPlayerPlaysItsLinkAndItsButtonPausesIt() {
        // The link goes in as the ARG_PLAYBACK_LINK extra.
        val intent = Intent(ApplicationProvider.getApplicationContext(), net.jalvatec.player.FullScreenPlayer::class.java)
            .putExtra(net.jalvatec.player.FullScreenPlayer.ARG_PLAYBACK_LINK, server.url + "/live/1.m3u8")
        val page = Robolectric.buildActivity(net.jalvatec.player.FullScreenPlayer::class.java, intent).setup().get()
        // Hidden by the time setup() returns.
        assertEquals(View.GONE, page.findViewById<View>(R.id.initial_progress)!!.visibility)
        // the controls hide while it plays; a tap on the picture shows them
        val button = { page.findViewById<android.widget.ImageView>(R.id.play_pause_btn) }
        // The button is looked up anew on each check, since it may not exist while the controls
        // are hidden.
        waitFor("the controls of the playing video") {
            // While no button exists, a touch at 10, 10 on the player container brings the
            // controls back.
            if (button() == null) page.findViewById<View>(R.id.player_container)!!
                .dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10f, 10f, 0))
            // The pause drawable shows the video is playing.
            button()?.let { shadowOf(it.drawable).createdFromResId == R.drawable.pause } == true
        }
        // A click swaps it to the play drawable.
        button()!!.performClick()
        waitFor("the paused video") { shadowOf(button()!!.drawable).createdFromResId == R.drawable.play }
        // the window makes the picture's surface: the player hands it to its video renderer, which draws on it
        val view = page.findViewById<android.view.SurfaceView>(R.id.surface_view)!!
        // A Surface over a new SurfaceTexture for the holder below to hand out.
        val surface = android.view.Surface(android.graphics.SurfaceTexture(0))
        // Delegates every holder call to the view's holder except getSurface, which returns that
        // surface.
        val holder = object : android.view.SurfaceHolder by view.holder { override fun getSurface() = surface }
        // Calls each registered callback's surfaceCreated, as the window would.
        shadowOf(view).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(holder) }
        shadowOf(Looper.getMainLooper()).idle()
        // Reads a private field by name through reflection.
        fun Any.field(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
        // The page's player field, its inner player field, and that one's videoRenderer.
        val renderer = page.field("player")!!.field("player")!!.field("videoRenderer")!!
        // The renderer holds the surface the callback handed over.
        assertEquals(surface, renderer.javaClass.getDeclaredField("surface").apply { isAccessible = true }.get(renderer))
    }

    /** A phone sign-in with the code the server sent. */
    private fun signIn() {
        // Built directly, not from a first page's intent.
        val page = Robolectric.buildActivity(SigninPage::class.java).setup().get()
        page.requestCode("Sara", "09121234567")
        // Typing the code the server sent to the normalised number completes the sign-in.
        page.findViewById<EditText>(R.id.input_code)!!.setText(server.oldest.codeSentTo("+989121234567")!!)
        waitFor("the sign-in") { Utils.isUserLoggedIn() }
    }

    /**
     * The latest toast's text; throws when no toast was shown.
     */
    private fun toast() = org.robolectric.shadows.ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(R.id.text)!!.text.toString()

    @Test fun theFirstPagesFirstOpeningShowsTheGuideTourWhoseStepsWalkTheDrawerOnce() {
        // a guest is sent to sign in first (the configuration's sign-in at start); the tour waits for a signed-in user
        signIn()
        // The first page is opened after the sign-in, so it shows the tour.
        val first = Robolectric.buildActivity(FirstPage::class.java, shadowOf(startTheApp()).nextStartedActivity).setup().get()
        // The first intent it queued is the tour's.
        val tourIntent = shadowOf(first).nextStartedActivity!!
        assertEquals(net.jalvatec.guidetours.FirstPageGuideTour::class.java.name, tourIntent.component!!.className)
        val tour = Robolectric.buildActivity(net.jalvatec.guidetours.FirstPageGuideTour::class.java, tourIntent).setup().get()
        val message = { tour.findViewById<android.widget.TextView>(R.id.guided_tour_message)!!.text.toString() }
        // The tour opens on the drawer-menu step.
        assertEquals(first.getString(R.string.guided_tour_drawer_menu), message())

        // the next step marks the drawer's live entry
        tour.findViewById<View>(R.id.guided_tour_next_bt)!!.performClick()
        assertEquals(first.getString(R.string.guided_tour_live), message())
        // Each step marks the drawer entry it is about as selected.
        assertTrue(first.findViewById<View>(R.id.action_live)!!.isSelected)

        // skip ends it, the drawer's mark cleared; the first page does not show it again
        tour.findViewById<View>(R.id.guided_tour_skip)!!.performClick()
        // Skip finishes the tour and clears the mark.
        assertTrue(tour.isFinishing)
        assertFalse(first.findViewById<View>(R.id.action_live)!!.isSelected)
        // Robolectric keeps one started-activity queue shared by the activities, so if its head is
        // the same object after a second FirstPage is built, that page queued no tour.
        val before = shadowOf(first).peekNextStartedActivity()
        val again = Robolectric.buildActivity(FirstPage::class.java).setup().get()
        assertTrue(before === shadowOf(again).peekNextStartedActivity())
    }

    @Test fun theDrawersBugReportSendsTheDescriptionToTheServer() {
        val first = Robolectric.buildActivity(FirstPage::class.java, shadowOf(startTheApp()).nextStartedActivity).setup().get()
        first.findViewById<View>(R.id.action_bug_report)!!.performClick()
        // Runs the transaction that shows the bug-report dialog.
        shadowOf(Looper.getMainLooper()).idle()
        // Found by the tag it is shown under.
        val dialog = first.supportFragmentManager.findFragmentByTag("bugReportDialog") as net.jalvatec.dialogs.BugReportDialog
        val root = dialog.requireDialog().window!!.decorView

        // an empty description is refused before anything is sent
        root.findViewById<View>(R.id.commit_button)!!.performClick()
        // An empty description gets the required-field error on the field.
        assertEquals(first.getString(R.string.error_field_required), root.findViewById<EditText>(R.id.bug_description)!!.error.toString())
        root.type(R.id.bug_description, "The live page stutters")
        root.findViewById<View>(R.id.commit_button)!!.performClick()
        // A sent report closes the dialog.
        waitFor("the dialog to close") { !dialog.isAdded }

        // single asserts the server received exactly one report, kept as JSON.
        val report = server.oldest.bugReports.single()
        assertEquals("The live page stutters", (report["description"] as kotlinx.serialization.json.JsonPrimitive).content)
        // The report carries the device's SDK_INT as a string.
        assertEquals(android.os.Build.VERSION.SDK_INT.toString(), (report["api_version"] as kotlinx.serialization.json.JsonPrimitive).content)
        assertEquals("thank you for the report", toast())
    }

    @Test fun theUpdatingServicesTimerLearnsOfANewVersionAndTheNextStartOffersTheUpdate() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // the installed version
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).apply { versionCode = 100; longVersionCode = 100 }
        // With the installed version set to 100 in Robolectric's package info, the app starts.
        val start = startTheApp()
        // Takes the FirstPage intent off the shared queue, so the later peeks see only what the
        // second start page queues.
        shadowOf(start).nextStartedActivity
        // The start page also started UpdatingService.
        val serviceIntent = shadowOf(start).nextStartedService!!
        assertEquals(net.jalvatec.services.UpdatingService::class.java.name, serviceIntent.component!!.className)
        // How many configurations the server has served so far.
        val served = server.oldest.configurationsServed.get()
        // Creates the service and delivers one start command.
        val service = Robolectric.buildService(net.jalvatec.services.UpdatingService::class.java, serviceIntent).create().startCommand(0, 1)
        // The first refresh asks for the configuration once more.
        waitFor("the service's first refresh") { server.oldest.configurationsServed.get() == served + 1 }
        // The AppUpdated key built from version code 100 stays true while the served version is
        // not newer.
        assertTrue(TW.settings.getBoolean("AppUpdated100", true))

        // the server publishes a new version; the service asks again once its period (10 minutes) has passed
        server.oldest.configuration = kotlinx.serialization.json.JsonObject(server.oldest.configuration!! +
            mapOf("android_version_code" to kotlinx.serialization.json.JsonPrimitive(200), "android_version_name" to kotlinx.serialization.json.JsonPrimitive("6.0"),
                "android_download_url" to kotlinx.serialization.json.JsonPrimitive(server.url + "/tw.apk")))
        // The served configuration now names version 200, its name and a download URL on the
        // server; nine minutes on the looper's clock bring no request yet.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(9))
        assertEquals(served + 1, server.oldest.configurationsServed.get())
        // The tenth minute makes the period due.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(1))
        // The newer version code sets AppUpdated100 to false.
        waitFor("the new version") { !TW.settings.getBoolean("AppUpdated100", true) }
        // The service is destroyed before the next start page is built.
        service.destroy()

        // the next start offers the update, with the store's link; closing it goes on to the first page
        val again = Robolectric.buildActivity(StartPage::class.java).setup().get()
        // A new start page; one second of looper time lets it show its dialog.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val dialog = again.supportFragmentManager.findFragmentByTag("updateAppDialog") as net.jalvatec.dialogs.UpdateAppDialog
        // The dialog offers the store link.
        assertEquals(View.VISIBLE, dialog.requireDialog().window!!.decorView.findViewById<View>(R.id.cafebazaar_link)!!.visibility)
        // The first page is not opened while the dialog shows.
        assertEquals(null, shadowOf(again).peekNextStartedActivity())
        // its direct download, once the download manager reports it done, goes to the installer through the app's FileProvider
        dialog.requireDialog().window!!.decorView.findViewById<View>(R.id.download_link)!!.performClick()
        // After the direct download link's click, the request is read back from the shadow
        // download manager.
        val downloads = shadowOf(again.getSystemService(android.app.DownloadManager::class.java))
        val id = downloads.requestCount - 1L // Robolectric numbers them from 0
        // Marks that request done in the shadow.
        shadowOf(downloads.getRequest(id)).status = android.app.DownloadManager.STATUS_SUCCESSFUL
        // The completion broadcast the manager would send, carrying that id.
        again.sendBroadcast(Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, id))
        shadowOf(Looper.getMainLooper()).idle()
        // The installer's data URI is compared up to its last slash, leaving the file name out: a
        // URI ending in /downloads/x.apk reduces to the part ending in /downloads/.
        assertEquals("content://net.jalvatec.provider/downloads/", shadowOf(again).nextStartedActivity.data.toString().substringBeforeLast('/') + "/")
        dialog.dismiss()
        // Dismissing the dialog goes on to the first page.
        waitFor("the first page") { shadowOf(again).peekNextStartedActivity()?.component?.className == FirstPage::class.java.name }
    }

    @Test fun theFavouritesPageListsTheProgramsTheUserAddedToFavourites() {
        // Signed in first, so the user id below is set.
        signIn()
        val first = Robolectric.buildActivity(FirstPage::class.java, shadowOf(startTheApp()).nextStartedActivity).setup().get()
        net.jalvatec.webservices.AddToFavoriteListTask(first, net.jalvatec.models.Program().apply { ID = 101L; Title = "Evening News" }, true)
            .execute("UserID", Utils.getUserID().toString(), "ProgramID", "101")
        // Waits for the server to hold the favourite.
        waitFor("the added favourite") { server.oldest.favourites[Utils.getUserID().toString()] == setOf("program:101") }
        // Lets the task's main-thread work finish before the page is built.
        shadowOf(Looper.getMainLooper()).idle()

        val page = Robolectric.buildActivity(FavoritesPage::class.java).setup().get()
        // The programs tab is the ObjectListFragment with list_type 2.
        val programsTab = page.supportFragmentManager.fragments.filterIsInstance<net.jalvatec.fragments.ObjectListFragment>()
            .single { it.requireArguments().getInt("list_type") == 2 }
        val grid = programsTab.requireView().findViewById<android.widget.AbsListView>(R.id.object_list)!!
        // The grid shows the one favourite, laid out.
        waitFor("the favourite programs") { grid.adapter.count == 1 && grid.childCount == 1 }
        assertEquals("Evening News", grid.getChildAt(0).findViewById<android.widget.TextView>(R.id.program_title)!!.text.toString())
    }

    /** The drawer's topest programs page with its featured episodes listed. */
    private fun featuredEpisodes(): Pair<TopestProgramsPage, RecyclerView> {
        val first = Robolectric.buildActivity(FirstPage::class.java, shadowOf(startTheApp()).nextStartedActivity).setup().get()
        first.findViewById<View>(R.id.action_topest_programs)!!.performClick()
        // Built from the next started intent, taken as the TopestProgramsPage's.
        val page = Robolectric.buildActivity(TopestProgramsPage::class.java, shadowOf(first).nextStartedActivity).setup().get()
        val list = page.supportFragmentManager.fragments.filterIsInstance<ObjectRecyclerFragment>()
            .single { it.requireArguments().getString("webservice_method") == "/programs/getFeaturedPrograms" }.requireView().findViewById<RecyclerView>(R.id.object_recycler)!!
        // Waits only until two rows are laid out.
        waitFor("the episodes") { list.childCount == 2 }
        return page to list
    }

    /** A long press on a featured episode offers its options (share, details); details opens the episode's page. */
    @Test fun aLongPressOnAnEpisodeOffersItsOptionsWhoseDetailsOpenItsPage() {
        val (page, list) = featuredEpisodes()
        // A long press opens the options dialog.
        list.getChildAt(0).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = page.supportFragmentManager.findFragmentByTag("itemOptionsDialog") as net.jalvatec.dialogs.ProgramAndEpisodeItemOptionsDialog
        val options = dialog.requireView().findViewById<android.widget.ListView>(R.id.dialog_listview)!!
        // The options' titles are read through the adapter's own views.
        assertEquals(listOf(page.getString(R.string.action_share), page.getString(R.string.goto_detail)), (0 until options.adapter.count)
            .map { options.adapter.getView(it, null, options).findViewById<android.widget.TextView>(R.id.item_title)!!.text.toString() })

        // Position 1 is details.
        options.performItemClick(null, 1, 0)
        val opened = shadowOf(page).nextStartedActivity!!
        assertEquals(ProgramEpisodePage::class.java.name, opened.component!!.className)
        // The page gets the episode as the parcelable extra, ID 201.
        assertEquals(201L, opened.getParcelableExtra<net.jalvatec.models.ProgramEpisode>("episode")!!.ID)
    }

    /** An episode the server refuses (403) shows the refusal where the retry was, and offers no retry. */
    @Test fun anEpisodeTheServerRefusesShowsTheRefusalInsteadOfARetry() {
        // The server answers this path with status 403 and the message.
        server.failures["/v2/programs/getEpisodeDetails"] = 403 to "not allowed"
        val (page, list) = featuredEpisodes()
        list.getChildAt(0).performClick()
        val episodePage = Robolectric.buildActivity(ProgramEpisodePage::class.java, shadowOf(page).nextStartedActivity).setup().get()
        // The warning text may not exist yet, hence the safe call.
        waitFor("the refusal") { episodePage.findViewById<View>(R.id.warning_text)?.visibility == View.VISIBLE }
        // No retry is offered.
        assertEquals(View.GONE, episodePage.findViewById<View>(R.id.refresh_play_btn)!!.visibility)
    }

    /** The page of the featured episode at [row] (the first by default), reached through the drawer's topest programs, with the episode's details loaded. */
    private fun episodePage(row: Int = 0): ProgramEpisodePage {
        val (page, list) = featuredEpisodes()
        // row picks the featured row, the first by default.
        list.getChildAt(row).performClick()
        val episodePage = Robolectric.buildActivity(ProgramEpisodePage::class.java, shadowOf(page).nextStartedActivity).setup().get()
        // it plays, or (no link) offers a retry
        waitFor("the episode's details") { episodePage.findViewById<View>(R.id.video_player_view)!!.visibility == View.VISIBLE || episodePage.findViewById<View>(R.id.refresh_play_btn)!!.isClickable }
        // Returned in either state: playing, or offering the retry.
        return episodePage
    }

    @Test fun theOlderCommandsPlayTheEpisodeTheyFetchAndOfferARetryForAChannelWithoutLinks() {
        // the second featured episode has no link: its page offers a retry; the details command's episode (the first) plays there
        val episodePage = episodePage(1)
        // Row 1, opened above, has no link, so its player stays hidden.
        assertEquals(View.GONE, episodePage.findViewById<View>(R.id.video_player_view)!!.visibility)
        // Keys and values as pairs: episode_id 201.
        net.jalvatec.webservices.ProgramEpisodeDetailsTask(episodePage).start(episodePage, "episode_id", "201")
        waitFor("the fetched episode") { episodePage.findViewById<View>(R.id.video_player_view)!!.visibility == View.VISIBLE }
        // The channel of the fetched episode.
        assertEquals("Channel One", episodePage.findViewById<android.widget.TextView>(R.id.channel_title)!!.text.toString())

        // the live page plays the first channel; the links command for the third, which has none, leaves the retry
        val first = Robolectric.buildActivity(FirstPage::class.java, shadowOf(startTheApp()).nextStartedActivity).setup().get()
        // A new first page from a fresh start.
        first.findViewById<View>(R.id.action_live)!!.performClick()
        val live = Robolectric.buildActivity(LivePage::class.java, shadowOf(first).nextStartedActivity).setup().get()
        val retry = live.findViewById<View>(R.id.refresh_play_btn)!!
        waitFor("the player") { live.findViewById<View>(R.id.video_player_view)!!.visibility == View.VISIBLE }
        // While a link plays, the retry is not clickable.
        assertFalse(retry.isClickable)
        // Channel 3 has no links; the task leaves the retry clickable.
        net.jalvatec.webservices.LiveLinksTask(live).start(live, "channel_id", "3")
        waitFor("the retry") { retry.isClickable }
    }

    @Test fun theEpisodePagesFirstOpeningShowsItsTourOnce() {
        val episodePage = episodePage()
        // The episode page's first queued intent is its tour.
        val tourIntent = shadowOf(episodePage).nextStartedActivity!!
        assertEquals(net.jalvatec.guidetours.ProgramEpisodePageGuideTour::class.java.name, tourIntent.component!!.className)
        val tour = Robolectric.buildActivity(net.jalvatec.guidetours.ProgramEpisodePageGuideTour::class.java, tourIntent).setup().get()
        val message = { tour.findViewById<android.widget.TextView>(R.id.guided_tour_message)!!.text.toString() }
        assertEquals(tour.getString(R.string.guided_tour_download_favorite), message())
        // its last step shows the player's picture; next there ends the tour
        tour.findViewById<View>(R.id.guided_tour_next_bt)!!.performClick()
        // Next moves to the bitrate step.
        assertEquals(tour.getString(R.string.guided_tour_player_bitrate), message())
        // The last step shows the player capture.
        assertEquals(View.VISIBLE, tour.findViewById<View>(R.id.guided_tour_player_capture)!!.visibility)
        tour.findViewById<View>(R.id.guided_tour_next_bt)!!.performClick()
        // Next on the last step ends the tour.
        assertTrue(tour.isFinishing)

        val before = shadowOf(episodePage).peekNextStartedActivity()
        // A second page with the same intent queues no tour, so the shared queue's head stays the
        // same object.
        Robolectric.buildActivity(ProgramEpisodePage::class.java, episodePage.intent).setup()
        assertTrue(before === shadowOf(episodePage).peekNextStartedActivity())
    }

    @Test fun inDebugModeTheEpisodePagesLinksActionShowsItsStreamAndDownloadLinks() {
        // Debug mode is switched on before the page is built.
        Utils.setDebugMode(true)
        val episodePage = episodePage()
        // clickMenuItem runs the page's own options handler for action_info.
        assertTrue(shadowOf(episodePage).clickMenuItem(R.id.action_info))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = episodePage.supportFragmentManager.findFragmentByTag("linkDebuggerDialog") as net.jalvatec.dialogs.LinkDebuggerDialog
        val body = dialog.requireDialog().findViewById<android.view.ViewGroup>(R.id.dialog_body)!!
        val texts = (0 until body.childCount).map { (body.getChildAt(it) as android.widget.TextView).text.toString() }
        // Each link group reads as its kind, its quality and its URL: the stream, then the
        // download.
        assertEquals(listOf("VOD", "HD", server.url + "/vod/201.mp4", "Download", "HD", server.url + "/vod/201.mp4"), texts)

        // the live page's menu has the same action: the first channel's live links
        val first = Robolectric.buildActivity(FirstPage::class.java, shadowOf(startTheApp()).nextStartedActivity).setup().get()
        // A new first page from a fresh start, then its live entry.
        first.findViewById<View>(R.id.action_live)!!.performClick()
        // Drained to the LivePage intent.
        val live = Robolectric.buildActivity(LivePage::class.java, generateSequence { shadowOf(first).nextStartedActivity }.first { it.component?.className == LivePage::class.java.name }).setup().get()
        waitFor("the player") { live.findViewById<View>(R.id.video_player_view)!!.visibility == View.VISIBLE }
        val menu = androidx.appcompat.view.menu.MenuBuilder(live).also { live.onCreateOptionsMenu(it) }
        assertTrue(live.onOptionsItemSelected(menu.findItem(R.id.action_info)!!))
        shadowOf(Looper.getMainLooper()).idle()
        val liveBody = (live.supportFragmentManager.findFragmentByTag("linkDebuggerDialog") as net.jalvatec.dialogs.LinkDebuggerDialog).requireDialog().findViewById<android.view.ViewGroup>(R.id.dialog_body)!!
        // The live page lists one group: the first channel's live link.
        assertEquals(listOf("LIVE", "HD", server.url + "/live/1.m3u8"), (0 until liveBody.childCount).map { (liveBody.getChildAt(it) as android.widget.TextView).text.toString() })
    }

    /** A signed-in user's download of the first featured episode's first link from its page; the downloads page's intent it starts. */
    private fun downloadTheFirstEpisode(): Intent {
        val (episodePage, root) = downloadDialog()
        // Download now on the chosen link; the episode page then starts DownloadsPage.
        root.findViewById<View>(R.id.download_now_btn)!!.performClick()
        return shadowOf(episodePage).nextStartedActivity!!.also { assertEquals(DownloadsPage::class.java.name, it.component!!.className) }
    }

    /** A signed-in user's episode page (the first featured episode) with its download dialog open on the episode's links, the first chosen. */
    private fun downloadDialog(grant: Boolean = true): Pair<ProgramEpisodePage, View> {
        // Sign-in comes before the episode page is opened.
        signIn()
        val episodePage = episodePage()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // grant false leaves the permission missing, for the permission test.
        if (grant) shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The download menu action opens the download dialog.
        assertTrue(shadowOf(episodePage).clickMenuItem(R.id.action_download))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = episodePage.supportFragmentManager.findFragmentByTag("downloadDialog") as net.jalvatec.dialogs.DownloadDialog
        val root = dialog.requireDialog().window!!.decorView
        val links = root.findViewById<android.widget.RadioGroup>(R.id.download_links_rg)!!
        // The first featured episode has one link; its radio button has id 0 and is checked.
        assertEquals(1, links.childCount)
        assertEquals(0, links.checkedRadioButtonId)
        return episodePage to root
    }

    /** The episode page restored with its download dialog open (as after a process restore) starts without the dialog. */
    @Test fun theEpisodePageRestoredWithItsDownloadDialogStarts() {
        val (episodePage, _) = downloadDialog()
        // Saves the page's state as the system would before a process restore.
        val state = android.os.Bundle().also { androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(episodePage, it) }
        // A new page restored from that state.
        val restored = Robolectric.buildActivity(ProgramEpisodePage::class.java, episodePage.intent).setup(state).get()
        shadowOf(Looper.getMainLooper()).idle()
        // The restored page holds no download dialog.
        assertEquals(null, restored.supportFragmentManager.findFragmentByTag("downloadDialog"))
    }

    /** Without the storage permission the download first tells why it asks; its OK asks, and once granted the download starts. */
    @Test fun theEpisodePagesDownloadAsksForTheStoragePermissionFirst() {
        val (episodePage, root) = downloadDialog(grant = false)
        // Without the permission, download now first shows an explanation.
        root.findViewById<View>(R.id.download_now_btn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val alert = (episodePage.supportFragmentManager.findFragmentByTag("simpleAlertDialog") as androidx.fragment.app.DialogFragment).requireDialog() as android.app.AlertDialog
        assertEquals(episodePage.getString(R.string.external_storage_permission_message), alert.findViewById<android.widget.TextView>(R.id.dialog_message)!!.text.toString())

        // The explanation's neutral button asks for the permission.
        alert.getButton(android.app.AlertDialog.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(episodePage).lastRequestedPermission
        // Only write storage is asked for.
        assertEquals(listOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Granted, then the result is delivered with the request's own code.
        episodePage.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))
        assertEquals(DownloadsPage::class.java.name, shadowOf(episodePage).nextStartedActivity!!.component!!.className)
        // TW.downloadTask is null again once the download has ended.
        waitFor("the download") { TW.downloadTask == null }
    }

    @Test fun aDownloadForLaterWaitsInTheDownloadingTabUntilItsToggleStartsIt() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val (_, root) = downloadDialog()
        // Download later queues the episode.
        root.findViewById<View>(R.id.download_later_btn)!!.performClick()
        assertEquals(app.getString(R.string.download_added_queue), toast())
        // Nothing downloads yet.
        assertEquals(null, TW.downloadTask)

        // Tab 1 is the downloading tab.
        val downloads = Robolectric.buildActivity(DownloadsPage::class.java,
            Intent(app, DownloadsPage::class.java).putExtra(DownloadsPage.ARG_SELECTED_TAB, 1)).setup().get()
        // The ObjectListFragment with offline_type 1.
        val downloading = downloads.supportFragmentManager.fragments.filterIsInstance<net.jalvatec.fragments.ObjectListFragment>()
            .single { it.requireArguments().getInt("offline_type") == 1 }.requireView().findViewById<android.widget.AbsListView>(R.id.object_list)!!
        waitFor("the waiting download") { downloading.childCount == 1 }
        val row = downloading.getChildAt(0)
        // The row shows the queued status.
        assertEquals(app.getString(R.string.download_in_queue), row.findViewById<android.widget.TextView>(R.id.download_status_tv)!!.text.toString())

        // its toggle starts it
        row.findViewById<android.widget.ToggleButton>(R.id.download_status_tb)!!.apply { isPressed = true; performClick() }
        // After the row's toggle is pressed, the file is named from the episode id and quality:
        // 201 and HD give 201_HD.mp4 in the base download dir.
        val file = java.io.File(Utils.getBaseDownloadDir() + "201_HD.mp4")
        // Done when no task runs and the file has the asserted length.
        waitFor("the download") { TW.downloadTask == null && file.length() == 8044L }
        // The database lists the episode as downloaded.
        assertEquals(listOf(201L), net.jalvatec.db.DataBaseHandler(TW.context).run { open(); getDownloadedProgramEpisodes().map { (it as net.jalvatec.models.ProgramEpisode).ID }.also { close() } })
    }

    @Test fun aDownloadTheServerRefusesEndsWithTheErrorAndIsNotListedAsDownloaded() {
        // The episode's link answers 500.
        server.failures["/vod/201.mp4"] = 500 to "unavailable"
        val downloadsIntent = downloadTheFirstEpisode()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The download's notification has id 1.
        val notification = { shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).getNotification(1) }
        waitFor("the download to end") { TW.downloadTask == null }
        // It ends with the download error text.
        assertEquals(app.getString(R.string.download_error), shadowOf(notification()).contentText.toString())
        assertTrue(shadowOf(notification().contentIntent).isImmutable) // Android 12+ throws for a PendingIntent of neither mutability

        // rebuilt as after a rotation, the page still holds each tab once
        val downloads = Robolectric.buildActivity(DownloadsPage::class.java, downloadsIntent).setup().recreate().get()
        // Built and recreated as after a rotation; single fails if the downloaded tab is there
        // twice.
        val downloaded = downloads.supportFragmentManager.fragments.filterIsInstance<net.jalvatec.fragments.ObjectListFragment>()
            .single { it.requireArguments().getInt("offline_type") == 2 }.requireView().findViewById<android.widget.AbsListView>(R.id.object_list)!!
        shadowOf(Looper.getMainLooper()).idle()
        // The failed download is not listed.
        assertEquals(0, downloaded.adapter.count)
    }

    @Test fun theEpisodePagesDownloadSavesTheChosenLinkAndTheDownloadsPageListsTheEpisodeAndDeletesIt() {
        // the configuration names where downloads are kept (on a device /sdcard/Jalvatec/, the default)
        server.oldest.configuration = kotlinx.serialization.json.JsonObject(server.oldest.configuration!! +
            ("local_episode_download_path" to kotlinx.serialization.json.JsonPrimitive(Utils.getBaseDownloadDir())))
        // With the served configuration naming the test's download dir, the download starts.
        val downloadsIntent = downloadTheFirstEpisode()

        // the file comes from the link; the downloads page the episode page opens lists the episode as downloaded
        val file = java.io.File(Utils.getBaseDownloadDir() + "201_HD.mp4")
        // The file comes from the link; the task ends with bytes in it.
        waitFor("the download") { TW.downloadTask == null && file.length() > 0 }
        assertEquals(8044L, file.length())
        val done = shadowOf(ApplicationProvider.getApplicationContext<Application>().getSystemService(android.app.NotificationManager::class.java)).getNotification(1)
        // The done notification's intent is immutable too.
        assertTrue(shadowOf(done.contentIntent).isImmutable)
        val downloads = Robolectric.buildActivity(DownloadsPage::class.java, downloadsIntent).setup().get()
        val downloaded = downloads.supportFragmentManager.fragments.filterIsInstance<net.jalvatec.fragments.ObjectListFragment>()
            .single { it.requireArguments().getInt("offline_type") == 2 }.requireView().findViewById<android.widget.AbsListView>(R.id.object_list)!!
        // The downloaded tab lists the episode.
        waitFor("the downloaded episode") { downloaded.adapter.count == 1 && downloaded.childCount == 1 }
        assertEquals("Monday", downloaded.getChildAt(0).findViewById<android.widget.TextView>(R.id.episode_title2_row)!!.text.toString())

        // the page's delete action: the episode picked, then done, deletes the file and its row
        assertTrue(shadowOf(downloads).clickMenuItem(R.id.item_delete))
        // After the delete action, a row is picked and done confirms it.
        shadowOf(Looper.getMainLooper()).idle()
        downloaded.performItemClick(downloaded.getChildAt(0), 0, 0)
        downloads.window.decorView.findViewById<View>(R.id.item_done)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Row, file and database entry are all gone.
        assertEquals(0, downloaded.adapter.count)
        assertFalse(file.exists())
        assertFalse(net.jalvatec.db.DataBaseHandler(TW.context).run { open(); getDownloadedProgramEpisodes().isNotEmpty().also { close() } })
    }

    @Test fun theRatingOfferIsNotOfferedAgainOnceOpenedAndItsGooglePlayLinkOpensTheStorePage() {
        val page = Robolectric.buildActivity(OfferAppRatingPage::class.java).setup().get()
        assertEquals(page.getString(R.string.support_jalvatec), page.findViewById<android.widget.TextView>(R.id.dialog_title)!!.text.toString())
        // Opening the page alone turns OfferRating off.
        assertFalse(TW.settings.getBoolean("OfferRating", true))

        page.findViewById<View>(R.id.google_play_link)!!.performClick()
        val opened = shadowOf(page).nextStartedActivity!!
        // The store link opens in the app's web view page with the store URL.
        assertEquals(WebviewPage::class.java.name, opened.component!!.className)
        assertEquals(page.getString(R.string.google_play_jalvatec_url), opened.getStringExtra(WebviewPage.ARG_URL))
    }

    /** The about, contact and live-channels dialogs on the started app's first page, and the debugger player page (nothing of this version opens them). */
    @Test fun theAboutAndContactDialogsOpenTheSiteAndTheChannelsDialogATappedChannelsLivePage() {
        val first = Robolectric.buildActivity(FirstPage::class.java, shadowOf(startTheApp()).nextStartedActivity).setup().get()
        // Shows the dialog, runs its transaction and returns its window's root view.
        fun show(dialog: androidx.fragment.app.DialogFragment) = dialog.also { it.show(first.supportFragmentManager, null); shadowOf(Looper.getMainLooper()).idle() }.requireDialog().window!!.decorView
        // Drains started intents to the first one for the class; throws if none.
        fun opened(name: String) = generateSequence { shadowOf(first).nextStartedActivity }.first { it.component?.className == name }
        val about = show(net.jalvatec.dialogs.AboutUsDialog())
        // The about dialog shows the version label and TW.versionName.
        assertEquals(first.getString(R.string.version) + ": " + TW.versionName, about.findViewById<android.widget.TextView>(R.id.jalvatec_version)!!.text.toString())
        about.findViewById<View>(R.id.website_link)!!.performClick()
        // The website link opens the app site in the web view page.
        assertEquals(first.getString(R.string.app_site), opened(WebviewPage::class.java.name).getStringExtra(WebviewPage.ARG_URL))
        show(net.jalvatec.dialogs.ContactUsDialog()).findViewById<View>(R.id.website_link)!!.performClick()
        assertEquals(first.getString(R.string.app_site), opened(WebviewPage::class.java.name).getStringExtra(WebviewPage.ARG_URL))
        // the channels dialog's grid: a channel tapped opens its live page (Channel Two, id 200)
        val channels = show(net.jalvatec.dialogs.LiveChannelsDialog())
        // The channels dialog's grid, captured once its three channels are laid out.
        lateinit var grid: RecyclerView
        waitFor("the dialog's channels") { channels.findViewById<RecyclerView>(R.id.channel_recycler)?.also { grid = it }?.childCount == 3 }
        grid.getChildAt(1).performClick()
        // The tapped second channel's id goes as channel_id.
        assertEquals(200L, opened(LivePage::class.java.name).getLongExtra("channel_id", -1))
        // the debugger player page keeps its orientation and takes a typed link (its renderPlayer only makes it, as in the first commit)
        val debugger = Robolectric.buildActivity(DebuggerPlayerPage::class.java).setup().get()
        // The page asks for sensor portrait.
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, debugger.requestedOrientation)
        debugger.findViewById<EditText>(R.id.video_url)!!.setText(server.url + "/live/1.m3u8")
        // No assertion follows: the submit passing without an exception is the check.
        debugger.findViewById<View>(R.id.video_url_submit)!!.performClick()
    }
}
