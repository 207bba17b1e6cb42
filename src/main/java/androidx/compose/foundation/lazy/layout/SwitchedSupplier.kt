/*
 * Packs many no-argument callbacks into a single function type. On each call, invoke casts target
 * to the type that the action number expects and runs only that branch. Some branches run a side
 * effect and return Unit or true. Others build and return a value: an animator, adapter, player
 * handler, view binding or descriptor. Actions 0 to 25 each have their own branch, and any other
 * number falls to the serial-descriptor default. A target of the wrong type throws
 * ClassCastException at the cast.
 */
package androidx.compose.foundation.lazy.layout

import android.animation.ValueAnimator
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.material.h2_2
import androidx.compose.runtime.State
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import co.cytadex.floatplayer.ui.doubletap.SecondsView
import co.cytadex.player.playback.ExoManager
import co.cytadex.shorts.presentation.ShortsFeedFragment
import co.cytadex.television.presentation.fragments.episode.FloatEpisodeFragment
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import doubletapanimation.SecondsUpdateListener
import kidsgrid.KidsGridAdapter
import kidsrows.KidsRowAdapter
import kotlinx.serialization.descriptors.SerialDescriptor
import liveevent.LiveEventPlayerHandler
import liveevent.LiveEventViewModel
import liveeventlist.LiveEventListAdapter
import liveeventlist.LiveEventListFragment
import net.jalvatec.R
import net.jalvatec.commons.designsystem.newDs.components.datepicker.ProgramCalendarView
import net.jalvatec.features.auth.phone.loginfragment.LoginFragment
import net.jalvatec.features.home.liveevent.FloatLiveEventFragment
import net.jalvatec.features.kid.collection.ValbeNixFragment
import net.jalvatec.features.kid.collection.fragments.ValbeNixItemsFragment
import net.jalvatec.features.kid.home.KidsSpaceFragment
import net.jalvatec.features.kid.home.fragments.KidsHomeContentFragment
import net.jalvatec.features.session.loginsession.LoginSessionFragment

/** Produces one of several values, chosen by [action], from [target]. */
class SwitchedSupplier(val target: Any?, val action: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (action) {
            0 -> (target as LazyLayoutSemanticsModifierNode).p.b()
            1 -> (target as PagerState).n()
            2 -> {
                val scope = target as TextLinkScope
                val text = scope.b
                val layoutResult = scope.a.value as f1.b0_2?
                text == layoutResult?.a?.a
            }
            3 -> {
                (target as androidx.compose.foundation.text.input.internal.f_2).v.d(true)
                // Actions 3 and 4 both return true after their call, while the other side-effect
                // branches return Unit.
                true
            }
            4 -> {
                (target as h2_2).dismiss()
                true
            }
            5 -> {
                (target as androidx.navigation.NavController).d()
                Unit
            }
            // Accepts any Number held by the state and converts it to Float before the call.
            6 -> fw.a_2.b(((target as State<*>).value as Number).toFloat())
            7 -> {
                val tracker = target as AnalyticsTracker
                tracker.logEvent("caption_click")
                Unit
            }
            // Returns target unchanged; the cast only checks its type.
            8 -> target as androidx.compose.material.pullrefresh.k_2
            9 -> {
                val navController = androidx.compose.foundation.gestures.snapping.d_2.t(target as ShortsFeedFragment)
                // Navigates to navigation_home with options built from a lambda that captures the
                // same navController.
                navController.b(
                    R.id.navigation_home,
                    null,
                    pj.b_2.u(androidx.compose.foundation.gestures.n_2(navController, 6))
                )
                Unit
            }
            10 -> {
                (target as androidx.paging.compose.LazyPagingItems<*>).f()
                Unit
            }
            // _binding!! throws NullPointerException when the fragment's binding is not set.
            11 -> (target as FloatEpisodeFragment)._binding!!
            12 -> {
                (target as (Any?) -> Any?).invoke("")
                Unit
            }
            13 -> {
                val view = target as SecondsView
                // The duration is a fifth of view.cycleDuration; for example, 1000 gives 200 ms.
                // Listeners are added in the order primary, update, secondary. The animator is
                // returned without being started.
                val animator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration((view.cycleDuration / 5).toLong())!!
                animator.addListener(SecondsView.PrimaryAnimatorListener(view))
                animator.addUpdateListener(SecondsUpdateListener(view))
                animator.addListener(SecondsView.SecondaryAnimatorListener(view))
                animator
            }
            14 -> {
                val viewModel = (target as LiveEventListFragment).viewModel
                LiveEventListAdapter(viewModel)
            }
            15 -> androidx.compose.runtime.t_2.f(target as ProgramCalendarView)
            16 -> {
                (target as LoginFragment).closeScreen()
                Unit
            }
            17 -> {
                (target as LiveEventViewModel).reload()
                Unit
            }
            18 -> {
                val viewModel = (target as FloatLiveEventFragment).viewModelLazy.value as LiveEventViewModel
                LiveEventPlayerHandler(viewModel, null)
            }
            19 -> (target as ValbeNixFragment).collectionViewModel().playerController.exoPlayer
            20 -> {
                val fragment = target as ValbeNixItemsFragment
                // The two row adapters come before the grid adapter, so the combined list shows
                // their items first.
                val adapters = arrayOf<RecyclerView.Adapter<out RecyclerView.ViewHolder>>(
                    fragment.firstRowAdapterLazy.value as KidsRowAdapter,
                    fragment.secondRowAdapterLazy.value as KidsRowAdapter,
                    fragment.gridAdapterLazy.value as KidsGridAdapter
                )
                ConcatAdapter(*adapters)
            }
            21 -> {
                (target as KidsSpaceFragment).spaceViewModel().selectedItem.value = null
                Unit
            }
            22 -> {
                (target as KidsHomeContentFragment).homeViewModel().refresh()
                Unit
            }
            23 -> {
                val string = (target as LoginSessionFragment).m0().getString("bottom_sheet_key")
                // When the bottom_sheet_key entry is missing, an empty string is passed on to
                // q0.l_2.h.
                q0.l_2.h(string ?: "")
            }
            24 -> (target as ExoManager).adsController
            25 -> {
                val descriptor = target as wz.e_2
                n0.c_2.n(descriptor, descriptor.k)
            }
            else -> {
                val descriptor = target as yz.p1_2
                // Default for any other action number: forces the lazy descriptor.j and casts its
                // value to an array of SerialDescriptor before the call, just as branch 25 passes
                // descriptor.k.
                n0.c_2.n(descriptor, (descriptor.j as Lazy<*>).value as Array<SerialDescriptor>)
            }
        }
    }
}
