package net.jalvatec.domain.download.model

// START (0) and REMOVE (6): the ordinals DownloadsViewModel reloads the list on.
enum class DownloadStatus { START, PREPARING, DOWNLOADING, PAUSED, COMPLETE, ERROR, REMOVE, FAILED, NONE }
