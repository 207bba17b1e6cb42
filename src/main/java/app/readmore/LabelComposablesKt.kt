package app.readmore

import androidx.compose.animation.core.u1_2
import androidx.compose.foundation.layout.p_2
import androidx.compose.foundation.layout.q_2
import androidx.compose.foundation.layout.s_2
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.i3
import androidx.compose.ui.ComposedModifiers as ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import dimens.DimensionsHelper
import theme.ColorPalette
import theme.TypographyDefaults
import androidx.compose.foundation.layout.fillMaxWidth

public fun showLabelPair(
    label: String?,
    value: String?,
    modifier: Modifier,
    labelStyle: f1.e0_2,
    valueStyle: f1.e0_2,
    labelColor: Long,
    valueColor: Long,
    lines: Int,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer.h(-30031433)
    // Collect which parameters changed; bits set in "defaults" fall back to default values
    val dirty = if ((changed and 6) == 0) (if (composerImpl.J(label)) 4 else 2) or changed else changed
    val dirty2 = if ((changed and 48) == 0) dirty or (if (composerImpl.J(value)) 32 else 16) else dirty
    var dirty3 = dirty2
    // Bit 1 shl n in defaults marks parameter n as omitted. Its slot is then set to 3 (384 for
    // modifier) and J is never called on it.
    if ((defaults and 4) != 0) {
        dirty3 = dirty3 or 384
    } else if ((changed and 384) == 0) {
        dirty3 = dirty3 or (if (composerImpl.J(modifier)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty3 = dirty3 or 3072
    } else if ((changed and 3072) == 0) {
        dirty3 = dirty3 or (if (composerImpl.J(labelStyle)) 2048 else 1024)
    }
    if ((defaults and 16) != 0) {
        dirty3 = dirty3 or 24576
    } else if ((changed and 24576) == 0) {
        dirty3 = dirty3 or (if (composerImpl.J(valueStyle)) 16384 else 8192)
    }
    if ((defaults and 32) != 0) {
        dirty3 = dirty3 or 196608
    } else if ((196608 and changed) == 0) {
        dirty3 = dirty3 or (if (composerImpl.e(labelColor)) 131072 else 65536)
    }
    if ((defaults and 64) != 0) {
        dirty3 = dirty3 or 1572864
    } else if ((changed and 1572864) == 0) {
        dirty3 = dirty3 or (if (composerImpl.e(valueColor)) 1048576 else 524288)
    }
    if ((defaults and 128) != 0) {
        dirty3 = dirty3 or 12582912
    } else if ((changed and 12582912) == 0) {
        dirty3 = dirty3 or (if (composerImpl.d(lines)) 8388608 else 4194304)
    }
    var modifier2 = modifier
    var labelStyle2 = labelStyle
    var valueStyle2 = valueStyle
    var labelColor2 = labelColor
    var valueColor2 = valueColor
    var lines2 = lines
    // The body runs unless all eight 3-bit slots read 2 and bit 0 is clear. 4793490 is the value 2
    // repeated across bits 1 to 24, so any other value in any slot forces a run.
    if (composerImpl.o(dirty3 and 1, (dirty3 and 4793491) != 4793490)) {
        modifier2 = if ((defaults and 4) != 0) Modifier else modifier
        labelStyle2 = if ((defaults and 8) != 0) TypographyDefaults.captionStyle else labelStyle
        valueStyle2 = if ((defaults and 16) != 0) TypographyDefaults.footNoteStyle else valueStyle
        labelColor2 = if ((defaults and 32) != 0) ColorPalette.Silver else labelColor
        valueColor2 = if ((defaults and 64) != 0) ColorPalette.Rose else valueColor
        // A single line also makes the label text call pass 2 rather than 3.
        lines2 = if ((defaults and 128) != 0) 1 else lines
        val modifier3 = s_2.p(modifier2)
        val measurePolicy = androidx.compose.foundation.layout.f_2.a(
            androidx.compose.foundation.layout.b_2.c,
            androidx.compose.ui.c_2.a_2.o,
            composerImpl,
            48
        )
        val keyHashLong = composerImpl.T
        // Folds the 64-bit value into 32 bits by xoring its halves. For example,
        // 0x0000_0001_0000_0003 gives 1 xor 3 = 2.
        val keyHash = (keyHashLong xor (keyHashLong ushr 32)).toInt()
        val localMap = composerImpl.P()
        val modifier4 = ComposedModifierKt.c(composerImpl, modifier3)
        val nodeConstructor = ComposeUiNode.Companion.b
        composerImpl.A()
        if (composerImpl.S) {
            composerImpl.C(nodeConstructor)
        } else {
            composerImpl.n()
        }
        i3.a(composerImpl, ComposeUiNode.Companion.f, measurePolicy)
        i3.a(composerImpl, ComposeUiNode.Companion.e, localMap)
        val setKeyHash = ComposeUiNode.Companion.g
        if (composerImpl.S || composerImpl.v() != keyHash) {
            androidx.compose.animation.b_2.j(keyHash, composerImpl, keyHash, setKeyHash)
        }
        i3.a(composerImpl, ComposeUiNode.Companion.d, modifier4)
        // An empty label is treated the same as null, and no text is emitted.
        if (label == null || label.length == 0) {
            composerImpl.K(-1970713451)
            composerImpl.U(false)
        } else {
            composerImpl.K(-1968929587)
            val weight = Modifier.fillMaxWidth(1.0f)
            // The change masks remap slots. Label's bits stay at 1-3, and labelColor's move from
            // 16-18 to 7-9. In the second mask, labelStyle moves from 10-12 to 19-21 and lines
            // from 22-24 to 10-12. Reordering these arguments means redoing the shifts.
            TextKt.a(
                label,
                weight,
                labelColor2,
                0L,
                null,
                null,
                null,
                0L,
                null,
                o1.g_2(5),
                0L,
                if (lines2 == 1) 2 else 3,
                false,
                lines2,
                0,
                null,
                labelStyle2,
                composerImpl,
                (dirty3 and 14) or 48 or ((dirty3 shr 9) and 896),
                ((dirty3 shl 9) and 3670016) or ((dirty3 shr 12) and 7168),
                54776
            )
            composerImpl.U(false)
        }
        if (value == null || value.length == 0) {
            composerImpl.K(-1970713451)
        } else {
            composerImpl.K(-1968509351)
            val weight2 = Modifier.fillMaxWidth(1.0f)
            // Value's slot moves from bits 4-6 to 1-3, valueColor's from 19-21 to 7-9, and
            // valueStyle's from 13-15 to 19-21. 3072 fills the slot of the literal 1 instead of
            // forwarding lines.
            TextKt.a(
                value,
                p_2.k(weight2, 0.0f, if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(2.0f) else 2.0f, 0.0f, 0.0f, 13),
                valueColor2,
                0L,
                null,
                null,
                null,
                0L,
                null,
                o1.g_2(5),
                0L,
                0,
                false,
                1,
                0,
                null,
                valueStyle2,
                composerImpl,
                48 or ((dirty3 shr 3) and 14) or ((dirty3 shr 12) and 896),
                ((dirty3 shl 6) and 3670016) or 3072,
                56824
            )
        }
        composerImpl.U(false)
        composerImpl.U(true)
    } else {
        composerImpl.B()
    }
    // Re-run with the resolved arguments when recomposition is requested
    composerImpl.W()?.d = LabelPairLambda(label, value, modifier2, labelStyle2, valueStyle2, labelColor2, valueColor2, lines2, changed, defaults)
}

public fun showTwoSections(
    first: String?,
    second: String?,
    third: String,
    fourth: String,
    modifier: Modifier,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer.h(809773843)
    val dirty = if ((changed and 6) == 0) (if (composerImpl.J(first)) 4 else 2) or changed else changed
    val dirty2 = if ((changed and 48) == 0) dirty or (if (composerImpl.J(second)) 32 else 16) else dirty
    val dirty3 = if ((changed and 384) == 0) dirty2 or (if (composerImpl.J(third)) 256 else 128) else dirty2
    // Or-ing 24576 sets modifier's slot (bits 13-15) to 3 without comparing it. The 9362 checked
    // below is 2 in each of the five slots.
    val dirty4 = (if ((changed and 3072) == 0) dirty3 or (if (composerImpl.J(fourth)) 2048 else 1024) else dirty3) or 24576
    var modifier2 = modifier
    if (composerImpl.o(dirty4 and 1, (dirty4 and 9363) != 9362)) {
        val modifier3 = s_2.q(Modifier, 3)
        val horizontal = androidx.compose.ui.c_2.a_2.o
        val measurePolicy = androidx.compose.foundation.layout.f_2.a(
            androidx.compose.foundation.layout.b_2.c,
            horizontal,
            composerImpl,
            48
        )
        val keyHashLong = composerImpl.T
        val keyHash = (keyHashLong xor (keyHashLong ushr 32)).toInt()
        val localMap = composerImpl.P()
        val modifier4 = ComposedModifierKt.c(composerImpl, modifier3)
        val nodeConstructor = ComposeUiNode.Companion.b
        composerImpl.A()
        if (composerImpl.S) {
            composerImpl.C(nodeConstructor)
        } else {
            composerImpl.n()
        }
        i3.a(composerImpl, ComposeUiNode.Companion.f, measurePolicy)
        i3.a(composerImpl, ComposeUiNode.Companion.e, localMap)
        val setKeyHash = ComposeUiNode.Companion.g
        if (composerImpl.S || composerImpl.v() != keyHash) {
            androidx.compose.animation.b_2.j(keyHash, composerImpl, keyHash, setKeyHash)
        }
        i3.a(composerImpl, ComposeUiNode.Companion.d, modifier4)
        modifier2 = Modifier
        // Defaults of 252 is 4|8|16|32|64|128, so every parameter after value takes its default
        // whatever is passed here. Only the slots of first and second (bits 1-6, mask 126) are
        // forwarded.
        showLabelPair(
            first,
            second,
            Modifier,
            TypographyDefaults.captionStyle,
            TypographyDefaults.footNoteStyle,
            ColorPalette.Silver,
            ColorPalette.Rose,
            1,
            composerImpl,
            dirty4 and 126,
            252
        )
        // Shifting right by 6 moves the slots of third and fourth (bits 7-12) into the first two
        // slots (bits 1-6) of showLabelDivider.
        showLabelDivider(third, fourth, null, composerImpl, (dirty4 shr 6) and 126)
        composerImpl.U(true)
    } else {
        composerImpl.B()
    }
    composerImpl.W()?.d = u1_2(first, second, third, fourth, modifier2, changed, 1)
}

public fun showLabelDivider(
    label: String,
    value: String,
    modifier: Modifier?,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer.h(1621399829)
    val dirty = if ((changed and 6) == 0) changed or (if (composerImpl.J(label)) 4 else 2) else changed
    // Or-ing 384 fixes modifier's slot at 3. The 146 checked below is 2 in each of the three
    // slots.
    val dirty2 = (if ((changed and 48) == 0) dirty or (if (composerImpl.J(value)) 32 else 16) else dirty) or 384
    var modifier2 = modifier
    if (composerImpl.o(dirty2 and 1, (dirty2 and 147) != 146)) {
        // A scaling of zero or below leaves 2.0f unscaled; the same fallback applies to every
        // padding here.
        val topPadding = if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(2.0f) else 2.0f
        val modifier3 = p_2.k(Modifier, 0.0f, topPadding, 0.0f, 0.0f, 13)
        val measurePolicy = q_2.a(
            androidx.compose.foundation.layout.b_2.b,
            androidx.compose.ui.c_2.a_2.k,
            composerImpl,
            54
        )
        val keyHashLong = composerImpl.T
        val keyHash = (keyHashLong xor (keyHashLong ushr 32)).toInt()
        val localMap = composerImpl.P()
        val modifier4 = ComposedModifierKt.c(composerImpl, modifier3)
        val nodeConstructor = ComposeUiNode.Companion.b
        composerImpl.A()
        if (composerImpl.S) {
            composerImpl.C(nodeConstructor)
        } else {
            composerImpl.n()
        }
        i3.a(composerImpl, ComposeUiNode.Companion.f, measurePolicy)
        i3.a(composerImpl, ComposeUiNode.Companion.e, localMap)
        val setKeyHash = ComposeUiNode.Companion.g
        if (composerImpl.S || composerImpl.v() != keyHash) {
            androidx.compose.animation.b_2.j(keyHash, composerImpl, keyHash, setKeyHash)
        }
        i3.a(composerImpl, ComposeUiNode.Companion.d, modifier4)
        // Only label is checked. An empty label also hides the value and the divider, while an
        // empty value next to a non-empty label still draws the divider.
        if (label.length == 0) {
            composerImpl.K(-61435031)
            composerImpl.U(false)
        } else {
            composerImpl.K(-58495890)
            val style = TypographyDefaults.footNoteStyle
            val color = ColorPalette.Rose
            val endPadding = if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(4.0f) else 4.0f
            TextKt.a(
                label,
                p_2.k(Modifier, 0.0f, 0.0f, endPadding, 0.0f, 11),
                color,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                1,
                0,
                null,
                style,
                composerImpl,
                (dirty2 and 14) or 432,
                1575936,
                57336
            )
            // Thin divider drawn between the two texts
            val dividerDp = if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(1.0f) else 1.0f
            val dividerShape = a0.g_2.a
            x.g_2.a(androidx.compose.foundation.f_2.b(s_2.i(Modifier, dividerDp), color, dividerShape), composerImpl, 0)
            val startPadding = if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(4.0f) else 4.0f
            TextKt.a(
                value,
                p_2.k(Modifier, startPadding, 0.0f, 0.0f, 0.0f, 14),
                color,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                1,
                0,
                null,
                style,
                composerImpl,
                ((dirty2 shr 3) and 14) or 432,
                1575936,
                57336
            )
            composerImpl.U(false)
        }
        composerImpl.U(true)
        // Modifier2 becomes Modifier only when the body runs. When it is skipped, the caller's
        // modifier is passed to the rerun.
        modifier2 = Modifier
    } else {
        composerImpl.B()
    }
    composerImpl.W()?.d = LabelDividerLambda(label, value, modifier2, changed)
}
