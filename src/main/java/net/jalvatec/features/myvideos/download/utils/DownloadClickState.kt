package net.jalvatec.features.myvideos.download.utils

/**
 * What a tap on a download row's control asks for (held by no file; written from its callers): the download item
 * sends PAUSED while preparing or downloading, RETRY when paused, ERROR_RETRY after an error, and
 * [net.jalvatec.features.myvideos.download.DownloadActionHandler] dispatches by ordinal (0 pause, 1 resume, else restart).
 */
enum class DownloadClickState {
    PAUSED,
    RETRY,
    ERROR_RETRY
}
