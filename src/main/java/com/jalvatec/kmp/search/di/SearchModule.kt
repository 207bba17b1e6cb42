package com.jalvatec.kmp.search.di

import recentsearchdata.RecentSearchSourceImpl
import searchdata.SearchRepositoryImpl
import searchdomain.SearchRepository
import searchprovider.SearchConfigProvider
import searchprovider.SearchConfigProviderImpl
import searchprovider.SearchFooterProvider
import searchprovider.SearchFooterProviderImpl
import searchprovider.SearchHeaderProvider
import searchprovider.SearchHeaderProviderImpl
import searchprovider.SearchPagingProvider
import searchprovider.SearchPagingProviderImpl
import recentsearch.RecentSearchSource
import recentsearch.RecentSearchStore
import recentsearch.RecentSearchStoreImpl
import com.jalvatec.kmp.AppConfig
import com.jalvatec.kmp.analytics.broker.domain.AnalyticsBroker
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.room.dao.DatabaseQueryDao
import com.jalvatec.kmp.search.common.data.source.SearchDataSource
import com.jalvatec.kmp.search.common.data.source.SearchRemoteDataSource
import com.jalvatec.kmp.search.common.data.source.local.SearchLocalDataSource
import com.jalvatec.kmp.search.common.data.source.local.SearchLocalDataSourceImpl
import com.jalvatec.kmp.search.filter.domain.usecase.FilterOptionsUseCase
import com.jalvatec.kmp.search.filter.domain.usecase.FilterOptionsUseCaseImpl
import com.jalvatec.kmp.search.filter.domain.usecase.FilterResetUseCase
import com.jalvatec.kmp.search.filter.domain.usecase.FilterResetUseCaseImpl
import com.jalvatec.kmp.search.filter.domain.usecase.FilterSearchUseCase
import com.jalvatec.kmp.search.filter.domain.usecase.FilterSearchUseCaseImpl
import com.jalvatec.kmp.search.filter.domain.usecase.FilterSelectionUseCase
import com.jalvatec.kmp.search.filter.domain.usecase.FilterSelectionUseCaseImpl
import com.jalvatec.kmp.search.filter.presentation.FilterViewModel
import com.jalvatec.kmp.search.kids.domain.KidsMostSearchedUseCase
import com.jalvatec.kmp.search.kids.domain.KidsMostSearchedUseCaseImpl
import com.jalvatec.kmp.search.kids.domain.KidsSearchResultsUseCase
import com.jalvatec.kmp.search.kids.domain.KidsSearchResultsUseCaseImpl
import com.jalvatec.kmp.search.kids.domain.KidsSearchUseCase
import com.jalvatec.kmp.search.kids.domain.KidsSearchUseCaseImpl
import com.jalvatec.kmp.search.kids.presentation.KidsSearchViewModel
import com.jalvatec.kmp.search.main.domain.usecase.MainSearchUseCase
import com.jalvatec.kmp.search.main.domain.usecase.MainSearchUseCaseImpl
import com.jalvatec.kmp.search.main.domain.usecase.SearchResultsUseCase
import com.jalvatec.kmp.search.main.domain.usecase.SearchResultsUseCaseImpl
import com.jalvatec.kmp.search.main.presentation.MainSearchViewModel
import com.jalvatec.kmp.search.vodbyfilter.domain.VodSearchUseCase
import com.jalvatec.kmp.search.vodbyfilter.domain.VodSearchUseCaseImpl
import com.jalvatec.kmp.search.vodbyfilter.presentation.VodByFilterViewModel
import io.ktor.client.HttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Binds only the remote data source, resolved with the same qualified HttpClient as in
 * searchModule.
 */
private val searchTVModule = module {
    factory<SearchDataSource> {
        SearchRemoteDataSource(
            httpClient = get<HttpClient>(named("KMP_NETWORK_QUALIFIER"))
        )
    }
}

/**
 * Every plain binding here is a factory, so each get() builds a new instance. Each use case
 * therefore receives its own SearchRepositoryImpl, with its own remote and local sources.
 */
val searchModule = module {

    // The qualifier string must match the one the HttpClient is registered under. An unqualified
    // or differently named client is not picked up, and resolution fails.
    factory<SearchDataSource> {
        SearchRemoteDataSource(
            httpClient = get<HttpClient>(named("KMP_NETWORK_QUALIFIER"))
        )
    }

    // DatabaseQueryDao has no definition in this module, so a module loaded alongside it must bind
    // the DAO.
    factory<SearchLocalDataSource> {
        SearchLocalDataSourceImpl(
            dao = get<DatabaseQueryDao>()
        )
    }

    factory<SearchRepository> {
        SearchRepositoryImpl(
            remoteSource = get<SearchDataSource>(),
            localSource = get<SearchLocalDataSource>()
        )
    }

    factory<RecentSearchSource> {
        RecentSearchSourceImpl(
            searchRepository = get<SearchRepository>()
        )
    }

    factory<MainSearchUseCase> {
        MainSearchUseCaseImpl(
            searchRepository = get<SearchRepository>()
        )
    }

    // RecentSearchSource and RecentSearchStore each get a separate repository. Any in-memory state
    // in SearchRepositoryImpl is not shared between them.
    factory<RecentSearchStore> {
        RecentSearchStoreImpl(
            searchRepository = get<SearchRepository>()
        )
    }

    factory<KidsSearchUseCase> {
        KidsSearchUseCaseImpl(
            searchRepository = get<SearchRepository>()
        )
    }

    factory<KidsSearchResultsUseCase> {
        KidsSearchResultsUseCaseImpl(
            searchRepository = get<SearchRepository>()
        )
    }

    factory<KidsMostSearchedUseCase> {
        KidsMostSearchedUseCaseImpl(
            searchRepository = get<SearchRepository>()
        )
    }

    factory<SearchResultsUseCase> {
        SearchResultsUseCaseImpl(
            searchRepository = get<SearchRepository>()
        )
    }

    // These providers take no dependencies. MainSearchViewModel and VodByFilterViewModel resolve
    // them by type and each receive fresh instances.
    factory<SearchFooterProvider> {
        SearchFooterProviderImpl()
    }

    factory<SearchConfigProvider> {
        SearchConfigProviderImpl()
    }

    factory<SearchPagingProvider> {
        SearchPagingProviderImpl()
    }

    factory<SearchHeaderProvider> {
        SearchHeaderProviderImpl()
    }

    factory<FilterSearchUseCase> {
        FilterSearchUseCaseImpl()
    }

    factory<FilterOptionsUseCase> {
        FilterOptionsUseCaseImpl()
    }

    factory<FilterSelectionUseCase> {
        FilterSelectionUseCaseImpl(get<SearchRepository>())
    }

    factory<FilterResetUseCase> {
        FilterResetUseCaseImpl()
    }

    factory<VodSearchUseCase> {
        VodSearchUseCaseImpl(get<SearchRepository>())
    }

    sharedBaseViewModel<FilterViewModel> {
        FilterViewModel(
            filterSelectionUseCase = get(),
            filterOptionsUseCase = get(),
            filterSearchUseCase = get(),
            filterResetUseCase = get()
        )
    }

    // The untyped get() calls resolve by constructor parameter type. AnalyticsBroker,
    // AnalyticsTracker and AppConfig are not bound in this module, so creating the view model
    // fails unless another loaded module provides them.
    sharedBaseViewModel<KidsSearchViewModel> {
        KidsSearchViewModel(
            kidsSearchUseCase = get(),
            kidsMostSearchedUseCase = get(),
            kidsSearchResultsUseCase = get(),
            analyticsBroker = get(),
            analyticsTracker = get(),
            appConfig = get()
        )
    }

    sharedBaseViewModel<MainSearchViewModel> {
        MainSearchViewModel(
            searchUseCase = get(),
            searchResultsUseCase = get(),
            searchPagingProvider = get(),
            searchConfigProvider = get(),
            searchFooterProvider = get(),
            searchHeaderProvider = get(),
            analyticsBroker = get(),
            analyticsTracker = get(),
            appConfig = get()
        )
    }

    sharedBaseViewModel<VodByFilterViewModel> {
        // Unlike MainSearchViewModel, this constructor takes no AnalyticsTracker. Its params
        // argument is also resolved by type, so a binding for that type must be available when the
        // view model is created.
        VodByFilterViewModel(
            params = get(),
            vodSearchUseCase = get(),
            pagingProvider = get(),
            configProvider = get(),
            footerProvider = get(),
            headerProvider = get(),
            analyticsBroker = get(),
            appConfig = get()
        )
    }
}
