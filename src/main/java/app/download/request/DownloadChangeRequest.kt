/*
 * Holds a download id and size, or several ids, all defaulting to empty.
 */
package app.download.request

data class DownloadChangeRequest(
    val downloadId: String = "",
    val downloadSize: Long = 0L,
    val downloadIds: List<String> = emptyList()
)
