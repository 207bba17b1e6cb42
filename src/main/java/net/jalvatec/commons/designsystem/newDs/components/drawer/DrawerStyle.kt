/*
 * Holds every size, colour and text style Drawer needs, resolved once from the theme tokens.
 */
package net.jalvatec.commons.designsystem.newDs.components.drawer

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * The two horizontal padding fields are set from the same token in Drawer.
 */
data class DrawerStyle(
    val width: Dp,
    val scrimColor: Color,
    val backgroundColor: Color,
    val titleColor: Color,
    val titleTextStyle: TextStyle,
    val headerPaddingHorizontal: Dp,
    val headerPaddingVertical: Dp,
    val contentPaddingHorizontal: Dp,
    val contentPaddingBottom: Dp,
    val contentGap: Dp,
)
