package app.serial.algorithm

/**
 * Base of the key-mode ids in app/serial/keys: each mode is made with an int id.
 */
open class HashAlgorithmKey(val id: Int)
