package net.jalvatec.features.watchedvideos

import androidx.compose.foundation.r0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import sheet.SheetScope

/**
 * Delete confirmation sheet for a given number of items.
 */
class WatchedVideosSheetContent(
    val count: Int,
    val onDismiss: () -> Unit
) : @Composable SheetScope.() -> Unit {
    @Composable
    override operator fun invoke(scope: SheetScope) {
        DeleteBottomSheetContent(
            onConfirm = remember { r0_2(19) },
            onDismiss = onDismiss,
            count = count.toString()
        )
    }
}
