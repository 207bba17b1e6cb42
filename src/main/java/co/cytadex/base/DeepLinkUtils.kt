package co.cytadex.base

import android.net.Uri
import androidx.core.net.toUri
import com.jalvatec.kmp.featureflags.FeatureFlagDefaults
import com.jalvatec.kmp.featureflags.FeatureFlagProvider
import app.editorial.component.EditorialEpisode
import org.koin.core.context.GlobalContext

fun buildRouteUri(
    route: String,
    id: String?,
    preview: Boolean = false,
    viewType: ViewType = ViewType.DEFAULT,
): Uri {
    // For example "episode/42?preview=false&type=default", under Navigation's base of in-app route links: the graph's
    // deep links match only links with a scheme (a pattern without one is read as http or https).
    val path = "$route/${id.orEmpty()}?preview=$preview&type=${viewType.value}"

    return Uri
        .Builder()
        .path(path)
        .build()
        .let { ROUTE_URI_BASE + Uri.decode(it.path) }
        .toUri()
}

/** Navigation's own base of in-app route links (a destination's route is matched under it). */
const val ROUTE_URI_BASE = "android-app://androidx.navigation/"

fun buildRouteString(isShorts: Boolean?, episodeId: String?): String =
    buildRouteUri(
        route = if (isShorts == true) {
            resolveShortsRoute(ROUTE.ROUTE_SHORTS.value)
        } else {
            ROUTE.ROUTE_EPISODE.value
        },
        id = episodeId.orEmpty()
    ).toString()

/**
 * Returns the appropriate route for episode/shorts based on content type and flag status.
 * Use this when creating deep links to ensure consistency across the app.
 * 
 * @param isShorts Whether the episode is a shorts video
 * @return ROUTE_SHORTS if isShorts is true AND shorts flag is enabled, otherwise ROUTE_EPISODE
 */
fun getRouteForShorts(isShorts: Boolean?): ROUTE {
    return if (isShorts == true && isShortsEnabled()) {
        ROUTE.ROUTE_SHORTS
    } else {
        ROUTE.ROUTE_EPISODE
    }
}

/**
 * Resolves ROUTE_SHORTS to ROUTE_EPISODE if the short-video feature is disabled.
 */
fun resolveShortsRoute(route: String): String {
    if (route == ROUTE.ROUTE_SHORTS.value && !isShortsEnabled()) {
        return ROUTE.ROUTE_EPISODE.value
    }
    return route
}

/**
 * Checks if the short-video feature is enabled via Feature Flag.
 */
fun isShortsEnabled(): Boolean {
    // Looks up the provider in the global Koin context on every call, so Koin must be started
    // first and flag changes are picked up.
    return GlobalContext.get().get<FeatureFlagProvider>()
        .getFeatureValue(FeatureFlagDefaults.shortVideosFlag)
}

fun EditorialEpisode?.buildRouteFor(): String = buildRouteString(
    isShorts = this?.isClip,
    episodeId = this?.episodeId
)

fun ROUTE.buildRouteUriFor(
    id: String?,
    preview: Boolean = false,
    viewType: ViewType = ViewType.DEFAULT,
) = buildRouteUri(this.value, id, preview, viewType)

/** The helpers above as the callers call them: `DeepLinkUtils.buildRouteUriFor(ROUTE.X, id)`, from Kotlin and Java. */
object DeepLinkUtils {
    @JvmStatic @JvmOverloads fun buildRouteUriFor(route: ROUTE, id: String?, preview: Boolean = false, viewType: ViewType = ViewType.DEFAULT) = route.buildRouteUriFor(id, preview, viewType)

    // Callers written against the compiled `$default` overload pass its mask last; it leaves viewType at its default.
    @JvmStatic fun buildRouteUriFor(route: ROUTE, id: String?, preview: Boolean, defaultsMask: Int) = route.buildRouteUriFor(id, preview)

    @JvmStatic @JvmOverloads fun buildRouteUri(route: String, id: String?, preview: Boolean = false, viewType: ViewType = ViewType.DEFAULT) = co.cytadex.base.buildRouteUri(route, id, preview, viewType)

    @JvmStatic fun buildRouteString(isShorts: Boolean?, episodeId: String?) = co.cytadex.base.buildRouteString(isShorts, episodeId)

    @JvmStatic fun buildRouteFor(episode: EditorialEpisode?) = episode.buildRouteFor()
}
