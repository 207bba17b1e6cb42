/*
 * Packs several one-argument callbacks into one class. The body is chosen by the branch number
 * given at construction. The two captured values and the argument are cast to the types that body
 * needs, so a wrong type throws ClassCastException when the callback is invoked.
 */
package co.cytadex.shorts.presentation

import androidx.compose.runtime.MutableState
import co.cytadex.general.utils.PermissionRequester
import com.sdk.growthbook.model.EvalSnapshot
import com.sdk.growthbook.model.GBContext
import com.sdk.growthbook.utils.GBStickyAssignmentsDocument
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import download.quality.DownloadQuality
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.a
import io.ktor.utils.io.e_2
import net.jalvatec.features.home.liveevent.FloatLiveEventFragment

/**
 * Any branch other than 0, 1 or 2 runs the episode download path.
 */
class ShortsCallback(private val branch: Int, private val first: Any, private val second: Any) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (branch) {
        0 -> {
            val callback = first as (DownloadQuality) -> Unit
            val state = second as MutableState<DownloadQuality?>
            // A non-null cast, so a null argument throws here before the state is touched.
            val quality = p1 as DownloadQuality
            // The held quality is cleared before the callback runs, so the callback already sees
            // an empty selection.
            state.value = null
            callback.invoke(quality)
            Unit
        }
        1 -> GBContext.i(
            first as String,
            second as GBStickyAssignmentsDocument,
            p1 as EvalSnapshot
        )
        2 -> {
            val writer = first as e_2
            val channel = second as ByteChannel
            // This is a nullable cast: a null throwable passes through, and then nothing is
            // called.
            val e = p1 as Throwable?
            if (e != null) {
                writer.a(e)
                channel.a(e)
            }
            Unit
        }
        else -> {
            val fragment = first as FloatLiveEventFragment
            val episode = second as Episode

            // The attempt is tracked before any login or permission check, so it is counted even
            // when no download follows.
            fragment.analytics.trackEvent("content_download_attempt")
            if (fragment.liveEventViewModel.loginState().isLoggedIn()) {
                val componentHolder = fragment.l0()
                val permissions = PermissionRequester.NOTIFICATION_PERMISSIONS
                val launcher = fragment.requestPermissionLauncher

                val requester = PermissionRequester(componentHolder, permissions)
                requester.permissionLauncher = launcher
                // When permission is already granted, the download starts at once. Otherwise both
                // the granted and the denied callbacks start it, so the outcome of the request
                // never stops the download.
                if (requester.hasPermissions()) {
                    fragment.downloadEpisode(episode)
                } else {
                    requester.requestPermissions({ fragment.downloadEpisode(episode) }) {
                        fragment.downloadEpisode(episode)
                    }
                }
            } else {
                // Logged-out users get the login dialog instead of a download.
                fragment.showLoginDialog()
            }
            Unit
        }
    }
}
