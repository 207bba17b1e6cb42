package app.gradient

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

// Effect style definitions
data class EffectShadow(val offsetX: Dp, val offsetY: Dp, val radius: Dp, val spread: Dp, val color: Color)
