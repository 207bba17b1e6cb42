/*
 * Declares a key-provider contract as a KeyComponent that exposes a holder. It nests a key source
 * whose entries each yield an AesCipher. It also declares single-method encrypt and decrypt
 * interfaces, each taking input bytes and key bytes and returning the resulting bytes.
 */
package app.serial.keys

import androidx.compose.foundation.gestures.snapping.n_2
import app.crypto.cipher.AesCipher
import app.serial.algorithm.HashAlgorithmKey
import app.serial.base.KeyComponent
import app.serial.info.KeyInfo
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException

interface KeyProvider<K> : KeyComponent {
    val keyHolder: n_2


    interface KeySource : KeyProvider<KeySource.KeyEntry> {
        class DefaultKeySource(id: Int) : HashAlgorithmKey(id) {
            companion object {
                val instance = DefaultKeySource(1)
            }
        }

        interface KeyEntry : KeyInfo {
            fun getKeyInfo() : AesCipher
        }
    }

    /**
     * Being a fun interface, it can be implemented by a lambda over input and key.
     */
    fun interface Encryptor {
        fun encrypt(input: ByteArray, key: ByteArray): ByteArray
    }

    fun interface Decryptor {
        @Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class)
        fun decrypt(input: ByteArray, key: ByteArray): ByteArray
    }

    /** Combines [Encryptor] and [Decryptor]. */
    interface CipherCodec : Decryptor, Encryptor
}
