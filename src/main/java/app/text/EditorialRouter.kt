package app.text

import formatting.DisplayFormatter
import strings.StringSearch

// Text matching "editorial" gets the editorial formatting, any other text the default one.
object EditorialRouter {

    fun format(s: String?): String? {
        // Null input returns null and never reaches either formatter.
        if (s == null) {
            return null
        }
        if (StringSearch.matches(s, "editorial", false)) {
            return DisplayFormatter.formatEditorial(s)
        }
        return DisplayFormatter.formatDefault(s)
    }
}
