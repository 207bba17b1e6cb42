/*
 * Registers the search use-case implementations with Koin so that callers can inject each one
 * through its contract interface. Each entry builds one shared instance and fills its constructor
 * parameters from other definitions in the running Koin graph.
 */
package net.jalvatec.domain.search.di

import contract.GetGishehUseCase
import contract.GetMostSearchedUseCase
import contract.GetRelatedSearchesUseCase
import contract.GetSearchFiltersUseCase
import contract.GetSearchHistoryUseCase
import contract.GetSearchResultsUseCase
import contract.GetSearchSuggestionsUseCase
import contract.GetTrendingUseCase
import contract.InsertProductUseCase
import net.jalvatec.domain.search.usecase.GetGishehUseCaseImpl
import net.jalvatec.domain.search.usecase.GetMostSearchedUseCaseImpl
import net.jalvatec.domain.search.usecase.GetRelatedSearchesUseCaseImpl
import net.jalvatec.domain.search.usecase.GetSearchFiltersUseCaseImpl
import net.jalvatec.domain.search.usecase.GetSearchHistoryUseCaseImpl
import net.jalvatec.domain.search.usecase.GetSearchResultsUseCaseImpl
import net.jalvatec.domain.search.usecase.GetSearchSuggestionsUseCaseImpl
import net.jalvatec.domain.search.usecase.GetTrendingUseCaseImpl
import net.jalvatec.domain.search.usecase.InsertProductUseCaseImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * The module only declares definitions and takes effect once it is loaded into a Koin application.
 * Resolution happens at injection time, so the order of these lines does not matter.
 */
val searchDomainModule = module {
    // bind adds the interface as a secondary type, so get<GetSearchResultsUseCase>() returns this
    // same single instance rather than a new one.
    singleOf(::GetSearchResultsUseCaseImpl) { bind<GetSearchResultsUseCase>() }
    singleOf(::GetGishehUseCaseImpl) { bind<GetGishehUseCase>() }
    singleOf(::GetSearchHistoryUseCaseImpl) { bind<GetSearchHistoryUseCase>() }
    singleOf(::GetSearchSuggestionsUseCaseImpl) { bind<GetSearchSuggestionsUseCase>() }
    singleOf(::InsertProductUseCaseImpl) { bind<InsertProductUseCase>() }
    singleOf(::GetTrendingUseCaseImpl) { bind<GetTrendingUseCase>() }
    singleOf(::GetRelatedSearchesUseCaseImpl) { bind<GetRelatedSearchesUseCase>() }
    singleOf(::GetSearchFiltersUseCaseImpl) { bind<GetSearchFiltersUseCase>() }
    singleOf(::GetMostSearchedUseCaseImpl) { bind<GetMostSearchedUseCase>() }
}
