/*
 * Runs a pooled Cipher's final step over a leading slice of an input array, and closes that pooled
 * resource when this wrapper closes.
 */
package cipher

import app.crypto.Pool
import app.io.CloseableBase
import javax.crypto.Cipher

class TruncatingCipher(
    private val crypto: Pool.PooledResource<Cipher>,
) : CloseableBase() {

    // Runs the pooled cipher over the first [count] bytes of [input] only.
    fun doFinalPrefix(count: Int, input: ByteArray): ByteArray {
        val available = input.size
        // An oversized count fails first with IndexOutOfBoundsException, so count 10 on 8 bytes
        // never reaches the negative check.
        if (count > available) {
            throw IndexOutOfBoundsException(
                "startIndex (0) and endIndex (" + count + ") are not within the range [0..size(" +
                    available + "))"
            )
        }
        require(count >= 0) { "startIndex (0) > endIndex ($count)" }
        return crypto.getValue().doFinal(input, 0, count)
    }

    override fun close() {
        crypto.close()
    }
}
