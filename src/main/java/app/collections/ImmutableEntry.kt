/*
 * Read-only map entry holding a fixed key and value, with equality and hashing that match any
 * other Map.Entry; setValue throws unless a subclass overrides it.
 */
package app.collections

internal open class ImmutableEntry<K, out V>(
    final override val key: K,
    override val value: V
) : Map.Entry<K, V> {
    open fun setValue(newValue: @UnsafeVariance V): V {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    final override fun equals(other: Any?): Boolean {
        // Any Map.Entry with equal key and value matches, whatever its class.
        val thatEntry = other as? Map.Entry<*, *> ?: return false
        return thatEntry.key == key && thatEntry.value == value
    }

    /**
     * A null key or value hashes to 0, so with a key hash of 6 and a value hash of 3 the result is
     * 6 xor 3 = 5.
     */
    final override fun hashCode(): Int = key.hashCode() xor value.hashCode()

    final override fun toString(): String = "$key=$value"
}
