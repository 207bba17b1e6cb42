package widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import theme.ColorPalette

/**
 * A clickable box around its content, its corners rounded by cornerRadius dp; the clip comes
 * before clickable, so the ripple stays inside the corners.
 */
@Composable
fun ClickableSurface(
    modifier: Modifier,
    cornerRadius: Int,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    Box(modifier = modifier.clip(RoundedCornerShape(cornerRadius.dp)).clickable(onClick = onClick)) {
        CompositionLocalProvider(LocalContentColor provides ColorPalette.White, content)
    }
}
