/*
 * Holds storage screen state in a MutableStateFlow seeded with localized zero-download text, and
 * exposes it read-only through state.
 */
package app.storage2

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.media3.exoplayer.offline.DownloadManager
import net.jalvatec.R

class StorageStateHolder(
    val repository: DownloadManager,
    val context: Context,
) {

    val mutableState: MutableStateFlow<StorageState> = MutableStateFlow(
        value = StorageState(
            downloadCounts = context.getString(R.string.zero_downloaded_video),
            totalStorage = "",
            freeSpace = "",
            occupiedSpace = "",
            jalvatecOccupiedDownloadSizePersian = context.getString(R.string.zero_downloaded_size),
            jalvatecOccupiedDownloadSizeEnglish = ""
        )
    )

    val state: StateFlow<StorageState> =
        mutableState.asStateFlow()

    /**
     * A separate plain field that starts from the default StorageState rather than the seeded flow
     * value; nothing here keeps it in step with mutableState.
     */
    var currentState: StorageState = StorageState()
}
