/*
 * Mutable entry handed out while iterating a hash map builder, writing value changes back into
 * that builder and keeping the iterator usable afterwards.
 */
package app.collections

import java.util.NoSuchElementException

internal class MutableNodeEntry<K, V>(
    val parentIterator: PersistentHashMapIterator<K, V>,
    key: K,
    value: V
) : ImmutableEntry<K, V>(key, value), MutableMap.MutableEntry<K, V> {
    override var value: V = value
        private set

    @Suppress("UNCHECKED_CAST")
    final override fun setValue(newValue: V): V {
        // The entry's own value is updated before the key check, so it changes even when the write
        // below is skipped.
        val oldValue = value
        value = newValue
        val baseIterator = parentIterator.baseIterator
        val builder = baseIterator.builder
        // If the key was removed from the builder, nothing is written back and only this entry's
        // copy changes.
        if (!builder.containsKey(key)) {
            return oldValue
        }
        val hasNext = baseIterator.hasNext
        if (hasNext) {
            // Writing may rebuild the trie, so the iterator path is reset to the entry it pointed at
            if (!hasNext) {
                throw NoSuchElementException()
            }
            // The key the iterator is currently positioned at is read before the write, so the
            // path can be rebuilt to the same key afterwards.
            val currentPathIterator = baseIterator.path[baseIterator.pathLastIndex]
            val currentKey = currentPathIterator.buffer[currentPathIterator.index]
            builder[key] = newValue
            baseIterator.resetPath(currentKey.hashCode(), builder.node, currentKey as K, 0, 0, false)
        } else {
            builder[key] = newValue
        }
        // Syncs the iterator with the builder's count so that this write is treated as the
        // iterator's own.
        baseIterator.expectedModCount = builder.modCount
        return oldValue
    }
}
