/*
 * Fills a column with the delete bottom sheet. It shows the count as the title, sends quit to
 * onDismiss and makes the delete action a remembered no-op.
 */
package net.jalvatec.features.watchedvideos

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class WatchedVideosSheetContent(
    val count: Int,
    val onDismiss: () -> Unit
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override operator fun invoke(scope: ColumnScope) {
        DeleteBottomSheetContent(
            // the merged lambda r0_2's case 19: it returns Unit and does nothing
            onClickBottomSheetDelete = remember { {} },
            onClickBottomSheetQuit = onDismiss,
            title = count.toString()
        )
    }
}
