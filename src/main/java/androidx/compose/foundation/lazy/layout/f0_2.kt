/*
 * Packs a variant number and four captured values into one two-argument function that, when called
 * with a Composer, casts the values back and emits one of four UI pieces. Each constructor fixes
 * the variant and fills the fields, which never change afterwards, so invoke can run any number of
 * times. Variants 0 and 3 hand everything to k0_2.a and EditorialListKt2.editorialList. Variant 1
 * builds a padded, full-width button whose submit action is reused across calls. Variant 2 sets up
 * a layout node by hand and places a weighted caption text and a small ghost button inside it.
 */
package androidx.compose.foundation.lazy.layout

import editorial.adapter.AdsCallbacks
import alignment.TextAlignment
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.q_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.foundation.layout.s_2
import androidx.compose.material3.TextKt
import androidx.compose.ui.Modifier
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.Unit
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.i3
import androidx.compose.runtime.u1_2
import androidx.compose.ui.ComposedModifiers as ComposedModifierKt
import androidx.compose.ui.c_2
import androidx.compose.ui.e_2
import androidx.compose.ui.node.ComposeUiNode
import app.designsystem.button.ButtonKt2
import checks.ArgumentChecks
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.profile.feature.feedback.FeedBackViewModel
import app.vector.cache.DrawableResolver
import editorial.EditorialData
import feature.compose.ComposableLambdas
import feature.compose.FeedbackSubmitAction
import net.jalvatec.R
import net.jalvatec.features.home.homemain.editorialcomponent.EditorialListKt2
import app.design.tokens.DesignTokens
import typography.TextStyleSpec

import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonAppearance
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonEmphasis
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonSize
import androidx.compose.foundation.layout.fillMaxWidth

/**
 * Composable lambda whose captured values and body are selected by [variant].
 */
class f0_2 : Function2<Any?, Any?, Any?> {
    /**
     * Picks the branch in invoke: constructors set 0, 1, 2 or 3, and any value other than 0 to 2
     * goes to the editorial list branch.
     */
    @JvmField
    val variant: Int

    /**
     * The four value fields hold different types per variant. invoke casts them to the types its
     * constructor took, so a field set to the wrong type makes the cast throw ClassCastException.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    constructor(first: Modifier, second: DesignTokens, third: String, fourth: Function0<*>) {
        // Variant 2 stores the values in the same order as its parameters. Variants 0, 1 and 3
        // assign them in a different order, and invoke reads them back to match.
        variant = 2
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * o is always cast to Composer. Only variants 1 and 2 read o2 as the Int change flags.
     * Variants 0 and 3 ignore it and pass a fixed value from updateChangedFlags instead. Every
     * branch returns Unit.
     */
    override fun invoke(o: Any?, o2: Any?): Any? = when (variant) {
        0 -> {
            val onItem = fourth as Function0<*>
            val modifier = first as Modifier
            val layoutState = second as u0_2
            val policy = third as l0_2
            val composer = o as Composer
            k0_2.a(onItem, modifier, layoutState, policy, composer, updateChangedFlags(1))
            Unit
        }

        1 -> {
            val model = fourth as FeedBackViewModel
            val tracker = first as AnalyticsTracker
            val firstState = second as MutableState<*>
            val secondState = third as MutableState<*>
            val composer = o as Composer
            val changed = o2 as Int
            // The call gets the low bit of changed and whether its two low bits equal 2. For
            // changed = 2 that is (0, false), and then only composer.B() runs.
            if (composer.o(changed and 1, (changed and 3) != 2)) {
                val padding = 16f
                // The padding value 16 goes in two positions of the call, with 0 and 28 in the
                // other two.
                val paddedModifier = androidx.compose.foundation.layout.p_2.k(
                    Modifier,
                    padding, 0.0f, padding, 28f, 2
                )
                val alignment: e_2 = c_2.a_2.h
                // fillMaxWidth(1.0f) makes the button span the whole available width after the
                // alignment and the 42 size are applied.
                val buttonModifier = (s_2.d(d_2.a.b(paddedModifier, alignment), 42f)).fillMaxWidth(1.0f)
                // Both checks are combined with or, not ||, so each one runs every time, whatever
                // the first one returns.
                val inputsChanged = composer.x(model) or composer.x(tracker)
                var onSubmit = composer.v()
                // A new FeedbackSubmitAction is built only when model or tracker reports a change
                // or the stored value is Composer.Empty. Otherwise the value from composer.v() is
                // reused, so the button keeps the same action between calls.
                if (inputsChanged || onSubmit === Composer.Empty) {
                    onSubmit = FeedbackSubmitAction(model, tracker, firstState, secondState)
                    composer.p(onSubmit)
                }
                androidx.compose.material.l_2.a(
                    onSubmit as Function0<*>, buttonModifier, false, null, null, null, null,
                    ComposableLambdas.buttonContent, composer, 805306368, 508
                )
            } else {
                composer.B()
            }
            Unit
        }

        2 -> {
            val modifier = first as Modifier
            val tokens = second as DesignTokens
            val text = third as String
            val onMoreInfo = fourth as Function0<*>
            val composer = o as Composer
            val changed = o2 as Int
            if (composer.o(1 and changed, (changed and 3) != 2)) {
                val arrangement: b_2.j = b_2.a
                // The spacing between children comes from tokens.spacing.small, so changing that
                // token changes the gap between the text and the button.
                val rowPolicy: r_2 = q_2.a(b_2.g(tokens.spacing.small), c_2.a_2.k, composer, 48)
                val key = composer.k()
                // Folds the 64-bit key into an Int. For key 0x0000000100000002, shifting right by
                // 32 gives 1, XOR gives 3, and toInt keeps 3.
                val compositeKeyHash = (key xor (key ushr 32)).toInt()
                val localMap: u1_2 = composer.m()
                val materialized = ComposedModifierKt.c(composer, modifier)
                val factory: Function0<ComposeUiNode> = ComposeUiNode.Companion.b
                // Nothing below runs without an applier. The explicit throw ends this path even if
                // invalidApplier() returns.
                if (composer.j() == null) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer.A()
                // The factory is passed to composer.C only when composer.f() is true. Otherwise
                // composer.n() is called instead.
                if (composer.f()) {
                    composer.C(factory)
                } else {
                    composer.n()
                }
                i3.a(composer, ComposeUiNode.Companion.f, rowPolicy)
                i3.a(composer, ComposeUiNode.Companion.e, localMap)
                val setKeyHash: Function2<ComposeUiNode, Int, Unit> = ComposeUiNode.Companion.g
                // The key hash is written when composer.f() is true or when the stored value
                // differs from compositeKeyHash. This keeps repeated writes out when nothing
                // changed.
                if (composer.f() || composer.v() != compositeKeyHash) {
                    androidx.compose.animation.g_2.D(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                }
                i3.a(composer, ComposeUiNode.Companion.d, materialized)
                val textColor = tokens.colors.text.primary
                val textStyle: TextStyleSpec = tokens.typography.caption
                // Guards the weight given to LayoutWeightElement below. With the constant 1.0 the
                // check always passes.
                if (!(1.0f > 0.0)) {
                    ArgumentChecks.throwIllegalArgument("invalid weight; must be greater than zero")
                }
                // Weight 1.0 gives the caption the space the button leaves free. Colour and style
                // come from the primary text and caption tokens.
                TextKt.a(
                    text, LayoutWeightElement(1.0f, false), textColor, 0L, null, null, null, 0L, null,
                    TextAlignment(2), 0L, 2, false, 1, 0, null, textStyle, composer, 0, 3120, 54776
                )
                // The label comes from R.string.shorts_more_info and the icon from
                // R.drawable.ic_chevron_left_line. onMoreInfo is passed straight through to the
                // button.
                ButtonKt2.button(
                    androidx.compose.animation.core.p_2.A(R.string.shorts_more_info, composer),
                    null, ButtonSize.Small, ButtonEmphasis.Primary, ButtonAppearance.Ghost, null,
                    DrawableResolver.resolve(R.drawable.ic_chevron_left_line, 0, composer), null, onMoreInfo,
                    composer, 28032, 0, 1954
                )
                // Runs after both children are emitted, after composer.A() and the node setup
                // above.
                composer.q()
            } else {
                composer.B()
            }
            Unit
        }

        else -> {
            val data = first as EditorialData
            val title = second as String
            val onClick = fourth as Function0<*>
            val callbacks = third as AdsCallbacks
            val composer = o as Composer
            EditorialListKt2.editorialList(data, title, onClick, callbacks, composer, updateChangedFlags(385))
            Unit
        }
    }

    /**
     * The changed parameters in the variant 0 and 3 constructors are not stored. invoke supplies
     * its own flag values for those branches.
     */
    constructor(fourth: FeedBackViewModel, first: AnalyticsTracker, second: MutableState<*>, third: MutableState<*>) {
        variant = 1
        this.fourth = fourth
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(fourth: Function0<*>, first: Modifier, second: u0_2, third: l0_2, changed: Int) {
        variant = 0
        this.fourth = fourth
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(first: EditorialData, second: String, fourth: Function0<*>, third: AdsCallbacks, changed: Int) {
        variant = 3
        this.first = first
        this.second = second
        this.fourth = fourth
        this.third = third
    }
}
