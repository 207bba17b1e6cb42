/*
 * Draws a full-width strip with the theme's toolbar height and background color. The product logo
 * sits near its start edge and acts as a button that calls the supplied click handler.
 */
package co.cytadex.shorts.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role

import app.design.tokens.DesignTokens
import net.jalvatec.R

// Top bar strip with the clickable logo on the themed background.
fun shortsLogoContent(theme: DesignTokens, onLogoClick: () -> Unit): @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(theme.sizes.toolbarHeight)
            .background(theme.surface.background),
    ) {
        // The row is only BottomSpacing (48dp) tall at the top of the strip, so the logo is
        // centered vertically within that 48dp rather than the full toolbar height; spacing.medium
        // insets it from the sides.
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(BottomSpacing)
                .padding(horizontal = theme.spacing.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Role.Button and the localized contentDescription let accessibility services announce
            // the logo as a tappable control.
            Icon(
                painter = painterResource(R.drawable.ic_tw_logo),
                contentDescription = stringResource(R.string.shorts_jalvatec),
                modifier = Modifier
                    .size(theme.sizes.logoSize)
                    .clickable(role = Role.Button, onClick = onLogoClick),
                tint = theme.palette.content.primary,
            )
        }
    }
}
