/*
 * Draws a painter as a composable layout node and exposes an optional content description through
 * semantics. The function a keeps the composer's change bitmask: each parameter gets a two-bit
 * group, compared with the slot table unless the caller already set it or a default applies. When
 * the composer runs the body, the modifier chain is built from the caller's modifier, the
 * semantics, a clip and the painter drawing, and a node is emitted with the cached measure policy
 * o0_2$a, the composition locals and the materialized modifier. Otherwise the body is skipped.
 * Either way, the restart scope gets an n0_2 lambda so recomposition can call a again.
 */
@file:JvmName("o0_2")

package androidx.compose.foundation

import androidx.compose.animation.core.n2_2
import androidx.compose.runtime.i3
import androidx.compose.ui.ComposedModifiers as ComposedModifierKt
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode

import kotlin.jvm.functions.Function1
import modifiers.ClipModifiers
import units.LayoutConstraints

/**
 * Lays out and draws [painter], adding [contentDescription] as image semantics when it is set.
 *
 * [changed] and [defaults] carry the composer's change flags and default-argument flags.
 */
fun a(
    painter: Painter,
    contentDescription: String?,
    modifier: androidx.compose.ui.Modifier?,
    alignment: androidx.compose.ui.c_2?,
    contentScale: androidx.compose.ui.layout.e_2?,
    alpha: Float,
    colorFilter: androidx.compose.ui.graphics.f0_2?,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    defaults: Int
) {
    // h opens the restart group under this key, and W at the end closes it and returns the scope.
    val restartComposer = composer.h(1142754848)
    // When the caller left the painter group unset, x compares the painter: 4 means changed and 2
    // means unchanged. For example changed = 0 with a new painter gives dirty = 4.
    var dirty = if ((changed and 6) == 0) {
        (if (restartComposer.x(painter)) 4 else 2) or changed
    } else {
        changed
    }
    // The description group uses 32 for changed and 16 for unchanged.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.J(contentDescription)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    var currentModifier = modifier
    // An omitted modifier (defaults bit 4) sets both bits of its group with no comparison.
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.J(modifier)) 256 else 128)
    }
    var dirtyWithAlignment = dirty or 0xc00
    val contentScaleDefault = defaults and 0x10
    var currentContentScale = contentScale
    if (contentScaleDefault != 0) {
        // 0x6c00 is the alignment group 0xc00 plus the contentScale group 0x6000.
        dirtyWithAlignment = dirty or 0x6c00
    } else if ((changed and 0x6000) == 0) {
        dirtyWithAlignment = dirtyWithAlignment or (if (restartComposer.J(contentScale)) 16384 else 8192)
    }
    var flags = 0x30000 or dirtyWithAlignment
    val colorFilterDefault = defaults and 0x40
    var currentColorFilter = colorFilter
    if (colorFilterDefault != 0) {
        // 0x1b0000 is the alpha group 0x30000 plus the colorFilter group 0x180000.
        flags = 0x1b0000 or dirtyWithAlignment
    } else if ((changed and 0x180000) == 0) {
        flags = flags or (if (restartComposer.J(colorFilter)) 1048576 else 524288)
    }
    val currentAlignment: androidx.compose.ui.c_2?
    var currentAlpha = alpha
    // o gets the low bit of flags and whether the masked flags differ from 599186; when it returns
    // false, the body is skipped through B().
    if (restartComposer.o(flags and 1, (flags and 0x92493) != 599186)) {
        // The empty Modifier starts the semantics chain and is also the default for an omitted
        // modifier.
        var semanticsModifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
        if (modifierDefault != 0) {
            currentModifier = semanticsModifier
        }
        if (contentScaleDefault != 0) {
            currentContentScale = androidx.compose.ui.layout.e_2.a_2.b
        }
        if (colorFilterDefault != 0) {
            currentColorFilter = null
        }
        val empty = androidx.compose.runtime.Composer.Empty
        if (contentDescription != null) {
            // Each branch opens and closes its own replaceable group with its own key.
            restartComposer.K(1899234820)
            // The m0_2 lambda (code 0) is rebuilt only when the description group reads 32 or the
            // slot is empty; otherwise the remembered lambda is reused.
            val descriptionChanged = (flags and 0x70) == 32
            var cached = restartComposer.v()
            if (descriptionChanged || cached === empty) {
                cached = m0_2(contentDescription, 0)
                restartComposer.p(cached)
            }
            semanticsModifier =
                androidx.compose.ui.semantics.r_2.a(semanticsModifier, false, cached as Function1)
            restartComposer.U(false)
        } else {
            restartComposer.K(1899393602)
            restartComposer.U(false)
        }
        // The semantics follow the caller's modifier, and the result is clipped before the
        // painter, content scale and color filter are applied.
        val paintModifier = androidx.compose.ui.draw.k_2.a(
            ClipModifiers.clip(currentModifier!!.m(semanticsModifier)),
            painter,
            currentContentScale,
            1.0f,
            currentColorFilter,
            2
        )
        var measurePolicy = restartComposer.v()
        // The shared measure policy goes into the slot once and is read back on later
        // compositions.
        if (measurePolicy === empty) {
            measurePolicy = `o0_2$a`.a
            restartComposer.p(measurePolicy)
        }
        val policy = measurePolicy as androidx.compose.ui.layout.f0_2
        val keyHash = restartComposer.T
        // The 64-bit key hash is folded to an Int by xoring its halves; for example
        // 0x0000000100000002 becomes 1 xor 2 = 3.
        val compoundKey = ((keyHash ushr 32) xor keyHash).toInt()
        val materialized = ComposedModifierKt.c(restartComposer, paintModifier)
        val locals = restartComposer.P()
        val factory = ComposeUiNode.Companion.b
        restartComposer.A()
        // While inserting, C creates a node from the factory; otherwise n reuses the existing
        // node.
        if (restartComposer.S) {
            restartComposer.C(factory)
        } else {
            restartComposer.n()
        }
        // The measure policy, the locals and the materialized modifier are written to the node
        // through their setters.
        i3.a(restartComposer, ComposeUiNode.Companion.f, policy)
        i3.a(restartComposer, ComposeUiNode.Companion.e, locals)
        i3.a(restartComposer, ComposeUiNode.Companion.d, materialized)
        val setCompositeKeyHash = ComposeUiNode.Companion.g
        // The key hash is written only on insertion or when the stored value differs.
        if (restartComposer.S || restartComposer.v() != compoundKey) {
            androidx.compose.animation.b_2.j(compoundKey, restartComposer, compoundKey, setCompositeKeyHash)
        }
        restartComposer.U(true)
        // After a run, the restart lambda records c_2.a_2.e and 1.0f in place of the caller's
        // alignment and alpha.
        currentAlignment = androidx.compose.ui.c_2.a_2.e
        currentAlpha = 1.0f
    } else {
        // When skipped, the group is jumped over and the caller's alignment is kept for the
        // restart lambda.
        restartComposer.B()
        currentAlignment = alignment
    }
    val scope = restartComposer.W()
    if (scope != null) {
        // The restart lambda reuses the original changed and defaults flags with the resolved
        // argument values.
        scope.d = n0_2(
            painter,
            contentDescription,
            currentModifier,
            currentAlignment,
            currentContentScale,
            currentAlpha,
            currentColorFilter,
            changed,
            defaults
        )
    }
}

/**
 * Measure policy that takes the size given by the incoming constraints and places nothing.
 */
class `o0_2$a` : androidx.compose.ui.layout.f0_2 {

    /**
     * The layout's width and height come straight from the constraints through widthOf and
     * heightOf, with n2_2(1) as the placement block.
     */
    override fun a(
        measureScope: androidx.compose.ui.layout.h0_2,
        measurables: List<androidx.compose.ui.layout.e0_2>,
        constraints: Long
    ): androidx.compose.ui.layout.g0_2 =
        androidx.compose.ui.graphics.b_2.l(
            measureScope,
            LayoutConstraints.widthOf(constraints),
            LayoutConstraints.heightOf(constraints),
            n2_2(1)
        )

    /**
     * Each of the four intrinsic measurements is delegated to an a_2 helper that takes this policy
     * as its first argument.
     */
    override fun b(scope: androidx.compose.ui.layout.n_2, measurables: List<*>, size: Int): Int =
        androidx.compose.ui.graphics.a_2.l(this, scope, measurables, size)

    override fun c(scope: androidx.compose.ui.layout.n_2, measurables: List<*>, size: Int): Int =
        androidx.compose.ui.graphics.a_2.m(this, scope, measurables, size)

    override fun d(scope: androidx.compose.ui.layout.n_2, measurables: List<*>, size: Int): Int =
        androidx.compose.ui.graphics.a_2.n(this, scope, measurables, size)

    override fun e(scope: androidx.compose.ui.layout.n_2, measurables: List<*>, size: Int): Int =
        androidx.compose.ui.graphics.a_2.k(this, scope, measurables, size)

    companion object {
        // One shared instance; a stores it in the slot table instead of creating a new policy.
        @JvmField
        val a = `o0_2$a`()
    }
}
