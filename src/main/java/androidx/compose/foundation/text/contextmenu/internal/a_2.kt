/*
 * Holds a value `b` and a branch number `a`, and runs one of twenty unrelated actions on each
 * call, chosen by `a`. Each branch casts `b`, and often the argument, to the types it needs, so a
 * mismatched value throws `ClassCastException` at call time. Most branches act on fragments, view
 * models or UI state and return `Unit`. Branches 2, 5, 6 and 9 return a value instead. The
 * secondary constructor fixes the branch to 10.
 */
package androidx.compose.foundation.text.contextmenu.internal

import android.view.View
import androidx.compose.material.DrawerValue
import androidx.compose.ui.layout.z0_2
import androidx.paging.r_2
import bundle.BundleBuilder
import cache.FileCache
import co.cytadex.navigation.model.player.DownloadPlayerNavigationModel
import co.cytadex.player.ui.utils.PlayerWindowUtils
import co.cytadex.shorts.presentation.ShortsViewModel
import co.cytadex.television.presentation.fragments.live.FloatLiveFragment
import com.sdk.growthbook.model.EvalSnapshot
import com.sdk.growthbook.model.GBContext
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import com.jalvatec.kmp.channel.channel.domian.model.Channel
import com.jalvatec.kmp.productkids.presentation.state.ValbeNixPlayerState
import com.jalvatec.kmp.ui.state.PagingState
import app.editorial.component.ChannelPlaylist
import conductor.DateSpinnerController
import app.crypto.cipher.DigestTask
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.i1_2
import net.jalvatec.R
import net.jalvatec.features.home.homemain.HomeFragment
import net.jalvatec.features.home.spacepage.SpacePageFragment
import net.jalvatec.features.home.vodbyfilter.VodByFilterFragment
import net.jalvatec.features.kid.collection.ValbeNixFragment
import net.jalvatec.features.kid.home.KidsSpaceFragment
import net.jalvatec.features.kid.search.KidsSearchFragment
import net.jalvatec.features.watchedvideos.WatchedVideosCallbacks
import net.jalvatec.newplayer.presentation.vod.VodPlayerFragment

/**
 * Same pattern as the other callback types: a chooses the branch and b is cast to what that branch
 * needs; any a outside 0 to 18 (19, the main activity's tab callback, is moved to
 * net.jalvatec.presentation.TabDestinationCallback) marks the FileCache as having errors.
 */
class a_2(@JvmField val b: Any?, @JvmField val a: Int) : (Any?) -> Any? {
    /**
     * Passing a lock here fixes the branch to 10, so invoking the instance calls `c(null)` on that
     * lock and ignores the argument.
     */
    constructor(lock: kotlinx.coroutines.sync.a_2, waiter: kotlinx.coroutines.sync.a_2.a_3) : this(lock, 10)

    /**
     * Returns the branch's own value for 2, 5, 6 and 9, and otherwise falls through to `Unit`.
     */
    override fun invoke(arg: Any?): Any? {
        when (a) {
            // The safe call makes this a no-op when `h_3` is null.
            0 -> (b as f_2).h_3?.invalidate()
            1 -> {
                val placeables = b as ArrayList<z0_2>
                val scope = arg as z0_2.a_2
                // Each placeable is placed at offset (0, 0), so all of them overlap at the scope's
                // origin.
                placeables.forEach { z0_2.a_2.x(scope, it, 0, 0) }
            }
            2 -> {
                val confirmChange = b as (DrawerValue) -> Boolean
                val value = arg as DrawerValue
                // Builds a new `i0_2` from the incoming drawer value and the confirm predicate
                // held in `b`.
                return androidx.compose.material.i0_2(value, confirmChange)
            }
            3 -> {
                val viewModel = b as ShortsViewModel
                // Dispatched by the kind's position; the third kind needs no handling.
                when (viewModel.adKind.ordinal) {
                    // Marks the current short as failed in one atomic `update` of `uiState`:
                    // buffering and first frame are cleared, and error is set.
                    0 -> viewModel.uiState.update {
                        it.copy(
                            isBuffering = false,
                            hasError = true,
                            hasFirstFrame = false,
                        )
                    }

                    // Restarts the current short only when playback has stopped and a current
                    // short exists. Otherwise nothing happens.
                    1 -> if (!viewModel.exoManager.isPlaying()) {
                        viewModel.currentShort?.let { viewModel.playShort(it) }
                    }
                }
            }
            4 -> {
                val fragment = b as FloatLiveFragment
                val channel = arg as Channel
                val currentChannel = fragment.getChannelsViewModel().getCurrentChannel()
                // A null current channel counts as different, so the first selection is logged
                // too. Playback at the next step runs whether or not anything was logged.
                if (currentChannel?.channelId != channel.channelId) {
                    AnalyticsEvents.logChannelSwitch(fragment.x0(), channel.name)
                }
                fragment.getPlayerViewModel().playChannel(channel.channelId, channel.descriptor, channel.name, channel)
            }
            5 -> {
                val base = b as Map<String?, Any?>
                val currentSnapshot = arg as EvalSnapshot
                // Returns `GBContext.e` applied to the base map in `b` and the snapshot passed in.
                return GBContext.e(base, currentSnapshot)
            }
            // Ignores both `b` and the argument, and returns a fresh `DigestTask` on every call.
            6 -> return DigestTask()
            7 -> {
                val controller = b as DateSpinnerController
                val dateOfBirth = arg as Long
                // The same timestamp is passed as both arguments.
                controller.itemProvider(dateOfBirth, dateOfBirth)
            }
            8 -> (b as i1_2).m()
            // Returns `b` unchanged, and the argument is ignored.
            9 -> return b as io.ktor.utils.io.c_2
            10 -> (b as kotlinx.coroutines.sync.a_2).c(null)
            11 -> (b as WatchedVideosCallbacks).onVideoClick(arg as DownloadPlayerNavigationModel)
            12 -> {
                val fragment = b as HomeFragment
                val d = (arg as androidx.paging.g_2).d
                // The footer title is only set when the content adapter's `e()` is nonzero. A null
                // section title becomes an empty string.
                if (fragment.getContentAdapter().e() != 0) {
                    fragment.footerAdapter.value.setTitle(fragment.getViewModel().uiState.value.logicSectionTitle.orEmpty())
                }
                // `d.c` maps error to retry, loading to loading, and `c_2` with its flag set to
                // end. `d.a` is checked afterwards, so its state overrides this one. For example,
                // `d.c` loading with `d.a` error ends as `NotEmptyAndRetryPaging`.
                when (d.c) {
                    is r_2.a_2 -> {
                        fragment.getViewModel().setPagingState(PagingState.NotEmptyAndRetryPaging)
                    }
                    r_2.b_2.b -> {
                        fragment.getViewModel().setPagingState(PagingState.NotEmptyAndLoadingPaging)
                    }
                    is r_2.c_2 -> if (d.c.a) fragment.getViewModel().setPagingState(PagingState.NotEmptyAndEndPaging)
                }
                when (d.a) {
                    is r_2.a_2 -> fragment.getViewModel().setPagingState(PagingState.NotEmptyAndRetryPaging)
                    // Loading on `d.a` only sets the loading state when the slider adapter's `e()`
                    // is above 0.
                    r_2.b_2.b -> if (fragment.getSliderAdapter().e() > 0) fragment.getViewModel().setPagingState(PagingState.NotEmptyAndLoadingPaging)
                    is r_2.c_2 -> {}
                }
            }
            // `binding!!` throws if the view is gone. True shows the bar, and false uses `GONE`,
            // so the bar takes no space.
            13 -> {
                (b as SpacePageFragment).binding!!.progressBar.visibility =
                    if (arg as Boolean) View.VISIBLE else View.GONE
            }
            14 -> {
                (b as VodByFilterFragment).binding!!.emptyContent.visibility =
                    if (arg as Boolean) View.VISIBLE else View.GONE
            }
            15 -> {
                val fragment = b as ValbeNixFragment
                // A locked player ignores the call. In full screen it returns to normal state, and
                // otherwise it runs `d()` on `d_2.t(fragment)`.
                if (!fragment.getBinding().playerView.isLocked) {
                    if (fragment.getViewModel().playerStateHolder.state.value == ValbeNixPlayerState.FULL_SCREEN) {
                        fragment.resetToNormalState()
                    } else {
                        androidx.compose.foundation.gestures.snapping.d_2.t(fragment).d()
                    }
                }
            }
            16 -> {
                b as KidsSpaceFragment
                // A null playlist or id is passed as an empty string under `"navigationModel"`.
                b.postNavigate(
                    destination = R.id.KidsSpaceFragment,
                    action = R.id.action_kids_fragment_to_kids_channels_fragment,
                    bundle = BundleBuilder.createBundle(
                        "navigationModel" to (arg as ChannelPlaylist?)?.channelPlaylistId.orEmpty()
                    )
                )
            }
            17 -> {
                val fragment = b as KidsSearchFragment
                fragment.binding!!.emptyState.root.visibility =
                    if (arg as Boolean) View.VISIBLE else View.GONE
            }
            // The integer argument is applied as brightness to the window reached through the
            // fragment's `l0()`.
            18 -> PlayerWindowUtils.setScreenBrightness((b as VodPlayerFragment).l0(), arg as Int)
            else -> {
                (b as FileCache).hasErrors = true
            }
        }
        return Unit
    }
}
