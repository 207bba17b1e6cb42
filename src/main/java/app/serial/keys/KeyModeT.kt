/*
 * Subclass of HashAlgorithmKey with one shared instance built with id 1.
 */
package app.serial.keys

import app.serial.algorithm.HashAlgorithmKey

class KeyModeT(id: Int) : HashAlgorithmKey(id) {
    companion object {
        val instance = KeyModeT(1)
    }
}
