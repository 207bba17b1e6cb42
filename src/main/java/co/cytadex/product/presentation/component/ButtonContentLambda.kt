/*
 * Composable body chosen by kind: kind 0 provides a right-to-left LayoutDirection around
 * ComponentLambdas.rtlContent, and any other kind shows the try_again string as text.
 */
package co.cytadex.product.presentation.component

import androidx.compose.material3.TextKt
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.unit.LayoutDirection

class ButtonContentLambda(@JvmField val kind: Int) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = p2 as androidx.compose.runtime.Composer
                // Shows the content with a right-to-left layout direction
                androidx.compose.runtime.v_2.a(CompositionLocalsKt.n.a(LayoutDirection.Rtl), ComponentLambdas.rtlContent, composer, 56)
                qv.q_2.a
            }
            else -> {
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = p3 as Int
                // Text is drawn only when composer.o returns true for changed's low bit and for
                // whether its 0x11 bits differ from 16. For example, changed 16 makes the second
                // argument false, and then only composer.B runs.
                if (composer.o(changed and 1, (changed and 0x11) != 16)) {
                    TextKt.a(androidx.compose.animation.core.p_2.A(net.jalvatec.R.string.try_again, composer), null,
                        l10.a_2.g, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, l10.i_2.h,
                        composer, 384, 1572864, 65530)
                } else {
                    composer.B()
                }
                qv.q_2.a
            }
        }
    }
}
