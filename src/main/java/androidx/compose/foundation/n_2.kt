/*
 * Runs one of six actions, picked by the integer code a, on two captured objects b and c and the
 * single invoke argument. The actions draw content with a path outline, build per-item constraints
 * for a lazy-grid line, create a saveable-state holder, wrap a player view in a disposable, start
 * an episode download with a permission check, or run a DAO query. Each branch casts its captures
 * and argument first. Branches 1, 2, 3 and else return their computed object, while 0 and 4 return
 * EmptyResult.INSTANCE.
 */
package androidx.compose.foundation

import androidx.compose.ui.graphics.Path
import androidx.media3.ui.PlayerView

import co.cytadex.general.utils.PermissionRequester
import co.cytadex.product.presentation.component.ProductActionLambda
import co.cytadex.product.presentation.component.ProductCallbackLambda
import co.cytadex.shorts.presentation.player.PlayerViewDisposable
import co.cytadex.shorts.presentation.player.ShortsPlayerState
import co.cytadex.television.presentation.fragments.episode.FloatEpisodeFragment

import com.jalvatec.kmp.analytics.thirdparty.ThirdPartyEvents
import com.jalvatec.kmp.channel.episode.domian.model.Episode

import core.EmptyResult
import database.DbConnection
import drawing.DrawingScope
import episodeactions.EpisodeAction
import kotlin.jvm.functions.Function1
import queries.QueryArgs
import saveable.StateHolder
import saveable.StateRegistry
import storage.QueryRunner
import units.LayoutConstraints

import java.util.ArrayList

import kotlin.Pair

/**
 * Single-argument callback whose behaviour is chosen by [a] and which works on the captured [b] and [c].
 */
class n_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : Function1 {

    /**
     * Codes 0 to 4 have their own branch, and every other value runs the database query.
     */
    override fun invoke(arg: Any?): Any? = when (a) {
        0 -> run {
            val path = b as Path
            val outerBrush = c as androidx.compose.ui.graphics.y_2
            val scope = arg as DrawingScope
            // The original content is drawn before the path, so the path is painted over it.
            scope.drawOriginalContent()
            androidx.compose.animation.g_2.r(scope, path, outerBrush, 0.0f, null, 60)
            EmptyResult.INSTANCE
        }
        1 -> run {
            val layoutProvider = b as androidx.compose.foundation.lazy.grid.l0_2
            val positionCalculator: androidx.compose.foundation.lazy.grid.f0_2 =
                c as androidx.compose.foundation.lazy.grid.x_2
            val index = arg as Int
            // b(index) supplies the line's first item index and its spans; each span becomes one
            // (item index, constraints) pair.
            val it = layoutProvider.b(index)
            var startIndex = it.a
            val spans = it.b
            val result = ArrayList<Pair<Int, LayoutConstraints>>(spans.size)
            // location is the running cross-axis offset. For example, with start 10 and spans [2,
            // 1] the pairs are (10, a(0, 2)) and (11, a(2, 1)).
            var location = 0
            for (i in 0 until spans.size) {
                val span = spans[i].a.toInt()
                val pair = Pair(startIndex++, LayoutConstraints(positionCalculator.a(location, span)))
                location += span
                result.add(pair)
            }
            result
        }
        2 -> run {
            val registry = b as StateRegistry
            val holder = c as StateHolder
            @Suppress("UNCHECKED_CAST")
            val state = arg as Map<String, List<Any?>>?
            androidx.compose.foundation.lazy.layout.h1_2(registry, state, holder)
        }
        3 -> run {
            val playerState = b as ShortsPlayerState
            val playerView = c as PlayerView
            val scope = arg as androidx.compose.runtime.i0_2
            // A new PlayerViewDisposable is returned for the given state and view.
            PlayerViewDisposable(playerState, playerView)
        }
        4 -> run {
            val fragment = b as FloatEpisodeFragment
            val episode = c as Episode
            val permissionAction = arg as EpisodeAction
            val tracker = fragment.getEpisodeTracker()
            val eventNames = ThirdPartyEvents.eventNames
            // The attempt is logged before the download state is checked, so it is logged even
            // when downloading is unavailable.
            tracker.logEvent("content_download_attempt")
            if (fragment.requireDownloadViewModel().getDownloadState().isPermitted()) {
                val activity = fragment.l0()
                val permissions = PermissionRequester.downloadPermissions
                val launcher = fragment.requestPermissionLauncher
                val requester = PermissionRequester(activity, permissions)
                // The fragment's launcher is attached before isGranted and request are called.
                requester.launcher = launcher
                if (requester.isGranted()) {
                    // When the permissions are already granted the episode downloads at once;
                    // otherwise request gets two callbacks that capture the fragment and the
                    // episode.
                    fragment.downloadEpisode(episode)
                } else {
                    requester.request(
                        ProductActionLambda(1, fragment, episode),
                        ProductCallbackLambda(3, fragment, episode)
                    )
                }
            } else {
                // When the download state is not permitted, no permission is asked for and the
                // fragment is told the download is unavailable.
                fragment.onDownloadUnavailable()
            }
            EmptyResult.INSTANCE
        }
        else -> run {
            val daoHolder = b as QueryRunner
            val relationMap = c as QueryArgs
            val connection = arg as DbConnection
            // The query result is returned to the caller unchanged.
            daoHolder.dao.query(connection, relationMap)
        }
    }
}
