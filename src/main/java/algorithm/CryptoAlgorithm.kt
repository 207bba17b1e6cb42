package algorithm

/**
 * Marks the cipher, digest, signing and key-agreement engines of app/crypto/cipher.
 */
interface CryptoAlgorithm
