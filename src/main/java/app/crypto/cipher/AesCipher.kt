/*
 * Encrypts and decrypts with one fixed SecretKey, borrowing each Cipher from a pool shared through
 * CryptoPools under the transformation name. Each call wraps the pool in a fresh PooledResource,
 * initialises its Cipher with the key, an IV spec and state.random, then passes it, wrapped in
 * TruncatingCipher, to b_2.r together with the data.
 */
package app.crypto.cipher

import androidx.compose.ui.graphics.b_2
import app.crypto.CryptoPools
import app.crypto.LazyFactory
import app.crypto.Pool
import app.crypto.Pool.PooledResource
import app.crypto.Pool.SimplePool
import app.serial.keys.KeyProvider
import cipher.TruncatingCipher
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

/**
 * AES cipher working with a caller-supplied IV. Decryption takes the IV
 * from the first 16 bytes of the IV argument.
 */
class AesCipher internal constructor(private val state: CryptoPools, private val key: SecretKey, transformation: String) : KeyProvider.CipherCodec, KeyProvider.Decryptor, KeyProvider.Encryptor {
    private val cipherCache: Pool<Cipher>

    init {
        // One shared pool of Cipher instances per transformation.
        cipherCache = state.ciphers.getOrPut(transformation) {
            // Runs only when no pool exists yet for this transformation; later instances reuse
            // that pool.
            SimplePool(LazyFactory(transformation, 0))
        }
    }

    @Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class)
    override fun encrypt(iv: ByteArray, toEncrypt: ByteArray): ByteArray {
        val pooledCipher: PooledResource<Cipher> = PooledResource(cipherCache)
        val cipher: Cipher? = pooledCipher.value
        val ivSpec = IvParameterSpec(iv)
        // Init runs on every call, so a pooled Cipher's earlier mode, key and IV never carry over.
        cipher!!.init(Cipher.ENCRYPT_MODE, key, ivSpec, state.random)
        return b_2.r(TruncatingCipher(pooledCipher), toEncrypt)
    }

    override fun decrypt(iv: ByteArray, encryptedData: ByteArray): ByteArray {
        val pooledCipher: PooledResource<Cipher> = PooledResource(cipherCache)
        val cipher: Cipher? = pooledCipher.value
        // An iv shorter than 16 bytes makes IvParameterSpec throw IllegalArgumentException before
        // init.
        val ivSpec = IvParameterSpec(
            iv,
            0,
            16,
        )
        cipher!!.init(Cipher.DECRYPT_MODE, key, ivSpec, state.random)
        return b_2.r(TruncatingCipher(pooledCipher), encryptedData)
    }
}
