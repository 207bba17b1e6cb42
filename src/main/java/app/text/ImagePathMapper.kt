package app.text

import format.DisplayFormatter

/** A logo or image path of an editorial response as the address the image loader fetches. */
object ImagePathMapper {
    fun map(path: String?): String = DisplayFormatter.imageUrl(path)
}
