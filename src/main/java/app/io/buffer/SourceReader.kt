package app.io.buffer

import okio.BufferedSource

/**
 * Holds a [source] together with [bufferSize], which starts at 256 KiB.
 */
class SourceReader(@JvmField val source: BufferedSource) {

    /**
     * 262144 bytes is 256 × 1024; the size can be reassigned later.
     */
    @JvmField
    var bufferSize = 262144L
}
