/*
 * Builds the next StorageState for MutableStateFlow.update by copying every field passed here from
 * the incoming state and setting hasBeenUpdated to true.
 */
package net.jalvatec.features.myvideos.download

import app.storage2.StorageState

class StorageStateUpdate(private val newState: StorageState) : (StorageState) -> StorageState {
    /**
     * currentState is never read, so repeated calls by update's retry loop all give the same
     * result.
     */
    override fun invoke(currentState: StorageState): StorageState {
        return StorageState(
            hasBeenUpdated = true,
            downloadCounts = newState.downloadCounts,
            totalStorage = newState.totalStorage,
            freeSpace = newState.freeSpace,
            occupiedSpace = newState.occupiedSpace,
            jalvatecOccupiedDownloadSizePersian = newState.jalvatecOccupiedDownloadSizePersian,
            jalvatecOccupiedDownloadSizeEnglish = newState.jalvatecOccupiedDownloadSizeEnglish,
            lowStorageProcess = newState.lowStorageProcess,
            shouldShowLowStorage = newState.shouldShowLowStorage,
        )
    }
}
