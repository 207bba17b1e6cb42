/*
 * Sealed root that stores an index; subclasses may override how they report it.
 */
package app.epg

sealed class IndexedItem(private val index: Int) {
    open fun getIndex(): Int {
        return index
    }
}
