package net.jalvatec.features.myvideos.download

import co.cytadex.downloadmanager.storage.StorageState

/**
 * Update function for MutableStateFlow.update that ignores the current value, copies every field
 * from newState, and always marks the result completed.
 */
class StorageStateUpdate(private val newState: StorageState) : (StorageState) -> StorageState {
    override fun invoke(currentState: StorageState): StorageState {
        return StorageState(
            isCompleted = true,
            downloadCounts = newState.downloadCounts,
            totalStorage = newState.totalStorage,
            freeSpace = newState.freeSpace,
            occupiedSpace = newState.occupiedSpace,
            jalvatecOccupiedDownloadSizePersian = newState.jalvatecOccupiedDownloadSizePersian,
            jalvatecOccupiedDownloadSizeEnglish = newState.jalvatecOccupiedDownloadSizeEnglish,
            extraA = newState.extraA,
            extraB = newState.extraB,
        )
    }
}
