/*
 * Runs one of four deferred jobs chosen by taskId, each casting receiver and argument to the types
 * that job needs. Task 0 acts only while the fragment is resumed and the web view shows the
 * configured domain or archive host. In that case a URL containing /user resumes the screen, and
 * any other eligible link is turned into an in-app route URI and opened. Task 1 delivers a loaded
 * typeface, task 2 stores the Choreographer instance and logs on failure, and any other id sizes a
 * progress bar from watched progress.
 */
package co.cytadex.ugc.presentation

import android.graphics.Typeface
import android.net.Uri
import android.view.Choreographer
import android.view.ViewGroup
import co.cytadex.base.DeepLinkRouter
import co.cytadex.base.DeepLinkUtils
import co.cytadex.general.utils.UrlUtils
import com.jalvatec.kmp.featureflags.FeatureFlagDefaults
import app.myvideos.model.WatchedVideos
import app.tvshow.TvShowViewHolder
import fonts.FontLoader
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.android.core.internal.util.p_2
import co.cytadex.base.ROUTE
import co.cytadex.base.ViewType

class UgcDeferredTask constructor(private val taskId: Int, private val receiver: Any, private val argument: Any?) :
    Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                val ugcFragment: UgcFragment = receiver as UgcFragment
                val lazy = ugcFragment.appConfigLazy
                val originalUrl: String? = argument as String?
                if (ugcFragment.isResumed) {
                    val webViewUrl: String? = ugcFragment.binding!!.webView.url
                    val domain: String? = lazy.value.domainSuffix
                    // Either check is enough: a host match against the domain suffix, or the same
                    // host as the archive URL.
                    if (
                        UrlUtils.isHostMatch(webViewUrl, domain) ||
                        UrlUtils.isSameHost(webViewUrl, lazy.value.archiveUrl())
                    ) {
                        if (originalUrl?.contains("/user") == true) {
                            ugcFragment.onScreenResume()
                        } else {
                            val deepLinkRouter = ugcFragment.contextMenuLazy.value
                            val url: String = originalUrl!!
                            val parsedUri: Uri = Uri.parse(url)
                            // A link is routed when it is not on the app's own host. An own-host
                            // link is routed only when its path has neither UGC segment and either
                            // the deep link flag is on or the program segment is absent. So
                            // own-host program links need the flag, and UGC links are left alone.
                            if (
                                (!DeepLinkRouter.isJalvatecHost(url)) ||
                                (
                                    (!parsedUri.pathSegments.contains(ROUTE.ROUTE_UGC.value)) &&
                                        (!parsedUri.pathSegments.contains(ROUTE.ROUTE_UGC_SEMI.value)) &&
                                        (
                                            deepLinkRouter.isDeepLinkFlagEnabled() ||
                                                (!parsedUri.pathSegments.contains(ROUTE.ROUTE_PROGRAM.value))
                                            )
                                    )
                            ) {
                                val (routeName, payload) = deepLinkRouter.parseDeepLink(url)
                                // Both parts of the parsed pair must be non-empty; otherwise
                                // nothing is opened.
                                if (routeName != "" && payload != "") {
                                    val isTopLevelRoute: Boolean = DeepLinkRouter.isTopLevelRoute(routeName)
                                    // The type query parameter counts only for own-host links. An
                                    // external host, or a missing parameter, gives
                                    // ViewType.DEFAULT.
                                    val viewType: ViewType = if (!DeepLinkRouter.isJalvatecHost(url)) {
                                        ViewType.DEFAULT
                                    } else {
                                        val typeParameter = Uri.parse(url).getQueryParameter("type")
                                        if (typeParameter == null) {
                                            ViewType.DEFAULT
                                        } else {
                                            ViewType.fromValue(typeParameter)
                                        }
                                    }
                                    val routeUri: Uri = DeepLinkUtils.buildRouteUri(
                                        route = routeName,
                                        payload = payload,
                                        isTopLevel = isTopLevelRoute,
                                        viewType = viewType,
                                    )
                                    // When the short videos flag is on, an episode route is
                                    // swapped for a shorts route carrying the same payload query
                                    // value.
                                    val deepLinkUri = if (
                                        routeUri.host == ROUTE.ROUTE_EPISODE.value &&
                                        ugcFragment.featureFlagsLazy.value.getFeatureValue(FeatureFlagDefaults.shortVideosFlag)
                                    ) {
                                        DeepLinkUtils.buildRouteUriFor(
                                            route = ROUTE.ROUTE_SHORTS,
                                            payload = routeUri.getQueryParameter("payload")
                                        )
                                    } else {
                                        routeUri
                                    }
                                    ugcFragment.openUrl(deepLinkUri.toString())
                                }
                            }
                        }
                    }
                }
            }

            1 -> {
                (receiver as FontLoader.FontCallback).onFontRetrieved(argument as Typeface)
            }

            2 -> {
                val frameCollector = receiver as p_2
                val logger = argument as ILogger
                // A failure here is logged at error level and not rethrown, so run always returns
                // normally.
                try {
                    frameCollector.j = Choreographer.getInstance()
                } catch (e: Throwable) {
                    logger.log(
                        SentryLevel.ERROR,
                        "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.",
                        e
                    )
                }
            }

            else -> {
                val viewHolder = this.receiver as TvShowViewHolder
                val watchedVideo = argument as WatchedVideos
                val progressView = viewHolder.progressView
                val layoutParams: ViewGroup.LayoutParams = progressView.layoutParams
                // Width is the container's current width times progress, truncated to an int. For
                // example, a 300 px container at progress 0.5 gives 150 px, and a container not
                // yet laid out gives 0.
                layoutParams.width = (viewHolder.container.width * watchedVideo.progress).toInt()
                // Assigning layoutParams back requests a new layout; changing the width field
                // alone would not.
                progressView.layoutParams = layoutParams
            }
        }
    }
}
