package net.jalvatec.infrastructure.service

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import lib.core.data.UpdateRepository
import net.jalvatec.infrastructure.helper.AccountManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.koin.core.context.stopKoin
import standin.StandInServer
import android.view.View
import android.widget.EditText
import android.widget.TextView
import lib.core.data.auth.signin.model.SignInRequest
import lib.core.signin.listener.SignInListener
import net.jalvatec.R
import net.jalvatec.signin.enterphonenumber.EnterPhoneFragment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import net.jalvatec.signin.verifyphonenumber.view.VerifyPhoneFragment
import org.junit.Assert.assertTrue
import androidx.recyclerview.widget.RecyclerView
import net.jalvatec.generallist.view.ObjectRecyclerFragment
import net.jalvatec.archive.result.ResultFragment
import net.jalvatec.profile.SettingFragment
import android.view.MotionEvent
import android.content.Intent
import androidx.media3.ui.PlayerView
import net.jalvatec.archive.ArchivePlayerActivity
import net.jalvatec.program.view.ProgramFragment
import net.jalvatec.ui.activity.MainActivity
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** The older Java version's jobs, in the started app (TWPlusApplication, Koin), against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class OlderBJobsTest {
    private lateinit var server: StandInServer

    @Before fun start() {
        // the version's component lives as long as the process; each test has an application of its own
        net.jalvatec.application.App::class.java.getDeclaredField("appComponent").apply { isAccessible = true }.set(null, null)
        AccountManager.getInstance().setLivePage(null) // the live page a test's updating service kept
        server = StandInServer().start()
        // the one setting that points the version's server at this machine
        ApplicationProvider.getApplicationContext<Application>().getSharedPreferences("update_repository", Context.MODE_PRIVATE)
            .edit().putString("base_url", server.url).putString("message_box_url", server.url + "/messagebox/v1").commit()
    }

    @After fun stop() {
        stopKoin()
        server.stop()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test fun updatingServicePollsTheLivePageAndTheRouterConfig() {
        val started = shadowOf(splash()).nextStartedService
        assertEquals(UpdatingService::class.java.name, started.component!!.className)
        Robolectric.buildService(UpdatingService::class.java, started).create().startCommand(0, 1)
        waitFor("the live page") { AccountManager.getInstance().livePageItems.isNotEmpty() }
        assertEquals(listOf("Channel Three", "Channel Five"), AccountManager.getInstance().livePageItems.map { it.name })
        waitFor("the router config") { UpdateRepository(ApplicationProvider.getApplicationContext()).routerConfig != null }
    }

    /**
     * Sign in from the main screen's profile tab: its sign-in row opens the sign-in screen, whose phone page asks the
     * server for a code and turns to the code page; a wrong code shows the server's message, the right one signs in
     * and closes the screen, and the profile, shown again, names the user.
     */
    @Test fun signInByPhoneAndSmsCode() {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)).setup()
        main.get().findViewById<View>(R.id.tab_profile).performClick()
        main.get().findViewById<View>(R.id.login_tv).performClick()
        val intent = shadowOf(main.get()).nextStartedActivity
        assertEquals(net.jalvatec.signin.SignInActivity::class.java.name, intent.component!!.className)
        main.pause().stop()
        val activity = Robolectric.buildActivity(net.jalvatec.signin.SignInActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.sign_in_vp)
        val enterPhone = activity.supportFragmentManager.fragments.filterIsInstance<EnterPhoneFragment>().single()
        val verifyPhone = activity.supportFragmentManager.fragments.filterIsInstance<VerifyPhoneFragment>().single()

        val page = enterPhone.requireView()
        page.findViewById<EditText>(R.id.sign_in_name_et).setText("Sara")
        page.findViewById<EditText>(R.id.sign_in_phone_number).setText("09121234567")
        page.findViewById<View>(R.id.sign_in_btn_fl).performClick()
        waitFor("the code page") { pager.currentItem == 1 }
        val pending = server.oldest.pendingSignins.values.single()
        assertEquals("Sara" to "+989121234567", pending.first to pending.second)

        val code = verifyPhone.requireView().findViewById<EditText>(R.id.input_code)
        val error = verifyPhone.requireView().findViewById<TextView>(R.id.verify_error_tv)
        code.setText(if (pending.third == "0000") "1111" else "0000")
        waitFor("the wrong code's message") { error.visibility == View.VISIBLE && error.text.isNotEmpty() }
        assertEquals("wrong code", error.text.toString())

        // after its minute the count-down hides and the resend link shows; a resend stores a second code and counts down again
        val remaining = verifyPhone.requireView().findViewById<TextView>(R.id.remaining_time_tv)
        val resend = verifyPhone.requireView().findViewById<TextView>(R.id.resend_link_tv)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61))
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), listOf(remaining.visibility, resend.visibility))
        val first = server.oldest.pendingSignins.keys.single()
        resend.performClick()
        waitFor("the second code") { server.oldest.pendingSignins.size == 2 }
        assertEquals(View.VISIBLE, remaining.visibility)
        val newest = server.oldest.pendingSignins.filterKeys { it != first }.values.single()

        code.setText(newest.third)
        waitFor("the sign-in") { activity.isFinishing }
        assertEquals(listOf("Sara" to "+989121234567"), server.oldest.sessions.values.toList())
        main.restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Sara", main.get().findViewById<TextView>(R.id.name_tv).text.toString())
        assertEquals("+989121234567", main.get().findViewById<TextView>(R.id.phone_tv).text.toString())
    }

    /**
     * Contact us, from the profile tab's row: the report dialog sends only 10 to 499 characters; a sent report reaches the server's bug
     * reports (the version's `/v2/home/commitMobileBugReport`), and the draft is cleared.
     */
    @Test fun contactUsSendsABugReport() {
        val activity = mainScreen()
        activity.findViewById<View>(R.id.tab_profile).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.contact_us_tv).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<View>(R.id.direct_msg_fl).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        val body = dialog.findViewById<EditText>(R.id.report_body_et)
        val send = dialog.findViewById<View>(R.id.send_report_fl)
        body.setText("too short")
        send.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isShowing)

        body.setText("The live page stops after a minute")
        send.performClick()
        waitFor("the report") { server.oldest.bugReports.isNotEmpty() }
        val report = server.oldest.bugReports.single()
        assertEquals("The live page stops after a minute", (report["description"] as kotlinx.serialization.json.JsonPrimitive).content)
        waitFor("the thanks") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.success_direct_msg) }
        assertEquals("", activity.getSharedPreferences("update_repository", Context.MODE_PRIVATE).getString("direct_msg_body", null))
    }

    /** The generic list, as the playing episode's footer shows it: the server's suggested episodes under the list's title. */
    @Test fun genericListShowsTheServersEpisodes() {
        val activity = playArchivedEpisode()
        val footer = activity.supportFragmentManager.fragments.filterIsInstance<net.jalvatec.playerfooter.view.PlayerFooterFragment>().single()
        val list = footer.childFragmentManager.fragments.filterIsInstance<ObjectRecyclerFragment>().single()
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.object_recycler)
        waitFor("the episodes") { recycler.adapter!!.itemCount == 1 }
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        assertEquals("Soup", recycler.getChildAt(0).findViewById<TextView>(R.id.video_title_tv).text.toString())
        assertEquals(activity.getString(R.string.suggestion_list), list.requireView().findViewById<TextView>(R.id.recycler_title).text.toString())
    }

    /**
     * Settings of a signed-in user, from the main screen's settings button: the name and phone are shown; logging out (confirmed in the dialog)
     * ends the session the sign-in kept.
     */
    @Test fun settingsShowTheUserAndLogOut() {
        val prefs = ApplicationProvider.getApplicationContext<Application>().getSharedPreferences("update_repository", Context.MODE_PRIVATE)
        prefs.edit().putString("user_name", "Sara").putString("user_phone", "+989121234567").putBoolean("logged_in", true).commit()
        val activity = mainScreen()
        assertTrue(activity.findViewById<View>(R.id.tb_setting_btn).isShown)
        activity.findViewById<View>(R.id.tb_setting_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single().requireView()
        assertEquals("Sara", page.findViewById<TextView>(R.id.name_tv).text.toString())
        assertEquals("+989121234567", page.findViewById<TextView>(R.id.phone_tv).text.toString())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.logout_rl).visibility)

        page.findViewById<View>(R.id.logout_tv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.logout_fl).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!prefs.getBoolean("logged_in", true))
    }

    /**
     * The archive by date, the main screen's archive tab: with the live page's channels loaded (the updating service), a
     * tap on the channel wheel's row above the middle picks the first channel, and "show" opens that channel's day
     * on top of the picker, whose hourly tab lists the channel's hours; a tap on an hour plays its link in the archive player.
     */
    @Test fun archiveDatePickerOpensTheChosenChannelsDay() {
        Robolectric.buildService(UpdatingService::class.java).create().startCommand(0, 1)
        waitFor("the live page") { AccountManager.getInstance().livePageItems.isNotEmpty() }
        val activity = mainScreen()
        activity.findViewById<View>(R.id.tab_archive).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.findViewById<View>(R.id.archive_rl)
        val wheel = page.findViewById<View>(R.id.channel_pickerview)
        wheel.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        wheel.layout(0, 0, 200, 500)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, 150f, 0))
        }
        assertEquals("Channel Three", page.findViewById<TextView>(R.id.picked_channel_tv).text.toString())

        page.findViewById<View>(R.id.show_result_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val result = activity.supportFragmentManager.fragments.filterIsInstance<ResultFragment>().single()
        fun rows(): List<String> {
            shadowOf(Looper.getMainLooper()).idle()
            val recycler = result.requireView().findViewById<RecyclerView>(R.id.object_recycler) ?: return emptyList()
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            recycler.layout(0, 0, 1080, 1920)
            return (0 until recycler.childCount).mapNotNull { recycler.getChildAt(it).findViewById<TextView>(R.id.video_title_tv)?.text?.toString() }
        }
        result.requireView().findViewById<View>(R.id.archive_hourly_tv).performClick()
        waitFor("the hours") { rows() == listOf("08:00 - 09:00", "09:00 - 10:00") }
        result.requireView().findViewById<RecyclerView>(R.id.object_recycler).getChildAt(1).performClick()
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(ArchivePlayerActivity::class.java.name, player?.component?.className)
        assertEquals("${server.url}/archive/3/09.m3u8", player.getStringExtra("video_url"))
    }

    private fun archivePlayer(episode: String): ArchivePlayerActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ArchivePlayerActivity::class.java)
            .putExtra("video_url", "${server.url}/dash/$episode/manifest.mpd").putExtra("video_title", "Evening News 1")
            .putExtra("video_image_url", "${server.url}/e1.jpg").putExtra("video_duration", 1800L)
        return Robolectric.buildActivity(ArchivePlayerActivity::class.java, intent).setup().get()
    }

    /** As [waitFor], with the main looper's clock running (the player starts half a second after the screen). */
    private fun waitPlaying(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        }
    }

    /**
     * The archive player: started with an archived episode's address, it plays the server's stream with
     * the controls of an ended broadcast (seek bar and times, no live mark), and its pause button pauses it.
     */
    @Test fun archivePlayerPlaysTheEpisodeAndPauses() {
        val activity = archivePlayer("e1")
        val player = activity.findViewById<PlayerView>(R.id.player_view)
        waitPlaying("the stream") { player.player?.let { it.duration > 0 && it.playWhenReady } == true }
        assertEquals(listOf("e1"), server.player.manifestsServed.toList())
        assertEquals(1_800_000L, player.player!!.duration)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.time_bar).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.live_indicator_layout).visibility)

        activity.findViewById<View>(androidx.media3.ui.R.id.exo_pause).performClick()
        assertTrue(!player.player!!.playWhenReady)
        // the controls' picture-in-picture button takes the screen into PiP, which the system grants only an activity
        // declared for it: this one and the main screen, whose player is the same
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.picture_in_picture_button).visibility)
        for (screen in listOf(ArchivePlayerActivity::class.java, MainActivity::class.java)) assertTrue(activity.packageManager
            .getActivityInfo(android.content.ComponentName(activity, screen), 0).flags and android.content.pm.ActivityInfo.FLAG_SUPPORTS_PICTURE_IN_PICTURE != 0)
    }

    /** A stream the server does not have: the player shows its error over the video, with "try again". */
    @Test fun archivePlayerShowsTheErrorOfAMissingStream() {
        val activity = archivePlayer("gone")
        waitPlaying("the error") { activity.findViewById<View>(R.id.view_overlay).visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.unknown_error), activity.findViewById<TextView>(R.id.tv_error_message).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btn_try_again).visibility)
    }

    /** The main tab host, started by its intent as the splash starts it. */
    private fun mainScreen(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java))
            .setup().get()

    /**
     * The main screen's tabs: the profile tab shows the profile page (the sign-in row, as no one is signed in),
     * the archive tab the archive's date picker in its place; the toolbar names the screen shown.
     */
    @Test fun mainScreenSwitchesTabs() {
        val activity = mainScreen()
        activity.findViewById<View>(R.id.tab_profile).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<View>(R.id.tab_profile).isSelected)
        assertTrue(activity.findViewById<View>(R.id.login_tv).isShown)
        val title = activity.findViewById<TextView>(R.id.tb_title)
        assertEquals(activity.getString(R.string.profile), title.text.toString())

        activity.findViewById<View>(R.id.tab_archive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<View>(R.id.archive_rl).isShown)
        assertTrue(!activity.findViewById<View>(R.id.login_tv).isShown)
        assertEquals(activity.getString(R.string.archive_fragment_toolBar_title), title.text.toString())
    }

    /**
     * About us, from the profile tab's row: the page names the version; its e-mail row offers a mail to the support
     * address, its Telegram row opens the channel's page in Telegram.
     */
    @Test fun profileTabOpensAboutUsWhoseRowsOpenTheContacts() {
        val activity = mainScreen()
        activity.findViewById<View>(R.id.tab_profile).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.social_tv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.tw_version_name) + " 3.0.8",
            activity.findViewById<TextView>(R.id.tw_version_name).text.toString())

        activity.findViewById<View>(R.id.email_fl).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf("support@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())

        activity.findViewById<View>(R.id.telegram_fl).performClick()
        shadowOf(Looper.getMainLooper()).idle() // butterknife's clicks are taken again once the looper ran
        val telegram = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("http://t.me/exampletv" to "org.telegram.messenger", telegram.data.toString() to telegram.`package`)
    }

    /**
     * The message box (no first-commit file opens it: shown on the started main screen's tab): with its server down the
     * error shows and a tap retries; the server's messages fill the rows, the unread ones marked; a tap opens the message
     * (subject, date, content) and its row is read, one unread fewer.
     */
    @Test fun messageBoxListsTheServersMessagesAndOpensOne() {
        server.oldest.messageBoxDown = true
        val activity = mainScreen()
        activity.pushFragment(net.jalvatec.messgeBox.messageList.MessageListFragment())
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<net.jalvatec.messgeBox.messageList.MessageListFragment>().single().requireView()
        waitFor("the error") { page.findViewById<View>(R.id.error_cl).isShown }
        server.oldest.messageBoxDown = false
        page.findViewById<View>(R.id.error_cl).performClick()
        val recycler = page.findViewById<RecyclerView>(R.id.message_rv)
        waitFor("the messages") { recycler.isShown }
        fun rows(): List<View> {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            recycler.layout(0, 0, 1080, 1920)
            return (0 until recycler.childCount).map { recycler.getChildAt(it) }
        }
        assertEquals(listOf("Welcome", "New season", "Maintenance"), rows().map { it.findViewById<TextView>(R.id.subject_tv).text.toString() })
        assertEquals(listOf(true, true, false), rows().map { it.findViewById<View>(R.id.unread_mark_v).visibility == View.VISIBLE })
        assertEquals(2, net.jalvatec.infrastructure.helper.DownloadRepository.getInstance().unreadMessageCount)

        rows()[1].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val detail = activity.supportFragmentManager.fragments.filterIsInstance<net.jalvatec.messgeBox.messageDetail.MessageDetailFragment>().single().requireView()
        waitFor("the message") { detail.findViewById<View>(R.id.message_detail_container_ll).isShown }
        assertEquals("New season" to "1405/09/28", detail.findViewById<TextView>(R.id.subject_tv).text.toString() to detail.findViewById<TextView>(R.id.send_date_tv).text.toString())
        assertEquals("<p>The new season starts tonight.</p>", shadowOf(detail.findViewById<android.webkit.WebView>(R.id.content_wv)).lastLoadDataWithBaseURL.data)
        assertEquals(activity.getString(R.string.message_detail_title), activity.findViewById<TextView>(R.id.tb_title).text.toString())
        assertEquals(1, net.jalvatec.infrastructure.helper.DownloadRepository.getInstance().unreadMessageCount)
        assertEquals(listOf(true, false, false), rows().map { it.findViewById<View>(R.id.unread_mark_v).visibility == View.VISIBLE })
    }

    /** Scrolled to the end while offline, the message box says so; back online, the next scroll loads the next page. */
    @Test fun messageBoxLoadsTheNextPageOnceTheNetworkIsBack() {
        server.oldest.messages = (1..15).map { JsonObject(server.oldest.messages[0] + ("id" to JsonPrimitive("m$it"))) }
        val activity = mainScreen()
        activity.pushFragment(net.jalvatec.messgeBox.messageList.MessageListFragment())
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<net.jalvatec.messgeBox.messageList.MessageListFragment>().single()
        val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.message_rv)
        waitFor("the first page") { recycler.isShown && recycler.adapter!!.itemCount == 10 }
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        val scroll = fragment.javaClass.getDeclaredField("scrollListener").apply { isAccessible = true }.get(fragment) as RecyclerView.OnScrollListener
        val connectivity = activity.getSystemService(android.net.ConnectivityManager::class.java)
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        scroll.onScrolled(recycler, 0, 1)
        assertEquals(activity.getString(R.string.no_internet_access_message), ShadowToast.getTextOfLatestToast())
        shadowOf(connectivity).setActiveNetworkInfo(network)
        scroll.onScrolled(recycler, 0, 1)
        waitFor("the next page") { recycler.adapter!!.itemCount == 15 }
    }

    /**
     * Starts the main screen and plays the archived episode of the live page's one channel (Channel One): the archive
     * tab, the channel's day, a tap on its episode; returns once the footer shows the episode.
     */
    private fun playArchivedEpisode(): MainActivity {
        server.oldest.livePage = kotlinx.serialization.json.Json.parseToJsonElement(
            """{"channels": [{"id": 1, "name": "Channel One", "descriptor": "tv1"}], "promotions": []}""") as kotlinx.serialization.json.JsonObject
        Robolectric.buildService(UpdatingService::class.java).create().startCommand(0, 1)
        waitFor("the live page") { AccountManager.getInstance().livePageItems.map { it.name } == listOf("Channel One") }
        val activity = mainScreen()
        activity.findViewById<View>(R.id.tab_archive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val wheel = activity.findViewById<View>(R.id.channel_pickerview)
        wheel.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        wheel.layout(0, 0, 200, 500)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, 150f, 0))
        }
        activity.findViewById<View>(R.id.show_result_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val result = activity.supportFragmentManager.fragments.filterIsInstance<ResultFragment>().single()
        lateinit var recycler: RecyclerView
        waitFor("the archived episode") {
            recycler = result.requireView().findViewById(R.id.object_recycler) ?: return@waitFor false
            recycler.adapter?.itemCount == 1
        }
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        recycler.getChildAt(0).performClick()
        val title = activity.findViewById<TextView>(R.id.current_video_title_tv)
        waitFor("the footer's title") { title.text.toString() == "Evening News _ Monday" }
        return activity
    }

    /**
     * From the main screen's archive tab: a tap on the chosen channel's archived episode plays it (the player is
     * handed the episode's stream, the footer shows its program and title), and the footer's program name opens
     * the program's page with its episodes.
     */
    @Test fun mainScreenPlaysAnArchivedEpisodeAndOpensItsProgram() {
        val activity = playArchivedEpisode()
        val player = activity.findViewById<PlayerView>(R.id.player_view)
        waitPlaying("the episode's stream") { player.player?.currentMediaItem != null }
        assertEquals("${server.url}/vod/201.mp4", player.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())

        activity.findViewById<View>(R.id.more_desc_tv).performClick()
        val programName = activity.findViewById<TextView>(R.id.program_name)
        assertEquals("Evening News", programName.text.toString())
        programName.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val program = activity.supportFragmentManager.fragments.filterIsInstance<ProgramFragment>().single()
        waitFor("the program page") {
            program.requireView().findViewById<TextView>(R.id.current_program_title_tv).text.toString() == "Evening News"
        }
        waitFor("the program's episodes") {
            program.childFragmentManager.fragments.filterIsInstance<ObjectRecyclerFragment>().singleOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.object_recycler)?.adapter?.itemCount == 1
        }
    }

    /** The playing episode's footer shares it: the chooser offers the episode's title and page to the apps that share text. */
    @Test fun footerSharesThePlayingEpisode() {
        val activity = playArchivedEpisode()
        activity.findViewById<View>(R.id.share_iv).performClick()
        shadowOf(Looper.getMainLooper()).idle() // butterknife takes clicks again once the looper ran
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Monday\nhttps://www.tvsite.example/episode/201",
            chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** In debug mode the player's debug mark opens the link sheet: the playing episode's address, which its button copies. */
    @Test fun inDebugModeThePlayersLinkSheetCopiesThePlayingAddress() {
        ApplicationProvider.getApplicationContext<Application>().getSharedPreferences("update_repository", Context.MODE_PRIVATE)
            .edit().putBoolean("debug_mode", true).commit()
        val activity = playArchivedEpisode()
        waitPlaying("the episode's stream") { activity.findViewById<PlayerView>(R.id.player_view).player?.currentMediaItem != null }
        val player = activity.supportFragmentManager.fragments.filterIsInstance<net.jalvatec.player.view.PlayerFragment>().single()
        player.requireView().findViewById<View>(R.id.debug_mode_image_view).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = player.childFragmentManager.fragments.filterIsInstance<net.jalvatec.player.view.LinkFragment>().single().requireView()
        assertEquals("${server.url}/vod/201.mp4", sheet.findViewById<TextView>(R.id.linkUrlTextView).text.toString())
        sheet.findViewById<View>(R.id.copyLinkImageView).performClick()
        assertEquals("${server.url}/vod/201.mp4",
            activity.getSystemService(android.content.ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
    }

    /**
     * Downloads (on, by the server's configuration) of a signed-in user: the footer's download has the downloads service fetch
     * the playing episode's file into the movies folder and opens the profile tab, whose downloads list it, also when the tab
     * shows the list again once the file is in.
     */
    @Test fun mainScreenDownloadsThePlayingEpisodeAndListsIt() {
        val activity = downloadsOnMainScreen()
        val downloader = lib.core.download.manager.VideoDownloader.getInstance()
        assertTrue(activity.findViewById<View>(R.id.download_iv).isShown)
        activity.findViewById<View>(R.id.download_iv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the download opens the profile tab, whose downloads row opens the list
        assertTrue(activity.findViewById<View>(R.id.download_tv).isShown)
        activity.findViewById<View>(R.id.download_tv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val downloads = activity.supportFragmentManager.fragments.filterIsInstance<net.jalvatec.download.fragment.DownloadFragment>().single()
        waitFor("the downloaded file") { net.jalvatec.infrastructure.helper.FileManager.getInstance().getEpisodeFile(201L).isFile }
        val list = downloads.requireView().findViewById<RecyclerView>(R.id.download_list_rv)
        waitFor("the download's row") { list.adapter?.itemCount == 1 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals("Monday", list.getChildAt(0).findViewById<TextView>(R.id.video_title_tv).text.toString())
        assertEquals("Evening News", list.getChildAt(0).findViewById<TextView>(R.id.video_body_tv).text.toString())
        waitFor("the finished row") { downloader.repository.fileEntities.single().downloadState == "FINISHED" }
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(shadowOf(shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).getNotification(1).contentIntent).isImmutable)
        activity.findViewById<View>(R.id.tab_archive).performClick()
        activity.findViewById<View>(R.id.tab_profile).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("FINISHED", downloader.repository.fileEntities.single().downloadState)
        assertTrue(list.isShown)
        // the finished row's play plays the file; a long press's delete takes off the file and the row
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).findViewById<View>(R.id.download_progress_view).performClick()
        val file = net.jalvatec.infrastructure.helper.FileManager.getInstance().getEpisodeFile(201L)
        waitPlaying("the downloaded file") { activity.findViewById<PlayerView>(R.id.player_view).player?.currentMediaItem?.localConfiguration?.uri?.path == file.absolutePath }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920) // the tap redrew the rows
        list.getChildAt(0).performLongClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete_downloaded_video_text_view).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, 0, 0), listOf(file.exists(), list.adapter!!.itemCount, downloader.repository.fileEntities.size))
    }

    /** An episode with two download links (the server's episode given a second): the footer's download offers both, and the one chosen is fetched. */
    @Test fun theFootersDownloadOffersTheEpisodesLinksAndFetchesTheChosenOne() {
        val seed = kotlinx.serialization.json.Json.parseToJsonElement(java.io.File("stubs/server/seed.json").readText()) as JsonObject
        val episodes = seed["oldest_episodes"] as JsonArray
        val link = ((episodes[0] as JsonObject)["download_link"] as JsonArray)[0] as JsonObject
        val links = JsonArray(listOf(link, JsonObject(link + ("title" to JsonPrimitive("SD")))))
        server.oldest.seed(JsonObject(seed + ("oldest_episodes" to JsonArray(listOf(JsonObject(episodes[0] as JsonObject + ("download_link" to links))) + episodes.drop(1)))))
        val activity = downloadsOnMainScreen()
        activity.findViewById<View>(R.id.download_iv).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<net.jalvatec.playerfooter.view.DownloadLinkSelectionFragment>().single()
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.downloadLinksRecyclerView)
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        assertEquals(listOf(" HD ", " SD "), (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.video_bottom_sheet_options_tv).text
            .toString().removePrefix(activity.getString(R.string.quality_space)).substringBefore(activity.getString(R.string.file_size_space)) })
        rows.getChildAt(1).performClick()
        val downloader = lib.core.download.manager.VideoDownloader.getInstance()
        waitFor("the chosen link's download") { downloader.repository.fileEntities.singleOrNull()?.let { it.linkTitle == "SD" && it.downloadState == "FINISHED" } == true }
    }

    /** A leftover part of the episode's file, whose range request the server answers with the whole body: the file is that body alone. */
    @Test fun aDownloadOverALeftoverPartOfItsFileKeepsOnlyTheServersBody() {
        val activity = downloadsOnMainScreen()
        val file = net.jalvatec.infrastructure.helper.FileManager.getInstance().getEpisodeFile(201L)
        file.parentFile!!.mkdirs()
        file.writeBytes(ByteArray(100))
        activity.findViewById<View>(R.id.download_iv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val downloader = lib.core.download.manager.VideoDownloader.getInstance()
        waitFor("the finished download") { downloader.repository.fileEntities.singleOrNull()?.downloadState == "FINISHED" }
        assertEquals("RIFF", file.readBytes().copyOf(4).decodeToString())
    }

    /**
     * A signed-in user's main screen (downloads on, by the server's configuration) playing the archived episode, with the
     * downloads service bound.
     */
    private fun downloadsOnMainScreen(): MainActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        app.getSharedPreferences("update_repository", Context.MODE_PRIVATE).edit().putString("user_name", "Sara")
            .putString("user_phone", "+989121234567").putBoolean("logged_in", true).commit()
        // the server's configuration turns downloads on (the updating service keeps it as the router config)
        server.oldest.configuration = kotlinx.serialization.json.JsonObject(server.oldest.configuration!! +
            ("download_state" to kotlinx.serialization.json.JsonPrimitive(1)))
        Robolectric.buildService(UpdatingService::class.java).create().startCommand(0, 1)
        waitFor("the router config") { UpdateRepository(app).routerConfig?.downloadState == 1 }
        // this service's own live page comes first, so that it can't land after the one the episode's channel is on
        waitFor("the first live page") { AccountManager.getInstance().livePageItems.isNotEmpty() }
        val activity = playArchivedEpisode()
        // the platform binds the downloads service (Robolectric hands on the binder it is given); the downloader keeps its own for the process
        val downloader = lib.core.download.manager.VideoDownloader.getInstance()
        for ((field, value) in listOf("service" to null, "bound" to false)) downloader.javaClass.getDeclaredField(field).apply { isAccessible = true }.set(downloader, value)
        val service = Robolectric.buildService(net.jalvatec.download.service.DownloadService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(android.content.ComponentName(app, service.javaClass), service.onBind(Intent()))
        return activity
    }

    /**
     * The live tab: the live page the updating service kept shows as the channel grid under its promotion slides (two
     * slides, two indicator dots); a tap on a channel plays its live stream.
     */
    @Test fun liveTabShowsTheChannelsAndPlaysOne() {
        playLiveChannel()
    }

    /** Opens the live tab of a started main screen and plays its channel (Channel Two); returns once it plays. */
    private fun playLiveChannel(): MainActivity {
        server.oldest.livePage = kotlinx.serialization.json.Json.parseToJsonElement(
            """{"channels": [{"id": 200, "name": "Channel Two", "descriptor": "tv2"}], "promotions": [{"id": 1, "title": "Watch live",
            "image_path": ""}, {"id": 2, "title": "New series", "image_path": ""}]}""") as kotlinx.serialization.json.JsonObject
        Robolectric.buildService(UpdatingService::class.java).create().startCommand(0, 1)
        waitFor("the live page") { AccountManager.getInstance().livePageItems.map { it.name } == listOf("Channel Two") }
        val activity = mainScreen()
        activity.findViewById<View>(R.id.tab_live).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val grid = activity.findViewById<RecyclerView>(R.id.live_items_rv)
        assertTrue(grid.isShown)
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        assertEquals("Channel Two", grid.getChildAt(0).findViewById<TextView>(R.id.live_channel_tv).text.toString())
        assertTrue(activity.findViewById<View>(R.id.slideshow_vp).isShown)
        assertEquals(2, activity.findViewById<com.rd.PageIndicatorView>(R.id.pageIndicatorView).count)

        grid.getChildAt(0).performClick()
        val player = activity.findViewById<PlayerView>(R.id.player_view)
        waitPlaying("the live stream") { player.player?.currentMediaItem != null }
        assertEquals("${server.url}/dash/tv2/manifest.mpd", player.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        return activity
    }

    /** The footer of a live channel: its guide button opens the channel's programme guide. */
    @Test fun liveChannelsFooterOpensItsGuide() {
        val activity = playLiveChannel()
        activity.findViewById<View>(R.id.epg_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val guide = activity.supportFragmentManager.fragments.filterIsInstance<net.jalvatec.epg.view.EpgFragment>().single()
        waitFor("the guide") { texts(guide.requireView()).any { "Cartoons" in it } }
        assertEquals(listOf("10:00  Cartoons", "11:00  Weather"), texts(guide.requireView()).filter { ":" in it })
    }

    /** The texts of the text views under [view], in order (empty ones left out). */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The search tab: the words searched show the server's programs whose title has them, then the episodes found;
     * a tap on a program opens its page.
     */
    @Test fun searchTabShowsTheProgramsAndEpisodesFoundAndOpensAProgram() {
        val activity = mainScreen()
        activity.findViewById<View>(R.id.tab_search).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val box = activity.findViewById<EditText>(R.id.search_box_et)
        box.setText("news")
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        val entries = activity.findViewById<android.view.ViewGroup>(R.id.search_entries_linear_layout)
        waitFor("the episodes found") { entries.childCount == 2 }
        assertEquals(listOf("Programs", "Evening News", "News of the Week", "Episodes", "Monday"), texts(entries))

        val program = entries.getChildAt(0) as android.view.ViewGroup
        val row = ((program.getChildAt(1) as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup)
        row.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<ProgramFragment>().single()
        waitFor("the program page") {
            page.requireView().findViewById<TextView>(R.id.current_program_title_tv).text.toString() == "News of the Week"
        }
    }

    /** Words shorter than two letters are not searched: the search tab says so and shows no progress. */
    @Test fun searchTabRefusesATooShortQuery() {
        val activity = mainScreen()
        activity.findViewById<View>(R.id.tab_search).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val box = activity.findViewById<EditText>(R.id.search_box_et)
        box.setText("n")
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.search_term_too_short), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.search_progress_wheel).visibility)
    }

    /**
     * The home tab, the main screen's first: the server's entries (episodes, channels, programs), each a row of its
     * items; a tap on an episode plays it in the drag panel: maximized (the player at the panel's width, the footer under it,
     * the first maximize's minimize hint), back minimizes it to a strip (title and progress, no footer), a tap on the strip
     * maximizes it; the strip's pause pauses, its close hides the panel and stops the player.
     */
    @Test fun homeTabShowsTheServersEntriesAndPlaysAnEpisode() {
        // and a poster entry, whose items are programs too (the first commit's ui/fragment/HomeFragment.parseModels)
        server.oldest.homeEntries += kotlinx.serialization.json.Json.parseToJsonElement("""{"title": "Posters", "type": "program-poster", "ids": [103]}""") as JsonObject
        val activity = mainScreen()
        val feed = activity.findViewById<android.view.ViewGroup>(R.id.home_feed_linear_layout)
        waitFor("the home entries") { feed.isShown }
        assertEquals(listOf("Newest episodes", "Monday", "Soup", "Live now", "Channel Two", "Our programs", "Evening News",
            "Cooking Together", "Trends", "News", "Food", "Posters", "Cooking Together"), texts(feed))

        val episodes = ((feed.getChildAt(0) as android.view.ViewGroup).getChildAt(1) as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup
        episodes.getChildAt(0).performClick()
        val player = activity.findViewById<PlayerView>(R.id.player_view)
        waitPlaying("the episode's stream") { player.player?.currentMediaItem != null }
        assertEquals("${server.url}/vod/201.mp4", player.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        val drag = activity.findViewById<View>(R.id.dragView)
        val footer = activity.findViewById<View>(R.id.frameBottom)
        val strip = activity.findViewById<TextView>(R.id.episodeTitleTextView)
        assertEquals(listOf(true, true, drag.width), listOf(drag.isShown, footer.isShown, activity.findViewById<View>(R.id.frameTopContainer).layoutParams.width))
        assertTrue(activity.findViewById<View>(R.id.showCaseViewMinimize).isShown)
        activity.findViewById<View>(R.id.ok_minimize_btn).performClick()
        assertTrue(!activity.findViewById<View>(R.id.showCaseViewMinimize).isShown)
        activity.onBackPressed()
        assertEquals(listOf(false, true, "Monday", true), listOf(footer.isShown, strip.isShown, strip.text.toString(), activity.findViewById<View>(R.id.dragViewProgressBar).isShown))
        strip.performClick()
        assertEquals(listOf(true, false), listOf(footer.isShown, activity.findViewById<View>(R.id.frameTopOverlay).isShown))
        activity.onBackPressed()
        activity.findViewById<View>(R.id.playPauseImageView).performClick()
        assertTrue(!player.player!!.playWhenReady)
        activity.findViewById<View>(R.id.closeImageView).performClick()
        assertEquals(listOf(false, null), listOf(drag.isShown, player.player))
    }

    /** Taps the item (a text and its picture) under [root] whose text is [text]. */
    private fun tapItem(root: View, text: String) {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        (find(root)!!.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A trend of the home tab opens its page: the trends above it (the breadcrumb), the trends under it and its episodes;
     * a trend under it opens the next page, whose breadcrumb leads down to it.
     */
    @Test fun aHomeTrendOpensItsPageAndTheTrendUnderIt() {
        val activity = mainScreen()
        val feed = activity.findViewById<android.view.ViewGroup>(R.id.home_feed_linear_layout)
        waitFor("the home entries") { feed.isShown }
        tapItem(feed, "News")
        val page = activity.supportFragmentManager.fragments.filterIsInstance<net.jalvatec.trend.view.TrendsFragment>().single()
        waitFor("the trend page") { page.requireView().findViewById<View>(R.id.trends_linear_layout).isShown }
        assertEquals(listOf("News"), texts(page.requireView().findViewById(R.id.trends_breadcrumb_container_layout)))
        assertEquals(listOf("World news", "News", "Monday"), texts(page.requireView().findViewById(R.id.trends_linear_layout)))

        tapItem(page.requireView().findViewById(R.id.trends_linear_layout), "World news")
        val next = activity.supportFragmentManager.fragments.filterIsInstance<net.jalvatec.trend.view.TrendsFragment>().single { it != page }
        waitFor("the next trend page") { next.requireView().findViewById<View>(R.id.trends_linear_layout).isShown }
        assertEquals(listOf("News", "World news"), texts(next.requireView().findViewById(R.id.trends_breadcrumb_container_layout)))
        assertEquals(listOf("World news", "Monday"), texts(next.requireView().findViewById(R.id.trends_linear_layout)))
    }

    /** A program the server does not have, opened on the main screen: its page shows the not-found panel, not the error with "try again", and a tap on its share icon does not crash. */
    @Test fun programPageOfAMissingProgramShowsNotFound() {
        val activity = mainScreen()
        activity.openProgram(999)
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<ProgramFragment>().single().requireView()
        waitFor("the not-found panel") { page.findViewById<View>(R.id.program_not_found_linear_layout).visibility == View.VISIBLE }
        assertEquals(View.GONE, page.findViewById<View>(R.id.error_cl).visibility)
        page.findViewById<View>(R.id.program_share_image_view).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun splash(): net.jalvatec.splash.view.SplashActivity =
        Robolectric.buildActivity(net.jalvatec.splash.view.SplashActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), net.jalvatec.splash.view.SplashActivity::class.java)).setup().get()

    /** The splash loads the server's configuration (no forced update) and live page, then opens the main screen. */
    @Test fun splashLoadsTheConfigurationAndOpensTheMainScreen() {
        val splash = splash()
        waitPlaying("the main screen") { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertEquals(listOf("Channel Three", "Channel Five"), AccountManager.getInstance().livePageItems.map { it.name })
    }

    /** The download notification's tap (the splash's "download" payload) opens the main screen on the profile tab, once: a later resume keeps the tab chosen. */
    @Test fun theDownloadNotificationOpensTheProfileOnce() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), net.jalvatec.splash.view.SplashActivity::class.java).putExtra("payload", "download")
        val splash = Robolectric.buildActivity(net.jalvatec.splash.view.SplashActivity::class.java, intent).setup().get()
        waitPlaying("the main screen") { shadowOf(splash).peekNextStartedActivity() != null }
        // the profile's downloads bind the downloads service (as in downloadsOnMainScreen)
        val app = ApplicationProvider.getApplicationContext<Application>()
        val downloader = lib.core.download.manager.VideoDownloader.getInstance()
        for ((field, value) in listOf("service" to null, "bound" to false)) downloader.javaClass.getDeclaredField(field).apply { isAccessible = true }.set(downloader, value)
        val service = Robolectric.buildService(net.jalvatec.download.service.DownloadService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(android.content.ComponentName(app, service.javaClass), service.onBind(Intent()))
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        assertTrue(main.get().findViewById<View>(R.id.tab_profile).isSelected)
        main.get().findViewById<View>(R.id.tab_home).performClick()
        main.pause().resume()
        assertTrue(main.get().findViewById<View>(R.id.tab_home).isSelected)
    }

    /**
     * A configuration above this version forces an update from the next start on: the splash shows the update with
     * the stores the configuration names (here Google Play only) and does not go on to the main screen; Google Play opens the store.
     */
    @Test fun splashForcesTheUpdateOfAnOldVersion() {
        server.oldest.configuration = kotlinx.serialization.json.Json.parseToJsonElement(
            """{"min_version_code": 200, "google_play_url": "https://play.example/twplus"}""") as kotlinx.serialization.json.JsonObject
        val first = splash()
        waitPlaying("the first start's main screen") { shadowOf(first).nextStartedActivity != null }

        val second = splash()
        waitPlaying("the forced update") { second.findViewById<View>(R.id.force_update_cl).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, second.findViewById<View>(R.id.downloadFromGooglePlayButton).visibility)
        assertEquals(View.GONE, second.findViewById<View>(R.id.directDownloadButton).visibility)
        assertEquals(null, shadowOf(second).peekNextStartedActivity())
        // the first commit's openGoogle: the store app's page of this package
        second.findViewById<View>(R.id.downloadFromGooglePlayButton).performClick()
        shadowOf(Looper.getMainLooper()).idle() // butterknife's click guard is static: let it re-enable for the next tests
        val store = shadowOf(second).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "market://details?id=${second.packageName}", store.action to store.dataString)
    }

    /** The older Retrofit layer's client (`networkModule`): a reply is a success with the server's channels, a refusal an error with its message and code. */
    @Test fun theOlderServicesAnswerTheServersChannelsAndItsRefusal() = kotlinx.coroutines.runBlocking {
        val tokens = object : app.broker.source.BrokerDataSource {
            override suspend fun sendEvent(event: String) = Unit
            override fun getEvents() = kotlinx.coroutines.flow.flowOf(app.auth.RefreshTokenPreference("t1", 0L))
            override suspend fun clear() = Unit
            override suspend fun getUpdatedToken() = "t1"
        }
        val koin = org.koin.dsl.koinApplication {
            modules(co.cytadex.networking.di.networkModule, org.koin.dsl.module {
                single { com.jalvatec.kmp.authCommon.domain.manager.TokenProvider(tokens) }
                single { com.jalvatec.kmp.network.client.Client(market = com.jalvatec.kmp.network.client.Market.JALVATEC, marketCode = "", marketVersion = "1") }
            })
        }.koin
        koin.get<retrofit2.Retrofit.Builder>(org.koin.core.qualifier.named("RETROFIT_APP_QUALIFIER")).baseUrl(server.url)
        val api = koin.get<api.ApiService>()
        val channels = api.getChannels(2) as network.ApiResponse.Success
        assertEquals(2, channels.data?.body?.channels?.size)
        server.failures["/kandoo/channel/getChannels"] = 500 to "down"
        val refused = api.getChannels(2) as network.ApiResponse.Error
        assertEquals("down" to 500, refused.message to refused.code)
    }

    /** A KrakenD gateway error (`error_backend`): the older services' error carries the backend's message and status, not the gateway's. */
    @Test fun aGatewayErrorCarriesTheBackendsMessageAndStatus() = kotlinx.coroutines.runBlocking {
        val body = """{"error_backend":{"http_status_code":451,"http_body":"{\"message\":\"region\"}"}}"""
        val gateway = okhttp3.OkHttpClient.Builder().addInterceptor { chain ->
            okhttp3.Response.Builder().request(chain.request()).protocol(okhttp3.Protocol.HTTP_1_1).code(500).message("gateway")
                .body(okhttp3.ResponseBody.create(null, body)).build()
        }.build()
        // networkModule's Retrofit (its builder is one instance for every Koin that loads the module, so built here)
        val api = retrofit2.Retrofit.Builder().baseUrl(server.url).callFactory(gateway).addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .addCallAdapterFactory(calladapter.CallAdapterFactory()).build().create(api.ApiService::class.java)
        val refused = api.getChannels(2) as network.ApiResponse.Error
        assertEquals("region" to 451, refused.message to refused.code)
    }

    /** A search that finds neither programs nor episodes says so (the page's no-result text). */
    @Test fun searchTabSaysNothingWasFound() {
        val activity = mainScreen()
        activity.findViewById<View>(R.id.tab_search).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val box = activity.findViewById<EditText>(R.id.search_box_et)
        box.setText("zzqqxx")
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        waitFor("no result") { activity.findViewById<View>(R.id.no_result_text_view).isShown }
    }
}
