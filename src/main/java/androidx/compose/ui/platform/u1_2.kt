package androidx.compose.ui.platform

import java.net.URLEncoder

/**
 * Merged helper class; here only the query-string piece the search repository calls.
 */
class u1_2 {
    companion object {
        /**
         * One "key=value&" pair for the search query string, a pair per element for a list, and
         * nothing for a null or empty value.
         */
        @JvmStatic
        fun H(value: Any?, key: String): String = when (value) {
            null -> ""
            is List<*> -> value.joinToString("") { H(it, key) }
            else -> value.toString().takeIf { it.isNotEmpty() }
                ?.let { "$key=${URLEncoder.encode(it, "UTF-8")}&" }
                .orEmpty()
        }
    }
}
