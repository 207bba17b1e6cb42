/*
 * Holds one bullet's width, height, gap to its neighbours and fill color.
 */
package net.jalvatec.commons.designsystem.newDs.components.slideshow

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class BulletStyle(
    val width: Dp,
    val height: Dp,
    val spaceBetween: Dp,
    val color: Color
)
