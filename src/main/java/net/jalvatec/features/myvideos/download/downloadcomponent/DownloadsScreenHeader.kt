/*
 * Builds the top of the downloads screen on a black background from a StorageState and a selection
 * flag. While items are being selected it shows ActionsBar with the selected count; otherwise it
 * shows the storage summary. Under either one, the low-storage warning appears whenever the state
 * asks for it. All actions go to caller callbacks, and nothing is stored here.
 */
package net.jalvatec.features.myvideos.download.downloadcomponent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dimens.DimensionsHelper
import net.jalvatec.R
import app.storage2.StorageState
import app.watched.ui.ActionsBar

/**
 * selectedCount is used only in selection mode. storage supplies the summary strings, the warning
 * flag and the progress value.
 */
@Composable
fun showDownloadsHeader(
    modifier: Modifier = Modifier,
    isSelecting: Boolean,
    selectedCount: Int,
    storage: StorageState,
    onClickDelete: () -> Unit,
    onClickSelectAll: () -> Unit,
    onClickQuitRemoveMode: () -> Unit,
    onShowStorageDetailBottomSheet: () -> Unit,
) {
    Column(
        modifier = modifier.background(Color.Black, RectangleShape),
    ) {

        // Exactly one of the action bar and the summary is drawn, and isSelecting chooses which.
        if (isSelecting) {
            ActionsBar(
                onClickDelete = { onClickDelete() },
                modifier = Modifier
                    .height(if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(40.dp) else 40.dp)
                    .padding(if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(8.dp) else 8.dp),
                queries = selectedCount.toString(),
                onClickSelectAll = { onClickSelectAll() },
                onClickQuiet = { onClickQuitRemoveMode() },
            )
        } else {
            // Arguments are positional: title, count, quantity. downloadCounts becomes the count
            // and jalvatecOccupiedDownloadSizePersian becomes the quantity.
            showStorageSummary(
                stringResource(R.string.downloads_title),
                storage.downloadCounts,
                storage.jalvatecOccupiedDownloadSizePersian,
            )
        }

        // This is checked separately from isSelecting, so the warning also shows under the action
        // bar.
        if (storage.shouldShowLowStorage) {
            // The warning gets its default modifier. Tapping its details link calls
            // onShowStorageDetailBottomSheet.
            showLowStorageWarning(
                progress = storage.lowStorageProcess,
                onClickMoreDetails = { onShowStorageDetailBottomSheet() }
            )
        }
    }
}
