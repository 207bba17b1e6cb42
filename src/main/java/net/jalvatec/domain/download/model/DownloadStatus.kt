package net.jalvatec.domain.download.model

// PREPARING (0: a download was queued) and REMOVE (6): the ordinals DownloadsViewModel reloads the list on;
// START is the status of a reloaded list; ERROR (9) and COMPLETE (10): the ordinals the download controller
// shows its failed and completed snackbars on. No file names the values at 4 and 5.
enum class DownloadStatus { PREPARING, START, DOWNLOADING, PAUSED, UNNAMED_4, UNNAMED_5, REMOVE, FAILED, NONE, ERROR, COMPLETE }
