/*
 * Holds CryptoPools and, when constructed, passes itself with the value 9 to q1_2.
 */
package app.crypto.cipher

import androidx.compose.foundation.lazy.layout.q1_2
import app.crypto.CryptoPools
import app.serial.keys.KeyProvider

internal class CipherStateHolder(
    private val state: CryptoPools,
) : KeyProvider {
    init {
        q1_2(this, 9)
    }
}
