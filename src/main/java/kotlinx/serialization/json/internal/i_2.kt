package kotlinx.serialization.json.internal

/**
 * kotlinx-serialization's char buffer pool (`CharArrayPool`, internal there), written from
 * `app.json.io.PooledStringBuilder`: the pooled buffers [a] and their total length [b]; [c] is the shared pool.
 */
class i_2 {
    val a = ArrayDeque<CharArray>()
    var b = 0

    companion object {
        @JvmField
        val c = i_2()
    }
}
