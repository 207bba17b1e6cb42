/*
 * Adds nothing to AbstractListBuilder and only forwards the initial capacity.
 */
package app.compose.internal

class IndexedListBuilder(initialCapacity: Int) : AbstractListBuilder(initialCapacity)
