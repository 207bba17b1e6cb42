package kotlinx.serialization.json.internal

/**
 * kotlinx-serialization's char buffer pool (`CharArrayPool`, internal there), written from
 * `app.json.io.PooledStringBuilder`: the pooled buffers [arrays] and their total length [charsTotal]; [shared] is the shared pool.
 */
class i_2 {
    val arrays = ArrayDeque<CharArray>()
    var charsTotal = 0

    companion object {
        @JvmField
        val shared = i_2()
    }
}
