/*
 * Holds CryptoPools and, when constructed, passes itself with the value 6 to a_2.
 */
package app.crypto.cipher

import app.crypto.CryptoPools
import app.serial.keys.KeyProvider

internal class DigestStateHolder(
    private val state: CryptoPools,
) : KeyProvider {
    init {
        androidx.compose.foundation.text.contextmenu.internal.a_2(this, 6)
    }
}
