/*
 * Subclass of HashAlgorithmKey with two shared instances, each built with id 1.
 */
package app.serial.keys

import app.serial.algorithm.HashAlgorithmKey

class KeyModeA(id: Int) : HashAlgorithmKey(id) {
    companion object {
        val MODE_PRIMARY = KeyModeA(1)
        val MODE_SECONDARY = KeyModeA(1)
    }
}
