/*
 * Pairs an indication whose draw step only calls z1() on the scope with a composable b that lays
 * out a modifier carrying a draw callback and registers itself for restart.
 */
package androidx.compose.foundation

import androidx.compose.runtime.d2_2
import app.compose.internal.GestureModalUtils
import kotlin.jvm.functions.Function1
/**
 * Node factory whose draw only draws the content, plus a composable that lays out
 * a modifier with a draw callback.
 */
class b1_2 : q0_2 {

    override fun drawIndication(scope: androidx.compose.ui.node.y_2) {
        scope.z1()
    }

    companion object {
        @JvmField
        val a = b1_2()

        @JvmStatic
        fun b(
            modifier: androidx.compose.ui.Modifier,
            onDraw: Function1<androidx.compose.ui.graphics.drawscope.DrawScope, Unit>,
            composer: androidx.compose.runtime.Composer,
            changed: Int
        ) {
            val restartComposer = composer.h(-932836462)
            // Bits 2 and 4 record the modifier, and 16 and 32 the callback. With changed 0, a
            // changed modifier and the same callback, dirty is 4 or 16 = 20, whose masked value 16
            // differs from 18, so the body runs.
            val dirty = (if ((changed and 6) == 0) (if (restartComposer.J(modifier)) 4 else 2) or changed else changed) or
                (if (restartComposer.x(onDraw)) 32 else 16)
            if (restartComposer.o(dirty and 1, (dirty and 0x13) != 18)) {
                GestureModalUtils.layout(restartComposer, androidx.compose.ui.draw.h.a(modifier, onDraw))
            } else {
                restartComposer.B()
            }
            val recomposeScope: d2_2? = restartComposer.W()
            if (recomposeScope != null) {
                recomposeScope.d = s_2(modifier, onDraw, changed, 0)
            }
        }
    }
}
