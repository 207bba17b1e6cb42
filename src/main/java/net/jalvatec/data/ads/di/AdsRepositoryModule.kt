/*
 * Declares a Koin module that registers the ads remote source and repository as singletons, each
 * bound to its interface.
 */
package net.jalvatec.data.ads.di

import adsrepository.AdsRepository
import adsrepository.AdsRepositoryImpl
import net.jalvatec.data.ads.remote.AdsRemoteSource
import net.jalvatec.data.ads.remote.AdsRemoteSourceImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val adsDataModule = module {
    // singleOf fills the KidsApiService constructor parameter from the Koin graph when this is
    // first resolved.
    singleOf(::AdsRemoteSourceImpl) { bind<AdsRemoteSource>() }
    singleOf(::AdsRepositoryImpl) { bind<AdsRepository>() }
}
