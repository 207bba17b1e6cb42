/*
 * Read-only hash map backed by a trie of nodes, where lookups hash the key and search from the
 * root at depth 0. Equality with other maps of this package compares trie nodes directly, picking
 * a value comparison that matches how the other map stores its values. Other maps fall back to the
 * generic entry-by-entry comparison.
 */
package app.collections

import app.immutable.PersistentMap
import app.ordered.LinkedValue
import app.ordered.PersistentOrderedMap
import app.ordered.PersistentOrderedMapBuilder

public class PersistentHashMap<K, V> internal constructor(
    internal val node: TrieNode<K, V>,
    override val size: Int
) : AbstractMap<K, V>(), PersistentMap<K, V> {

    /**
     * A new view wrapping this map is built on each access.
     */
    public override val keys: Set<K>
        get() = PersistentKeySet(this)

    public override val values: Collection<V>
        get() = PersistentValues(this)

    public override val entries: Set<Map.Entry<K, V>>
        get() = PersistentEntrySet(this)

    override fun containsKey(key: K): Boolean {
        val keyHash = key.hashCode()
        return node.contains(keyHash, 0, key)
    }

    override fun get(key: K): V? {
        val keyHash = key.hashCode()
        return node.getValueOf(keyHash, 0, key)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is Map<*, *>) {
            return false
        }
        // Differing sizes rule out equality before any node is walked.
        if (size != other.size) {
            return false
        }
        return when (other) {
            is PersistentOrderedMap<*, *> -> node.equalsNode(other.hashMap.node, EntryKeyEquality)
            is PersistentOrderedMapBuilder<*, *> -> node.equalsNode(other.hashMapBuilder.node, EntryValueEquality)
            is PersistentHashMap<*, *> -> node.equalsNode(other.node, KeyEquality)
            is PersistentHashMapBuilder<*, *> -> node.equalsNode(other.node, ValueEquality)
            else -> super.equals(other)
        }
    }

    /**
     * Compares a plain value from this map against a value stored inside a LinkedValue; b must be
     * a LinkedValue or the cast throws.
     */
    object EntryKeyEquality : (Any?, Any?) -> Boolean {
        override operator fun invoke(a: Any?, b: Any?): Boolean =
            a == (b as LinkedValue<*>).value
    }

    object EntryValueEquality : (Any?, Any?) -> Boolean {
        override operator fun invoke(a: Any?, b: Any?): Boolean =
            a == (b as LinkedValue<*>).value
    }

    /**
     * Plain equality, used when both tries store values directly.
     */
    object KeyEquality : (Any?, Any?) -> Boolean {
        override operator fun invoke(a: Any?, b: Any?): Boolean =
            a == b
    }

    object ValueEquality : (Any?, Any?) -> Boolean {
        override operator fun invoke(a: Any?, b: Any?): Boolean =
            a == b
    }

    public companion object {
        /**
         * One shared empty map with an empty root and size 0.
         */
        @JvmField
        internal val EMPTY: PersistentHashMap<Any?, Any?> =
            PersistentHashMap(TrieNode.EMPTY, 0)
    }
}
