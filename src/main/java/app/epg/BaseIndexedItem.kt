/*
 * Sealed parent for list items that carry a tab index.
 */
package app.epg

sealed class BaseIndexedItem(index: Int) : IndexedItem(index)
