package net.jalvatec.features.home

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.config3.AppConfigDefaults
import auth.AuthSession
import com.jalvatec.kmp.datastore.PreferencesKeys
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import net.jalvatec.R
import net.jalvatec.features.followedvideos.FollowedVideosFragment
import net.jalvatec.features.ugcvideos.UGCVideosFragment
import net.jalvatec.presentation.MainActivity
import org.junit.After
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
            KoinPlatform.getKoin().get<DataStore<Preferences>>().edit { it[stringPreferencesKey(AppConfigDefaults.sazehFirstDomain.key)] = server.url }
        }
    }

    @After fun stop() {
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

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Signs in as u1 through the server's code sign-in, stores the token as the sign-in screen does, and opens the hub (the library tab). */
    private fun openHub(block: (MainActivity, NavHostFragment) -> Unit) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            scenario.onActivity { activity ->
                await { activity.splashViewModel.loadingFlow.value }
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
                runBlocking { KoinPlatform.getKoin().get<DataStore<Preferences>>().edit { it[PreferencesKeys.token] = "Bearer $access" } }
                val session = KoinPlatform.getKoin().get<AuthSession>()
                val profile = CoroutineScope(Dispatchers.IO).launch { session.loadProfile() }
                await { session.isLoggedIn() }
                val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
                val graph = host.navController.navInflater.inflate(R.navigation.nav_graph).apply { setStartDestination(R.id.navigation_library) }
                host.navController.setGraph(graph, null)
                await { host.childFragmentManager.primaryNavigationFragment is MyVideosFragment && shows(activity.getString(R.string.submitted_videos)) }
                block(activity, host)
                profile.cancel()
            }
        }
    }

    @Test fun theUploadsOpenFromTheHubWithTheirReviewState() = openHub { activity, host ->
        compose.onNodeWithText(activity.getString(R.string.submitted_videos)).performClick()
        await { host.childFragmentManager.primaryNavigationFragment is UGCVideosFragment && shows("طبیعت ایران: دماوند") }
        assertTrue(shows("طبیعت ایران: جنگل") && shows("رد اپراتور") && shows("منتشر شده"))
    }

    @Test fun theFollowedProgrammesOpenFromTheHub() {
        server.follows["u1"] = mutableSetOf("pr1", "p2")
        openHub { _, host ->
            // the hub's row for it shows only under the flag service's programme flag; its action is the same
            NavigateToFollowedVideos(host.childFragmentManager.primaryNavigationFragment as MyVideosFragment).invoke()
            await { host.childFragmentManager.primaryNavigationFragment is FollowedVideosFragment && shows("Football Today") }
            assertTrue(shows("ماهی\u200cگیری در خزر"))
        }
    }
}
