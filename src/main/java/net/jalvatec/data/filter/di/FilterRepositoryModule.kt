/*
 * Declares a Koin module that registers the filter remote source and repository as singletons,
 * each bound to its interface.
 */
package net.jalvatec.data.filter.di

import filterrepository.FilterRepository
import filterrepository.FilterRepositoryImpl
import net.jalvatec.data.filter.remote.FilterRemoteSource
import net.jalvatec.data.filter.remote.FilterRemoteSourceImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val filterDataModule = module {
    // The bind lets injection by FilterRemoteSource resolve this single shared instance.
    singleOf(::FilterRemoteSourceImpl) { bind<FilterRemoteSource>() }
    singleOf(::FilterRepositoryImpl) { bind<FilterRepository>() }
}
