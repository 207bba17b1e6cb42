/*
 * Concrete KeyPairCipherBase with all three type parameters bound to Any, adding nothing.
 */
package app.crypto.cipher

class EcCipherEngine : KeyPairCipherBase<Any, Any, Any>()
