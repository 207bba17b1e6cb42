/*
 * Declares an empty CryptoAlgorithm implementation with no members of its own.
 */
package app.crypto.cipher

import algorithm.CryptoAlgorithm

class DecryptionEngine : CryptoAlgorithm
