/*
 * Holds two single-argument drawing callbacks selected by variant, and both read the same state
 * each time they run. Variant 0 passes the toolbar state's alpha to a layer scope. Any other
 * variant strokes a spinner arc on a canvas at the state's current angle.
 */
package co.cytadex.product.presentation.component

import drawing.CanvasScope
import drawing.StrokeStyle
import dimens.DimensionsHelper as ScreenScale

class SpinnerLayerLambda(state: androidx.compose.runtime.State<*>, variant: Int) : (Any?) -> Any? {
    val variant: Int = variant
    val state: androidx.compose.runtime.State<*> = state

    override fun invoke(receiver: Any?): Any? {
        when (variant) {
            0 -> {
                val layerScope = receiver as androidx.compose.ui.graphics.n0_2
                // Here state must hold a ToolbarState. Its alpha is read when the callback runs,
                // not when it is built.
                layerScope.p((state.value as ToolbarState).alpha)
                return Unit
            }
            else -> {
                val canvas = receiver as CanvasScope
                val color = androidx.compose.ui.graphics.e0_2.d
                val angle = (state.value as Number).toFloat()
                // The stroke width of 2 is scaled by ScreenScale when its factor is positive and
                // then converted with dpToPx.
                val strokeWidth = 2f
                // Draws the spinner arc starting at the animated angle
                androidx.compose.animation.g_2.l(canvas, color, angle, 30.0F, 0L, 0L, 0.0F,
                        StrokeStyle(canvas.dpToPx(if (ScreenScale.factor > 0) ScreenScale.scale(strokeWidth) else strokeWidth), 0.0F, 0, 0, 30), 880)
                return Unit
            }
        }
    }
}
