/*
 * Registers the favorites feature with Koin so that its classes are built in a chain. A remote
 * data source gets a qualified HttpClient, a repository wraps that source, and each use case takes
 * the repository. Every definition is a factory, so each request builds a fresh instance along the
 * whole chain.
 */
package com.jalvatec.kmp.favorite.di

import com.jalvatec.kmp.favorite.data.repository.PusheRepositoryImpl
import com.jalvatec.kmp.favorite.data.source.FavoriteRemoteDataSource
import com.jalvatec.kmp.favorite.data.source.PusheRemoteSourceImp
import com.jalvatec.kmp.favorite.domain.useCase.AddFavoriteArchiveUseCase
import com.jalvatec.kmp.favorite.domain.useCase.AddFavoriteArchiveUseCaseImp
import com.jalvatec.kmp.favorite.domain.useCase.GetIsFavoriteUseCase
import com.jalvatec.kmp.favorite.domain.useCase.AddFavoriteVodUseCase
import com.jalvatec.kmp.favorite.domain.useCase.AddFavoriteVodUseCaseImp
import com.jalvatec.kmp.favorite.domain.useCase.GetFavoriteVodListUseCase
import com.jalvatec.kmp.favorite.domain.useCase.GetFavoriteArchiveListUseCase
import com.jalvatec.kmp.favorite.domain.useCase.GetFavoriteArchiveListUseCaseImpl
import com.jalvatec.kmp.favorite.domain.useCase.GetFavoriteVodListUseCaseImpl
import com.jalvatec.kmp.favorite.domain.useCase.GetIsFavoriteUseCaseImp
import com.jalvatec.kmp.favorite.domain.useCase.RemoveFavoriteUseCase
import com.jalvatec.kmp.favorite.domain.useCase.RemoveFavoriteUseCaseImp
import io.ktor.client.HttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.favorite.FavoriteRepository
import com.jalvatec.kmp.favorite.domain.useCase.AddFavoriteEpisodeUseCase
import com.jalvatec.kmp.favorite.domain.useCase.AddFavoriteEpisodeUseCaseImp
import com.jalvatec.kmp.favorite.domain.useCase.RemoveFavoriteEpisodeUseCase
import com.jalvatec.kmp.favorite.domain.useCase.RemoveFavoriteEpisodeUseCaseImp

/**
 * Takes effect only once it is loaded into Koin beside a module that supplies an HttpClient under
 * the same qualifier.
 */
val favoriteModule = module {
    // The qualifier string must match the HttpClient definition exactly; if no client is bound
    // under that name, resolving this source fails when it is requested.
    factory<FavoriteRemoteDataSource> { PusheRemoteSourceImp(get<HttpClient>(named("KMP_NETWORK_QUALIFIER"))) }
    // Because this is a factory, each resolved repository holds its own new remote data source.
    factory<FavoriteRepository> { PusheRepositoryImpl(get<FavoriteRemoteDataSource>()) }
    // Each use case resolved here gets a separate repository instance rather than one shared
    // across the screen.
    factory<GetFavoriteArchiveListUseCase> { GetFavoriteArchiveListUseCaseImpl(get<FavoriteRepository>()) }
    factory<GetFavoriteVodListUseCase> { GetFavoriteVodListUseCaseImpl(get<FavoriteRepository>()) }
    factory<GetIsFavoriteUseCase> { GetIsFavoriteUseCaseImp(get<FavoriteRepository>()) }
    factory<RemoveFavoriteUseCase> { RemoveFavoriteUseCaseImp(get<FavoriteRepository>()) }
    factory<AddFavoriteArchiveUseCase> { AddFavoriteArchiveUseCaseImp(get<FavoriteRepository>()) }
    factory<AddFavoriteVodUseCase> { AddFavoriteVodUseCaseImp(get<FavoriteRepository>()) }
    // Episodes have their own add and remove use cases, kept apart from the archive and VOD ones
    // registered above.
    factory<AddFavoriteEpisodeUseCase> { AddFavoriteEpisodeUseCaseImp(get<FavoriteRepository>()) }
    factory<RemoveFavoriteEpisodeUseCase> { RemoveFavoriteEpisodeUseCaseImp(get<FavoriteRepository>()) }
}
