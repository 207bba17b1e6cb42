/*
 * Serves two uses picked by kind: it passes minus offset to b on a graphics layer, or it fills a
 * float keyframes spec whose start is held for offset milliseconds.
 */
package co.cytadex.product.presentation.component

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.ui.graphics.GraphicsLayerScope
import motion.AppEasings

class OffsetAnimationLambda : (Any?) -> Any {

    private val offset: Int

    private val kind: Int

    override fun invoke(data: Any?): Any
    {
        when (this.kind)
        {
            0 -> {
                val layerScope = data as GraphicsLayerScope
                layerScope.b(-offset.toFloat())
                return Unit
            }
            else ->
            {
                @Suppress("UNCHECKED_CAST")
                val keyframesConfig = data as KeyframesSpec.KeyframesSpecConfig<Float>
                with(keyframesConfig) {
                    durationMillis = 3500
                    0.0f at 0 using AppEasings.keyframeEasing
                    // With offset 500 the value stays at 0 until 500 ms, eases to 1 by 3000 ms and
                    // holds until 3500 ms. With offset 0 or less it starts easing from 0 at once.
                    if (offset > 0)
                    {
                        0.0f at offset using AppEasings.keyframeEasing
                    }
                    1.0f at 3000 using AppEasings.keyframeEasing
                    1.0f at 3500
                }
                return Unit
            }
        }
    }

    constructor (offset: Int, value: Int) {
        this.kind = value
        this.offset = offset
    }
}
