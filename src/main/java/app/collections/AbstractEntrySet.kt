/*
 * Entry-set base that routes contains and remove through a type check before calling the abstract
 * containsEntry and removeEntry, so subclasses only ever receive real map entries.
 */
package app.collections

internal abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {
    abstract fun containsEntry(entry: Map.Entry<K, V>): Boolean
    abstract fun removeEntry(entry: Map.Entry<K, V>): Boolean

    final override fun contains(element: E): Boolean {
        // Callers from Java may pass objects that are not map entries
        if ((element as Any?) !is Map.Entry<*, *>) return false
        return containsEntry(element)
    }

    final override fun remove(element: E): Boolean {
        // A non-entry argument is reported as not removed rather than passed on and failing a
        // cast.
        if ((element as Any?) !is Map.Entry<*, *>) return false
        return removeEntry(element)
    }
}
