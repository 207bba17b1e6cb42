package formatting

import co.cytadex.general.tools.buildImageUrl
import co.cytadex.general.tools.formatCountWithDefault

/** How the VOD models show an image path and a count. */
object DisplayFormatter {
    /** The full address of an image path on the static host; null without a path. */
    fun imageUrl(path: String?): String? = path?.let { buildImageUrl(it) }

    /** A length in minutes as the product page shows it (toContentModel's rule): up to 60 in minutes, above in hours and minutes; empty for none. */
    fun formatDuration(minutes: Int?): String = when {
        minutes == null || minutes == 0 -> ""
        minutes <= 60 -> "$minutes دقیقه"
        else -> "${minutes / 60}ساعت: ${minutes % 60}دقیقه"
    }

    /** A view count as formatCountWithDefault (co.cytadex.general.tools) shows it; empty without a count. */
    fun formatCount(count: Number?, term: String?): String = count?.let { formatCountWithDefault(it.toInt(), term) }.orEmpty()
}

/** The full address of a person's or poster image path on the static host. */
fun String.formatPoster(): String = buildImageUrl(this)
