/*
 * Renders the downloads header, switching between a selection bar that shows how many items are
 * marked for deletion and a title block that shows the storage size and description. A low-storage
 * indicator is added below either one, but only when the storage state reports low storage. Every
 * user action goes up through a callback, and the composable keeps no state of its own.
 */
package net.jalvatec.features.myvideos.download.downloadcomponent

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.H_2
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.cytadex.downloadmanager.storage.StorageState
import hd.PixelPerfect
import net.jalvatec.R
import net.jalvatec.commons.designsystem.component.topAppBar.SelectableTopAppBar

@Composable
internal fun TitleSelectedDownloadComponent(
    
    modifier: Modifier = Modifier,
    
    isInRemoveMode: Boolean,
    
    deleteItemCount: Int,
    
    storage: StorageState,
    
    onClickDelete: () -> Unit,
    
    onClickSelectAll: () -> Unit,
    
    onClickQuitRemoveMode: () -> Unit,
    
    onShowStorageDetailBottomSheet: () -> Unit,
) {
    Column(
        modifier = modifier.background(w_2.b, RectangleShape),
    ) {
        if (isInRemoveMode) {
            // Design sizes are scaled by Pixel Perfect only once it has been initialized.
            val pixelPerfectConfig = PixelPerfect.config
            // Design values of 40 for height and 8 for padding are used unscaled when the Pixel
            // Perfect config width is zero or less. Each value checks and logs on its own, so an
            // uninitialized config logs the warning twice on every composition of remove mode.
            var height = 40f
            if (pixelPerfectConfig.width <= 0) {
                Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
            } else {
                height = PixelPerfect.scale(height)
            }
            var padding = 8f
            if (pixelPerfectConfig.width <= 0) {
                Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
            } else {
                padding = PixelPerfect.scale(padding)
            }
            // The title is the bare count, so three marked items show "3".
            SelectableTopAppBar(
                modifier = H_2.b(Modifier, height.dp).padding(padding.dp),
                title = deleteItemCount.toString(),
                onDelete = { onClickDelete() },
                onSelectAll = { onClickSelectAll() },
                onQuitRemoveMode = { onClickQuitRemoveMode() },
            )
        } else {
            DownloadTitleDetail(
                title = stringResource(id = R.string.downloads),
                size = storage.size,
                subtitle = storage.description,
            )
        }
        // This check is separate from remove mode, so the indicator can appear under either
        // header.
        if (storage.isLowStorage) {
            LowStorageIndicator(
                used = storage.usage,
                onClick = { onShowStorageDetailBottomSheet() },
            )
        }
    }
}
