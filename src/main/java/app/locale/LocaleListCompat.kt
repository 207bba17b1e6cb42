/*
 * Read-only list of LocaleItem values that passes Collection calls to the wrapped list.
 */
package app.locale

internal data class LocaleListCompat(
    val localeList: List<LocaleItem>,
) : Collection<LocaleItem> by localeList {
    companion object {
        val EMPTY = LocaleListCompat(emptyList())
    }

    /**
     * Throws IndexOutOfBoundsException when the list is empty, such as EMPTY.
     */
    fun getFirst() = localeList[0]

    override fun toString(): String = "LocaleList(localeList=$localeList)"
}
