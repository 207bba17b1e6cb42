/*
 * Registers two Koin singletons, each pairing a concrete product-by-tag class with the data-source
 * interface that other code asks for.
 */
package net.jalvatec.data.productbytag.di

import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import productbytaglocal.ProductByTagLocalDataSource
import productbytaglocal.ProductByTagLocalRepository
import productbytagremote.ProductByTagRemoteDataSource
import productbytagremote.ProductByTagRepository

val productByTagDataModule = module {
    // bind makes requests for the interface type return this one shared instance.
    singleOf(::ProductByTagRepository) {
        bind<ProductByTagRemoteDataSource>()
    }
    singleOf(::ProductByTagLocalRepository) {
        bind<ProductByTagLocalDataSource>()
    }
}
