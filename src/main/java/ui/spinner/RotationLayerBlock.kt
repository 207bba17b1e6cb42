package ui.spinner

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Graphics layer block that turns the content by [rotation] degrees.
 */
class RotationLayerBlock(val rotation: Float) : (GraphicsLayerScope) -> Unit {
    /**
     * Sets only rotationZ; every other layer property keeps its default.
     */
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.rotationZ = rotation
    }
}
