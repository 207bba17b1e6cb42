package media

import formatting.DisplayFormatter

/** A media path of the gateway as a full image address (DisplayFormatter.imageUrl), or null for none. */
fun String?.mapToMediaUrl(): String? = DisplayFormatter.imageUrl(this)
