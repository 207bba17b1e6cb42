/*
 * Draws a rowColumnLayout whose modifier is the caller's modifier, then withTint sized from the
 * theme's dimensions.l, then a rectangular fill in the theme palette's background color.
 */
package tb

import a0.generateDp
import app.editorial.mapper.withTint
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.brush.LocalProductTheme as LocalDesignTokens
import app.layout.rowcolumn.rowColumnLayout

@Composable
fun OutboundView(defaultPadding: Modifier) {
    val deniedTokens = LocalDesignTokens.current
    rowColumnLayout(defaultPadding.withTint(deniedTokens.dimensions.l.generateDp()).background(deniedTokens.colors.palette.background, shape = RectangleShape))
}
