package app.text

import format.DisplayFormatter

// Text matching "editorial" gets the editorial formatting, any other text the default one.
object EditorialRouter {

    fun format(s: String?): String? {
        // Null input returns null and never reaches either formatter.
        if (s == null) {
            return null
        }
        if (s.contains("editorial", false)) {
            return DisplayFormatter.editorialImageUrl(s)
        }
        return DisplayFormatter.imageUrl(s)
    }
}
