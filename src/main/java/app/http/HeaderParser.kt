package app.http

import io.ktor.http.auth.HttpAuthHeader

object HeaderParser {
    /**
     * Together with ASCII letters and digits, these make up the HTTP token character set.
     */
    private val tokenChars: Set<Char> = setOf('!', '#', '$', '%', '&', '\'', '*', '+', '-', '.', '^', '_', '`', '|', '~')
    private val unreservedChars: Set<Char> = setOf('-', '.', '_', '~', '+', '/')
    private val token68Regex = "[a-zA-Z0-9\\-._~+/]+=*".toRegex()
    private val escapeRegex = "\\\\.".toRegex()

    fun isTokenChar(c: Char): Boolean = c in 'a'..'z' || c in 'A'..'Z' || c in '0'..'9' || tokenChars.contains(c)

    /**
     * Adds [item] to [list] when [startIndex] is at the end of [header] or at a comma.
     * Returns -1 at the end of the header, the index after the comma otherwise, or null if neither applies.
     */
    fun addListItem(list: ArrayList<HttpAuthHeader>, item: HttpAuthHeader, startIndex: Int, header: String): Int? {
        return when {
            // Any other character means the item has not ended, so nothing is added.
            startIndex != header.length && header[startIndex] != ',' -> null
            else -> {
                list.add(item)
                when {
                    // -1 marks that the whole header has been consumed.
                    startIndex == header.length -> -1
                    else -> {
                        check(header[startIndex] == ',') { "" }
                        startIndex + 1
                    }
                }
            }
        }
    }

    fun skipSpaces(startIndex: Int, header: String): Int {
        var result = startIndex
        // Only plain spaces are skipped; a tab stops the scan.
        while (result < header.length && header[result] == ' ') {
            result++
        }
        return result
    }
}
