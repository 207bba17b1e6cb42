/*
 * Acts as one single-argument function object whose branch is chosen by the integer a. The fields
 * b and c carry the values each branch captured, and the call argument o supplies the per-call
 * input. Branches cover a running float total, placement passes, grid item registration, an
 * episode download flow, closing two byte channels, and a database insert. Any a outside 0 to 5
 * falls through to the insert branch.
 */
package androidx.compose.foundation.gestures.snapping

import activityresult.ResultLauncher
import androidx.compose.foundation.lazy.grid.h0_2
import androidx.compose.foundation.lazy.layout.c1_2
import androidx.compose.runtime.d1_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.layout.z0_2
import callbacks.EpisodeActionLambda
import co.cytadex.general.utils.PermissionRequester
import co.cytadex.product.presentation.fragments.relatedProduct.RelatedProductIndexLambda
import co.cytadex.product.presentation.fragments.relatedProduct.RelatedProductItemContent
import co.cytadex.product.presentation.fragments.relatedProduct.RelatedProductItemLambda
import co.cytadex.television.presentation.fragments.channelarchive.FloatChannelArchiveFragment
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import app.melnenia.ProductMostSearchedDao
import db.sqlite.SqliteConnection
import app.catalog.ProductMostSearched
import io.ktor.utils.io.ByteChannel
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import modal.ModalUtils

/**
 * One-argument function whose behaviour is chosen by [a].
 */
@Suppress("UNCHECKED_CAST")
class g_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : (Any?) -> Any? {

    /**
     * Branches 0 to 5 return Unit, and the insert branch returns whatever insert returns.
     */
    override fun invoke(o: Any?): Any? = when (a) {

        // Subtracts each delta from a running total and reports the new total. Starting at 10, a
        // delta of 3 passes 7 to onUpdate.
        0 -> {
            val accumulated = b as Ref.FloatRef
            val onUpdate = c as (Float) -> Unit
            val delta = o as Float
            accumulated.element -= delta
            onUpdate(accumulated.element)
            Unit
        }

        // scope.a is true only while placeAll places the list, and it is set back to false right
        // after.
        1 -> {
            val state = b as MutableState<*>
            val placeables = c as ArrayList<*>
            val scope = o as z0_2.a_2
            val placeAll = c1_2(placeables, 1)
            scope.a = true
            placeAll.invoke(scope)
            scope.a = false
            state.value
            Unit
        }

        // Registers one grid entry per list item, using span, index and item lambdas built from
        // the same list, with c as the composable content.
        2 -> {
            val items = b as List<*>
            val content = c as Function3<*, *, *, *>
            val gridScope = o as h0_2
            val span = androidx.compose.foundation.pager.b_2(3, 0.toByte())
            val size = items.size
            val itemLambda = RelatedProductItemLambda(0, span, items)
            val indexLambda = RelatedProductIndexLambda(items, 0)
            val itemContent = RelatedProductItemContent(items, content)
            gridScope.e(size, itemLambda, indexLambda, ComposableLambdaImpl(-1942245546, itemContent, true))
            Unit
        }

        // When the view model's state is false, only showLoginRequired and the analytics event
        // run. Otherwise a null episode, an empty file list, or a downloadable flag that is null
        // or false leads to showDownloadError. A valid episode either downloads or asks for
        // storage permission first.
        3 -> {
            val fragment = b as FloatChannelArchiveFragment
            val episode = c as Episode?

            if (fragment.channelArchiveViewModel.state.value) {
                if (episode == null) {
                    fragment.showDownloadError()
                } else {
                    val episodeFiles = episode.episodeFile
                    if (!episodeFiles.isNullOrEmpty()) {
                        // Passes only when downloadable is exactly true.
                        if (episode.downloadable != null && episode.downloadable != false) {
                            val activity = fragment.requireHostActivity()
                            val permissions = PermissionRequester.STORAGE_PERMISSIONS
                            val launcher = fragment.requestPermissionLauncher
                            val permissionRequester = PermissionRequester(activity, permissions)
                            permissionRequester.requestPermissionLauncher = launcher as ResultLauncher<Array<String>>
                            // With permissions already granted the download starts at once.
                            // Otherwise runIfGranted receives two callbacks, each built from the
                            // fragment and episode.
                            if (permissionRequester.hasPermissions()) {
                                fragment.downloadEpisode(episode)
                            } else {
                                permissionRequester.runIfGranted(
                                    androidx.compose.foundation.text.contextmenu.internal.c_2(5, fragment, episode),
                                    EpisodeActionLambda(2, fragment, episode)
                                )
                            }
                        } else {
                            fragment.showDownloadError()
                        }
                    } else {
                        fragment.showDownloadError()
                    }
                }
                // Runs on every path inside the true-state branch, whatever the download outcome.
                ModalUtils.dismissModal()
            } else {
                fragment.showLoginRequired()
            }
            // Tracked on both the login-required path and the download path.
            val analytics: AnalyticsTracker = fragment.analytics
            analytics.trackEvent("content_download_attempt")
            Unit
        }

        // A non-null cause is passed to j on both channels, in order. A null cause does nothing.
        4 -> {
            val channel = b as ByteChannel
            val otherChannel = c as ByteChannel

            val cause = o as Throwable?
            if (cause != null) {
                channel.j(cause)
                otherChannel.j(cause)
            }
            Unit
        }

        // Places the placeable at x 0 and at y equal to scrollState.c() rounded, so 12.6 gives 13.
        5 -> {
            val placeable = b as z0_2
            val scrollState = c as d1_2

            val scope = o as z0_2.a_2
            z0_2.a_2.z(scope, placeable, 0, scrollState.c().roundToInt())
            Unit
        }

        else -> {
            // Reached for any a other than 0 to 5, including negative values.
            val dao = b as ProductMostSearchedDao
            val product = c as ProductMostSearched

            val connection = o as SqliteConnection
            dao.insertAdapter.insert(connection, product)
        }
    }
}
