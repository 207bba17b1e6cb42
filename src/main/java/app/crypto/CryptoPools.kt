/*
 * Holds the shared random source and thread-safe, name-keyed pools of ciphers and digests, which
 * the algorithm objects borrow instances from.
 */
package app.crypto

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher

class CryptoPools(val random: SecureRandom) {
    /**
     * Keyed by name with one pool per key, so concurrent lookups need no outside lock.
     */
    val ciphers: ConcurrentHashMap<String, Pool<Cipher>> = ConcurrentHashMap<String, Pool<Cipher>>()
    val digests: ConcurrentHashMap<String, Pool<MessageDigest>> = ConcurrentHashMap<String, Pool<MessageDigest>>()

    init {
        // Further maps are created here but not kept.
        ConcurrentHashMap<String, Any>()
        ConcurrentHashMap<String, Any>()
        ConcurrentHashMap<String, Any>()
        ConcurrentHashMap<String, Any>()
        ConcurrentHashMap<String, Any>()
        ConcurrentHashMap<String, Any>()
        ConcurrentHashMap<String, Any>()
        ConcurrentHashMap<String, Any>()
        ConcurrentHashMap<String, Any>()
    }
}
