/*
 * Bundles nineteen unrelated zero-argument callbacks into one function class: `a` picks the branch
 * and `b` is the captured object, which each branch casts to its own type. Some branches return a
 * value, such as a comparison, a view model, an adapter or a DAO, and the rest run side effects
 * and return Unit. Any selector outside 0 to 17 reaches the final branch, which reads the first
 * element of a list.
 */
package androidx.compose.foundation

import androidx.compose.foundation.pager.PagerState
import androidx.fragment.app.Fragment

import co.cytadex.general.tools.setupPasswordField
import co.cytadex.player.ui.TwPlayerView
import co.cytadex.shorts.presentation.ShortsFeedFragment

import com.google.android.gms.internal.pal.ve_2
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.productkids.presentation.ValbeNixViewModel
import com.jalvatec.kmp.room.TWDataBase_Impl
import com.jalvatec.kmp.search.vodbyfilter.presentation.VodFilterViewState
import com.jalvatec.kmp.ui.state.PagingState
import com.jalvatec.program.presentation.fragments.program.ProgramFragment

import net.jalvatec.commons.designsystem.newDs.components.datepicker.ProgramCalendarView
import net.jalvatec.features.auth.password.passwordfragment.PasswordFragment
import net.jalvatec.features.home.liveevent.moments.ImportantMomentsBottomSheet
import net.jalvatec.features.home.vodbyfilter.VodByFilterFragment
import net.jalvatec.features.kid.collection.fragments.KidsAllInformationFragment
import net.jalvatec.features.kid.home.adapter.episode.normal.EpisodeNormalViewHolder
import net.jalvatec.features.kid.search.KidsSearchFragment
import net.jalvatec.features.kids.space.KidsChannelsFragment

import app.melnenia.MelneNiaDao2
import app.kids.episode2.KidsEpisodeAdapter
import providers.ValueProvider
import app.viewstate.SeasonViewState
import viewmodel.createViewModel

public class s1_2(@JvmField public val b: Any?, @JvmField public val a: Int) : () -> Any? {
    public override fun invoke(): Any? = when (a) {
        0 -> {
            val wrapper = b as u1_2
            // True only while wrapper.a.k() is strictly below wrapper.d.k().
            wrapper.a.k() < wrapper.d.k()
        }
        1 -> {
            val state = b as androidx.compose.foundation.gestures.t_2
            // When state.u is null the safe call skips e and nothing happens.
            state.u?.e(androidx.compose.foundation.gestures.l_2.a_2.a)
            Unit
        }
        2 -> {
            val pager = b as PagerState
            val before = pager.k.b()
            val carryState = pager.s
            // The value passed to pager.j falls through four cases: pager.k() when pager.k.b() is
            // false, pager.s.k() when it is not -1, pager.e or pager.e + 1 when |pager.l()|
            // reaches the threshold, and otherwise pager.k() again.
            pager.j(
                if (!before) {
                    pager.k()
                } else if (carryState.k() != -1) {
                    carryState.k()
                } else if (Math.abs(pager.l()) >= Math.abs(Math.min(pager.q.h1(androidx.compose.foundation.pager.n0_2.a), pager.o() / 2.0f) / pager.o())) {
                    // pager.G chooses between the next index, e + 1, and e itself.
                    if (pager.G.value as Boolean) pager.e + 1 else pager.e
                } else {
                    pager.k()
                })
        }
        3 -> {
            // Only checks the type of b: a mismatch throws ClassCastException, otherwise the
            // result is Unit.
            b as androidx.room.h
            Unit
        }
        4 -> {
            val view = b as TwPlayerView
            view.vodCustomAdsController
        }
        5 -> {
            val tracker = b as AnalyticsTracker
            val eventNames = AnalyticsEvents.events
            tracker.trackEvent("similar_products_exploration")
            Unit
        }
        6 -> {
            val manager = b as androidx.compose.foundation.text.s1_2
            // Throws ClassCastException unless manager.b holds a SeasonViewState.
            manager.b as SeasonViewState
        }
        7 -> {
            val fragment = b as ShortsFeedFragment
            fragment.l0().n().d()
            Unit
        }
        8 -> {
            val fragment = b as ProgramFragment
            val args = fragment.f
            // payload is null both when the fragment has no arguments and when the key is absent;
            // that one value becomes the Koin parameter list.
            val payloadString = args?.getString("payload") ?: null
            val params = arrayOf<Any?>(payloadString)
            org.koin.core.parameter.ParametersHolder(kotlin.collections.m_2.u0(params), 2)
        }
        9 -> {
            val holder = b as EpisodeNormalViewHolder
            val listener = holder.listener
            // Builds a new adapter on every call, using the holder's listener.
            KidsEpisodeAdapter(listener)
        }
        10 -> {
            val state = b as androidx.compose.runtime.MutableState
            state.value = ProgramCalendarView.Months
            Unit
        }
        11 -> {
            val fragment = b as PasswordFragment
            val navigating = fragment.isNavigating
            // Each call flips isNavigating, picks the eye icon when it becomes true and the
            // crossed-eye icon when it becomes false, then reapplies the password field with that
            // state; binding!! throws once the binding is cleared.
            val toggled = !navigating
            fragment.isNavigating = toggled
            val resId = if (toggled) net.jalvatec.R.drawable.ic_eye_5_8pp else net.jalvatec.R.drawable.ic_no_eye_5_8pp
            val binding = fragment.binding!!
            setupPasswordField(binding.passwordInput, resId, fragment.isNavigating, 0)
            Unit
        }
        12 -> {
            val sheet = b as ImportantMomentsBottomSheet
            sheet.o0()
        }
        13 -> {
            val fragment = b as VodByFilterFragment
            val uiState = fragment.viewModel.uiState.value as VodFilterViewState
            val paging = uiState.pagingState
            // True only when the paging state is IDLE; the cast throws if uiState holds another
            // type.
            paging == PagingState.IDLE
        }
        14 -> {
            val fragment = b as KidsAllInformationFragment
            val owner: Fragment = fragment.o0()
            val modelClass = ValbeNixViewModel::class
            val viewModelStore = owner.f()
            val extras = owner.q()
            val scope = ve_2.v(owner)
            // Resolves ValbeNixViewModel through createViewModel from values read off
            // fragment.o0(), with null as the last argument.
            createViewModel(modelClass, viewModelStore, extras, scope, null) as ValbeNixViewModel
        }
        15 -> {
            val search = b as KidsSearchFragment
            search.viewModel.refresh()
            Unit
        }
        16 -> {
            val fragment = b as KidsChannelsFragment
            fragment.retryCurrentChannel()
            Unit
        }
        17 -> {
            val db = b as TWDataBase_Impl
            // Builds a new MelneNiaDao2 over the database on every call.
            MelneNiaDao2(db)
        }
        else -> {
            val list = b as List<*>
            // The list must hold a ValueProvider first, and an empty list throws
            // IndexOutOfBoundsException.
            val provider = list[0] as ValueProvider
            provider.provide()
        }
    }
}
