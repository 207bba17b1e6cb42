package app.delta

/**
 * Utility for comparing map entries.
 */
object MapEntries {
    /**
     * Checks whether [map] contains an entry equal to [entry].
     * - If value is non-null, it must equal entry.value
     * - If value is null, map must contain the key and its value must be null
     */
    fun matchesEntry(map: Map<*, *>, entry: Map.Entry<*, *>): Boolean {
        val current = map[entry.key]
        // A null lookup means either no key or a stored null, so containsKey tells the two apart.
        return if (current != null) current == entry.value
        else entry.value == null && map.containsKey(entry.key)
    }
}
