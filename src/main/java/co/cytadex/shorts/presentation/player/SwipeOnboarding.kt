/*
 * Draws a swipe-up hint as a full-width padded column on the theme's overlay surface colour, with
 * a double-chevron icon above a resource label. The icon's graphics layer is driven by a value
 * from a transition labelled "Swipe onboarding". Design tokens read from
 * ProductThemeHolder.localTokens supply colours, spacing, icon size and the base label style.
 * Skipped passes emit nothing, and both the drawn and skipped paths register a restart value with
 * the composer scope.
 */
package co.cytadex.shorts.presentation.player

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.i3
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifiers as ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.j1_2
import androidx.compose.ui.node.ComposeUiNode
import net.jalvatec.R
import app.brush.ProductThemeHolder
import app.design.tokens.DesignTokens
import androidx.compose.foundation.layout.fillMaxWidth

/**
 * Standard ease-out curve: full speed at the start, slowing into the end.
 */
val easeOut = CubicBezierEasing(0.0f, 0.0f, 0.58f, 1.0f)
/**
 * Standard ease-in-out curve: slow at both ends, symmetric about the middle.
 */
val easeInOut = CubicBezierEasing(0.42f, 0.0f, 0.58f, 1.0f)

// Swipe-up hint: an animated double chevron above a label, laid out as a column.
@Suppress("UNCHECKED_CAST")
fun SwipeOnboarding(modifier: Modifier, composer: Composer, changed: Int) {
    val restartComposer = composer.h(1524716945)
    // OR-ing 6 fixes bits 1 and 2, so the test below depends only on bit 0 of changed: 0 gives
    // dirty 6 and (0, false), 1 gives dirty 7 and (1, true).
    val dirty = changed or 6
    val nextModifier: Modifier
    if (restartComposer.o(dirty and 1, (dirty and 3) != 2)) {
        val tokens = restartComposer.L(ProductThemeHolder.localTokens) as DesignTokens
        val transition = androidx.compose.animation.core.m0_2.c("Swipe onboarding", restartComposer, 0)
        var keyframes = restartComposer.v()
        // The keyframe object has no key, so it is built once and reused for the life of this
        // slot.
        if (keyframes == Composer.Empty) {
            keyframes = androidx.compose.animation.core.e2_2(8)
            restartComposer.p(keyframes)
        }
        // Both value arguments are 0.0f; the spec argument wraps the stored keyframe object.
        val offset = androidx.compose.animation.core.m0_2.a(
                transition,
                0.0f,
                0.0f,
                androidx.compose.animation.core.i_2.a(
                        androidx.compose.animation.core.i_2.b(keyframes as (Any?) -> Unit),
                        6
                ),
                null,
                restartComposer,
                4536,
                8
        )
        val colors = tokens.colors
        val content = colors.content
        val spacing = tokens.spacing
        val background = androidx.compose.foundation.f_2.b(
                Modifier.fillMaxWidth(1.0f),
                colors.surface.overlay,
                androidx.compose.ui.graphics.y0_2.a
        )
        val horizontalPadding = spacing.large
        val verticalPadding = spacing.medium
        val columnModifier = androidx.compose.foundation.layout.p_2.h(background, horizontalPadding, verticalPadding)
        val measurePolicy = androidx.compose.foundation.layout.f_2.a(
                Arrangement.g(verticalPadding),
                Alignment.n,
                restartComposer,
                48
        )
        val keyHash = restartComposer.T
        // Same 64-bit to Int fold as in the kids sheet: high half XOR low half, truncated.
        val compositeKey = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = restartComposer.P()
        val materialized = ComposedModifierKt.c(restartComposer, columnModifier)
        val factory = ComposeUiNode.Companion.b
        // From A() to U(true) the node setters and the icon and text calls must stay in this
        // order; the icon and label are emitted inside that span.
        restartComposer.A()
        if (restartComposer.S) {
            restartComposer.C(factory)
        } else {
            restartComposer.n()
        }
        i3.a(restartComposer, ComposeUiNode.Companion.f, measurePolicy)
        i3.a(restartComposer, ComposeUiNode.Companion.e, localMap)
        val setCompositeKeyHash = ComposeUiNode.Companion.g
        if (restartComposer.S || restartComposer.v() != compositeKey) {
            androidx.compose.animation.b_2.j(compositeKey, restartComposer, compositeKey, setCompositeKeyHash)
        }
        i3.a(restartComposer, ComposeUiNode.Companion.d, materialized)
        val painter = e1.b_2.a(R.drawable.ic_chevron_up_double, 0, restartComposer)
        val iconTint = content.primary
        val iconModifier = androidx.compose.foundation.layout.s_2.i(Modifier, tokens.sizes.icon)
        // The layer block is rebuilt only when J reports offset changed or the slot is
        // Composer.Empty, so it captures the current offset object.
        val offsetChanged = restartComposer.J(offset)
        var layerBlock = restartComposer.v()
        if (offsetChanged || layerBlock == Composer.Empty) {
            layerBlock = androidx.compose.foundation.lazy.layout.q1_2(offset, 6)
            restartComposer.p(layerBlock)
        }
        // The icon has no content description; its tint is the primary content colour.
        IconKt.a(
                painter,
                null,
                androidx.compose.ui.graphics.m0_2.a(iconModifier, layerBlock as (Any?) -> Unit),
                iconTint,
                restartComposer,
                48,
                0
        )
        val label = androidx.compose.animation.core.p_2.A(R.string.shorts_swipe_up_onboarding, restartComposer)
        // Builds the label style from tokens.typography.label with two overridden values.
        val labelStyle = f1.e0_2.a(
                tokens.typography.label,
                0L,
                j1_2.r(12.5),
                null,
                null,
                0L,
                0,
                0,
                j1_2.s(20),
                null,
                null,
                16646141
        )
        val labelColor = content.primary
        TextKt.a(
                label,
                Modifier.fillMaxWidth(1.0f),
                labelColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                o1.g_2(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                labelStyle,
                restartComposer,
                48,
                0,
                65016
        )
        restartComposer.U(true)
        // After a full pass the plain Modifier is carried forward; after a skip the received
        // modifier is kept.
        nextModifier = Modifier
    } else {
        restartComposer.B()
        nextModifier = modifier
    }
    // When W() returns a scope, its d field gets an object made from changed, 2 and nextModifier;
    // with a null scope nothing is registered.
    val scope = restartComposer.W()
    if (scope != null) {
        scope.d = androidx.compose.foundation.text.s_2(changed, 2, nextModifier)
    }
}
