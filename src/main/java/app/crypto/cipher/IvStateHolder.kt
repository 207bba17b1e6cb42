/*
 * Holds CryptoPools and, when constructed, passes itself with the value 7 to b0_2.
 */
package app.crypto.cipher

import androidx.compose.foundation.b0_2
import app.crypto.CryptoPools
import app.serial.keys.KeyProvider

internal class IvStateHolder(
    private val state: CryptoPools,
) : KeyProvider {
    init {
        b0_2(this, 7)
    }
}
