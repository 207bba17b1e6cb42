package app.crypto.cipher

import algorithm.CryptoAlgorithm
import app.crypto.CryptoPools
import app.crypto.DigestFactory
import app.crypto.SimplePool
import hash.HashAlgorithmKey

class MessageDigestProvider internal constructor(
    state: CryptoPools,
    instanceKey: String,
    referenceHolder: HashAlgorithmKey,
) : CryptoAlgorithm {
    init {
        // Makes sure a shared digest pool exists for this algorithm name.
        state.digests.getOrPut(instanceKey) {
            // Created only when instanceKey is absent, so repeated constructions reuse the first
            // pool.
            SimplePool(DigestFactory(instanceKey, 0))
        }
    }
}
