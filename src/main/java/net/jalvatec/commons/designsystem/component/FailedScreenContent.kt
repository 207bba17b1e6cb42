package net.jalvatec.commons.designsystem.component

import D.f_2

import Vb.q_2

import androidx.compose.foundation.layout.F_2
import androidx.compose.material3.TextKt
import androidx.compose.runtime.e_2

import net.jalvatec.commons.designsystem.theme.AppTypography
import net.jalvatec.commons.designsystem.theme.ThemeColors

// Label shown inside the button of the failed screen.
internal object FailedScreenContent : kotlin.jvm.functions.Function3<F_2, e_2, Int, q_2> {
    override fun b(scope: F_2, composer: e_2, changed: Int): q_2 {
        // When the flags mark nothing as changed and the composer allows skipping, the label is
        // not emitted again and the earlier text stays.
        if ((changed and 0x51) == 16 && composer.s()) {
            composer.v()
        } else {
            TextKt.a(
                f_2.U(2132018021, composer), null, ThemeColors.buttonText, 0L, null, null, null,
                0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.button, composer, 384, 1572864, 65530
            )
        }
        return q_2.a
    }
}
