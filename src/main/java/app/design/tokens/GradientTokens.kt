package app.design.tokens

import androidx.compose.ui.graphics.Brush

/**
 * Tokens for various gradient effects applied to components.
 */
data class GradientTokens(
    val dimHighUltraUp: Brush,
    val dimHighUltraUpLeft: Brush,
    val dimHighUltraLeft: Brush,
    val dimHighUltraLeftDown: Brush,
    val dimHighUltraDown: Brush,
    val dimHighUltraDownRight: Brush,
    val dimHighUltraRight: Brush,
    val dimHighUltraRightTop: Brush,
    val dimHighExtraUp: Brush,
    val dimHighExtraDown: Brush,
    val dimHighExtraLeft: Brush,
    val isolateHighUltraRight: Brush,
    val isolateHighUltraLeft: Brush
)
