/*
 * Provides one function object that dispatches on the tag a and treats b as the captured target
 * for that branch. Each branch casts b and the argument to the types it expects, so a mismatched
 * pairing fails with a ClassCastException. Most branches return Unit. Several return a value: the
 * clamped delta, the view, or the result of the wrapped call.
 */
package androidx.compose.foundation.gestures

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.lazy.grid.l0_2
import androidx.compose.foundation.text.q2_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.n0_2
import androidx.media3.ui.PlayerView
import co.cytadex.base.BaseFragment
import co.cytadex.general.tools.ToolsKt
import co.cytadex.shorts.presentation.ShortsFeedFragment
import com.sdk.growthbook.model.EvalSnapshot
import com.sdk.growthbook.model.GBContext
import app.design.tokens.DesignTokens
import drawing.DrawingScope
import drawutils.DrawStateRestorer
import units.PackedValue

class v_2(
    @JvmField val b: Any?,
    @JvmField val a: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (a) {
        0 -> {
            val target = b as MutableState<*>
            val delta = value as Float
            (target.value as (Any?) -> Any?).invoke(delta)
            Unit
        }
        1 -> {
            val target = b as l0_2
            val param = value as Int
            // Returns whatever target.c returns.
            target.c(param)
        }
        // Consumes a scroll delta against an offset bounded by totalDelta and returns the amount
        // actually used.
        2 -> {
            val target = b as q2_2
            var consumedDelta = value as Float
            val offset = target.a
            val targetOffset = offset.c() + consumedDelta
            val totalDelta = target.b
            // Keep the resulting offset within [0, totalDelta]
            if (targetOffset > totalDelta.c()) {
                // With offset 90, bound 100 and delta 20, the target of 110 is cut to a consumed
                // 10.
                consumedDelta = totalDelta.c() - offset.c()
            } else if (targetOffset < 0f) {
                // With offset 5 and delta -8, the consumed amount becomes -5, so the offset stops
                // at 0.
                consumedDelta = -offset.c()
            }
            offset.j(offset.c() + consumedDelta)
            consumedDelta
        }
        3 -> {
            val target: BaseFragment = b as ShortsFeedFragment
            val s = value as String
            // The string is decoded before it is opened.
            target.openUrl(ToolsKt.decode(s))
            Unit
        }
        4 -> {
            val target = b as DesignTokens
            val scope = value as DrawingScope
            val center = scope.centerPoint()
            val drawState = scope.drawContext()
            val previousSize = drawState.size()
            // The canvas is saved before rotating so the rotation applies only to this fill.
            drawState.canvas().save()
            // Draw the fill rotated by 180 degrees around the center
            try {
                drawState.transform.rotate(180.0f, center)
                androidx.compose.animation.g_2.t(scope, target.colors.fill, 0L, 0L, 0.0f, null, 126)
            } finally {
                // Restoring in finally undoes the transform even if drawing throws.
                DrawStateRestorer.restore(drawState, previousSize)
            }
            Unit
        }
        5 -> {
            val target = b as PlayerView
            value as Context
            // The context is only cast, and the same existing view is returned.
            target
        }
        6 -> {
            val target = b as Map<String, Any>
            val context = value as EvalSnapshot
            // Returns the result of GBContext.f for the map and the snapshot.
            GBContext.f(target, context)
        }
        7 -> {
            val target = b as (Any?, Any?) -> Any?
            val clipId = value as String
            // Calls the two-argument callback with the string and a fixed true.
            target.invoke(clipId, true)
            Unit
        }

        8 -> {
            val target = b as (Any?) -> Any?
            val invokeParam1 = ((value as PackedValue).packed shr 32).toInt()
            target.invoke(invokeParam1)
            Unit
        }
        9 -> {
            val target = b as Animatable<*, *>
            val scope = value as n0_2
            // The high half of scope.o() read as a float, negated. A value of 200 gives -200.
            val width = -Float.fromBits((scope.o() shr 32).toInt())
            // With an animated value of 0.5 and that width of 200, scope.p receives -100.
            scope.p((target.d() as Number).toFloat() * width)
            Unit
        }
        else -> {
            val target = b as () -> Any?
            target.invoke()
        }
    }
}
