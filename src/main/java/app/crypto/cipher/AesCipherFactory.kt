package app.crypto.cipher

import app.crypto.CryptoPools
import app.di.FragmentHostBase
import app.serial.keys.KeyProvider
import javax.crypto.SecretKey

/**
 * Creates an [AesCipher] in CBC mode with PKCS5 padding for [key],
 * backed by the given [CryptoPools].
 */
class AesCipherFactory(private val state: CryptoPools, private val key: SecretKey) :
    FragmentHostBase(0), KeyProvider.KeySource.KeyEntry {
    /**
     * Each call builds a new AesCipher. Instances still share Cipher pools through state, keyed by
     * transformation.
     */
    override fun getKeyInfo(): AesCipher {
        return AesCipher(state, key, "AES/CBC/PKCS5Padding")
    }
}
