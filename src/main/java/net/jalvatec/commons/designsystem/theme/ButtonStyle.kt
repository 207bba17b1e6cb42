package net.jalvatec.commons.designsystem.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun DefaultButtonStyle(
    content: @Composable () -> Unit,
) {
    // Fully rounded small shapes; medium and large shapes stay as they are
    val shape = MaterialTheme.shapes.copy(small = RoundedCornerShape(50))

    // Only primary is swapped, so content takes ThemeColors.secondary as its primary color while
    // every other theme color is inherited.
    MaterialTheme(
        colors = MaterialTheme.colors.copy(primary = ThemeColors.secondary),
        shapes = shape,
    ) {
        content()
    }
}
