/*
 * Resolves the variant-key algorithm once per instance at construction and exposes it as service
 * to key-providing subclasses.
 */
package app.base

import app.crypto.CryptographyProvider
import app.serial.keys.KeyVariants
import keys.KeyProvider

abstract class ServiceHolderBase(cryptography: CryptographyProvider) : KeyProvider {
    val service: KeyVariants = cryptography.getAlgorithm(KeyVariants.VariantKey)
}
