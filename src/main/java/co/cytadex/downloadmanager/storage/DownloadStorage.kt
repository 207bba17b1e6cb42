package co.cytadex.downloadmanager.storage

/** The device storage as the older storage sheet (`BottomSheetContentStorageState`) shows it: each size as a ready text. */
data class DownloadStorage(
    val availableSpace: String,
    val totalSpace: String,
    val usedSpace: String,
)
