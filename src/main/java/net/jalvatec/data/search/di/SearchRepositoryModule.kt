/*
 * Declares three Koin singletons for search, each exposed under an interface type, and Koin fills
 * each constructor's arguments from other registered definitions.
 */
package net.jalvatec.data.search.di

import net.jalvatec.data.search.local.SearchLocalDataSource
import net.jalvatec.data.search.local.SearchLocalDataSourceImpl
import net.jalvatec.data.search.remote.SearchRemoteDataSource
import net.jalvatec.data.search.remote.SearchRemoteRepository
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import searchrepository.SearchRepository
import searchrepository.SearchRepository2

val searchDataModule = module {
    singleOf(::SearchRemoteRepository) { bind<SearchRemoteDataSource>() }
    singleOf(::SearchLocalDataSourceImpl) { bind<SearchLocalDataSource>() }
    // Any lookup of the SearchRepository type is served by this single SearchRepository2 instance.
    singleOf(::SearchRepository2) { bind<SearchRepository>() }
}
