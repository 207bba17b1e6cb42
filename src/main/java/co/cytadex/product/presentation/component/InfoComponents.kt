/*
 * Emits Compose rows that draw their text through StyledText: TitleRow puts a subtitle and then a
 * title side by side, each with weight 1, and InfoRow shows a weighted title followed by an info
 * icon of size 14. Each function begins with composer.h under its own key and folds its parameters
 * into a dirty bit set. Defaulted colors and styles are replaced with l10 values. At the end, each
 * function stores a lambda holding its original arguments on the object returned by W. Calls to
 * children receive shifted bit sets, so each argument's change bits sit at the position the callee
 * reads for that parameter.
 */
package co.cytadex.product.presentation.component

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.i3
import androidx.compose.ui.ComposedModifiers as ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode

import net.jalvatec.R
import androidx.compose.foundation.layout.fillMaxWidth

/**
 * Bit 8 of defaults makes titleColor fall back to l10.a_2.g, and bit 0x10 does the same for
 * subtitleColor.
 */
fun TitleRow(
    modifier: androidx.compose.ui.Modifier,
    title: String,
    subtitle: String,
    titleColor: Long,
    subtitleColor: Long,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    defaults: Int
) {
    var titleColor = titleColor
    var subtitleColor = subtitleColor
    val restartComposer = composer.h(677826206)
    // The modifier's position is set to 6 whatever the caller passed. Title adds 32 and subtitle
    // adds 256 when restartComposer.J reports a change; otherwise they add 16 and 128.
    var dirty = changed or 6 or (if (restartComposer.J(title)) 32 else 16) or (if (restartComposer.J(subtitle)) 256 else 128)
    // A defaulted color is never compared, because && stops first. For example, defaults 8 always
    // gives 1024 for titleColor.
    dirty = dirty or (if ((defaults and 8) == 0 && restartComposer.e(titleColor)) 2048 else 1024)
    dirty = dirty or (if ((defaults and 0x10) == 0 && restartComposer.e(subtitleColor)) 16384 else 8192)
    val resolvedModifier: androidx.compose.ui.Modifier
    // The row is emitted when restartComposer.o returns true for dirty's low bit and for whether
    // the masked bits differ from 9362. Otherwise B runs, and the passed modifier is kept for the
    // restart object.
    if (restartComposer.o(dirty and 1, (dirty and 0x2493) != 9362)) {
        restartComposer.v0()
        // When changed's low bit is set and c0 returns false, defaulted colors keep the values
        // passed in, and only their dirty bits are cleared.
        if ((changed and 1) != 0 && !restartComposer.c0()) {
            restartComposer.B()
            if ((defaults and 8) != 0) {
                dirty = dirty and 0x1c00.inv()
            }
            if ((defaults and 0x10) != 0) {
                dirty = dirty and 0xe000.inv()
            }
            resolvedModifier = modifier
        } else {
            // On this path a defaulted color becomes l10.a_2.g and its bits are cleared. For
            // example, defaults 0x18 replaces both colors and clears 0x1c00 and 0xe000.
            if ((defaults and 8) != 0) {
                titleColor = l10.a_2.g
                dirty = dirty and 0x1c00.inv()
            }
            resolvedModifier = androidx.compose.ui.Modifier
            if ((defaults and 0x10) != 0) {
                subtitleColor = l10.a_2.g
                dirty = dirty and 0xe000.inv()
            }
        }
        restartComposer.V()
        // The row fills the width, then 16 goes through p_2.g and 24 through s_2.d, each scaled by
        // lv.a_2.a only when scale.a is positive.
        val fillModifier = resolvedModifier.fillMaxWidth(1.0f)
        val padding = 16f
        val scale = lv.a_2.a
        val paddedModifier = androidx.compose.foundation.layout.p_2.g(fillModifier, if (scale.a > 0) lv.a_2.a(padding) else padding)
        val height = 24f
        val sizedModifier = androidx.compose.foundation.layout.s_2.d(paddedModifier, if (scale.a > 0) lv.a_2.a(height) else height)
        val verticalAlignment = androidx.compose.ui.c_2.a_2.k
        val rowMeasurePolicy = androidx.compose.foundation.layout.q_2.a(androidx.compose.foundation.layout.b_2.a,
            verticalAlignment, restartComposer, 48)
        val compoundKey = restartComposer.T
        // The hash is the key XORed with itself shifted right by 32 bits, then narrowed with
        // toInt.
        val compositeKeyHash = (compoundKey xor (compoundKey ushr 32)).toInt()
        val localMap = restartComposer.P()
        val materializedModifier = ComposedModifierKt.c(restartComposer, sizedModifier)
        val factory = ComposeUiNode.Companion.b
        restartComposer.A()
        // Node steps run in a fixed order: A, then C(factory) when S is true or n otherwise, then
        // i3.a with rowMeasurePolicy and then localMap, the key hash step, and finally
        // materializedModifier.
        if (restartComposer.S) {
            restartComposer.C(factory)
        } else {
            restartComposer.n()
        }
        i3.a(restartComposer, ComposeUiNode.Companion.f, rowMeasurePolicy)
        i3.a(restartComposer, ComposeUiNode.Companion.e, localMap)
        val setCompositeKeyHash = ComposeUiNode.Companion.g
        // The hash setter runs only when S is true or composer.v returns something other than
        // compositeKeyHash.
        if (restartComposer.S || restartComposer.v() != compositeKeyHash) {
            androidx.compose.animation.b_2.j(compositeKeyHash, restartComposer, compositeKeyHash, setCompositeKeyHash)
        }
        i3.a(restartComposer, ComposeUiNode.Companion.d, materializedModifier)
        if (!(1.0f > 0.0)) {
            y.a_2.a("invalid weight; must be greater than zero")
        }
        // Both children get weight 1.0 through LayoutWeightElement and differ only in the
        // alignment given to s_2.r: m for the subtitle and o for the title.
        val startWeight = androidx.compose.foundation.layout.s_2.r(LayoutWeightElement(if (1.0f
            > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true), androidx.compose.ui.c_2.a_2.m, 2)
        val shifted = dirty shr 3
        // The subtitle is drawn first. Shifting moves subtitleColor's bits from 0xe000 to 0x380
        // and subtitle's bits from 0x380 to 0x70; for example, dirty 0x4000 yields 0x100. With
        // defaults 8, StyledText uses l10.i_2.g as the style.
        StyledText(startWeight, subtitle, subtitleColor, null, restartComposer, ((dirty shr 6) and 0x380) or (shifted and 0x70), 8)
        if (!(1.0f > 0.0)) {
            y.a_2.a("invalid weight; must be greater than zero")
        }
        // The title keeps its bits at 0x70, and titleColor's bits move from 0x1c00 to 0x380.
        StyledText(androidx.compose.foundation.layout.s_2.r(LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE
            else 1.0f, true), androidx.compose.ui.c_2.a_2.o, 2), title, titleColor, null, restartComposer, (dirty and 0x70) or (shifted and 0x380), 8)
        restartComposer.U(true)
    } else {
        restartComposer.B()
        resolvedModifier = modifier
    }
    val scopeUpdateScope = restartComposer.W()
    if (scopeUpdateScope != null) {
        // The restart object stores the original changed and defaults rather than dirty, together
        // with the resolved modifier and the colors as possibly replaced above.
        scopeUpdateScope.d = TitleRowRestartLambda(resolvedModifier, title, subtitle, titleColor, subtitleColor, changed, defaults)
    }
}

/**
 * Bit 4 of defaults makes color fall back to l10.a_2.g, and bit 8 makes style fall back to
 * l10.i_2.g.
 */
fun StyledText(
    modifier: androidx.compose.ui.Modifier,
    text: String,
    color: Long,
    style: f1.e0_2?,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    defaults: Int
) {
    var color = color
    val restartComposer = composer.h(1101684280)
    // A parameter is compared only when its bits in changed are zero; otherwise the caller's bits
    // are kept. For example, changed 0x30 leaves text uncompared.
    var dirty = if ((changed and 6) == 0) {
        (if (restartComposer.J(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.J(text)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if ((defaults and 4) == 0 && restartComposer.e(color)) 256 else 128)
    }
    var resolvedStyle = style
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if ((defaults and 8) == 0 && restartComposer.J(style)) 2048 else 1024)
    }
    // Text is drawn when o returns true for dirty's low bit and for whether the masked bits differ
    // from 1170; otherwise only B runs.
    if (restartComposer.o(dirty and 1, (dirty and 0x493) != 1170)) {
        restartComposer.v0()
        if ((changed and 1) != 0 && !restartComposer.c0()) {
            restartComposer.B()
            if ((defaults and 4) != 0) {
                dirty = dirty and 0x380.inv()
            }
            if ((defaults and 8) != 0) {
                dirty = dirty and 0x1c00.inv()
            }
        } else {
            if ((defaults and 4) != 0) {
                color = l10.a_2.g
                dirty = dirty and 0x380.inv()
            }
            if ((defaults and 8) != 0) {
                resolvedStyle = l10.i_2.g
                dirty = dirty and 0x1c00.inv()
            }
        }
        restartComposer.V()
        // The bits are remapped for TextKt.a: text moves from 0x30 to 0xe, modifier from 0x6 to
        // 0x70, and color stays at 0x380. Style moves from 0x1c00 to 0x380000 in the second word.
        // For example, dirty 0x20 gives 4 in the first word.
        TextKt.a(text, modifier, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, resolvedStyle, restartComposer,
            ((dirty shr 3) and 0xe) or ((dirty shl 3) and 0x70) or (dirty and 0x380), (dirty shl 9) and 0x380000, 65528)
    } else {
        restartComposer.B()
    }
    val scopeUpdateScope = restartComposer.W()
    if (scopeUpdateScope != null) {
        scopeUpdateScope.d = StyledTextRestartLambda(modifier, text, color, resolvedStyle, changed, defaults)
    }
}

fun InfoRow(
    title: String,
    contentDescription: String,
    modifier: androidx.compose.ui.Modifier?,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    val restartComposer = composer.h(355305570)
    // Title adds 4 or 2 and contentDescription adds 32 or 16, depending on restartComposer.J.
    // 0x180 is always set at the third parameter's position.
    val dirty = (if (restartComposer.J(title)) 4 else 2) or changed or (if (restartComposer.J(contentDescription)) 32 else 16) or 0x180
    val resolvedModifier: androidx.compose.ui.Modifier?
    if (restartComposer.o(dirty and 1, (dirty and 0x93) != 146)) {
        // The row starts from plain Modifier and fills the width. 16 and 4 go to p_2.h, each
        // scaled through lv.a_2.a when scale.a is positive.
        resolvedModifier = androidx.compose.ui.Modifier
        val fillModifier = resolvedModifier.fillMaxWidth(1.0f)
        val padding = 16f
        val scale = lv.a_2.a
        val scaledPadding = if (scale.a > 0) lv.a_2.a(padding) else padding
        val paddingVertical = 4f
        val paddedModifier = androidx.compose.foundation.layout.p_2.h(fillModifier, scaledPadding,
            if (scale.a > 0) lv.a_2.a(paddingVertical) else paddingVertical)
        val verticalAlignment = androidx.compose.ui.c_2.a_2.k
        val rowMeasurePolicy = androidx.compose.foundation.layout.q_2.a(androidx.compose.foundation.layout.b_2.a,
            verticalAlignment, restartComposer, 48)
        val compoundKey = restartComposer.T
        val compositeKeyHash = (compoundKey xor (compoundKey ushr 32)).toInt()
        val localMap = restartComposer.P()
        val materializedModifier = ComposedModifierKt.c(restartComposer, paddedModifier)
        val factory = ComposeUiNode.Companion.b
        restartComposer.A()
        if (restartComposer.S) {
            restartComposer.C(factory)
        } else {
            restartComposer.n()
        }
        i3.a(restartComposer, ComposeUiNode.Companion.f, rowMeasurePolicy)
        i3.a(restartComposer, ComposeUiNode.Companion.e, localMap)
        val setCompositeKeyHash = ComposeUiNode.Companion.g
        if (restartComposer.S || restartComposer.v() != compositeKeyHash) {
            androidx.compose.animation.b_2.j(compositeKeyHash, restartComposer, compositeKeyHash, setCompositeKeyHash)
        }
        i3.a(restartComposer, ComposeUiNode.Companion.d, materializedModifier)
        val titleStyle = l10.i_2.j
        if (!(1.0f > 0.0)) {
            y.a_2.a("invalid weight; must be greater than zero")
        }
        val weight = androidx.compose.foundation.layout.s_2.r(LayoutWeightElement(1.0f, true),
            androidx.compose.ui.c_2.a_2.o, 2)
        val paddingEnd = 8f
        // The title takes weight 1, and 8 is the fourth argument to p_2.k. Because defaults is 4,
        // StyledText replaces the 0L color with l10.a_2.g. Shifting left by 3 moves title's 0x6
        // bits to 0x30.
        StyledText(androidx.compose.foundation.layout.p_2.k(weight, 0.0f, 0.0f, if (scale.a > 0) lv.a_2.a(paddingEnd) else paddingEnd, 0.0f, 11), title,
            0L, titleStyle, restartComposer, (dirty shl 3) and 0x70, 4)
        // The icon is sized from plain Modifier with 14 through s_2.i and tinted l10.a_2.g. Its
        // flags take contentDescription's bits at 0x70 plus 0x180.
        val painter = e1.b_2.a(R.drawable.ic_info_circle_grey_5_0pp, 0, restartComposer)
        val iconTint = l10.a_2.g
        val iconSize = 14f
        IconKt.a(painter, contentDescription,
            androidx.compose.foundation.layout.s_2.i(resolvedModifier, if (scale.a > 0) lv.a_2.a(iconSize) else iconSize), iconTint, restartComposer,
            (dirty and 0x70) or 0x180, 0)
        restartComposer.U(true)
    } else {
        restartComposer.B()
        resolvedModifier = modifier
    }
    val scopeUpdateScope = restartComposer.W()
    if (scopeUpdateScope != null) {
        // Later invoking this kind 0 ComponentLambda calls InfoRow again with the same title,
        // contentDescription and modifier.
        scopeUpdateScope.d = ComponentLambda(title, contentDescription, resolvedModifier, changed)
    }
}
