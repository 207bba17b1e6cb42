package format

import co.cytadex.general.tools.ServiceLocator
import co.cytadex.general.tools.buildImageUrl
import co.cytadex.general.tools.formatCount as countText
import co.cytadex.general.tools.formatDuration as durationText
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

    /** The app's own duration and count texts (co.cytadex.general.tools), under the names the editorial mappers call. */
    fun formatDuration(seconds: Int): String = seconds.durationText()

    fun formatCount(count: Int, label: String): String = count.countText(label)

    fun countLabel(count: Int, label: String): String = formatCount(count, label)
}
