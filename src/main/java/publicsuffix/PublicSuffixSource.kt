/*
 * Reads two length-prefixed byte blocks from an app asset into memory. It counts down a latch
 * afterwards so waiting threads can continue, whether the read worked or failed. Subclasses supply
 * only the asset name.
 */
package publicsuffix

import app.context.ContextProvider
import okhttp3.internal.platform.Platform
import okio.ByteString
import okio.buffer
import okio.source
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

abstract class PublicSuffixSource {
    abstract val listFileName: String

    lateinit var bytes: ByteString
    lateinit var exceptionBytes: ByteString

    @JvmField
    val listLoaded = AtomicBoolean(false)

    @JvmField
    val readLatch = CountDownLatch(1)

    @Throws(IOException::class)
    fun readLists() {
        try {
            // Platform.get() is cast to ContextProvider, and a missing context yields IOException,
            // which still releases the latch.
            val assets = (Platform.get() as ContextProvider?)?.getContext()?.assets
                ?: throw IOException("Platform applicationContext not initialized")

            var publicSuffixBytes: ByteString?
            var exceptionBytes: ByteString?
            assets.open(listFileName).source().buffer().use { bufferedSource ->
                val totalBytes = bufferedSource.readInt()
                publicSuffixBytes = bufferedSource.readByteString(totalBytes.toLong())
                val totalExceptionBytes = bufferedSource.readInt()
                exceptionBytes = bufferedSource.readByteString(totalExceptionBytes.toLong())
            }

            // Both fields are assigned together under the instance lock, after the stream has been
            // closed.
            synchronized(this) {
                this.bytes = publicSuffixBytes!!
                this.exceptionBytes = exceptionBytes!!
            }
        } finally {
            // Release waiters whether or not the lists could be read.
            readLatch.countDown()
        }
    }
}
