/*
 * Passes its CryptographyProvider straight to ServiceHolderBase and declares nothing else.
 */
package app.crypto.cipher

import app.base.ServiceHolderBase
import app.crypto.CryptographyProvider

class KeyedCipherStream(provider: CryptographyProvider) : ServiceHolderBase(provider)
