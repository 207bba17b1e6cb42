package app.diskcache

import bytestream.Buffer
import bytestream.ForwardingSink
import bytestream.Sink
import java.io.IOException

internal class ErrorHandlingSink(
    delegate: Sink,
    val onError: (IOException) -> Unit,
) : ForwardingSink(delegate) {
    var hasFailed = false

    /**
     * After the first failure, writes still skip byteCount bytes of source, so the buffer drains
     * as if written, but nothing reaches the delegate.
     */
    override fun write(byteCount: Long, source: Buffer) {
        if (hasFailed) {
            source.skip(byteCount)
            return
        }
        try {
            super.write(byteCount, source)
        } catch (e: IOException) {
            hasFailed = true
            onError(e)
        }
    }

    override fun flush() {
        if (hasFailed) return
        try {
            super.flush()
        } catch (e: IOException) {
            hasFailed = true
            onError(e)
        }
    }

    /**
     * close always reaches the delegate, even after an earlier failure.
     */
    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            hasFailed = true
            onError(e)
        }
    }
}
