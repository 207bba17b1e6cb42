/*
 * Lays out a column node whose children are HomeTopAppBar followed by SpacesRow, in that order.
 * Before the children, the node is set up: p1.C(constructor) runs when p1.f() is true and p1.n()
 * otherwise. Then i3.a applies the measure policy, local map and modifier, and the key hash is
 * set. p1.q() follows both children. When the check on p2 fails, nothing is emitted and p1.B() is
 * called.
 */
package net.jalvatec.features.home.homemain

import editorial.adapter.AdsCallbacks
import androidx.compose.material3.j_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.i3
import androidx.compose.runtime.u1_2
import androidx.compose.ui.ComposedModifiers as ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.invalidApplier
import kotlinx.collections.immutable.ImmutableList
import net.jalvatec.features.home.homemain.editorialcomponent.SpacesRow

class HomeScreenContent(
    private val scaffoldState: j_2,
    private val onClick: () -> Unit,
    private val title: String,
    private val spaces: ImmutableList<*>,
    private val adsCallbacks: AdsCallbacks,
) : (Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        if (p1.o(p2 and 1, (p2 and 3) != 2)) {
            val measurePolicy: androidx.compose.foundation.layout.g_2 = androidx.compose.foundation.layout.f_2.a(
                androidx.compose.foundation.layout.b_2.c,
                androidx.compose.ui.c_2.a_2.m,
                p1,
                0,
            )
            val keyHash = p1.k()
            // High 32 bits are xored into the low ones, so 0x2_0000_0007 becomes 0x2_0000_0005 and
            // toInt() gives 5.
            val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap: u1_2 = p1.m()
            val modifier: Modifier = ComposedModifierKt.c(p1, Modifier)
            // Emits the column node holding the top bar and the spaces row
            val constructor: () -> ComposeUiNode = ComposeUiNode.Companion.b
            // A null from p1.j() stops here: invalidApplier() runs, then the NullPointerException
            // if it returns.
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
            // The hash goes through g_2.D when p1.f() is true or p1.v() differs from it. Otherwise
            // that call is skipped.
            if (p1.f() || p1.v() != compositeKeyHash) {
                androidx.compose.animation.g_2.D(compositeKeyHash, p1, compositeKeyHash, setCompositeKeyHash)
            }
            i3.a(p1, ComposeUiNode.Companion.d, modifier)
            HomeTopAppBar(scaffoldState, onClick, title, p1, 0)
            SpacesRow(spaces, adsCallbacks, p1, 48)
            p1.q()
        } else {
            p1.B()
        }
    }
}
