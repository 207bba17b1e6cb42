package co.cytadex.player.controller.download

/** Where a downloaded item is played from: a VOD's stored file, or an archive's link in the download cache. */
enum class DownloadType { VOD, ARCHIVE }
