/*
 * Shows an indeterminate circular spinner in the theme primary color, centered in a box that fills
 * the available space and paints the theme background.
 */
package net.jalvatec.commons.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.jalvatec.commons.designsystem.theme.ThemeColors

@Composable
fun ProgressIndicator(
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied before fillMaxSize and the background.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(ThemeColors.background),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            color = ThemeColors.primary
        )
    }
}
