/*
 * Two composable bodies, each a (Composer, Int) -> Unit value. HomeContentLambda emits a full-size
 * layout node when enabled and places BottomNavigationOverlay in it. The overlay gets the current
 * values of both State fields, an aligned modifier and a click handler built from adsCallbacks.
 * When not enabled it only opens a keyed group. HomeContentLambda2 forwards its captured view
 * state, pull-refresh state, dialog flag and scroll callback to UserUgcVideosContent.
 */
package net.jalvatec.features.home.homemain

import editorial.adapter.AdsCallbacks
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.s_2
import androidx.compose.foundation.lazy.layout.d1_2
import androidx.compose.material.pullrefresh.k_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.i3
import androidx.compose.runtime.u1_2
import androidx.compose.ui.ComposedModifiers as ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.f0_2
import androidx.compose.ui.node.ComposeUiNode
import net.jalvatec.features.ugcvideos.UGCVideosViewState
import net.jalvatec.features.ugcvideos.UserUgcVideosContent

class HomeContentLambda(
    val enabled: Boolean,
    val adsCallbacks: AdsCallbacks,
    val uiState: State<Boolean>,
    val firstColorState: State<Boolean>,
) : (Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        // Work happens only when p1.o returns true for the low bits of p2: p2 = 2 makes the second
        // argument false, while p2 = 3 makes it true. Otherwise p1.B() is called instead.
        if (p1.o(p2 and 1, (p2 and 3) != 2)) {
            if (enabled) {
                p1.K(-644135307)
                val fillMaxSize: FillElement = s_2.c
                val alignment: androidx.compose.ui.e_2 = androidx.compose.ui.c_2.a_2.i
                val measurePolicy: f0_2 = x.g_2.d(alignment, false)
                val keyHash = p1.k()
                // Folds the high 32 bits of the key into the low ones before truncating, so
                // 0x1_0000_0003 becomes 0x1_0000_0002 and toInt() gives 2.
                val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap: u1_2 = p1.m()
                val modifier: Modifier = ComposedModifierKt.c(p1, fillMaxSize)
                // Emits the full-size box node that hosts the overlay
                val constructor: () -> ComposeUiNode = ComposeUiNode.Companion.b
                // A null from p1.j() ends here: invalidApplier() runs, then the
                // NullPointerException if it returns.
                if (p1.j() == null) {
                    invalidApplier()
                    throw NullPointerException()
                }
                p1.A()
                if (p1.f()) {
                    p1.C(constructor)
                } else {
                    p1.n()
                }
                i3.a(p1, ComposeUiNode.Companion.f, measurePolicy)
                i3.a(p1, ComposeUiNode.Companion.e, localMap)
                val setCompositeKeyHash: (ComposeUiNode, Int) -> Unit = ComposeUiNode.Companion.g
                if (p1.f() || p1.v() != compositeKeyHash) {
                    androidx.compose.animation.g_2.D(compositeKeyHash, p1, compositeKeyHash, setCompositeKeyHash)
                }
                i3.a(p1, ComposeUiNode.Companion.d, modifier)
                val isUiVisible: Boolean = uiState.value
                val isFirstColor: Boolean = firstColorState.value
                val alignedModifier: Modifier = androidx.compose.foundation.layout.d_2.a.b(Modifier, alignment)
                // The handler from p1.v() is reused. A new d1_2 over adsCallbacks is built and
                // passed to p1.p only when p1.x reports adsCallbacks changed or the slot holds
                // Composer.Empty.
                val callbacksChanged = p1.x(adsCallbacks)
                var onClick = p1.v()
                if (callbacksChanged || onClick == Composer.Empty) {
                    onClick = d1_2(adsCallbacks, 17)
                    p1.p(onClick)
                }
                BottomNavigationOverlay(isUiVisible, isFirstColor, alignedModifier, onClick as () -> Unit, p1, 0)
                p1.q()
            } else {
                p1.K(-656253982)
            }
            p1.E()
        } else {
            p1.B()
        }
    }
}

class HomeContentLambda2(
    private val uiState: UGCVideosViewState,
    private val pullRefreshState: k_2,
    private val reportDialog: Boolean,
    private val scrollToTop: (Boolean) -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        // p2 is not read. The constructor's changed value, with bit 0 forced on, goes through
        // updateChangedFlags, so changed = 4 is sent as updateChangedFlags(5).
        UserUgcVideosContent(
            uiState = uiState,
            pullRefreshState = pullRefreshState,
            reportDialog = reportDialog,
            scrollToTop = scrollToTop,
            composer = p1,
            changed = updateChangedFlags(changed or 1),
        )
    }
}
