package net.jalvatec.domain.download.model

// PREPARING (0: a download was queued) and REMOVE (6): the ordinals DownloadsViewModel reloads the list on;
// START is the status of a reloaded list.
enum class DownloadStatus { PREPARING, START, DOWNLOADING, PAUSED, COMPLETE, ERROR, REMOVE, FAILED, NONE }
