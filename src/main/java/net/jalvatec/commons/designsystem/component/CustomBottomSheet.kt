package net.jalvatec.commons.designsystem.component

import A1.j_2
import A1.s_2

import Vb.q_2

import android.util.Log

import androidx.compose.foundation.b_2
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.D_2
import androidx.compose.foundation.layout.H_2
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.l_2
import androidx.compose.material3.F_2
import androidx.compose.material3.ModalBottomSheet_androidKt
import androidx.compose.runtime.P0_2
import androidx.compose.runtime.c_2
import androidx.compose.runtime.e_2
import androidx.compose.runtime.v0_2
import androidx.compose.ui.graphics.T_2
import androidx.compose.ui.layout.r_2
import androidx.compose.ui.node.ComposeUiNode

import com.google.android.gms.internal.measurement.T1_2

import kotlin.jvm.functions.Function2
import net.jalvatec.commons.designsystem.theme.ThemeColors

import v.g_2

fun CustomBottomSheet(
    isBottomSheetVisible: Boolean,
    bottomSheetState: F_2,
    onDismissRequest: kotlin.jvm.functions.Function0<q_2>,
    content: Function2<in e_2, in Int, q_2>,
    composer: e_2,
    changed: Int,
) {
    val restarted = composer.o(1235159955)
    // Each parameter has a three-bit slot in changed. When the caller leaves it at zero, the value
    // is compared with the stored one: 4 means it changed, 2 means it is the same. The slots are
    // 0xe, 0x70, 0x380 and 0x1c00, one for each parameter in order.
    var dirty = if ((changed and 0xe) == 0) {
        (if (restarted.c(isBottomSheetVisible)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or if (restarted.H(bottomSheetState)) 32 else 16
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or if (restarted.k(onDismissRequest)) 256 else 128
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or if (restarted.k(content)) 2048 else 1024
    }
    // 1170 is 2 + 16 + 128 + 1024, meaning all four slots read "same". Only then, and only if the
    // composer permits, is the whole body skipped.
    if ((dirty and 0x16db) == 1170 && restarted.s()) {
        restarted.v()
    } else if (isBottomSheetVisible) {
        val containerColor = ThemeColors.surface
        val scrimColor = ThemeColors.scrim
        restarted.e(-1424826324)
        // A slot value of 256 means onDismissRequest changed. The wrapper is rebuilt only then, or
        // when nothing is cached yet, so the sheet keeps receiving the same lambda instance.
        val dismissChanged = (dirty and 0x380) == 256
        var cached: Any? = restarted.f()
        if (dismissChanged || cached === e_2.a_2.a) {
            cached = object : kotlin.jvm.functions.Function0<q_2> {
                override fun invoke(): q_2 {
                    onDismissRequest.invoke()
                    return q_2.a
                }
            }
            restarted.C(cached)
        }
        @Suppress("UNCHECKED_CAST")
        val dismiss = cached as kotlin.jvm.functions.Function0<q_2>
        // Closes the group opened just above for the cached wrapper. The open and close calls must
        // pair.
        restarted.T(false)
        val sheetContent = object : kotlin.jvm.functions.Function3<l_2, e_2, Int, q_2> {
            override fun b(scope: l_2, composer: e_2, changed: Int): q_2 {
                if ((changed and 0x51) == 16 && composer.s()) {
                    composer.v()
                } else {
                    val modifier = androidx.compose.ui.f_2.a_2.a
                    val fillMaxWidth = H_2.a
                    // Sizes are scaled by Pixel Perfect when it is initialized, otherwise used as they are.
                    var sheetBottomPadding = 45f
                    val pixelPerfect = hd.a_2.a
                    // Every size below repeats this check, so an uninitialized Pixel Perfect logs
                    // one warning per size on each composition.
                    if (pixelPerfect.a <= 0) {
                        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
                    } else {
                        sheetBottomPadding = hd.a_2.a(sheetBottomPadding)
                    }
                    val sheetPadded = PaddingKt.g(fillMaxWidth, 0.0F, 0.0F, 0.0F, sheetBottomPadding, 7)
                    val outerColor = ThemeColors.divider
                    var outerRadius = 16f
                    val outerStartRadius: Float
                    if (pixelPerfect.a <= 0) {
                        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
                        outerStartRadius = outerRadius
                    } else {
                        outerStartRadius = hd.a_2.a(outerRadius)
                    }
                    if (pixelPerfect.a <= 0) {
                        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
                    } else {
                        outerRadius = hd.a_2.a(outerRadius)
                    }
                    val outerModifier = b_2.a(sheetPadded, outerColor, g_2.b(outerStartRadius, outerRadius))
                    // Outer rounded box. Every layout node below follows the same order: open its
                    // groups, create the node on insert or reuse it otherwise, then set the
                    // measure policy and locals.
                    composer.e(733328855)
                    val topStart = androidx.compose.ui.b_2.a_2.a
                    val outerPolicy = BoxKt.f(topStart, false, composer, 0)
                    composer.e(-1323940314)
                    val outerHash = composer.D()
                    val outerLocals = composer.x()
                    val nodeConstructor = ComposeUiNode.Companion.b
                    val outerSkippable = r_2.a(outerModifier)
                    if (composer.t() !is c_2<*>) {
                        s_2.r()
                    }
                    composer.r()
                    if (composer.l()) {
                        composer.q(nodeConstructor)
                    } else {
                        composer.y()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.e
                    P0_2.a(composer, setMeasurePolicy, outerPolicy)
                    val setLocals = ComposeUiNode.Companion.d
                    P0_2.a(composer, setLocals, outerLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.f
                    // The composite key hash is written only on first insertion or when it differs
                    // from the stored one.
                    if (composer.l() || composer.f() != outerHash) {
                        j_2.f(outerHash, composer, outerHash, setCompositeKeyHash)
                    }
                    T2.a_2.e(0, outerSkippable, v0_2(composer), composer, 2058660585)
                    var handleHeight = 4f
                    val innerTopPadding: Float
                    if (pixelPerfect.a <= 0) {
                        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
                        innerTopPadding = handleHeight
                    } else {
                        innerTopPadding = hd.a_2.a(handleHeight)
                    }
                    // Mask 13 is 0b1101, so start, end and bottom take their defaults and only the
                    // top value, the 4 handle height, is applied. With mask 7 elsewhere, only the
                    // bottom value is applied.
                    val innerPadded = PaddingKt.g(modifier, 0.0F, innerTopPadding, 0.0F, 0.0F, 13)
                    val innerColor = ThemeColors.surface
                    var innerRadius = 22f
                    val innerStartRadius: Float
                    if (pixelPerfect.a <= 0) {
                        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
                        innerStartRadius = innerRadius
                    } else {
                        innerStartRadius = hd.a_2.a(innerRadius)
                    }
                    if (pixelPerfect.a <= 0) {
                        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
                    } else {
                        innerRadius = hd.a_2.a(innerRadius)
                    }
                    val innerModifier = b_2.a(innerPadded, innerColor, g_2.b(innerStartRadius, innerRadius))
                    composer.e(733328855)
                    val innerPolicy = BoxKt.f(topStart, false, composer, 0)
                    composer.e(-1323940314)
                    val innerHash = composer.D()
                    val innerLocals = composer.x()
                    val innerSkippable = r_2.a(innerModifier)
                    if (composer.t() !is c_2<*>) {
                        s_2.r()
                    }
                    composer.r()
                    if (composer.l()) {
                        composer.q(nodeConstructor)
                    } else {
                        composer.y()
                    }
                    P0_2.a(composer, setMeasurePolicy, innerPolicy)
                    P0_2.a(composer, setLocals, innerLocals)
                    if (composer.l() || composer.f() != innerHash) {
                        j_2.f(innerHash, composer, innerHash, setCompositeKeyHash)
                    }
                    T2.a_2.e(0, innerSkippable, v0_2(composer), composer, 2058660585)
                    // Column stacking the handle row above the content row.
                    composer.e(-483455358)
                    val columnPolicy = androidx.compose.foundation.layout.j_2.a(
                        androidx.compose.foundation.layout.d_2.c,
                        androidx.compose.ui.b_2.a_2.l, composer, 0
                    )
                    composer.e(-1323940314)
                    val columnHash = composer.D()
                    val columnLocals = composer.x()
                    val columnSkippable = r_2.a(modifier)
                    if (composer.t() !is c_2<*>) {
                        s_2.r()
                    }
                    composer.r()
                    if (composer.l()) {
                        composer.q(nodeConstructor)
                    } else {
                        composer.y()
                    }
                    P0_2.a(composer, setMeasurePolicy, columnPolicy)
                    P0_2.a(composer, setLocals, columnLocals)
                    if (composer.l() || composer.f() != columnHash) {
                        j_2.f(columnHash, composer, columnHash, setCompositeKeyHash)
                    }
                    T2.a_2.e(0, columnSkippable, v0_2(composer), composer, 2058660585)
                    var handleBottomPadding = 8f
                    val handleRowTopPadding: Float
                    if (pixelPerfect.a <= 0) {
                        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
                        handleRowTopPadding = handleBottomPadding
                    } else {
                        handleRowTopPadding = hd.a_2.a(handleBottomPadding)
                    }
                    // The raw 8 is scaled into a separate value here. handleBottomPadding itself
                    // still holds 8 until it is scaled further down for the handle's own bottom
                    // padding.
                    val handleRowPadded = PaddingKt.g(fillMaxWidth, 0.0F, handleRowTopPadding, 0.0F, 0.0F, 13)
                    var handleRowHeight = 20f
                    if (pixelPerfect.a <= 0) {
                        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
                    } else {
                        handleRowHeight = hd.a_2.a(handleRowHeight)
                    }
                    // Row 20 high with the inner surface colour, centring the handle bar
                    // horizontally and vertically.
                    val handleRowModifier = b_2.a(H_2.b(handleRowPadded, handleRowHeight), innerColor, T_2.a)
                    val centerArrangement = androidx.compose.foundation.layout.d_2.e
                    composer.e(693286680)
                    val centerVertically = androidx.compose.ui.b_2.a_2.j
                    val handleRowPolicy = D_2.a(centerArrangement, centerVertically, composer, 6)
                    composer.e(-1323940314)
                    val handleRowHash = composer.D()
                    val handleRowLocals = composer.x()
                    val handleRowSkippable = r_2.a(handleRowModifier)
                    if (composer.t() !is c_2<*>) {
                        s_2.r()
                    }
                    composer.r()
                    if (composer.l()) {
                        composer.q(nodeConstructor)
                    } else {
                        composer.y()
                    }
                    P0_2.a(composer, setMeasurePolicy, handleRowPolicy)
                    P0_2.a(composer, setLocals, handleRowLocals)
                    if (composer.l() || composer.f() != handleRowHash) {
                        j_2.f(handleRowHash, composer, handleRowHash, setCompositeKeyHash)
                    }
                    T2.a_2.e(0, handleRowSkippable, v0_2(composer), composer, 2058660585)
                    if (pixelPerfect.a <= 0) {
                        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
                    } else {
                        handleBottomPadding = hd.a_2.a(handleBottomPadding)
                    }
                    val handlePadded = PaddingKt.g(modifier, 0.0F, 0.0F, 0.0F, handleBottomPadding, 7)
                    var handleWidth = 40f
                    if (pixelPerfect.a <= 0) {
                        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
                    } else {
                        handleWidth = hd.a_2.a(handleWidth)
                    }
                    val scaledHandleHeight: Float
                    if (pixelPerfect.a <= 0) {
                        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
                        scaledHandleHeight = handleHeight
                    } else {
                        scaledHandleHeight = hd.a_2.a(handleHeight)
                    }
                    val handleSized = H_2.g(handlePadded, handleWidth, scaledHandleHeight)
                    // handleHeight is reassigned only after its last raw read, the width/height
                    // call above. Scaling it earlier would make those reads scale an already
                    // scaled value. Only the corner radius uses this result.
                    if (pixelPerfect.a <= 0) {
                        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
                    } else {
                        handleHeight = hd.a_2.a(handleHeight)
                    }
                    // Drag handle bar
                    BoxKt.a(b_2.a(handleSized, outerColor, g_2.a(handleHeight)), composer, 0)
                    // Four calls close one layout: its content group, the node, its node group and
                    // its outer group. These close the handle row.
                    composer.F()
                    composer.G()
                    composer.F()
                    composer.F()
                    var contentTopPadding = 12f
                    if (pixelPerfect.a <= 0) {
                        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
                    } else {
                        contentTopPadding = hd.a_2.a(contentTopPadding)
                    }
                    val contentRowModifier = PaddingKt.g(fillMaxWidth, 0.0F, contentTopPadding, 0.0F, 0.0F, 13)
                    composer.e(693286680)
                    val contentRowPolicy = D_2.a(androidx.compose.foundation.layout.d_2.a, centerVertically, composer, 0)
                    composer.e(-1323940314)
                    val contentRowHash = composer.D()
                    val contentRowLocals = composer.x()
                    val contentRowSkippable = r_2.a(contentRowModifier)
                    if (composer.t() !is c_2<*>) {
                        s_2.r()
                    }
                    composer.r()
                    if (composer.l()) {
                        composer.q(nodeConstructor)
                    } else {
                        composer.y()
                    }
                    P0_2.a(composer, setMeasurePolicy, contentRowPolicy)
                    P0_2.a(composer, setLocals, contentRowLocals)
                    if (composer.l() || composer.f() != contentRowHash) {
                        j_2.f(contentRowHash, composer, contentRowHash, setCompositeKeyHash)
                    }
                    T2.a_2.e(0, contentRowSkippable, v0_2(composer), composer, 2058660585)
                    // Content is called with flags 0, so it compares all of its own inputs instead
                    // of trusting the caller.
                    content.invoke(composer, 0)
                    // Closes, innermost first, the content row, the column, the inner box and the
                    // outer box, four calls each. Any layout added or removed above must change
                    // this count to match.
                    composer.F()
                    composer.G()
                    composer.F()
                    composer.F()
                    composer.F()
                    composer.G()
                    composer.F()
                    composer.F()
                    composer.F()
                    composer.G()
                    composer.F()
                    composer.F()
                    composer.F()
                    composer.G()
                    composer.F()
                    composer.F()
                }
                return q_2.a
            }
        }
        // The shift moves bottomSheetState's slot from 0x70 into the third argument's slot 0x380,
        // which is where the sheet state sits in this call. For example, a flag of 32 (changed)
        // becomes 256.
        ModalBottomSheet_androidKt.a(
            dismiss, null, bottomSheetState, 0.0F, null, containerColor, 0L, 0.0F, scrimColor, null, null, null,
            androidx.compose.runtime.internal.a_2.b(-1526063477, restarted, sheetContent), restarted,
            ((dirty shl 3) and 0x380) or 0x36030000, 384, 3290
        )
    }
    // If recomposition restarts here, the same four arguments are passed again with the lowest bit
    // set on the original flags.
    val scope = restarted.X()
    if (scope != null) {
        scope.d = object : Function2<e_2, Int, q_2> {
            override fun invoke(composer: e_2, changed1: Int): q_2 {
                CustomBottomSheet(
                    isBottomSheetVisible, bottomSheetState, onDismissRequest, content, composer,
                    T1_2.j(changed or 1)
                )
                return q_2.a
            }
        }
    }
}
