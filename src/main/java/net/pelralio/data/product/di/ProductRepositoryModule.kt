/*
 * Koin module with two singletons, each built by constructor injection from the graph. Product
 * remote source is bound to ProductRemoteDataSource; actor remote source is bound to ActorApi.
 */
package net.pelralio.data.product.di

import actor.ActorApi
import actor.ActorRemoteSourceImpl
import net.pelralio.data.product.remote.ProductRemoteDataSource
import net.pelralio.data.product.remote.ProductRemoteSourceImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val productDataModule = module {
    singleOf(::ProductRemoteSourceImpl) { bind<ProductRemoteDataSource>() }
    singleOf(::ActorRemoteSourceImpl) { bind<ActorApi>() }
}
