/*
 * Abstract CryptoAlgorithm with the type parameters PublicK, PrivateK and KP and no body.
 */
package app.crypto.cipher

import algorithm.CryptoAlgorithm

abstract class KeyPairCipherBase<PublicK, PrivateK, KP> : CryptoAlgorithm
