package app.design.tokens

import androidx.compose.ui.graphics.Brush as y_2

/**
 * Tokens for various gradient effects applied to components.
 */
data class GradientTokens(
    val dimHighUltraUp: y_2,
    val dimHighUltraUpLeft: y_2,
    val dimHighUltraLeft: y_2,
    val dimHighUltraLeftDown: y_2,
    val dimHighUltraDown: y_2,
    val dimHighUltraDownRight: y_2,
    val dimHighUltraRight: y_2,
    val dimHighUltraRightTop: y_2,
    val dimHighExtraUp: y_2,
    val dimHighExtraDown: y_2,
    val dimHighExtraLeft: y_2,
    val isolateHighUltraRight: y_2,
    val isolateHighUltraLeft: y_2
)
