/*
 * Wraps content in a Box inset on every side by the given padding, read as dp with no scaling
 * applied.
 */
package app.compose.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun paddedBox(
    padding: Float,
    content: @Composable BoxScope.() -> Unit
) {
    // A fresh Modifier is used here, so callers cannot add other modifiers.
    Box(
        modifier = Modifier.padding(padding.dp),
        content = content
    )
}
