/*
 * Each call switches on a and casts the single captured b to the type that branch needs. Results
 * differ by branch: a Float, an iterator, an unstarted ValueAnimator, a view model, a nullable
 * parsed header, or qv.q_2.a for branches run only for their side effects. q1_2 creates this class
 * with selector 0 and itself as the capture, so branch 0 reads its state o. A selector paired with
 * a capture of another type throws ClassCastException at the cast.
 */
package androidx.compose.foundation

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticsModifierNode
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuModifierKt
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.node.LayoutNode
import androidx.fragment.app.Fragment
import co.cytadex.base.FragmentExtensions
import co.cytadex.floatplayer.ui.doubletap.SecondsView
import co.cytadex.general.utils.InvokableAction
import co.cytadex.menu.MenuDialogFragment
import co.cytadex.player.playback.ExoManager
import co.cytadex.television.presentation.fragments.channelarchive.FloatChannelArchiveFragment
import co.cytadex.television.presentation.fragments.episode.FloatEpisodeFragment
import com.google.android.gms.internal.pal.ve_2
import com.jalvatec.kmp.analytics.thirdparty.ThirdPartyAnalytics
import com.jalvatec.kmp.analytics.thirdparty.ThirdPartyEvents
import com.jalvatec.kmp.editorial.presentation.homespace.HomeSpaceState
import com.jalvatec.kmp.productkids.presentation.ValbeNixViewModel
import doubletap.SecondsUpdateListener
import net.jalvatec.features.home.homespace.HomeSpaceFragment
import net.jalvatec.features.kid.collection.ValbeNixFragment
import net.jalvatec.features.kid.collection.fragments.ValbeNixChildFragment
import net.jalvatec.features.kid.home.KidsSpaceFragment
import net.jalvatec.features.session.loginsession.LoginSessionFragment

/**
 * Zero-argument function whose behaviour is selected by [a]; [b] holds the captured value.
 */
class p1_2(target: Any?, kind: Int) : kotlin.jvm.functions.Function0<Any?> {
    /**
     * The constructor takes the capture first and the selector second, as in q1_2's call
     * p1_2(this, 0).
     */
    @JvmField
    val a: Int = kind

    @JvmField
    val b: Any? = target

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Each branch returns on its own; any selector other than 0 to 20 takes the Content-Type
        // branch.
        when (a) {
            // o must be set on the q1_2 node, or the !! throws NullPointerException.
            0 -> return (b as q1_2).o!!.a.k().toFloat()
            1 -> {
                val node = b as LazyLayoutSemanticsModifierNode
                // Returns the difference as a Float: for example d() of 120 and a() of 20 give
                // 100f.
                return (node.p.d() - node.p.a()).toFloat()
            }
            2 -> return (b as androidx.compose.foundation.text.contextmenu.provider.h).e0()
            3 -> {
                val node = b as androidx.compose.foundation.text.contextmenu.modifier.i_2
                // When n is false, TextContextMenuModifierKt.a is not called and the fixed
                // d0.c_2.b is returned.
                return if (node.n) {
                    TextContextMenuModifierKt.a(node)
                } else {
                    d0.c_2.b
                }
            }
            4 -> {
                val node: LayoutNode =
                    androidx.compose.ui.node.f_2.f(b as androidx.compose.foundation.text.input.internal.f_2)
                // j is only called while the node's s flag is false; otherwise nothing happens.
                if (!node.s) {
                    androidx.compose.ui.node.z_2.a(node).j(node)
                }
                return qv.q_2.a
            }
            5 -> {
                androidx.compose.ui.node.n_2.a(b as androidx.compose.material.ripple.b_2)
                return qv.q_2.a
            }
            6 -> {
                val recomposer = b as Recomposer
                var resumed: kotlinx.coroutines.h<qv.q_2>?
                synchronized(recomposer.b) {
                    resumed = recomposer.E()
                    if ((recomposer.t.value as Recomposer.State).compareTo(Recomposer.State.ShuttingDown) <= 0) {
                        throw ve_2.d("Recomposer shutdown; frame clock awaiter will never resume", recomposer.d)
                    }
                }
                // The resume happens after the lock is released, so code continued from the
                // awaiter does not run while recomposer.b is held.
                if (resumed != null) {
                    resumed!!.resumeWith(qv.q_2.a)
                }
                return qv.q_2.a
            }
            7 -> {
                val ctx = b as y20.c_2
                return c30.a_2(ctx)
            }
            8 -> {
                (b as InvokableAction).invoke()
                return qv.q_2.a
            }
            9 -> {
                val analytics = b as ThirdPartyAnalytics
                val eventNames: List<String> = ThirdPartyEvents.eventNames
                // Logs one fixed event name through the captured analytics.
                analytics.logEvent("credits_engagement")
                return qv.q_2.a
            }
            10 -> {
                FragmentExtensions.performAction(b as FloatChannelArchiveFragment)
                return qv.q_2.a
            }
            11 -> {
                val fragment = b as FloatEpisodeFragment
                return ic.a_2(fragment.episodeArgs)
            }
            12 -> {
                val cacheBuilder = b as coil.d_2.a_2
                return ud.c_2.a_2(cacheBuilder.a).a()
            }
            13 -> {
                val view = b as SecondsView
                // The animator runs from 0 to 1 for a fifth of cycleDuration, for example 750
                // gives 150, and is returned without being started.
                val animator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration((view.cycleDuration / 5).toLong())
                // Listeners fire in registration order, so the pre-update listener is added before
                // the update and post-update ones.
                animator.addListener(SecondsView.PreUpdateListener(view))
                animator.addUpdateListener(SecondsUpdateListener(view))
                animator.addListener(SecondsView.PostUpdateListener(view))
                return animator
            }
            14 -> return (b as Iterable<*>).iterator()
            15 -> {
                val fragment = b as HomeSpaceFragment
                val menuItems: List<cp.x0_2>? =
                    (fragment.homeSpaceViewModel().uiState.value as HomeSpaceState).menuItems
                // A null menu list becomes an empty list before r1.g_2.k converts it.
                val dialogItems = r1.g_2.k(menuItems ?: emptyList())
                val rawTitle = (fragment.homeSpaceViewModel().uiState.value as HomeSpaceState).selectedTitle
                val title = rawTitle ?: ""
                val dialog = MenuDialogFragment()
                val args = Bundle()
                // The items and the title are put into the bundle before r0 and B0 are called, and
                // the analytics event is logged after B0.
                args.putParcelableArrayList("ARG_ITEMS", ArrayList(dialogItems as Collection<Parcelable>))
                args.putString("ARG_SELECTED_TITLE", title)
                dialog.r0(args)
                dialog.B0(fragment.D(), "FRAGMENT_TAG_SPACE_FRAGMENT")
                val eventsTracker = fragment.thirdPartyAnalytics()
                val eventNames: List<String> = ThirdPartyEvents.eventNames
                eventsTracker.logEvent("space_change_attempt")
                return qv.q_2.a
            }
            16 -> {
                val product: sq.h? = (b as ValbeNixFragment).valbeNixViewModel().currentItem()
                // Returns null when there is no current item; otherwise converts it with a null
                // second argument.
                return if (product != null) ve_2.toPlayerProduct(product, null) else null
            }
            17 -> {
                val owner: Fragment = (b as ValbeNixChildFragment).o0()
                val store = owner.f()
                val defaultArgs = owner.q()
                val scope = ve_2.v(owner)
                // The view model is resolved against the fragment returned by o0(), using its f(),
                // q() and ve_2.v values, not against the child fragment itself.
                return d80.b_2.a(ValbeNixViewModel::class, store, defaultArgs, scope, null) as ValbeNixViewModel
            }
            18 -> {
                (b as KidsSpaceFragment).flagState.value = false
                return qv.q_2.a
            }
            19 -> {
                val fragment = b as LoginSessionFragment
                return x50.a_2(fragment.sessionArgs)
            }
            20 -> {
                val exoManager = b as ExoManager
                val existing = t4.f_2.a_2(exoManager.context)
                // Builds a new instance from the five fields a to e of the value read from the
                // context.
                return t4.f_2(
                    existing.a,
                    existing.b,
                    existing.c,
                    existing.d,
                    existing.e
                )
            }
            else -> {
                val response = b as vd.a_2
                val contentTypeString = response.f.a("Content-Type")
                // A response without a Content-Type header gives null; otherwise the header text
                // goes to okhttp3.k_2.a_2.b.
                return contentTypeString?.let {
                    val regex: Regex = okhttp3.k_2.e
                    okhttp3.k_2.a_2.b(it)
                }
            }
        }
    }
}
