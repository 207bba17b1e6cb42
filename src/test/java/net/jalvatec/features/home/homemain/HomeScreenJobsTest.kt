package net.jalvatec.features.home.homemain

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
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.config3.AppConfigDefaults
import kotlinx.coroutines.runBlocking
import net.jalvatec.R
import net.jalvatec.presentation.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer
import java.time.Duration

/** The home tab in the started app: the first screen shows the rows the stand-in server serves, and a tapped film opens its page. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeScreenJobsTest {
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

    private fun <T : Any> until(value: () -> T?): T {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            runCatching(value).getOrNull()?.let { return it }
            Thread.sleep(10)
        }
        error("timed out")
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    @Test fun theHomeTabShowsTheServedRowsAndATappedFilmOpensItsPage() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            scenario.onActivity { activity ->
                val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
                val home = until { host.childFragmentManager.primaryNavigationFragment as? ComposeHomeFragment }
                val root = { ((home.view as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode }
                until { root().takeIf { "Film One" in texts(it) } }
                assertTrue("Live channels" in texts(root()))
                // the card holding the film's title takes the tap, and the film's page opens
                fun card(node: SemanticsNode): SemanticsNode? = node.children.firstNotNullOfOrNull { card(it) }
                    ?: node.takeIf { SemanticsActions.OnClick in it.config && "Film One" in texts(it) }
                card(root())!!.config[SemanticsActions.OnClick].action!!.invoke()
                val page = until { host.navController.currentBackStackEntry?.takeIf { it.destination.id == R.id.ProductFragment } }
                assertEquals("m1", page.arguments?.getString("payload"))
            }
        }
    }
}
