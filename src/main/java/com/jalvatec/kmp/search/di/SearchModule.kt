/*
 * Wires the search feature's dependency graph in Koin: remote and local data sources feed one
 * repository, the repository feeds the use cases, and use cases and mappers feed the view models.
 * Every binding is a factory, so each resolution builds a new instance and rebuilds its whole
 * chain beneath it. The HttpClient under its qualifier, the DAO, DataCodec and the other untyped
 * dependencies must be bound by modules loaded alongside this one. VodByFilterViewModel also needs
 * a Fragment passed as a parameter when it is resolved.
 */
package com.jalvatec.kmp.search.di

import app.serializer.DataCodec
import com.jalvatec.kmp.search.common.data.repository.SearchRepositoryImpl
import com.jalvatec.kmp.search.filter.domain.repository.FilterRepository as SearchRepository
import com.jalvatec.kmp.search.main.domain.usecase.GetSearchSectionsUseCase as MainSearchUseCase
import com.jalvatec.kmp.search.main.domain.usecase.ClearRecentSearchUseCase
import com.jalvatec.kmp.search.main.domain.usecase.ClearRecentSearchUseCaseImpl
import com.jalvatec.kmp.search.main.domain.usecase.GetTrendSearchUseCase
import com.jalvatec.kmp.search.main.domain.usecase.GetTrendSearchUseCaseImpl
import com.jalvatec.kmp.search.kids.domain.InsertRecentSearchUseCase
import com.jalvatec.kmp.search.kids.domain.InsertRecentSearchUseCaseImpl
import com.jalvatec.kmp.search.kids.domain.KidsMostSearchedUseCase
import com.jalvatec.kmp.search.kids.domain.KidsMostSearchedUseCaseImpl
import com.jalvatec.kmp.search.kids.domain.KidsSearchUseCase
import com.jalvatec.kmp.search.kids.domain.KidsSearchUseCaseImpl
import com.jalvatec.kmp.search.kids.presentation.KidsSearchViewModel
import app.melnenia.ProductMostSearchedDao as DatabaseQueryDao
import com.jalvatec.kmp.search.common.data.source.SearchDataSource
import com.jalvatec.kmp.search.common.data.source.SearchRemoteDataSource
import com.jalvatec.kmp.search.common.data.source.local.SearchLocalDataSource
import com.jalvatec.kmp.search.common.data.source.local.SearchLocalDataSourceImpl
import com.jalvatec.kmp.search.main.domain.usecase.MainSearchUseCaseImpl
import com.jalvatec.kmp.search.main.presentation.MainSearchViewModel
import com.jalvatec.kmp.search.vodbyfilter.domain.VodSearchUseCase
import com.jalvatec.kmp.search.vodbyfilter.domain.VodSearchUseCaseImpl
import com.jalvatec.kmp.search.vodbyfilter.presentation.VodByFilterViewModel
import androidx.fragment.app.Fragment
import app.filter.parcel.FilterItemMapper
import app.filter.parcel.FilterItemParcelable
import net.jalvatec.common.dispatchers.TWDispatchers
import com.jalvatec.kmp.search.filter.domain.usecase.ActiveItemsUseCase
import com.jalvatec.kmp.search.filter.domain.usecase.ActiveItemsUseCaseImpl
import com.jalvatec.kmp.search.filter.domain.usecase.ClearFiltersUseCase
import com.jalvatec.kmp.search.filter.domain.usecase.ClearFiltersUseCaseImpl
import com.jalvatec.kmp.search.filter.domain.usecase.FilterUseCaseImpl
import com.jalvatec.kmp.search.filter.domain.usecase.FiltersUseCase
import com.jalvatec.kmp.search.filter.domain.usecase.ToggleItemUseCase
import com.jalvatec.kmp.search.filter.domain.usecase.ToggleItemUseCaseImpl
import com.jalvatec.kmp.search.filter.presentation.FilterViewModel
import search.filter.AgeSerializer
import search.filter.AgeSerializerImpl
import search.filter.CountryExtractor
import search.filter.CountryExtractorImpl
import search.filter.ExcludeItemFilter
import search.filter.ExcludeItemFilterImpl
import search.filter.GenreExtractor
import search.filter.GenreExtractorImpl
import search.filter.YearExtractor
import search.filter.YearExtractorImpl
import io.ktor.client.HttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * A separate private module that binds SearchDataSource exactly as searchModule does, using the
 * same qualified HttpClient.
 */
private val searchTVModule = module {
    // Both the type and the string qualifier must match the HttpClient binding, or resolution
    // fails when this factory runs.
    factory<SearchDataSource> {
        SearchRemoteDataSource(
            httpClient = get<HttpClient>(named("KMP_NETWORK_QUALIFIER"))
        )
    }
}

val searchModule = module {

    factory<SearchDataSource> {
        SearchRemoteDataSource(
            httpClient = get<HttpClient>(named("KMP_NETWORK_QUALIFIER"))
        )
    }

    // DatabaseQueryDao is bound by the room module.
    factory<SearchLocalDataSource> {
        // The dataStore argument is resolved by the qualifier built from TWDispatchers.Default,
        // with its type inferred from the constructor parameter.
        SearchLocalDataSourceImpl(
            recentSearchDao = get<DatabaseQueryDao>(),
            dataStore = get(named(TWDispatchers.Default))
        )
    }

    // SearchRepository is the import alias of FilterRepository; every use case below asks for it
    // by that alias.
    factory<SearchRepository> {
        SearchRepositoryImpl(
            remoteDataSource = get<SearchDataSource>(),
            localDataSource = get<SearchLocalDataSource>()
        )
    }

    // MainSearchUseCase is the import alias of GetSearchSectionsUseCase.
    factory<MainSearchUseCase> {
        MainSearchUseCaseImpl(
            repository = get<SearchRepository>()
        )
    }

    factory<GetTrendSearchUseCase> { GetTrendSearchUseCaseImpl(get<SearchRepository>()) }
    // Besides the repository, this needs the DataCodec bound elsewhere.
    factory<InsertRecentSearchUseCase> { InsertRecentSearchUseCaseImpl(get<SearchRepository>(), get<DataCodec>()) }
    factory<ClearRecentSearchUseCase> { ClearRecentSearchUseCaseImpl(get<SearchRepository>()) }

    // These mappers take no dependencies; each view model gets fresh instances.
    factory<GenreExtractor> { GenreExtractorImpl() }
    factory<CountryExtractor> { CountryExtractorImpl() }
    factory<YearExtractor> { YearExtractorImpl() }
    factory<AgeSerializer> { AgeSerializerImpl() }
    factory<ExcludeItemFilter> { ExcludeItemFilterImpl() }

    // The untyped get() calls resolve by constructor parameter type. AnalyticsTracker,
    // PageSizeConfig and DataCodec are bound by other loaded modules.
    factory<FiltersUseCase> { FilterUseCaseImpl(get<SearchRepository>()) }
    factory<ClearFiltersUseCase> { ClearFiltersUseCaseImpl() }
    factory<ToggleItemUseCase> { ToggleItemUseCaseImpl() }
    factory<ActiveItemsUseCase> { ActiveItemsUseCaseImpl() }
    // The four untyped get() calls are matched by Koin to the view model's constructor parameter
    // types, so reordering that constructor changes nothing here, but a missing binding fails only
    // when the view model is resolved.
    factory<FilterViewModel> { FilterViewModel(get(), get(), get(), get()) }

    // The kids search (KidsSearchFragment): the kids ages' catalogue, the most searched, the kids recent searches.
    factory<KidsSearchUseCase> { KidsSearchUseCaseImpl(get<SearchRepository>()) }
    factory<KidsMostSearchedUseCase> { KidsMostSearchedUseCaseImpl(get<SearchRepository>()) }
    // Takes five dependencies that Koin matches by the constructor parameter types.
    factory<KidsSearchViewModel> { KidsSearchViewModel(get(), get(), get(), get(), get()) }

    // Twelve dependencies are resolved per creation, and each factory underneath builds its own
    // repository and data sources.
    factory<MainSearchViewModel> {
        MainSearchViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }

    // The VOD-by-filter screen: its first filters are the space's, which the space hands it as
    // "navigationModel".
    factory<VodSearchUseCase> { VodSearchUseCaseImpl(get<SearchRepository>()) }
    // The caller must supply the fragment, for example with parametersOf(fragment); without it the
    // destructuring fails when this is resolved.
    factory<VodByFilterViewModel> { (fragment: Fragment) ->
        @Suppress("DEPRECATION")
        val filters = fragment.arguments?.getParcelableArrayList<FilterItemParcelable>("navigationModel")
        // The first argument is the mapped initial filter list, or an empty list when nothing was
        // passed; the remaining eight are resolved by parameter type.
        VodByFilterViewModel(
            filters?.let { FilterItemMapper.toParcelableList(it) } ?: emptyList(),
            get(), get(), get(), get(), get(), get(), get(), get()
        )
    }
}
