/*
 * Supplies lazy-list item content that builds a column node holding a scaled 24 spacer followed by
 * a horizontally padded ProductActions. The node goes through a fixed sequence: composer.A, then
 * composer.C or composer.n, then the four ComposeUiNode setters, and composer.q at the end. The
 * expanded flag and the vote action are wrapped in lambdas kept in composer slots.
 */
package co.cytadex.product.presentation.fragments.product

import androidx.compose.animation.core.i1_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.i3
import androidx.compose.ui.ComposedModifiers as ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.invalidApplier
import dimens.DimensionsHelper
import app.viewstate.VoteViewState
import spacing.Spacers

class ProductInfoItem(
    val isExpanded: Boolean,
    val onToggle: () -> Unit,
    val onDismiss: () -> Unit,
    val onShare: () -> Unit,
    val onDetails: () -> Unit,
    val viewModel: VoteViewState
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if (composer.o(changed and 1, (changed and 0x11) != 16)) {
            // Column layout node holding a spacer and the action row
            val measurePolicy = androidx.compose.foundation.layout.f_2.a(
                androidx.compose.foundation.layout.b_2.c,
                androidx.compose.ui.c_2.a_2.m,
                composer,
                0
            )
            // The hash comes from composer.k() and is written only through SetCompositeKeyHash
            // below.
            val compositeKeyHash = composer.k().hashCode()
            val localMap = composer.m()
            val modifier = Modifier
            val materializedModifier = ComposedModifierKt.c(composer, modifier)
            val factory = ComposeUiNode.Constructor
            // invalidApplier runs before any node call when composer.j() returns null.
            if (composer.j() == null) {
                invalidApplier()
            }
            composer.A()
            // ComposeUiNode.Constructor reaches composer.C only when composer.f() is true;
            // otherwise composer.n runs instead.
            if (composer.f()) {
                composer.C(factory)
            } else {
                composer.n()
            }
            i3.a(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
            i3.a(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The hash is written when composer.f() is true or when the slot value differs from
            // it, so an equal stored hash skips the write.
            if (composer.f() || composer.v() != compositeKeyHash) {
                androidx.compose.animation.g_2.D(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            i3.a(composer, ComposeUiNode.SetModifier, materializedModifier)
            val spacerHeight = 24f
            val config = DimensionsHelper.config
            // Sizes are passed through DimensionsHelper.scale only while config.smallestScreenWidthDp is
            // positive. Otherwise the raw 24 is used.
            Spacers.spacer(
                composer,
                androidx.compose.foundation.layout.s_2.d(
                    modifier,
                    if (config.smallestScreenWidthDp > 0) DimensionsHelper.scale(spacerHeight) else spacerHeight
                )
            )
            // The 12 horizontal padding follows the same scaling rule as the spacer height.
            val horizontalPadding = 12f
            val paddedModifier = androidx.compose.foundation.layout.p_2.i(
                if (config.smallestScreenWidthDp > 0) DimensionsHelper.scale(horizontalPadding) else horizontalPadding,
                0.0f,
                2,
                modifier
            )
            // The local copy fixes the value the lambda returns: with isExpanded true,
            // expandedProvider returns true until composer.a(expanded) returns true or the slot is
            // Composer.Empty.
            val expanded = isExpanded
            val expandedChanged = composer.a(expanded)
            var expandedProvider = composer.v()
            if (expandedChanged || expandedProvider == Composer.Empty) {
                expandedProvider = { expanded }
                composer.p(expandedProvider)
            }
            val voteState = viewModel
            val voteChanged = composer.x(voteState)
            var voteAction = composer.v()
            // voteAction is i1_2 over voteState and is rebuilt under the same rule, keyed by
            // composer.x(voteState).
            if (voteChanged || voteAction == Composer.Empty) {
                voteAction = i1_2(voteState, 3)
                composer.p(voteAction)
            }
            // The slot values are cast to the function types ProductActions takes; onToggle,
            // onDismiss, onShare and onDetails pass through unchanged.
            ProductComposablesKt.ProductActions(
                paddedModifier,
                expandedProvider as () -> Boolean,
                onToggle,
                onDismiss,
                onShare,
                onDetails,
                voteAction as () -> Any?,
                composer,
                6
            )
            // composer.q matches the single composer.A opened for the column node.
            composer.q()
        } else {
            composer.B()
        }
    }
}
