/*
 * Implements a no-argument function in which kind, from 0 through 26 or any other value, picks one
 * of many unrelated actions or factories over one target value. Each branch casts target to the
 * type it needs, so a mismatched kind and target fail with a cast exception. Some branches run
 * side effects and return Unit. Others build and return a value, such as a paging source, a file,
 * a URL result, an error message or a view.
 */
package androidx.compose.foundation.text

import android.app.RemoteAction

import androidx.compose.ui.platform.ComposeView

import co.cytadex.slider.Slider

import coil.compose.AsyncImagePainter

import com.jalvatec.kmp.analytics.config.AnalyticsConfig
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import com.jalvatec.kmp.favorite.data.paging.FavoritePagingSource
import app.favorite.FavoriteRepository
import com.jalvatec.program.presentation.fragments.program.ProgramFragment

import io.ktor.http.Url

import java.io.File

import net.jalvatec.features.home.homespace.HomeSpaceFragment
import net.jalvatec.features.home.liveevent.FloatLiveEventFragment
import net.jalvatec.features.home.liveevent.`FloatLiveEventFragment$onClickHomeAdapter$2$1`
import net.jalvatec.features.home.spacepage.SpacePageFragment
import net.jalvatec.features.home.vodbyfilter.VodByFilterFragment
import net.jalvatec.features.kid.collection.ValbeNixFragment
import net.jalvatec.features.kid.collection.bottomsheet.ValbeNixBottomSheet
import net.jalvatec.features.kid.collection.fragments.ValbeNixItemsFragment

class s1_2(
    val target: Any?,
    val kind: Int,
) : () -> Any? {

    /**
     * Any kind outside 0 to 26 falls to the final branch, which expects a wm.b_2.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (target as z1_2).onCancel()
            Unit
        }
        1 -> androidx.compose.foundation.text.contextmenu.internal.m0_2.a(target as RemoteAction)
        // Hands fieldState.w.e to the n1_2 held at fieldState.s.w and always returns true.
        2 -> {
            val fieldState = target as androidx.compose.foundation.text.input.internal.f_2
            val holder = fieldState.s.w
            val value = fieldState.w.e
            (holder.b as n1_2).r.b(value)
            true
        }
        3 -> c9.a_2((target as b9.b_2).T0)
        4 -> {
            (target as j20.e_2).a()
            Unit
        }
        5 -> {
            androidx.navigation.Navigation.findNavController(target as ComposeView).d()
            Unit
        }
        // Returns target unchanged; the cast is the only check.
        6 -> target as lq.k_2
        7 -> (target as AsyncImagePainter).s.value as coil.request.g_2
        8 -> (target as AnalyticsConfig).options
        // The path comes from invoking the i1_2 target, and a result that is not a String throws
        // at the cast.
        9 -> File(
            (target as androidx.compose.animation.core.i1_2).invoke() as String
        )
        10 -> FavoritePagingSource(
            (target as FavoriteRepository).dataSource
        )
        11 -> {
            androidx.compose.foundation.gestures.snapping.d_2.t(target as ProgramFragment).d()
            Unit
        }
        12 -> {
            val entry = target as androidx.navigation.NavController
            g6.d0_2(entry.a, entry.b.s)
        }
        13 -> Url.`$r8$lambda$Hfblcm2boWRPNbZIIxJVdKVBdg8`(target as Url)
        // Returns null when the stored size is the unspecified value or when r0.f_2.e accepts it;
        // otherwise it returns the result of shaderHolder.a.b for that size.
        14 -> {
            val shaderHolder = target as n1.d_2
            val size = shaderHolder.c
            // 9205357640488583168L is the packed form of an unspecified size
            if ((size.value as r0.f_2).a != 9205357640488583168L && !r0.f_2.e((size.value as r0.f_2).a)) {
                shaderHolder.a.b((size.value as r0.f_2).a)
            } else {
                null
            }
        }
        15 -> {
            (target as androidx.paging.compose.LazyPagingItems).f()
            Unit
        }
        16 -> {
            val homeSpaceFragment = target as HomeSpaceFragment
            y20.a_2(homeSpaceFragment.clickHandler, null)
        }
        17 -> `FloatLiveEventFragment$onClickHomeAdapter$2$1`(target as FloatLiveEventFragment)
        18 -> {
            val value = (target as SpacePageFragment).clickHandlerLazy.value as y20.c_2
            y30.a_2(value)
        }
        19 -> {
            val fragment = target as VodByFilterFragment
            g40.a_2(fragment.onItemClick)
        }
        // The order is close, then the analytics event, then m1_2.trackErrorRetried.
        20 -> {
            val fragment = target as ValbeNixFragment
            fragment.handleClose()
            AnalyticsEvents.valbeNixCloseEvent(fragment.analyticsTracker())
            androidx.compose.animation.core.m1_2.trackErrorRetried(fragment)
            Unit
        }
        21 -> {
            val fragment = target as ValbeNixBottomSheet
            // Passes 70% of the display height in pixels, so a 2000-pixel display gives 1400.0.
            val height = fragment.I().displayMetrics.heightPixels * 0.7f
            fw.a_2.b(height)
        }
        22 -> {
            val fragment = target as ValbeNixItemsFragment
            val config = fragment.itemConfig
            val onItemClick = fragment.onItemClick
            l40.a_2(onItemClick, config)
        }
        // Builds an error message from the target's a; a value of abc gives: Unexpected end of
        // input: yet to parse 'abc'.
        23 -> "Unexpected end of input: yet to parse '" + (target as pz.o_2).a + '\''
        24 -> {
            val owner = target as t6.e_2
            owner.b().a(
                t6.a_2(owner)
            )
            Unit
        }
        25 -> {
            // Calls m9.a_2.i on the slider's image view first, then returns that same view.
            val slider = target as Slider
            m9.a_2.i(slider.binding.imgSlider)
            slider.binding.imgSlider
        }
        26 -> {
            (target as wm.a_2).invoke()
            Unit
        }
        else -> {
            (target as wm.b_2).a(null)
            Unit
        }
    }
}
