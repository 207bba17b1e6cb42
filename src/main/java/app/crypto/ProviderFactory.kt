/*
 * Exposes the shared lazy provider from Providers through the factory interface.
 */
package app.crypto

import dev.whyoleg.cryptography.b_2
import spi.ProviderFactoryBase

class ProviderFactory : ProviderFactoryBase {
    override fun provideFactory(): Lazy<b_2> = Providers.factory
}
