package app.storage2

/**
 * Snapshot of download storage figures as display strings, plus a low-storage progress value and
 * flag; the defaults are empty strings, zero and false.
 */
data class StorageState(
    val hasBeenUpdated: Boolean = false,
    val downloadCounts: String = "",
    val totalStorage: String = "",
    val freeSpace: String = "",
    val occupiedSpace: String = "",
    val jalvatecOccupiedDownloadSizePersian: String = "",
    val jalvatecOccupiedDownloadSizeEnglish: String = "",
    val lowStorageProcess: Float = 0f,
    val shouldShowLowStorage: Boolean = false
)
