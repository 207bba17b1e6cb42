package formatting

import co.cytadex.general.tools.buildImageUrl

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

    /**
     * A view count in whole thousands, millions or billions, with [term] ("بازدید" when none), as
     * formatCountWithDefault in co.cytadex.general.tools shows it; empty without a count.
     */
    fun formatCount(count: Number?, term: String?): String {
        val value = count?.toLong() ?: return ""
        val label = term ?: "بازدید"
        return when {
            value < 1000 -> "$value $label"
            value < 1000000 -> "${value / 1000} هزار $label"
            value < 1000000000 -> "${value / 1000000} میلیون $label"
            else -> "${value / 1000000000} میلیارد $label"
        }
    }
}

/** The full address of a person's or poster image path on the static host. */
fun String.formatPoster(): String = buildImageUrl(this)
