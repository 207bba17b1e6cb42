package co.cytadex.downloadmanager.storage

/** The device storage as StorageHelper reads it: the sizes as shown, the used fraction and the low-space flag. */
data class StorageUsage(
    val totalSize: String,
    val freeSpace: String,
    val remainedSpace: String,
    val granularity: Float,
    val isStorageNotEnough: Boolean,
)
