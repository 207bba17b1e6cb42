package zalderio

import androidx.compose.ui.graphics.Color

/**
 * Destructured in ZaldeRio as (containerColor, contentColor), so keep the parameter order.
 */
data class ZaldeRioColors(val containerColor: Color, val contentColor: Color)
