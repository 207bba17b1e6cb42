package kotlinx.serialization.json.internal

/**
 * kotlinx-serialization's pool limit (`MAX_CHARS_IN_POOL` of its ArrayPools.kt, private there), written from
 * `app.json.io.PooledStringBuilder`: [maxCharsInPool] chars at most stay pooled.
 */
object g_2 {
    @JvmField
    val maxCharsInPool: Int = runCatching { System.getProperty("kotlinx.serialization.json.pool.size")?.toIntOrNull() }.getOrNull() ?: 2097152
}
