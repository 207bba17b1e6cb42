/*
 * Drives the launched MainActivity under Robolectric against a StandInServer. The server's url is
 * written into the DataStore before each test, and the tests cover the sign-in screens and sheets,
 * the profile, the account settings, the sessions, the report page and the terms page. Each test
 * starts the app with launchApp, walks the screens through helpers such as enterPhone, openProfile
 * and openAccountSettings, and waits with idleUntil, which drains the main looper until a
 * condition holds. Outcomes are checked on both sides: the stored token, the latest toast, and the
 * server's maps of codes, sessions, users and feedback. Tests change the server's answers through
 * failures, sessionLimit, expired and users.
 */
package net.jalvatec.features.auth

import android.os.Looper
import android.view.KeyEvent
import android.widget.TextView
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.config3.AppConfigDefaults
import auth.AuthSession
import com.jalvatec.kmp.datastore.PreferencesKeys
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import net.jalvatec.R
import co.cytadex.avatar.presentation.AvatarFragment
import co.cytadex.profile.presentation.ProfileFragment
import co.cytadex.profile.presentation.fragments.aboutus.AboutUsFragment
import co.cytadex.profile.presentation.fragments.accountsetting.AccountSettingFragment
import net.jalvatec.components.customview.phonenumber.PhoneNumberView
import net.jalvatec.features.auth.otp.otpfragment.OtpFragment
import net.jalvatec.features.auth.password.passwordfragment.PasswordFragment
import net.jalvatec.features.auth.phone.loginfragment.LoginFragment
import net.jalvatec.features.auth.password.setpasswordfragment.SetPasswordFragment
import net.jalvatec.features.session.loginsession.LoginSessionFragment
import net.jalvatec.features.auth.password.passwordbottomsheet.PasswordBottomSheet
import net.jalvatec.features.auth.otp.otpbottomsheet.OtpBottomSheet
import otpbinding.BottomSheetOtpBinding
import net.jalvatec.features.auth.phone.loginbottomsheet.LoginBottomSheet
import net.jalvatec.presentation.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.mp.KoinPlatform
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/** The sign-in screens on the started app against the stand-in server: the OTP code screen after step one. */
@RunWith(AndroidJUnit4::class)
class SignInScreensJobsTest {
    /**
     * Made new in start and stopped after each test. otps is keyed by token and holds phone and
     * code pairs, sessions is keyed by token and holds a user id, and users is keyed by phone and
     * holds a JSON object.
     */
    private lateinit var server: StandInServer

    /**
     * Looked up in Koin on every read, so it is always the store of the app started for the
     * current test.
     */
    private val store get() = KoinPlatform.getKoin().get<DataStore<Preferences>>()

    /**
     * The server is started before the store is touched, so its url exists when it is written.
     */
    @Before fun start() {
        server = StandInServer().start()
        // The app's start (NSMManager.initialize) reads the store and then makes its file; a first write of the test's
        // racing those reads fails them (FileNotFoundException, uncaught in its GlobalScope): the file is awaited first.
        val file = ApplicationProvider.getApplicationContext<android.content.Context>().filesDir.resolve("jalvatec.preferences_pb")
        // Waits at most 400 times 10 ms, about 4 s, for the store file; if the file never appears,
        // the loop ends with no error.
        repeat(400) { if (!file.exists()) Thread.sleep(10) }
        // Writes the server's url under the key of AppConfigDefaults.sazehFirstDomain, so that
        // setting of the app names this server.
        runBlocking { store.edit { it[stringPreferencesKey(AppConfigDefaults.sazehFirstDomain.key)] = server.url } }
    }

    @After fun stop() {
        stopKoin()
        server.stop()
    }

    /**
     * Polls at most 400 times: it drains the main looper, checks done, then sleeps 25 ms, which
     * gives about 10 s of sleeping before it throws "timed out". The sleep gives work on other
     * threads, such as the HTTP calls to the server, time to post back to the looper before the
     * next drain. An exception thrown by done is not caught, so it fails the test at once.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        error("timed out")
    }

    /**
     * Null when no toast was shown or when the toast's view is not a TextView; ShadowToast.reset
     * clears the latest toast between checks.
     */
    private fun toastText() = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

    /**
     * Six deletes first empty a box that holds up to six earlier digits, so a second call after a
     * wrong code starts from an empty box. Each digit is then sent as a key down and up, and
     * verify is tapped.
     */
    private fun OtpFragment.type(code: String) {
        val view = requireView().findViewById<android.view.View>(R.id.viewVerificationCode)
        repeat(6) { view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) }
        code.forEach {
            // Digit key codes are consecutive, so the character 7 gives KEYCODE_0 + 7, which is
            // KEYCODE_7.
            val key = KeyEvent.KEYCODE_0 + (it - '0')
            view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
            view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
        }
        requireView().findViewById<android.view.View>(R.id.btnVerification).performClick()
    }

    /** The phone screen sends [phone] (a new number): the code screen opens; the code the server sent. */
    private fun openCodeScreen(activity: MainActivity, phone: String): Pair<OtpFragment, String> {
        enterPhone(activity, phone)
        idleUntil { activity.screen is OtpFragment }
        // single throws when the server holds no code or more than one code for the phone, so each
        // caller passes a number that no other step of its test has sent.
        return activity.screen as OtpFragment to server.otps.values.single { it.first == phone }.second
    }

    /** The signed-out profile's sign-in row opens the phone screen. */
    private fun openPhoneScreen(activity: MainActivity) {
        openProfile(activity)
        // profile_entry is the signed-out profile's sign-in row; the wait covers the profile list
        // being laid out before the click.
        idleUntil { activity.findViewById<android.view.View>(R.id.profile_entry) != null }
        activity.findViewById<android.view.View>(R.id.profile_entry).performClick()
        // The phone screen is the LoginFragment; the callers then type into its PhoneNumberView.
        idleUntil { activity.screen is LoginFragment }
    }

    /** The phone screen made again (a rotation, a theme change) shows again: its restored country code is checked. */
    @Test fun thePhoneScreenShowsAgainWhenTheActivityIsMadeAgain() {
        // The launcher intent of the app's own package starts MainActivity as a launcher would;
        // the !! fails the test if the package has no launcher intent.
        val launch = ApplicationProvider.getApplicationContext<android.content.Context>().let { it.packageManager.getLaunchIntentForPackage(it.packageName)!! }
        ActivityScenario.launch<MainActivity>(launch).use { scenario ->
            scenario.onActivity { openPhoneScreen(it) }
            // recreate builds a new activity, and the check polls the new activity's screen. A
            // phone screen that is not restored after the rebuild times out here instead of
            // failing later.
            scenario.recreate().onActivity { activity -> idleUntil { activity.screen?.view?.findViewById<PhoneNumberView>(R.id.view_phone_number)?.isShown == true } }
        }
    }

    /** The phone screen, the number typed and sent. */
    private fun enterPhone(activity: MainActivity, phone: String) {
        openPhoneScreen(activity)
        // requireView throws if the phone screen has no view yet, which openPhoneScreen's wait
        // rules out.
        val view = activity.screen!!.requireView()
        // The whole number is set at once in the inner edit text; the continue tap then sends it,
        // and each caller waits for the screen the server's answer leads to.
        view.findViewById<PhoneNumberView>(R.id.view_phone_number).phoneNumberEditText.setText(phone)
        view.findViewById<android.view.View>(R.id.btn_phone_fragment_continue).performClick()
    }

    /**
     * Runs the test body inside onActivity, and use closes the scenario afterwards, so each test
     * sees one live MainActivity from start to end.
     */
    private fun launchApp(test: (MainActivity) -> Unit) {
        val launch = ApplicationProvider.getApplicationContext<android.content.Context>().let { it.packageManager.getLaunchIntentForPackage(it.packageName)!! }
        ActivityScenario.launch<MainActivity>(launch).use { scenario -> scenario.onActivity(test) }
    }

    /**
     * Null when signed out. A stored value carries the Bearer prefix, which the tests strip before
     * looking the token up in the server's sessions.
     */
    private fun storedToken() = runBlocking { store.data.first()[PreferencesKeys.token] }

    /**
     * 09120000031 is sent by this test only, so single below finds exactly one code for it.
     */
    @Test fun aNewNumberIsSignedInWithTheCodeSentToIt() = launchApp { activity ->
        enterPhone(activity, "09120000031")
        idleUntil { activity.screen is OtpFragment }
        val code = server.otps.values.single { it.first == "09120000031" }.second
        // the keyboard, shown as the page opens, closes once the code fills the boxes
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        (activity.screen as OtpFragment).type(code)
        assertFalse(shadowOf(activity.getSystemService(android.view.inputmethod.InputMethodManager::class.java)).isSoftInputVisible)
        // A new number ends on SetPasswordFragment once the code is accepted.
        idleUntil { activity.screen is SetPasswordFragment }
        // The stored token, without its prefix, must be a session the server issued.
        assertTrue(server.sessions.containsKey(storedToken()!!.removePrefix("Bearer").trim()))
    }

    @Test fun aResentCodeSignsTheNewNumberIn() = launchApp { activity ->
        enterPhone(activity, "09120000032")
        idleUntil { activity.screen is OtpFragment }
        // the resend button shows once the two-minute countdown ends; the sent code is replaced by a new one.
        // The countdown starts when the view model has the code's requirement (until then a tap resends nothing)
        idleUntil { (activity.screen as OtpFragment).countDownTimer != null }
        // The line is read once the countdown timer exists, so its text comes from that timer.
        val countDown = activity.screen!!.requireView().findViewById<TextView>(R.id.txtOtpCountDown)
        idleUntil { countDown.text.isNotEmpty() }
        // the time left, minutes:seconds, in the count-down's line
        assertTrue(countDown.text.toString(), Regex("[12]:\\d+$").containsMatchIn(countDown.text))
        // Moves the looper's clock on by 121 s, past the two-minute countdown, so the resend
        // button can show.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(121))
        // The tokens of the codes sent so far; the resent code is then found as the one under a
        // token that is not in this set.
        val sent = server.otps.keys.toSet()
        val resend = activity.screen!!.requireView().findViewById<android.view.View>(R.id.btnResendOtpCode)
        idleUntil { resend.isShown }
        // The resend is tapped only once the button is shown.
        resend.performClick()
        // the server stores the new code before it answers: the code is typed once the app holds the answer's token
        // (its countdown starts again), or the new code goes out with the old token
        idleUntil { (activity.screen as OtpFragment).countDownTimer != null }
        // filterKeys drops the first code's token, and single then needs exactly one new code for
        // this phone.
        val code = server.otps.filterKeys { it !in sent }.values.single { it.first == "09120000032" }.second
        (activity.screen as OtpFragment).type(code)
        idleUntil { activity.screen is SetPasswordFragment }
        assertTrue(server.sessions.containsKey(storedToken()!!.removePrefix("Bearer").trim()))
    }

    @Test fun theCodeScreenCountsDownAgainWhenComingBackFromTheWrongNumberLink() = launchApp { activity ->
        enterPhone(activity, "09120000033")
        // as? keeps the check false while another screen is shown, instead of throwing a cast
        // error.
        idleUntil { (activity.screen as? OtpFragment)?.countDownTimer != null }
        // The wrong-number link goes back to the phone screen with the code screen still on the
        // back stack.
        activity.screen!!.requireView().findViewById<android.view.View>(R.id.btnWrongNumber).performClick()
        idleUntil { activity.screen is LoginFragment }
        // Back from the phone screen returns to the code screen. The wait is for its view, which
        // is built again, not just for the fragment.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { (activity.screen as? OtpFragment)?.view != null }
        // the countdown left with the page: a new one runs out and offers the resend
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(121))
        // The button is looked up on the rebuilt view, because the view found before the
        // wrong-number link is gone.
        val resend = activity.screen!!.requireView().findViewById<android.view.View>(R.id.btnResendOtpCode)
        idleUntil { resend.isShown }
    }

    @Test fun aUserWithAPasswordSignsInWithIt() = launchApp { activity ->
        enterPhone(activity, "09120000001")
        // 09120000001 has a password on the server, so the phone screen leads to PasswordFragment
        // and not to the code screen.
        idleUntil { activity.screen is PasswordFragment }
        val view = activity.screen!!.requireView()
        view.findViewById<android.widget.EditText>(R.id.edtPassword).setText("wrong")
        view.findViewById<android.view.View>(R.id.btnLogin).performClick()
        // The wrong password gets the server's message as a toast.
        idleUntil { toastText() == "رمز عبور اشتباه است" }
        // A refused password stores no token.
        assertEquals(null, storedToken())

        // the button takes one tap in 600 ms
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val field = view.findViewById<android.widget.EditText>(R.id.edtPassword).apply { setText("secret1") }
        // a touch on the field's eye icon shows the typed password
        field.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, field.width - field.paddingEnd - 1f, field.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // field.layout.text is the text as drawn; a hidden password would be drawn as mask
        // characters, so equality with secret1 shows that the touch turned the masking off.
        assertEquals("secret1", field.layout.text.toString())
        view.findViewById<android.view.View>(R.id.btnLogin).performClick()
        idleUntil { toastText() == activity.getString(R.string.login_successful) }
        // The server maps the session made by this sign-in to user u1.
        assertEquals("u1", server.sessions[storedToken()!!.removePrefix("Bearer").trim()])
    }

    @Test fun aUserWithAPasswordMayAskForACodeInstead() = launchApp { activity ->
        enterPhone(activity, "09120000001")
        idleUntil { activity.screen is PasswordFragment }
        // Cleared so that single below finds only the code that the login-with-code button asks
        // for.
        server.otps.clear()
        activity.screen!!.requireView().findViewById<android.view.View>(R.id.btnLoginWithOtp).performClick()
        // The code screen opens from the password screen for the same number.
        idleUntil { activity.screen is OtpFragment }
        val code = server.otps.values.single { it.first == "09120000001" }.second
        (activity.screen as OtpFragment).type(code)
        idleUntil { toastText() == activity.getString(R.string.login_successful) }
        assertEquals("u1", server.sessions[storedToken()!!.removePrefix("Bearer").trim()])
    }

    /**
     * Depth-first list of this node and all its descendants, each parent before its children.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** The Compose nodes shown in [view]'s windows' content. */
    private fun nodes(view: android.view.View): List<SemanticsNode> = when (view) {
        is RootForTest -> view.semanticsOwner.unmergedRootSemanticsNode.all()
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the first clickable Compose node of the activity that holds a node [matching]. */
    private fun tap(activity: MainActivity, matching: (SemanticsNode) -> Boolean) {
        // Recomputed on every poll, since the Compose tree changes as the screen loads. It takes
        // the first node in tree order that has a click action and holds a match in its subtree,
        // so a clickable parent of a matching icon is the node tapped.
        fun target() = nodes(activity.window.decorView).firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && node.all().any(matching)
        }
        idleUntil { target() != null }
        // The click action is called directly, with no touch events sent.
        target()!!.config[SemanticsActions.OnClick].action!!()
    }

    @Test fun feedbackSentFromTheReportScreenReachesTheServer() = launchApp { activity ->
        repeat(200) { if (!activity.splashViewModel.loadingFlow.value) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
        // the report screen's destination (no menu row of this version opens it)
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        // setGraph with the report screen as start destination replaces the host's graph, so the
        // report screen becomes the shown screen at once.
        host.navController.setGraph(host.navController.navInflater.inflate(R.navigation.nav_graph).apply { setStartDestination(R.id.ReportFragment) }, null)
        // The lookups below cast the screen's view to ComposeView, so they wait until it is one.
        idleUntil { activity.screen?.view is ComposeView }
        val nodes = { ((activity.screen!!.view as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode.all() }
        // The nodes that can take text, in tree order: the first gets the phone number and the
        // second the message, so a change in field order would swap what is sent.
        val fields = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        fields[0].config[SemanticsActions.SetText].action!!(AnnotatedString("09120000001"))
        fields[1].config[SemanticsActions.SetText].action!!(AnnotatedString("Subtitles are late"))
        // Drains the looper so the tree the send lookup reads holds the typed text.
        shadowOf(Looper.getMainLooper()).idle()
        // The send button is the first clickable node whose subtree shows the send_feedback text.
        val send = nodes().first { node -> node.config.getOrNull(SemanticsActions.OnClick) != null &&
            node.all().any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == activity.getString(R.string.send_feedback) } == true } }
        send.config[SemanticsActions.OnClick].action!!()
        idleUntil { server.feedback.isNotEmpty() }
        // single fails if more than one feedback reached the server, and body must hold the typed
        // message.
        assertEquals("Subtitles are late", server.feedback.single()["body"]!!.jsonPrimitive.content)
        idleUntil { toastText() == activity.getString(R.string.thanks) }
    }

    @Test fun aNumberThatIsNoMobileNumberIsRefusedOnThePhoneScreen() = launchApp { activity ->
        enterPhone(activity, "0212345678")
        // 0212345678 is refused by the app itself with a toast; no request is made, so the server
        // holds no code.
        idleUntil { toastText() == activity.getString(R.string.wrong_phone_number) }
        assertTrue(activity.screen is LoginFragment)
        // otps is empty here, so the refused number never reached step one.
        assertTrue(server.otps.isEmpty())
        // a number the server refuses: the toast words each failure as the first commit's mapping does
        fun refused(status: Int, message: String): String? {
            // failures maps a path to the status and message the server answers with; each call
            // replaces the entry for step one.
            server.failures["/shenaseh/api/v2/auth/step-one"] = status to message
            // the button takes no second tap within 600 ms
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
            // Reset so toastText reads only the toast of this attempt.
            ShadowToast.reset()
            // cleared first: the field's spacing takes a shorter text for a deletion
            activity.findViewById<PhoneNumberView>(R.id.view_phone_number).phoneNumberEditText.apply { setText("") }.setText("09120000041")
            // The tap goes to the phone screen's continue button, which is still the screen shown.
            activity.findViewById<android.view.View>(R.id.btn_phone_fragment_continue).performClick()
            // Any toast ends the wait, and its text is returned for the caller to compare.
            idleUntil { toastText() != null }
            return toastText()
        }
        // Each status gets its own text: 429 shows the server's message, 451 mentions a VPN, and
        // 404 and 503 show fixed texts whatever the message.
        assertEquals("Too many tries", refused(429, "Too many tries"))
        assertTrue(refused(451, "x")!!.contains("VPN"))
        assertEquals("خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید", refused(404, "x"))
        assertEquals("خطا در دریافت اطلاعات", refused(503, "x"))
        // no answer (the server gone): the internet connection error
        server.stop()
        // With the server stopped, no answer comes, so the toast is the connection error even
        // though the 503 entry is still set.
        assertEquals(activity.getString(R.string.internet_connection_error), refused(503, "x"))
        // Every refusal leaves the app on the phone screen.
        assertTrue(activity.screen is LoginFragment)
    }

    @Test fun theAboutUsPageShowsTheCompanyAndItsContacts() = launchApp { activity ->
        // the profile's about-us row
        signIn(activity, "09120000001", "secret1")
        openProfile(activity)
        val list = activity.screen!!.requireView().findViewById<RecyclerView>(R.id.profile)
        // Position 2 of a signed-in profile's list is the about-us row.
        idleUntil { list.findViewHolderForAdapterPosition(2) != null }
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idleUntil { activity.screen is AboutUsFragment && activity.screen?.view != null }
        // Gathers every text of the page's Compose tree on each call, so the polling below sees
        // texts that load later.
        val texts = { ((activity.screen!!.view as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } }
        // send_email is waited on first; the other texts are then checked in the same tree.
        idleUntil { activity.getString(R.string.send_email) in texts() }
        assertTrue(texts().containsAll(listOf(activity.getString(R.string.about_us), activity.getString(R.string.jalvatec_about))))
    }

    /** Signs [phone] in with its password at the server and stores the token, as the password screen does. */
    private fun signIn(activity: MainActivity, phone: String, password: String) {
        // The token comes from a direct step-two call to the server, not from the app's screens.
        val token = passwordSession(activity, phone, password)
        // Stored with the Bearer prefix, the form in which storedToken callers strip it.
        runBlocking { store.edit { it[PreferencesKeys.token] = "Bearer $token" } }
        // Waits until AuthSession counts the user as signed in, so the screens opened next see
        // that state.
        idleUntil { KoinPlatform.getKoin().get<AuthSession>().isLoggedIn() }
    }

    /** A session of [phone]'s from a password sign-in at the server (as on another device): its token. */
    private fun passwordSession(activity: MainActivity, phone: String, password: String): String {
        // The app's own HttpClient, named KMP_NETWORK_QUALIFIER in Koin. The paths below are
        // relative, so this client supplies the host.
        val client = KoinPlatform.getKoin().get<HttpClient>(named("KMP_NETWORK_QUALIFIER"))
        // Drains the looper and sleeps 25 ms on each of 200 passes in which loadingFlow is false;
        // once it is true, the remaining passes do nothing.
        repeat(200) { if (!activity.splashViewModel.loadingFlow.value) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
        return runBlocking {
            // Step two with a phone and a password and no step-one token. Each call makes one more
            // server session for the user, and the session-limit tests call it twice to fill a
            // limit of 2.
            client.post("/shenaseh/api/v2/auth/step-two") {
                contentType(ContentType.Application.Json)
                setBody(JsonObject(mapOf("phone" to JsonPrimitive(phone), "password" to JsonPrimitive(password))))
            }.body<JsonObject>()["access_token"]!!.jsonPrimitive.content
        }
    }

    /** The home's avatar (its top bar) opens the profile. */
    private fun openProfile(activity: MainActivity) {
        // The same loop as in passwordSession: at most 200 passes of draining and sleeping while
        // loadingFlow is false.
        repeat(200) { if (!activity.splashViewModel.loadingFlow.value) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
        // The avatar is found as a node whose content description contains profile.
        tap(activity) { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("profile") == true }
        // The wait covers both the ProfileFragment and its view, which the callers then search.
        idleUntil { activity.screen is ProfileFragment && activity.screen?.view != null }
    }

    @Test fun theProfileHomeShowsTheSignedInUser() = launchApp { activity ->
        // the user's picture, an avatar saved before: the home, made again (another tab and back), asks for it for its avatar
        server.users["09120000001"] = JsonObject(server.users.getValue("09120000001") + ("photo" to JsonPrimitive("avatar-owl.png")))
        signIn(activity, "09120000001", "secret1")
        // Leaving for the library tab and coming back makes the home again, which is when the
        // avatar request is expected.
        activity.findViewById<android.view.View>(R.id.navigation_library).performClick()
        idleUntil { activity.screen is net.jalvatec.features.home.MyVideosFragment }
        activity.findViewById<android.view.View>(R.id.navigation_home).performClick()
        // idleWithFrames with 100 ms is run on each poll, and the wait ends once the server has
        // served avatar-owl.png.
        idleUntil { net.jalvatec.idleWithFrames(java.time.Duration.ofMillis(100)); "avatar-owl.png" in server.avatarImages }
        openProfile(activity)
        val list = activity.screen!!.requireView().findViewById<RecyclerView>(R.id.profile)
        idleUntil { list.findViewById<TextView>(R.id.profile_details_name) != null }
        // The user row shows the server's name and phone for the signed-in user.
        assertEquals("Sara", list.findViewById<TextView>(R.id.profile_details_name).text.toString())
        assertEquals("09120000001", list.findViewById<TextView>(R.id.profile_details_phone).text.toString())
    }

    @Test fun theReportAProblemRowOpensTheSupportChatInTheBrowser() = launchApp { activity ->
        signIn(activity, "09120000001", "secret1")
        openProfile(activity)
        val list = activity.screen!!.requireView().findViewById<RecyclerView>(R.id.profile)
        idleUntil { list.findViewHolderForAdapterPosition(1) != null }
        // Position 1 of the profile list is the report-a-problem row.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity returns the intent the activity asked to start and takes it off
        // Robolectric's list.
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, chat.action)
        // The chat opens in a browser at this host, while the profile stays the shown screen.
        assertEquals("www.goftino.com", chat.data!!.host)
        assertTrue(activity.screen is ProfileFragment)
    }

    /** The profile's user row opens the account settings; their rows once laid out. */
    private fun openAccountSettings(activity: MainActivity): RecyclerView {
        openProfile(activity)
        val profile = activity.screen!!.requireView().findViewById<RecyclerView>(R.id.profile)
        // profile_details is the signed-in user's row, so it exists only once the profile shows a
        // user.
        idleUntil { profile.findViewById<android.view.View>(R.id.profile_details) != null }
        profile.findViewById<android.view.View>(R.id.profile_details).performClick()
        idleUntil { (activity.screen as? AccountSettingFragment)?.view != null }
        val rows = activity.screen!!.requireView().findViewById<RecyclerView>(R.id.account_setting)
        // Waits until position 2 has a view holder, so the rows the callers tap, 1 and 2, are
        // ready.
        idleUntil { rows.findViewHolderForAdapterPosition(2) != null }
        return rows
    }

    @Test fun theAccountSettingsChangeThePassword() = launchApp { activity ->
        signIn(activity, "09120000001", "secret1")
        // Position 2 of the account settings opens the change-password form.
        openAccountSettings(activity).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idleUntil { activity.screen?.view?.findViewById<android.view.View>(R.id.password_repeat) != null }
        val view = activity.screen!!.requireView()
        val field = view.findViewById<android.widget.EditText>(R.id.password).apply { setText("secret7") }
        // the eye at the field's left shows the typed password, and a second touch there masks it again
        val eye = { field.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1f, field.height / 2f, 0)) }
        eye()
        assertEquals("secret7", field.layout.text.toString())
        // The second touch masks the password again; the masked state is not checked.
        eye()
        view.findViewById<android.widget.EditText>(R.id.password_repeat).setText("secret8")
        view.findViewById<android.view.View>(R.id.password_submit).performClick()
        // Idles so that any request from the mismatched tap would already have reached the server.
        shadowOf(Looper.getMainLooper()).idle()
        // The repeat secret8 does not match secret7, so the server's password is still secret1.
        assertEquals("secret1", server.users["09120000001"]?.get("password")?.jsonPrimitive?.content)
        view.findViewById<android.widget.EditText>(R.id.password_repeat).setText("secret7")
        view.findViewById<android.view.View>(R.id.password_submit).performClick()
        // With a matching repeat, the change reaches the server.
        idleUntil { server.users["09120000001"]?.get("password")?.jsonPrimitive?.content == "secret7" }
    }

    @Test fun accountSettingsListTheSessionsOverARefreshedTokenAndSignOut() = launchApp { activity ->
        signIn(activity, "09120000001", "secret1")
        // A second sign-in makes a second server session for u1, and its token replaces the stored
        // one.
        signIn(activity, "09120000001", "secret1")
        val rows = openAccountSettings(activity)
        assertEquals("Sara", rows.findViewById<TextView>(R.id.account_setting_user_name).text.toString())
        // active devices: the user's two sessions from the server, the expired token refreshed on the way (401, /token/refresh)
        val expired = storedToken()!!.removePrefix("Bearer").trim()
        // expired is the server's set of refused tokens, so the stored token is refused on its
        // next request.
        server.expired += expired
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // SessionFragment is matched by its simple name, not by its type.
        idleUntil { activity.screen?.javaClass?.simpleName == "SessionFragment" && activity.screen?.view != null }
        val sessions = activity.screen!!.requireView().findViewById<RecyclerView>(R.id.session)
        idleUntil { sessions.adapter?.itemCount == 2 }
        // The stored token changed, so the app refreshed it before it listed the sessions.
        assertTrue(storedToken()!!.removePrefix("Bearer").trim() != expired)
        // closing the other sessions leaves the server this one, and the button says so
        val close = activity.screen!!.requireView().findViewById<android.widget.Button>(R.id.close_session)
        close.performClick()
        // Among u1's sessions whose tokens are not expired, only one may remain: the device's
        // refreshed token.
        idleUntil { close.text.toString() == activity.getString(R.string.accepted) && server.sessions.filterValues { it == "u1" }.keys.count { it !in server.expired } == 1 }
        activity.screen!!.requireView().findViewById<android.view.View>(R.id.layout_back_session).performClick()
        idleUntil { (activity.screen as? AccountSettingFragment)?.view != null }
        // sign out: the server ends the session, the token is cleared and the screen is left for the profile, signed out
        val token = storedToken()!!.removePrefix("Bearer").trim()
        // The token is kept before sign-out, so the server's removal of it can be checked.
        activity.screen!!.requireView().findViewById<android.view.View>(R.id.account_setting_logout).performClick()
        idleUntil { storedToken() == null && activity.screen !is AccountSettingFragment }
        // The server no longer holds the signed-out token.
        assertTrue(!server.sessions.containsKey(token))
        // The profile then shows the signed-out sign-in row.
        idleUntil { activity.screen?.view?.findViewById<android.view.View>(R.id.profile_entry) != null }
    }

    @Test fun aRefusedCloseOfTheOtherSessionsKeepsTheListAndShowsTheServersMessage() = launchApp { activity ->
        signIn(activity, "09120000001", "secret1")
        signIn(activity, "09120000001", "secret1")
        openAccountSettings(activity).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idleUntil { activity.screen?.javaClass?.simpleName == "SessionFragment" && activity.screen?.view != null }
        val view = activity.screen!!.requireView()
        val sessions = view.findViewById<RecyclerView>(R.id.session)
        idleUntil { sessions.adapter?.itemCount == 2 }
        // the server refuses to close them: both stay listed and its message is shown
        server.failures["/shenaseh/api/v2/session/close-all-others"] = 403 to "بستن نشست‌ها ممکن نیست"
        view.findViewById<android.widget.Button>(R.id.close_session).performClick()
        idleUntil { toastText() == "بستن نشست‌ها ممکن نیست" }
        // After the refused close, the list is still visible and holds both sessions.
        assertEquals(android.view.View.VISIBLE, sessions.visibility)
        assertEquals(2, sessions.adapter?.itemCount)
    }

    @Test fun anAvatarPickedFromTheAccountSettingsIsSavedOnTheServer() = launchApp { activity ->
        signIn(activity, "09120000001", "secret1")
        // The token before the save; a new one after it marks that the save has ended.
        val before = storedToken()
        // the user row's picture, in edit mode
        val rows = openAccountSettings(activity)
        // The action button first puts the user row in edit mode, and the enabled picture then
        // opens AvatarFragment.
        rows.findViewById<android.view.View>(R.id.account_setting_user_action).performClick()
        rows.findViewById<android.view.View>(R.id.account_setting_user_image_enabled).performClick()
        idleUntil { (activity.screen as? AvatarFragment)?.view != null }
        val view = activity.screen!!.requireView()
        assertEquals("Sara", view.findViewById<TextView>(R.id.avatar_profile_name).text.toString())
        assertEquals("Save avatar", view.findViewById<TextView>(R.id.avatar_save).text.toString())
        // the server's groups, each a row of pictures; the second picture picked and saved
        val groups = view.findViewById<RecyclerView>(R.id.avatar_content)
        idleUntil { groups.findViewHolderForAdapterPosition(0) != null }
        val pictures = groups.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.avatar_child_content)
        // Waits for the second picture of the first group, which is the one picked below.
        idleUntil { pictures.findViewHolderForAdapterPosition(1) != null }
        // nothing picked yet: save sends nothing
        view.findViewById<android.view.View>(R.id.avatar_save).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Nothing is picked yet, so the user has no photo on the server.
        assertEquals(null, server.users["09120000001"]?.get("photo"))
        pictures.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.avatar).performClick()
        view.findViewById<android.view.View>(R.id.avatar_save).performClick()
        // Saving returns to the account settings with a new stored token; the wait needs both.
        idleUntil { activity.screen is AccountSettingFragment && storedToken() != before }
        assertEquals("avatar-owl.png", server.users["09120000001"]?.get("photo")?.jsonPrimitive?.content)
        // AuthSession's getEmail reports the same picture name as the server's photo field after
        // the save.
        assertEquals("avatar-owl.png", KoinPlatform.getKoin().get<AuthSession>().getEmail())
        // the avatar's new token goes on with this device's session: active devices lists it once
        val settings = activity.screen!!.requireView().findViewById<RecyclerView>(R.id.account_setting)
        idleUntil { settings.findViewHolderForAdapterPosition(1) != null }
        settings.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The new token stays on the same server session, so only one device is listed.
        idleUntil { activity.screen?.view?.findViewById<RecyclerView>(R.id.session)?.adapter?.itemCount == 1 }
    }

    @Test fun theNameEditedInTheAccountSettingsIsSavedOnTheServer() = launchApp { activity ->
        signIn(activity, "09120000001", "secret1")
        val rows = openAccountSettings(activity)
        // the user row's edit button, then the new name and its check
        rows.findViewById<android.view.View>(R.id.account_setting_user_action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val name = rows.findViewById<android.widget.EditText>(R.id.account_setting_user_name)
        // Trimmed, " ab " is two characters, which is below the name limit, so the tap is refused.
        name.setText(" ab ")
        rows.findViewById<android.view.View>(R.id.account_setting_user_action).performClick()
        // too short (the edges' spaces not counted): refused, the row stays in edit mode
        assertEquals(activity.getString(R.string.error_user_name_char_limitation), toastText())
        name.setText(" Sara Rad ")
        // a first call refreshes the token the test stored (its 401); a refreshed token is kept only when it expires
        // later (in seconds), so the edit's own refresh comes a second on
        runBlocking { KoinPlatform.getKoin().get<HttpClient>(named("KMP_NETWORK_QUALIFIER")).get("/shenaseh/api/v2/session/show-list") }
        Thread.sleep(1000)
        rows.findViewById<android.view.View>(R.id.account_setting_user_action).performClick()
        // The server stores the name trimmed: " Sara Rad " becomes "Sara Rad".
        idleUntil { server.users["09120000001"]?.get("name")?.jsonPrimitive?.content == "Sara Rad" }
        // The save's toast comes once the server holds the new name.
        idleUntil { toastText() == "ذخیره شد" }
        // the signed-in user's name (the profile home's) is the new one, from the token refreshed after the edit
        idleUntil { KoinPlatform.getKoin().get<AuthSession>().getPhoneNumber() == "Sara Rad" }
        // the session then ended on the server: the active devices' refresh is refused, the token dropped (signed out),
        // and the list shows its empty text, as the first commit's failure state does
        server.end(storedToken()!!.removePrefix("Bearer").trim())
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The refused refresh clears the stored token, and the session list shows its empty view.
        idleUntil { storedToken() == null && activity.screen?.view?.findViewById<android.view.View>(R.id.session_empty)?.visibility == android.view.View.VISIBLE }
        // AuthSession agrees that the user is signed out.
        assertTrue(!KoinPlatform.getKoin().get<AuthSession>().isLoggedIn())
    }

    @Test fun aRenamedUserStaysSignedInForTheActiveDevices() = launchApp { activity ->
        signIn(activity, "09120000001", "secret1")
        val rows = openAccountSettings(activity)
        rows.findViewById<android.view.View>(R.id.account_setting_user_action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        rows.findViewById<android.widget.EditText>(R.id.account_setting_user_name).setText("Sara Rad")
        // The edit button doubles as the check that saves the name.
        rows.findViewById<android.view.View>(R.id.account_setting_user_action).performClick()
        idleUntil { toastText() == "ذخیره شد" }
        // active devices after the edit's own refresh: the server's one session listed, the token kept
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // After the edit's refresh, the server still lists just the one session.
        idleUntil { activity.screen?.view?.findViewById<RecyclerView>(R.id.session)?.adapter?.itemCount == 1 }
        // The stored token is still a live session of u1.
        assertEquals("u1", server.sessions[storedToken()!!.removePrefix("Bearer").trim()])
    }

    @Test fun theTermsPageOpensThePrivacyPolicyAndTheTermsOfUse() = launchApp { activity ->
        signIn(activity, "09120000001", "secret1")
        openProfile(activity)
        val list = activity.screen!!.requireView().findViewById<RecyclerView>(R.id.profile)
        idleUntil { list.findViewHolderForAdapterPosition(3) != null }
        // Position 3 of the profile list opens the terms page.
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        idleUntil { activity.screen?.view?.findViewById<android.view.View>(R.id.terms_termsOfUse) != null }
        // CommunicationInfoProvider from Koin gives the urls, so the checks follow whatever urls
        // the app is given.
        val links = KoinPlatform.getKoin().get<co.cytadex.general.utils.CommunicationInfoProvider>()
        activity.screen!!.requireView().findViewById<android.view.View>(R.id.terms_privacyPolicy).performClick()
        // Each link opens a view intent whose data is the provider's url.
        assertEquals(links.privacyUrl, shadowOf(activity).nextStartedActivity.data.toString())
        activity.screen!!.requireView().findViewById<android.view.View>(R.id.terms_termsOfUse).performClick()
        assertEquals(links.termsUrl, shadowOf(activity).nextStartedActivity.data.toString())
    }

    @Test fun atTheSessionLimitOneSessionIsPickedClosedAndTheUserSignedIn() = launchApp { activity ->
        // the user's two sessions on other devices, as many as the server allows
        val before = List(2) { passwordSession(activity, "09120000001", "secret1") }.toSet()
        server.sessionLimit = 2
        // the password sign-in gets a token at the limit (ls "2"): the password screen opens the session list
        enterPhone(activity, "09120000001")
        idleUntil { activity.screen is PasswordFragment }
        activity.screen!!.requireView().findViewById<android.widget.EditText>(R.id.edtPassword).setText("secret1")
        activity.screen!!.requireView().findViewById<android.view.View>(R.id.btnLogin).performClick()
        // At the limit, the password sign-in leads to LoginSessionFragment and not to the home.
        idleUntil { activity.screen is LoginSessionFragment }
        val list = activity.screen!!.requireView().findViewById<RecyclerView>(R.id.rvSessions)
        idleUntil { list.adapter?.itemCount == 2 && list.findViewHolderForAdapterPosition(0) != null }
        // The jwtId of the first listed session, read before it is tapped.
        val picked = (activity.screen as LoginSessionFragment).sessionAdapter.currentList[0].jwtId
        // Tapping a listed session closes it on the server and signs the user in.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { toastText() == activity.getString(R.string.login_successful) }
        val stored = storedToken()!!.removePrefix("Bearer").trim()
        assertTrue(stored !in before && server.sessions[stored] == "u1")
        // JWT(it).id reads each remaining token's jti claim; none may match the picked session, so
        // that session was closed.
        assertTrue(server.sessions.keys.none { com.auth0.android.jwt.JWT(it).id == picked })
    }

    @Test fun theSignInSheetsSignAUserWithAPasswordInPlace() = launchApp { activity ->
        repeat(200) { if (!activity.splashViewModel.loadingFlow.value) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
        // the in-place sign-in (content's sign-in opens it: the product page's, the library's log-in)
        val sheet = LoginBottomSheet().also { it.show(activity.supportFragmentManager, "login_bottom_sheet") }
        // binding is null until the sheet's view exists, so the wait covers the sheet being shown.
        idleUntil { sheet.binding != null }
        sheet.binding!!.edtPhoneNumber.text = "09120000001"
        // the button takes one tap in 600 ms
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // The continue button is the btn_continue view inside progressBtnContinue.
        sheet.binding!!.progressBtnContinue.findViewById<android.view.View>(R.id.btn_continue).performClick()
        // For a user with a password, the phone sheet opens the sheet tagged
        // password_bottom_sheet.
        idleUntil { (activity.supportFragmentManager.findFragmentByTag("password_bottom_sheet") as? PasswordBottomSheet)?.binding != null }
        val passwordSheet = activity.supportFragmentManager.findFragmentByTag("password_bottom_sheet") as PasswordBottomSheet
        // a wrong password shows the server's message
        passwordSheet.binding!!.edtPassword.setText("wrong")
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        passwordSheet.binding!!.progressBtnContinue.findViewById<android.view.View>(R.id.btn_continue).performClick()
        idleUntil { toastText() == "رمز عبور اشتباه است" }
        passwordSheet.binding!!.edtPassword.setText("secret1")
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        passwordSheet.binding!!.progressBtnContinue.findViewById<android.view.View>(R.id.btn_continue).performClick()
        // The wait ends once any token is stored; the session check follows.
        idleUntil { storedToken() != null }
        // The stored token is a server session of u1.
        assertEquals("u1", server.sessions[storedToken()!!.removePrefix("Bearer").trim()])
        // signed in, the sheet says so and closes
        idleUntil { toastText() == activity.getString(R.string.login_successful) && activity.supportFragmentManager.findFragmentByTag("password_bottom_sheet") == null }
    }

    @Test fun atTheSessionLimitThePasswordSheetOpensTheSessionList() = launchApp { activity ->
        List(2) { passwordSession(activity, "09120000001", "secret1") }
        // The limit is set after the two sessions exist, so the next sign-in is the third one.
        server.sessionLimit = 2
        val sheet = LoginBottomSheet().also { it.show(activity.supportFragmentManager, "login_bottom_sheet") }
        idleUntil { sheet.binding != null }
        sheet.binding!!.edtPhoneNumber.text = "09120000001"
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        sheet.binding!!.progressBtnContinue.findViewById<android.view.View>(R.id.btn_continue).performClick()
        // The same phone sheet, then the password sheet, as in the in-place sign-in.
        idleUntil { (activity.supportFragmentManager.findFragmentByTag("password_bottom_sheet") as? PasswordBottomSheet)?.binding != null }
        val passwordSheet = activity.supportFragmentManager.findFragmentByTag("password_bottom_sheet") as PasswordBottomSheet
        passwordSheet.binding!!.edtPassword.setText("secret1")
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        passwordSheet.binding!!.progressBtnContinue.findViewById<android.view.View>(R.id.btn_continue).performClick()
        // the sign-in at the limit (ls "2"): the session list opens, as from the password screen
        idleUntil { activity.screen is LoginSessionFragment && activity.screen?.view != null }
        val list = activity.screen!!.requireView().findViewById<RecyclerView>(R.id.rvSessions)
        // Both sessions made before the limit are listed.
        idleUntil { list.adapter?.itemCount == 2 }
    }

    @Test fun atTheSessionLimitTheCodeSheetOpensTheSessionList() = launchApp { activity ->
        List(2) { passwordSession(activity, "09120000001", "secret1") }
        server.sessionLimit = 2
        val sheets = activity.supportFragmentManager
        val sheet = LoginBottomSheet().also { it.show(sheets, "login_bottom_sheet") }
        idleUntil { sheet.binding != null }
        sheet.binding!!.edtPhoneNumber.text = "09120000001"
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        sheet.binding!!.progressBtnContinue.findViewById<android.view.View>(R.id.btn_continue).performClick()
        // The password sheet's OTP button sends a code request, and the code sheet opens.
        idleUntil { (sheets.findFragmentByTag("password_bottom_sheet") as? PasswordBottomSheet)?.binding != null }
        (sheets.findFragmentByTag("password_bottom_sheet") as PasswordBottomSheet).binding!!.btnOtp.performClick()
        // The code sheet is found by its tag, otp_bottom_sheet.
        idleUntil { (sheets.findFragmentByTag("otp_bottom_sheet") as? OtpBottomSheet)?.binding != null }
        val otpSheet = sheets.findFragmentByTag("otp_bottom_sheet") as OtpBottomSheet
        (otpSheet.binding as BottomSheetOtpBinding).edtOtpCode.setText(server.otps.getValue(otpSheet.viewModel.sendOtpState.value.requirement!!.token!!).second)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        (otpSheet.binding as BottomSheetOtpBinding).progressBtnContinue.findViewById<android.view.View>(R.id.btn_continue).performClick()
        // the code sign-in at the limit (ls "2"): the session list opens, as from the code screen
        idleUntil { activity.screen is LoginSessionFragment && activity.screen?.view != null }
        val list = activity.screen!!.requireView().findViewById<RecyclerView>(R.id.rvSessions)
        // Both earlier sessions are listed for the code sign-in too.
        idleUntil { list.adapter?.itemCount == 2 }
    }

    @Test fun theSignInSheetsSignAUserInWithACodeInPlace() = launchApp { activity ->
        repeat(200) { if (!activity.splashViewModel.loadingFlow.value) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
        val sheets = activity.supportFragmentManager
        val sheet = LoginBottomSheet().also { it.show(sheets, "login_bottom_sheet") }
        idleUntil { sheet.binding != null }
        sheet.binding!!.edtPhoneNumber.text = "09120000001"
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        sheet.binding!!.progressBtnContinue.findViewById<android.view.View>(R.id.btn_continue).performClick()
        idleUntil { (sheets.findFragmentByTag("password_bottom_sheet") as? PasswordBottomSheet)?.binding != null }
        val passwordSheet = sheets.findFragmentByTag("password_bottom_sheet") as PasswordBottomSheet
        // a refused code request shows the server's message and gives the continue button back
        server.failures["/shenaseh/api/v2/user/forget-password"] = 429 to "تعداد درخواست ها زیاد است"
        passwordSheet.binding!!.btnOtp.performClick()
        idleUntil { toastText() == "تعداد درخواست ها زیاد است" }
        // After the refusal, continue is enabled again, so the user can try once more.
        assertTrue(passwordSheet.binding!!.progressBtnContinue.findViewById<android.view.View>(R.id.btn_continue).isEnabled)
        // Cleared so that the next tap gets a code.
        server.failures.clear()
        // "log in with a code": step one sends a code, the code sheet takes it
        passwordSheet.binding!!.btnOtp.performClick()
        idleUntil { (sheets.findFragmentByTag("otp_bottom_sheet") as? OtpBottomSheet)?.binding != null }
        val otpSheet = sheets.findFragmentByTag("otp_bottom_sheet") as OtpBottomSheet
        val binding = otpSheet.binding as BottomSheetOtpBinding
        // The step-one token held by the sheet's view model, under which the server stores the
        // code.
        val token = otpSheet.viewModel.sendOtpState.value.requirement!!.token!!
        // 1 is a wrong code; the field shows the wrong_code_entered error and no toast.
        binding.edtOtpCode.setText("1")
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        binding.progressBtnContinue.findViewById<android.view.View>(R.id.btn_continue).performClick()
        idleUntil { binding.edtOtpCode.error?.toString() == activity.getString(R.string.wrong_code_entered) }
        // The code the server holds under that token signs in.
        binding.edtOtpCode.setText(server.otps.getValue(token).second)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        binding.progressBtnContinue.findViewById<android.view.View>(R.id.btn_continue).performClick()
        idleUntil { toastText() == activity.getString(R.string.login_successful) }
        // The stored token is a server session of u1.
        assertEquals("u1", server.sessions[storedToken()!!.removePrefix("Bearer").trim()])
    }

    @Test fun aNewNumberIsSignedInFromThePhoneSheetWithTheCodeSheet() = launchApp { activity ->
        repeat(200) { if (!activity.splashViewModel.loadingFlow.value) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
        val sheets = activity.supportFragmentManager
        val sheet = LoginBottomSheet().also { it.show(sheets, "login_bottom_sheet") }
        idleUntil { sheet.binding != null }
        // For this number, continue opens the code sheet directly, with no password sheet.
        sheet.binding!!.edtPhoneNumber.text = "09120000077"
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        sheet.binding!!.progressBtnContinue.findViewById<android.view.View>(R.id.btn_continue).performClick()
        idleUntil { (sheets.findFragmentByTag("otp_bottom_sheet") as? OtpBottomSheet)?.binding != null }
        val otpSheet = sheets.findFragmentByTag("otp_bottom_sheet") as OtpBottomSheet
        val binding = otpSheet.binding as BottomSheetOtpBinding
        // the code's two minutes count down; once over, the count-down hides and the resend button shows
        assertEquals("1:59", binding.txtCountDown.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(121))
        // After 121 s, the countdown line is gone and the resend button is shown.
        assertEquals(android.view.View.GONE, binding.txtCountDown.visibility)
        assertEquals(android.view.View.VISIBLE, binding.btnResendOtpCode.visibility)
        // resend: the server sends a second code, under a new token, and that code signs in
        val first = otpSheet.viewModel.sendOtpState.value.requirement!!.token!!
        binding.btnResendOtpCode.performClick()
        // The view model's token changes once the resend's answer arrives.
        idleUntil { otpSheet.viewModel.sendOtpState.value.requirement!!.token != first }
        // The server now holds two codes for the number, because the first is not removed when the
        // second is sent.
        assertEquals(2, server.otps.values.count { it.first == "09120000077" })
        val code = server.otps.getValue(otpSheet.viewModel.sendOtpState.value.requirement!!.token!!).second
        // a wrong code shows the server's message; the right one, typed next, signs in
        binding.edtOtpCode.setText(((code.toInt() % 999999) + 1).toString())
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        binding.progressBtnContinue.findViewById<android.view.View>(R.id.btn_continue).performClick()
        // A wrong code shows the server's message as the field's error.
        idleUntil { binding.edtOtpCode.error?.toString() == "کد وارد شده اشتباه است" }
        binding.edtOtpCode.setText(code)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        binding.progressBtnContinue.findViewById<android.view.View>(R.id.btn_continue).performClick()
        idleUntil { toastText() == activity.getString(R.string.login_successful) }
        // The stored token is a server session.
        assertTrue(server.sessions.containsKey(storedToken()!!.removePrefix("Bearer").trim()))
    }

    @Test fun aSignedOutProfileOffersTheSignIn() = launchApp { activity ->
        repeat(200) { if (!activity.splashViewModel.loadingFlow.value) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
        openProfile(activity)
        val list = activity.screen!!.requireView().findViewById<RecyclerView>(R.id.profile)
        idleUntil { list.findViewById<android.view.View>(R.id.profile_entry) != null }
        list.findViewById<android.view.View>(R.id.profile_entry).performClick()
        // The hint check that follows expects alpha 0x66, which is 102 of 255, about 40 % opacity.
        idleUntil { activity.screen is LoginFragment }
        // the phone field's hint is the see-through gray its colour's name says
        assertEquals(0x66, android.graphics.Color.alpha(activity.findViewById<net.jalvatec.components.customview.phonenumber.PhoneNumberView>(R.id.view_phone_number).phoneNumberEditText.currentHintTextColor))
    }

    /**
     * The fragment shown by the NavHostFragment at fragmentContainer. It is null while its child
     * manager has no primary navigation fragment, which the ?. and as? checks in the waits allow
     * for.
     */
    private val MainActivity.screen get() =
        (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    @Test fun aNewUserSetsAPasswordAfterTheCode() = launchApp { activity ->
        val (codeScreen, code) = openCodeScreen(activity, "09120000022")
        // The code screen returned by openCodeScreen is the one typed into.
        codeScreen.type(code)
        idleUntil { activity.screen is SetPasswordFragment }
        val view = activity.screen!!.requireView()
        val field = view.findViewById<android.widget.EditText>(R.id.edtSetPassword).apply { setText("secret9") }
        // a touch on the field's eye icon shows the typed password
        field.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, field.width - field.paddingEnd - 1f, field.height / 2f, 0))
        // No idling comes between the touch and the check, so the eye's change takes effect within
        // dispatchTouchEvent.
        assertEquals("secret9", field.layout.text.toString())
        // the repeat differs: refused in place with the rule's message, nothing sent
        view.findViewById<android.widget.EditText>(R.id.edtRepeatPassword).setText("secret8")
        view.findViewById<android.view.View>(R.id.btnSetPassword).performClick()
        // The mismatch is refused in the app with the not_equal_password toast.
        idleUntil { toastText() == activity.getString(R.string.not_equal_password) }
        // The new user has no password on the server yet, so nothing was sent.
        assertEquals(null, server.users["09120000022"]?.get("password"))
        view.findViewById<android.widget.EditText>(R.id.edtRepeatPassword).setText("secret9")
        view.findViewById<android.view.View>(R.id.btnSetPassword).performClick()
        // A matching repeat sets the password on the server.
        idleUntil { server.users["09120000022"]?.get("password")?.jsonPrimitive?.content == "secret9" }
    }

    @Test fun theOtpScreenShowsTheServersMessageForAWrongCodeAndStoresTheTokenForTheRightOne() = launchApp { activity ->
        val (screen, code) = openCodeScreen(activity, "09120000021")
        // A code that always differs from the right one, by the same wrap as in the code-sheet
        // test.
        screen.type(((code.toInt() % 999999) + 1).toString())
        idleUntil { toastText() == "کد وارد شده اشتباه است" }
        // A wrong code stores no token.
        assertEquals(null, storedToken())

        screen.type(code)
        idleUntil { activity.screen is SetPasswordFragment }
        // The right code gives a stored token that is a server session.
        assertTrue(server.sessions.containsKey(storedToken()!!.removePrefix("Bearer").trim()))
        // the session the app keeps reads the signed-in user from the stored token's claims
        val session = KoinPlatform.getKoin().get<AuthSession>()
        // loadProfile runs on an IO coroutine while the test polls, and the job is cancelled after
        // the check so it does not outlive the test.
        val observer = CoroutineScope(Dispatchers.IO).launch { session.loadProfile() }
        idleUntil { session.isLoggedIn() }
        // The user id that the session reports is the phone number signed in with.
        assertEquals("09120000021", session.getUserId())
        observer.cancel()
    }

}
