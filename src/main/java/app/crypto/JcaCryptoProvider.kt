/*
 * Resolves algorithm keys to implementation objects, creating each one on first request and
 * caching it in a concurrent map so later requests for the same key reuse it. Digest keys map to a
 * MessageDigestProvider with a standard JCA digest name. The remaining keys map to cipher,
 * state-holder and engine objects, and those built with pools share this provider's CryptoPools.
 * Keys outside the list yield null and are not cached.
 */
package app.crypto

import algorithm.HashAlgorithmKey
import app.crypto.cipher.CipherObserver
import app.crypto.cipher.CipherStateHolder
import app.crypto.cipher.DecryptionEngine
import app.crypto.cipher.DigestStateHolder
import app.crypto.cipher.EcCipherEngine
import app.crypto.cipher.EncryptionEngine
import app.crypto.cipher.IvStateHolder
import app.crypto.cipher.KeyAgreementEngine
import app.crypto.cipher.KeyedCipherStream
import app.crypto.cipher.MessageDigestProvider
import app.crypto.cipher.RsaCipherEngine
import app.crypto.cipher.SigningEngine
import app.crypto.cipher.StateBackedCipherProvider
import app.crypto.cipher.VerifyingEngine
import app.serial.keys.DefaultKeySource
import app.serial.keys.HmacKeySource
import app.serial.keys.KeyModeA
import app.serial.keys.KeyModeB
import app.serial.keys.KeyModeC
import app.serial.keys.KeyModeD
import app.serial.keys.KeyModeE
import app.serial.keys.KeyModeF
import app.serial.keys.KeyModeG
import app.serial.keys.KeyModeH
import app.serial.keys.KeyModeI
import app.serial.keys.KeyModeJ
import app.serial.keys.KeyModeK
import app.serial.keys.KeyModeL
import app.serial.keys.KeyModeM
import app.serial.keys.KeyModeN
import app.serial.keys.KeyModeO
import app.serial.keys.KeyModeP
import app.serial.keys.KeyModeQ
import app.serial.keys.KeyModeR
import app.serial.keys.KeyModeS
import app.serial.keys.KeyModeT
import dev.whyoleg.cryptography.b_2
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import spi.KeyProvider

class JcaCryptoProvider(random: SecureRandom) : b_2() {
    /**
     * One CryptoPools per provider, seeded with the constructor's random source and handed to
     * every pooled algorithm below.
     */
    val pools: CryptoPools = CryptoPools(random)
    /**
     * Entries are only added in this class, never removed.
     */
    val algorithms: ConcurrentHashMap<HashAlgorithmKey, KeyProvider> = ConcurrentHashMap()

    /**
     * On a miss this builds a candidate, then publishes it with putIfAbsent, so every caller ends
     * up with the same instance even if two threads built one at once.
     */
    override fun <A : KeyProvider> b(id: HashAlgorithmKey): A? {
        var algorithm = algorithms[id]
        if (algorithm == null) {
            algorithm = when (id) {
                KeyModeG -> MessageDigestProvider(pools, "MD5", KeyModeG)
                KeyModeM -> MessageDigestProvider(pools, "SHA-1", KeyModeM)
                KeyModeN -> MessageDigestProvider(pools, "SHA-224", KeyModeN)
                KeyModeO -> MessageDigestProvider(pools, "SHA-256", KeyModeO)
                KeyModeP -> MessageDigestProvider(pools, "SHA-384", KeyModeP)
                KeyModeA.MODE_SECONDARY -> MessageDigestProvider(pools, "SHA-512", KeyModeA.MODE_SECONDARY)
                KeyModeQ -> MessageDigestProvider(pools, "SHA3-224", KeyModeQ)
                KeyModeR -> MessageDigestProvider(pools, "SHA3-256", KeyModeR)
                KeyModeS -> MessageDigestProvider(pools, "SHA3-384", KeyModeS)
                KeyModeT -> MessageDigestProvider(pools, "SHA3-512", KeyModeT)

                HmacKeySource -> CipherObserver()
                DefaultKeySource -> StateBackedCipherProvider(pools)

                KeyModeA.MODE_PRIMARY -> CipherStateHolder(pools)
                KeyModeB -> DigestStateHolder(pools)
                KeyModeC -> IvStateHolder(pools)

                KeyModeI -> DecryptionEngine()
                KeyModeK -> VerifyingEngine()
                KeyModeJ -> SigningEngine()
                KeyModeL -> KeyAgreementEngine()
                KeyModeE -> EcCipherEngine()
                KeyModeD -> RsaCipherEngine()
                KeyModeH -> EncryptionEngine()
                // Unlike the others, this one receives the provider itself.
                KeyModeF -> KeyedCipherStream(this)

                else -> null
            } ?: return null
            // Another thread may have cached an instance meanwhile; that one wins.
            algorithm = algorithms.putIfAbsent(id, algorithm) ?: algorithm
        }
        // The cast to A is unchecked, so a caller expecting the wrong type gets a
        // ClassCastException where it uses the result, not here.
        @Suppress("UNCHECKED_CAST")
        return algorithm as A
    }
}
