/*
 * Wraps content in a Box padded by the same margin on every side, pinning children to the
 * bottom-end corner.
 */
package net.jalvatec.commons.designsystem.component.generalComponent

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Margin is used to apply margin to the content by padding it.
 */
@Composable
fun Margin(
    margin: Dp,
    content: @Composable BoxScope.() -> Unit,
) {
    // Padding is on the Box, so content gets the margin as inner space; BottomEnd applies to each
    // child.
    Box(
        modifier =
            Modifier
                .padding(margin),
        contentAlignment = Alignment.BottomEnd,
    ) {
        content()
    }
}
