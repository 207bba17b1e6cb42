/*
 * A KeyComponent interface nesting a HashAlgorithmKey subclass with one shared instance built with
 * id 1.
 */
package app.serial.keys

import app.serial.algorithm.HashAlgorithmKey
import app.serial.base.KeyComponent

interface KeyVariants: KeyComponent {
    class VariantKey(id: Int) : HashAlgorithmKey(id) {
        companion object {
            val instance = VariantKey(1)
        }
    }
}
