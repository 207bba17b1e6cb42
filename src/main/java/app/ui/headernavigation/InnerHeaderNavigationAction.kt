/*
 * Holds one header item action: an icon, its description, a count and a click handler.
 */
package app.ui.headernavigation

import androidx.compose.ui.graphics.painter.Painter

internal data class InnerHeaderNavigationAction(
    val icon: Painter,
    val iconDescription: String = "",
    val notifCount: Int = 0,
    val onClick: () -> Unit = {},
)
