package net.jalvatec.commons.designsystem

import net.jalvatec.idleWithFrames
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import net.jalvatec.features.kid.home.KidsSpaceFragment
import org.junit.Assert.assertNotNull
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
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
import co.cytadex.ugc.presentation.UgcFragment
import kotlinx.coroutines.runBlocking
import com.jalvatec.kmp.datastore.PreferencesKeys
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.qualifier.named
import net.jalvatec.R
import net.jalvatec.features.home.homemain.ComposeHomeFragment
import net.jalvatec.features.home.productlist.ProductListByTagFragment
import net.jalvatec.features.kid.collection.ValbeNixFragment
import net.jalvatec.presentation.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

/** The design part's components where the started app (TWPlusApplication, the main activity) shows them, over the stand-in server. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DesignJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var server: StandInServer

    @Before fun pointTheAppAtTheServer() {
        // the seed's kids space led by a slider of one slide, linked to a serial's kids page
        val link = ROUTE.ROUTE_COLLECTION.buildRouteUriFor(id = "c300").toString()
        val slider = """{"RowID": "r39", "order": 0, "component": {"ComponentID": "c39", "__typename": "Kandoo_Slider_Component", "label": "Slides",
            "is_enable": true, "sliders": [{"SliderID": "sl9", "button_type": "custom", "copyright": null, "is_tv": null, "is_web": null,
            "custom_button": "Watch", "description": null, "expire_date": null, "count_down_expire_date": null, "image_path_home": null,
            "image_path_large_home": null, "image_path_large_vod": null, "image_path_responsive_home": "sliders/k1.jpg", "image_path_responsive_vod": null,
            "image_path_vod": null, "is_count_down": false, "is_mobile": true, "link": "$link", "logo_1": null, "logo_2": null, "main_logo": null,
            "order": 1, "title": "Fish and Cat", "play_time": null, "slider_tag": null}]}}"""
        val seed = java.io.File.createTempFile("seed", ".json").apply {
            deleteOnExit()
            writeText(java.io.File("stubs/server/seed.json").readText().replace("\"rows\": [{\"RowID\": \"r40\"", "\"rows\": [$slider, {\"RowID\": \"r40\""))
        }
        server = StandInServer(seed).start()
        runBlocking {
            KoinPlatform.getKoin().get<DataStore<Preferences>>().edit { it[stringPreferencesKey(AppConfigDefaults.sazehFirstDomain.key)] = server.url }
        }
    }

    @After fun stop() {
        stopKoin()
        server.stop()
    }

    private fun await(done: () -> Boolean) {
        repeat(3000) {
            idleWithFrames()
            if (runCatching(done).getOrDefault(false)) return
            Thread.sleep(10)
        }
        error("timed out")
    }

    private val MainActivity.screen: Fragment?
        get() = (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    private fun started(block: (MainActivity) -> Unit) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            scenario.onActivity { activity ->
                await { activity.screen is ComposeHomeFragment }
                block(activity)
            }
        }
    }

    /** The top app bar of a tag's list shows the tag's title on its back button, and the button goes back to the home. */
    @Test fun theTopAppBarsBackButtonReturnsToTheHome() = started { activity ->
        (activity.screen as ComposeHomeFragment).openUrl(ROUTE.ROUTE_TAG_PRODUCT.buildRouteUriFor(id = "g2").toString())
        await { activity.screen is ProductListByTagFragment && compose.onAllNodesWithText("شهرزاد").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("درام").performClick()
        await { activity.screen is ComposeHomeFragment }
    }

    /** A person's long biography shows cut at two lines with "show more"; a tap on it shows the whole of it with "show less". */
    @Test fun aLongBiographyReadsMoreOnATap() = started { activity ->
        (activity.screen as ComposeHomeFragment).openUrl(ROUTE.ROUTE_ACTOR.buildRouteUriFor(id = "p1").toString())
        val more = activity.getString(R.string.show_more)
        await { activity.screen is co.cytadex.product.presentation.fragments.actors.ActorFragment && compose.onAllNodesWithText(more, substring = true).fetchSemanticsNodes().isNotEmpty() }
        val ending = "تنها بخشی از آن آمده است."
        assertTrue(compose.onAllNodesWithText(ending, substring = true).fetchSemanticsNodes().isEmpty())
        compose.onNodeWithText(more, substring = true).performClick()
        await { compose.onAllNodesWithText(activity.getString(R.string.show_less), substring = true).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(compose.onAllNodesWithText(ending, substring = true).fetchSemanticsNodes().isNotEmpty())
    }

    /** The film page tints its like, dislike and favourite icons white: each icon's shape, not its colour, tells on from off. */
    @Test fun theFilmPagesVoteAndFavouriteIconsTellOnFromOffUnderTheirTint() = started { activity ->
        fun mask(id: Int) = android.graphics.BitmapFactory.decodeResource(activity.resources, id).extractAlpha()
        listOf(R.drawable.ic_like to R.drawable.ic_like_fill, R.drawable.ic_dislike to R.drawable.ic_dislike_fill,
            R.drawable.ic_unselected_favorite_white to R.drawable.ic_favorite_white).forEach { (off, on) -> assertFalse(mask(off).sameAs(mask(on))) }
    }

    /** The screens that draw no background of their own (my videos' rows, the kids page's) write white on the window: it is dark. */
    @Test fun theWindowUnderTheScreensWhiteTextIsDark() = started { activity ->
        val window = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).also { activity.window.decorView.background.run { setBounds(0, 0, 1, 1); draw(Canvas(it)) } }
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(android.graphics.Color.WHITE, window.getPixel(0, 0)) >= 4.5)
    }

    /** The home's and TV's pictures wait on black under their "black" placeholders: each shows on it. */
    @Test fun thePlaceholdersOfTheDarkScreensShowOnBlack() = started { activity ->
        listOf(R.drawable.ic_placeholder_2_3_black, R.drawable.ic_placeholder_9_10_black, R.drawable.ic_placeholder_tw_16_9_black, R.drawable.ic_placeholder_tw_circle_black,
            R.drawable.ic_placeholder_loading_circle_black).forEach { id ->
            val fill = android.graphics.BitmapFactory.decodeResource(activity.resources, id).getPixel(12, 12)
            assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(fill, android.graphics.Color.BLACK) >= 1.5)
        }
    }

    /** The home's row titles (their labels open the row) are light on the home's black. */
    @Test fun theHomesRowTitlesAreLightOnItsBlack() = started { activity ->
        await { compose.onAllNodesWithText("New films").fetchSemanticsNodes().isNotEmpty() }
        val layouts = mutableListOf<androidx.compose.ui.text.TextLayoutResult>()
        compose.onAllNodesWithText("New films", useUnmergedTree = true)[0].fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        val color = layouts[0].layoutInput.style.color
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(android.graphics.Color.argb(255, (color.red * 255).toInt(), (color.green * 255).toInt(), (color.blue * 255).toInt()), android.graphics.Color.BLACK) >= 4.5)
    }

    /** The phone sheet's line under a valid number is white at 30 %, as its colour's name says. */
    @Test fun thePhoneSheetsLineIsSeeThroughUnderAValidNumber() = started { activity ->
        val sheet = net.jalvatec.features.auth.phone.loginbottomsheet.LoginBottomSheet().also { it.show(activity.supportFragmentManager, "login_bottom_sheet") }
        await { sheet.binding != null }
        sheet.binding!!.edtPhoneNumber.text = "09120000001"
        assertEquals(0x4D, android.graphics.Color.alpha((sheet.binding!!.viewPhoneLine.background as android.graphics.drawable.ColorDrawable).color))
    }

    /** A signed-in user with no favourites sees the favourites list's empty state. */
    @Test fun anEmptyFavouritesListShowsTheEmptyState() = started { activity ->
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
        activity.findViewById<android.view.View>(R.id.navigation_library).performClick()
        val row = activity.getString(R.string.favorite_videos)
        await { compose.onAllNodesWithText(row).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(row).performClick()
        // the list's own empty state, not the first visit's sheet that says the same
        await { compose.onAllNodes(hasText(activity.getString(R.string.nothing_found)) and hasAnyAncestor(hasScrollToIndexAction())).fetchSemanticsNodes().isNotEmpty() }
    }

    /** The phone field of the sign-in screen groups the typed digits with spaces, and the code is asked for the bare number. */
    @Test fun thePhoneFieldGroupsTheDigitsItSends() = started { activity ->
        // the phone screen, from the profile's sign-in row (the home's avatar opens the profile)
        await { compose.onAllNodesWithContentDescription("profile").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("profile").performClick()
        await { activity.findViewById<android.view.View>(R.id.profile_entry) != null }
        activity.findViewById<android.view.View>(R.id.profile_entry).performClick()
        await { activity.screen is net.jalvatec.features.auth.phone.loginfragment.LoginFragment }
        val view = activity.screen!!.requireView()
        val field = view.findViewById<net.jalvatec.components.customview.phonenumber.PhoneNumberView>(R.id.view_phone_number)
        "09120000001".forEach { field.phoneNumberEditText.append(it.toString()) }
        assertEquals("0912  000  0001", field.phoneNumberEditText.text.toString())
        view.findViewById<android.view.View>(R.id.btn_phone_fragment_continue).performClick()
        await { server.otps.values.any { it.first == "09120000001" } }
    }

    /**
     * The confirm dialog: a video picked for an upload in the UGC tab, once the storage permission was asked for and not
     * given, explains the permission in the dialog; its cancel button closes it.
     */
    @Test fun aRefusedStoragePermissionIsExplainedInTheConfirmDialog() = started { activity ->
        activity.findViewById<android.view.View>(R.id.navigation_ugc).performClick()
        await { activity.screen is UgcFragment }
        val webView = activity.findViewById<android.webkit.WebView>(R.id.ugc_webview)
        val chooser = shadowOf(webView).webChromeClient
        // the first pick asks the system; the second, with the permission still not given, explains it
        chooser.onShowFileChooser(webView, {}, null)
        chooser.onShowFileChooser(webView, {}, null)
        val dialog = ShadowDialog.getLatestDialog()!!
        assertEquals(activity.getString(R.string.permission_required_title), dialog.findViewById<TextView>(R.id.dialog_title).text)
        assertEquals(" " + activity.getString(R.string.READ_EXTERNAL_STORAGE), dialog.findViewById<TextView>(R.id.dialog_description).text.toString())
        assertEquals(activity.getString(R.string.go_to_setting), dialog.findViewById<TextView>(R.id.dialog_positive).text)
        dialog.findViewById<TextView>(R.id.dialog_negative).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }

    /**
     * The kids space (the new kids design, its served flag on) shows a slider of its rows as the kids slide show: the
     * slide's title (it has no logo) and its button; a tap on the slide opens its link, here a serial's kids page.
     */
    @Test fun aKidsSpacesSlideOpensItsItem() {
        server.features["mobile-new-design-kids-enabled"] = buildJsonObject { put("defaultValue", JsonPrimitive(true)) }
        // The rule's idling does not end on the kids space: the rule's frames and the looper
        // run side by side until [done], the tree read as it is drawn.
        compose.mainClock.autoAdvance = false
        fun frames(done: () -> Boolean) {
            repeat(3000) {
                compose.mainClock.advanceTimeByFrame()
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
                if (runCatching(done).getOrDefault(false)) return
                Thread.sleep(10)
            }
            error("timed out")
        }
        fun root(fragment: Fragment): SemanticsNode = (fragment.requireView() as ViewGroup).let { v ->
            if (v.width > 0) v.draw(Canvas(Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)))
            (v.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
        }
        fun node(n: SemanticsNode, text: String): SemanticsNode? =
            n.takeIf { m -> m.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } } ?: n.children.firstNotNullOfOrNull { node(it, text) }
        started { activity ->
            frames { KoinPlatform.getKoin().get<com.jalvatec.kmp.featureflags.FeatureFlagProvider>().getFeatureValue(com.jalvatec.kmp.featureflags.FeatureFlagDefaults.kidsDesignFlag) }
            frames { node(root(activity.screen!!), "کودک") != null }
            var space = node(root(activity.screen!!), "کودک")!!
            while (SemanticsActions.OnClick !in space.config) space = space.parent!!
            space.config[SemanticsActions.OnClick].action!!.invoke()
            frames { activity.screen is KidsSpaceFragment && node(root(activity.screen!!), "Fish and Cat") != null }
            assertNotNull(node(root(activity.screen!!), "Watch"))
            val centre = node(root(activity.screen!!), "Fish and Cat")!!.boundsInRoot.center
            val view = (activity.screen!!.requireView() as ViewGroup).getChildAt(0)
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, centre.x, centre.y, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, centre.x, centre.y, 0))
            frames { activity.screen is ValbeNixFragment }
            assertEquals("c300", activity.screen!!.requireArguments().getString("contentId"))
        }
    }
}
