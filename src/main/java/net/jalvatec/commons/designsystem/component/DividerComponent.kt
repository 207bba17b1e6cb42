package net.jalvatec.commons.designsystem.component

import Vb.q_2

import android.util.Log

import androidx.compose.foundation.layout.H_2
import androidx.compose.material3.DividerKt
import androidx.compose.runtime.e_2
import androidx.compose.ui.f_2

import com.google.android.gms.internal.measurement.T1_2

import kotlin.jvm.functions.Function2
import net.jalvatec.commons.designsystem.theme.ThemeColors

fun DividerView(
    modifier: f_2?,
    color: Long,
    composer: e_2,
    changed: Int,
    defaults: Int
) {
    val restarted = composer.o(716952249)
    val modifierDefault = defaults and 1
    var dirty: Int
    var currentModifier: f_2? = modifier
    // Bit 0 of defaults means no modifier was given. Its slot is set to 6 so the argument is never
    // compared.
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (restarted.H(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // Bit 1 of defaults means no colour was given. Marking slot 0x30 likewise skips comparing it.
    val colorDefault = defaults and 2
    var currentColor = color
    if (colorDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or if (restarted.i(color)) 32 else 16
    }
    // 18 is 2 + 16, meaning both the modifier and colour slots read "same".
    if ((dirty and 0x5b) == 18 && restarted.s()) {
        restarted.v()
    } else {
        if (modifierDefault != 0) {
            currentModifier = f_2.a_2.a
        }
        if (colorDefault != 0) {
            currentColor = ThemeColors.divider
        }
        // Unless bit 0 of defaults is set, callers must pass a non-null modifier.
        val fullWidth = currentModifier!!.b(H_2.a)
        var thickness = 1f
        if (hd.a_2.a.a <= 0) {
            Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
        } else {
            thickness = hd.a_2.a(thickness)
        }
        // The colour's slot is shifted into the third argument's slot. 0x30 marks the thickness as
        // not needing comparison.
        DividerKt.a(fullWidth, thickness, currentColor, restarted, ((dirty shl 3) and 0x380) or 0x30, 0)
    }
    val scope = restarted.X()
    if (scope != null) {
        // Because defaults is passed again on restart, any defaulted value is resolved anew rather
        // than taken from these captures.
        val restartModifier = currentModifier
        val restartColor = currentColor
        scope.d = object : Function2<e_2, Int, q_2> {
            override fun invoke(composer: e_2, changed1: Int): q_2 {
                DividerView(restartModifier, restartColor, composer, T1_2.j(changed or 1), defaults)
                return q_2.a
            }
        }
    }
}
