package net.jalvatec.commons.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.ColorPalette

/** The grey bar shown where a ClickableLabel will stand while its list loads. */
@Composable
fun ClickableLabelPlaceholder() {
    Box(
        modifier = Modifier
            .size(width = 64.dp, height = 16.dp)
            .background(ColorPalette.Charcoal, RoundedCornerShape(4.dp))
    )
}
