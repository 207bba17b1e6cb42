/*
 * Packs many unrelated zero-argument callbacks into one class: the integer tag picks the body that
 * invoke runs, and the captured object is cast to the type that body needs. Branches variously
 * read a value, build a RecyclerView adapter from a fragment's listener, fetch a back-stack
 * entry's saved-state handle, or run UI and analytics side effects and return Unit. Tags 0 to 24
 * have their own bodies, and every other tag falls into the saved-value branch.
 */
package androidx.compose.foundation

import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import backstack.BackStackEntry
import app.channel.category.ChannelCategoryFragment
import channellist.ChannelListAdapter
import co.cytadex.player.ui.TwPlayerView
import co.cytadex.player.ui.utils.PlayerWindowUtils
import co.cytadex.profile.presentation.fragments.session.SessionFragment
import co.cytadex.profile.presentation.fragments.session.SessionViewModel
import co.cytadex.television.presentation.fragments.live.gridchannel.viewpager.ChannelLiveGridFragment
import com.sdk.growthbook.model.GBArray
import com.jalvatec.kmp.analytics.config.AnalyticsConfigProvider
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import entrystate.EntryState
import ui.episode.EpisodeAdapter
import app.player.fullscreen.BaseFullscreenPlayerFragment
import homelist.HomeListAdapter
import io.ktor.http.Url
import valbenix.ValbeNixAdapter
import modifiernode.CachingNode
import net.jalvatec.features.editorialadapter.adapter.episode.large.EpisodeLargeViewHolder
import net.jalvatec.features.editorialadapter.adapter.promotion.verticalbannerswithbackground.PromotionVerticalBannersViewHolder
import net.jalvatec.features.home.homemain.HomeFragment
import net.jalvatec.features.home.vodbyfilter.VodByFilterFragment
import net.jalvatec.features.kid.collection.fragments.KidsSeasonFragment
import net.jalvatec.features.kids.space.KidsChannelsFragment
import net.jalvatec.newplayer.presentation.vod.VodPlayerFragment
import promotion.PromotionAdapter
import provider.Provider
import saving.SavedValueHolder

/**
 * Shared no-argument function: [a] selects the body to run and [b] is the object it works on.
 */
class t1_2(
    @JvmField val b: Any?,
    @JvmField val a: Int
) : () -> Any? {

    override fun invoke(): Any? {
        // Only the tag picks the branch, and the captured object is not checked first. A tag
        // paired with the wrong object fails with ClassCastException at the cast inside that
        // branch.
        return when (a) {
            // u1_2 builds its h value from this tag. The result is true only when a.k() on the
            // captured object is above zero, so 1 gives true and 0 gives false.
            0 -> (b as u1_2).a.k() > 0
            1 -> !(b as androidx.compose.foundation.gestures.t_2).a2()
            2 -> (b as androidx.compose.foundation.text.selection.n0_2).a()
            3 -> !(b as TextFieldSelectionManager).B
            4 -> (b as androidx.compose.runtime.MutableState<*>).value as androidx.compose.material.ripple.e_2
            5 -> (b as androidx.compose.runtime.j_2).R()
            6 -> {
                val telemetry = b as AnalyticsTracker
                telemetry.logEvent("similar_products_engagement")
                // Side-effect branches end in Unit because invoke must still return a value.
                Unit
            }
            7 -> ChannelListAdapter((b as ChannelLiveGridFragment).pagerCallback)
            8 -> GBArray.a(b as GBArray)
            9 -> (b as AnalyticsConfigProvider).isStartupTracked
            10 -> {
                (b as androidx.paging.compose.LazyPagingItems<*>).f()
                Unit
            }
            11 -> {
                val fragment = b as BaseFullscreenPlayerFragment
                (fragment.binding!!.extra as TwPlayerView).resumePlayer()
                PlayerWindowUtils.enterFullscreen(fragment.l0())
                Unit
            }
            12 -> {
                val fragment = b as SessionFragment
                val analytics = fragment.analytics
                analytics.logEvent("logout_all_devices")
                ((fragment.sessionViewModel as Lazy<*>).value as SessionViewModel).closeAllOtherSession()
                Unit
            }
            13 -> {
                val node = b as CachingNode
                // The cache is dropped before the node's invalidation calls, and this branch
                // returns true rather than Unit.
                node.cachedValue = null
                androidx.compose.ui.node.f_2.f(node).W()
                androidx.compose.ui.node.f_2.f(node).U()
                androidx.compose.ui.node.n_2.a(node)
                true
            }
            14 -> ChannelListAdapter(
                (b as ChannelCategoryFragment).pageChangeCallback)
            15 -> {
                val state = (b as BackStackEntry).entryState
                // Two checks guard the handle: the saved state must be ready, and the lifecycle
                // must not be DESTROYED. Either failure throws IllegalStateException.
                if (!state.savedStateReady) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
                }
                if (state.lifecycleRegistry.d == Lifecycle.State.DESTROYED) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                }
                val viewModelProvider = androidx.lifecycle.a1_2.b_2.a(
                    state.entry,
                    state.defaultFactory.value as androidx.lifecycle.a1_2.c_2
                )
                val modelClass = EntryState.SavedStateHandleHolder::class
                // qualifiedName is null only for local or anonymous classes. The nested holder
                // class always has one, so the throw never fires for it.
                val className = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // Same key that the default view model lookup uses
                (viewModelProvider.a.getViewModel(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:$className",
                    modelClass
                ) as EntryState.SavedStateHandleHolder).handle
            }
            16 -> EpisodeAdapter((b as EpisodeLargeViewHolder).listener)
            17 -> (b as Provider.Deferred).resolve()
            18 -> Url.`$r8$lambda$n4FKvKUmi_in0QIgReSJNTI2dqg`(b as List<*>)
            19 -> PromotionAdapter((b as PromotionVerticalBannersViewHolder).callback)
            20 -> HomeListAdapter((b as HomeFragment).editorialListener)
            21 -> {
                (b as VodByFilterFragment).getViewModel().load(true)
                Unit
            }
            22 -> {
                val fragment = b as KidsSeasonFragment
                // ConcatAdapter shows adapters in array order, so the items of the pager state's
                // adapter come before those from getSeasonState.
                val adapters = arrayOf<RecyclerView.Adapter<out RecyclerView.ViewHolder>>(
                    fragment.pagerState.value as ValbeNixAdapter,
                    fragment.getSeasonState()
                )
                ConcatAdapter(*adapters)
            }
            23 -> {
                (b as KidsChannelsFragment).showQualityDialog()
                Unit
            }
            24 -> {
                val fragment = b as VodPlayerFragment
                val analytics = fragment.analytics
                analytics.logEvent("next_episode_icon_click")
                (fragment.binding!!.extra as TwPlayerView).hideNextEpisode()
                // The click is logged and the overlay is hidden before the next episode is fetched
                // from the view model and played.
                fragment.playNextEpisode(fragment.getViewModel().getNextEpisode())
                Unit
            }
            else -> {
                // A null value throws IllegalArgumentException before the saver runs. Otherwise
                // the saver's return value becomes the result.
                val holder = b as SavedValueHolder
                val saver = holder.saver
                val value = holder.value
                    ?: throw IllegalArgumentException("Value should be initialized")
                saver.save(holder, value)
            }
        }
    }
}
