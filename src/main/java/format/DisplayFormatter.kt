package format

import co.cytadex.general.tools.ServiceLocator
import co.cytadex.general.tools.buildImageUrl
import co.cytadex.general.tools.toImageUrl

/**
 * Texts and image addresses of the editorial rows: files on the static host (the editorial ones on
 * the space host), images by folder and name, durations and counts. A missing path gives "".
 */
object DisplayFormatter {
    fun imageUrl(path: String?): String = path?.let { buildImageUrl(it) }.orEmpty()

    fun imageUrl(name: String?, folder: String): String = folderImageUrl(name, folder)

    fun fullUrl(path: String?): String = imageUrl(path)

    fun editorialImageUrl(path: String?): String =
        path?.let { "${ServiceLocator.config.spaceUrl}/${it.removePrefix("/")}" }.orEmpty()

    fun folderImageUrl(name: String?, folder: String): String = name?.let { folder.toImageUrl(it) }.orEmpty()

    fun endpointFileUrl(folder: String, name: String): String = folder.toImageUrl(name)

    /** Seconds as h:mm:ss, or mm:ss under an hour. */
    fun formatDuration(seconds: Int): String =
        if (seconds >= 3600) "%d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)
        else "%02d:%02d".format(seconds / 60, seconds % 60)

    fun formatCount(count: Int, label: String): String = "$count $label"

    fun countLabel(count: Int, label: String): String = formatCount(count, label)
}
