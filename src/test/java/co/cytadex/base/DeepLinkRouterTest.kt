package co.cytadex.base

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalvatec.kmp.featureflags.FeatureFlagProvider
import com.jalvatec.kmp.featureflags.GrowthBookFeatureFlagProvider
import net.jalvatec.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.annotation.Config

/**
 * The rules the deep-link job rests on: which route and payload a site link gives (with the app's flag provider before
 * its flags load: all off), and which tab a route selects.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class DeepLinkRouterTest {

    @Before fun start() { startKoin { modules(module { single<FeatureFlagProvider> { GrowthBookFeatureFlagProvider() } }) } }

    @After fun stop() { stopKoin() }

    private fun parse(path: String) = DeepLinkRouter().parseDeepLink("https://www.exampletv.example$path")

    @Test
    fun siteLinksGiveTheirRouteAndPayload() {
        assertEquals(RouteAndPayload("product", "p1"), parse("/product/p1"))
        assertEquals(RouteAndPayload("product", "p1"), parse("/p/p1"))
        // a third segment counts only in the tag-episodes and live-episode forms
        assertEquals(RouteAndPayload("tagById", "5"), parse("/tags/5/episodes"))
        assertEquals(RouteAndPayload("episode", "ch1"), parse("/live/ch1/episode"))
        assertEquals(RouteAndPayload("", "p1"), parse("/product/p1/extra"))
        // a shared episode of a live channel: the "e" query makes it an episode link whose payload is the query's values
        assertEquals(RouteAndPayload("episode", "ep5"), parse("/live/ch1?e=ep5"))
        // with the native program page off, a program opens in the UGC site with its path and query
        assertEquals(RouteAndPayload("ugc", "/program/42?x=1"), parse("/program/42?x=1"))
        assertEquals(RouteAndPayload("watchedVideos", ""), parse("/profile/history"))
        assertEquals(RouteAndPayload("", ""), DeepLinkRouter().parseDeepLink("https://elsewhere.example/product/p1"))
    }

    @Test
    fun aRouteSelectsItsTab() {
        val router = DeepLinkRouter()
        assertEquals(R.id.navigation_television, router.getBottomNavItemId("archive"))
        assertEquals(R.id.navigation_library, router.getBottomNavItemId("download"))
        assertEquals(R.id.navigation_home, router.getBottomNavItemId("product"))
    }
}
