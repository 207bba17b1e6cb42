/*
 * Serves as a KeySource whose getKeyHolder returns one n_2, built when the object is constructed
 * from g0_2(this, 6) and the value 2.
 */
package app.crypto.cipher

import androidx.compose.foundation.gestures.snapping.n_2
import androidx.compose.material.g0_2
import app.crypto.CryptoPools
import app.serial.keys.KeyProvider

class StateBackedCipherProvider(private val state: CryptoPools) : KeyProvider.KeySource {
    // Built once and handed out on every request.
    private val keyHolder = n_2(g0_2(this, 6), 2)

    override fun getKeyHolder(): n_2 {
        return keyHolder
    }
}
