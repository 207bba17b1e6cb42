/*
 * Turns links whose host passes isJalvatecHost into in-app routes. parseDeepLink reduces a URL to
 * a RouteAndPayload by testing special path segments first (player, UGC-style, kids, "profile"),
 * and otherwise maps its first path segment. buildProgramUri answers the narrower question of a
 * program link. Feature flags read through the injected provider change several outcomes, so the
 * same URL can map differently when the native program or kids design flag flips.
 */
package co.cytadex.base

import android.net.Uri
import co.cytadex.general.utils.UrlConfig
import co.cytadex.thread.jobSequentialOnIO
import com.jalvatec.kmp.featureflags.FeatureFlagDefaults
import com.jalvatec.kmp.featureflags.FeatureFlagProvider
import kotlin.jvm.functions.Function2
import androidx.navigation.NavController
import net.jalvatec.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DeepLinkRouter : KoinComponent {
    /**
     * Both dependencies are resolved lazily through Koin on first use, so Koin must be started
     * before any method here runs.
     */
    private val appConfig: UrlConfig by inject()
    private val featureFlags: FeatureFlagProvider by inject()

    fun isDeepLinkFlagEnabled(): Boolean {
        return featureFlags.getFeatureValue(FeatureFlagDefaults.nativeProgramFlag)
    }

    private fun isLiveOrEpisodeRoute(route: String): Boolean {
        return route == ROUTE.ROUTE_LIVE.value || route == ROUTE.ROUTE_EPISODE.value || route == ROUTE.ROUTE_ARCHIVE.value
    }

    /**
     * The id is the segment after the program segment. For segments [a, P, 42], where P is the
     * program route value, programIndex is 1 and lastIndex is 2, so the id is 42. A program
     * segment in last place returns null.
     */
    fun buildProgramUri(url: String?): Uri? {
        if (url == null || !isDeepLinkFlagEnabled() || !isJalvatecHost(url)) return null
        val segments = getPathSegments2(url)
        val programIndex = segments.indexOf(ROUTE.ROUTE_PROGRAM.value)
        if (programIndex < 0 || programIndex >= segments.lastIndex) return null
        val programId = segments[programIndex + 1]
        return ROUTE.ROUTE_PROGRAM.buildRouteUriFor(programId)
    }

    /**
     * Any route not listed here falls back to the home tab.
     */
    fun getBottomNavItemId(route: String):Int {
        return when (route) {
            ROUTE.ROUTE_LIVE.value, ROUTE.ROUTE_ARCHIVE.value -> R.id.navigation_television
            ROUTE.ROUTE_LIBRARY.value, ROUTE.ROUTE_DOWNLOAD.value -> R.id.navigation_library
            ROUTE.ROUTE_UGC.value -> R.id.navigation_ugc
            ROUTE.ROUTE_SEARCH.value -> R.id.navigation_search
            else -> R.id.navigation_home
        }
    }

    /**
     * Only deepLink and onComplete are read, and onComplete runs in the same job after
     * parseDeepLink returns.
     */
    fun navigateByDeeplink(
        router: NavController?,
        deepLink: String?,
        navigationState: Any?,
        rootPage: Any?,
        currentModule: Function2<*, *, *>?,
        onComplete: (() -> Unit)?
    ) {
        jobSequentialOnIO {
            parseDeepLink(deepLink)
            onComplete?.invoke()
        }
    }


    private fun isNavigableRoute(route: String): Boolean =
        when (route) {
            ROUTE.ROUTE_EPISODE.value,
            ROUTE.ROUTE_PRODUCT.value,
            ROUTE.ROUTE_UGC.value,
            ROUTE.ROUTE_TAGS.value,
            ROUTE.ROUTE_TAG_BY_ID.value -> true

            // A program link counts only while the native program flag is on, just as
            // parseDeepLink treats program links as UGC otherwise.
            ROUTE.ROUTE_PROGRAM.value -> isDeepLinkFlagEnabled()

            else -> false
        }


    private fun getPathSegments2(url: String): List<String> {
        return Uri.parse(url).pathSegments ?: emptyList()
    }

    /**
     * The checks run in a fixed order and the first match returns. A null URL or a foreign host
     * gives an empty route and payload.
     */
    fun parseDeepLink(url: String?): RouteAndPayload {
        var result = RouteAndPayload("", "")
        if (url == null || !isJalvatecHost(url)) return result

        val isPlayVideo = getPathSegments2(url).contains(ROUTE.DOMAIN_PLAYER.value)
        // && binds tighter than ||. A program segment counts as UGC only while the flag is off,
        // while channel, UGC or campaign segments always do.
        val isUgc = !isDeepLinkFlagEnabled() && getPathSegments2(url).contains(ROUTE.ROUTE_PROGRAM.value) ||
            (getPathSegments2(url).contains(ROUTE.ROUTE_CHANNEL.value) ||
            getPathSegments2(url).contains(ROUTE.ROUTE_UGC.value) ||
            getPathSegments2(url).contains(ROUTE.ROUTE_CAMPAIGN.value))
        val isKidsRoute = getPathSegments2(url).contains(ROUTE.ROUTE_KIDS.value)
        val isWatchedVideosRoute = getPathSegments2(url).contains("profile")
        // Path plus query, as in "/segment/segment?key=value"
        val urlCore = Uri.parse(url).let { it.path + it.query?.let { query -> "?$query" }.orEmpty() }
        // Drops the query and any empty pieces, so "/a/b/?x=1" becomes [a, b].
        val queryIndex = urlCore.indexOf("?")
        val deepLink = (if (queryIndex > 0) urlCore.substring(0, queryIndex) else urlCore)
            .split("/").filterNot { it.isEmpty() }

        if (isPlayVideo) {
            result.route = ROUTE.ROUTE_PLAY.value
            result.payload = deepLink.first()
            return result
        }
        if (isUgc) {
            result.route = ROUTE.ROUTE_UGC.value
            result.payload = urlCore
            return result
        }
        if (isKidsRoute) {
            // A kids link is a collection only when the whole URL is longer than the
            // suffix-plus-kids prefix. Its payload is then the last segment instead of the first.
            val route = if (isValbeNixPath(url)) {
                ROUTE.ROUTE_COLLECTION.value
            } else {
                if (featureFlags.getFeatureValue(FeatureFlagDefaults.kidsDesignFlag)) "kidsCompose" else ROUTE.ROUTE_KIDS.value
            }
            val payload = if (isValbeNixPath(url)) deepLink.last() else deepLink.first()
            result.route = route
            result.payload = payload
            return result
        }
        if (isWatchedVideosRoute) {
            result.route = ROUTE.ROUTE_WATCHED_VIDEOS.value
            return result
        }

        // Each pair is split on "=", with the first piece as key and the last as value. A bare "y"
        // maps y to y, and a repeated key keeps its last value, so "x=1&y" gives {x=1, y=y}.
        val params = mutableMapOf<String, String>()
        if (urlCore.indexOf("?") >= 0) {
            urlCore.split("?").last().let {
                it.split("&").forEach {
                    val parts = it.split("=")
                    if (parts.isNotEmpty()) {
                        params[parts.first()] = parts.last()
                    }
                }
            }
        }

        // A query key equal to the semi episode value fills the third slot up front, so no path
        // segment can take it.
        val semiRoute = if (params.any { it.key == ROUTE.ROUTE_EPISODE_SEMI.value }) ROUTE.ROUTE_EPISODE.value else null

        // The first two path segments, then a third one unless the query already set it
        var routePath: String? = null
        var payloadLast: String? = null
        var optionalParam3: String? = semiRoute
        for (segment in deepLink) {
            when {
                routePath == null -> routePath = segment
                payloadLast == null -> payloadLast = segment
                optionalParam3 == null -> optionalParam3 = segment
            }
        }

        if (routePath == null) return result
        val route = when {
            routePath == ROUTE.ROUTE_UGC.value || routePath == ROUTE.ROUTE_CHANNEL.value -> "ugc"
            routePath == ROUTE.ROUTE_PROGRAM.value -> if (isDeepLinkFlagEnabled()) ROUTE.ROUTE_PROGRAM.value else "ugc"
            routePath == ROUTE.ROUTE_PRODUCT_SEMI.value || routePath == ROUTE.ROUTE_PRODUCT.value -> "product"
            routePath == ROUTE.ROUTE_KIDS.value -> if (featureFlags.getFeatureValue(FeatureFlagDefaults.kidsDesignFlag)) "kidsCompose" else "kids"
            routePath == ROUTE.ROUTE_ARCHIVE.value -> "archive"
            routePath == ROUTE.ROUTE_LIVE.value -> "live"
            routePath == ROUTE.ROUTE_EPISODE.value -> "episode"
            routePath == ROUTE.ROUTE_SHORTS.value -> resolveShortsRoute(routePath)
            routePath == ROUTE.ROUTE_COLLECTION.value -> "collection"
            routePath == ROUTE.ROUTE_LIVE_EVENT.value -> "liveEvent"
            routePath == ROUTE.ROUTE_SPACE.value -> "space"
            routePath == ROUTE.ROUTE_PAGE.value -> "spacePage"
            routePath == ROUTE.ROUTE_TAGS.value -> "tags"
            routePath == ROUTE.ROUTE_TAG_PRODUCT.value -> "t"
            routePath == ROUTE.ROUTE_ACTOR.value -> "crew"
            routePath == ROUTE.ROUTE_SEARCH.value -> "search"
            else -> ""
        }

        // Only the tags-plus-episode(s) and live-plus-episode pairs yield a route here, and both
        // read the third slot.
        val routeBySecondSegment = when {
            routePath == ROUTE.ROUTE_TAGS.value && (optionalParam3 == ROUTE.ROUTE_EPISODE.value || optionalParam3 == ROUTE.ROUTE_EPISODES.value) ->
                ROUTE.ROUTE_TAG_BY_ID.value
            routePath == ROUTE.ROUTE_LIVE.value && optionalParam3 == ROUTE.ROUTE_EPISODE.value ->
                ROUTE.ROUTE_EPISODE.value
            else -> ""
        }

        // Any filled third slot switches to routeBySecondSegment, so a three-segment path that
        // starts with the archive route ends with an empty route.
        val newRoute = if (optionalParam3 != null) routeBySecondSegment else route

        val payload = when {
            // Episode payloads with query parameters become the values joined by "&" in insertion
            // order, with the keys dropped: {x=1, y=2} gives "1&2".
            newRoute == ROUTE.ROUTE_EPISODE.value && params.isNotEmpty() -> params.entries.joinToString("&") { it.value }
            else -> payloadLast ?: ""
        }

        result.route = newRoute
        result.payload = payload
        return result
    }

    /**
     * Compares lengths only, and the URL's length includes its scheme and host.
     */
    private fun isValbeNixPath(url: String): Boolean{
        return url.length > "${appConfig.domainSuffix}${ROUTE.ROUTE_KIDS.value}/".length
    }

    companion object {
        fun isTopLevelRoute(route: String): Boolean {
            return route == ROUTE.ROUTE_HOME.value || route == ROUTE.ROUTE_LIVE.value || route == ROUTE.ROUTE_SEARCH.value || route == ROUTE.ROUTE_UGC.value || route == ROUTE.ROUTE_LIBRARY.value
        }

        /**
         * Matches any host containing the text, ignoring case; a URL with no host gives false.
         */
        fun isJalvatecHost(url: String): Boolean =
            Uri.parse(url).host?.contains("exampletv", ignoreCase = true) == true
    }
}
