/*
 * Registers the kids-content dependencies with Koin so a view model can be assembled from them. A
 * remote data source is built on a qualified HttpClient, a repository and use cases are built from
 * earlier bindings, and the view model takes thirteen resolved arguments. Every binding here is a
 * factory, so each resolution creates a fresh instance instead of sharing one.
 */
package com.jalvatec.kmp.productkids.di

import app.content.paging.PagedContentLoader
import kidsusecase.ConcatAllKidsCollectionsUseCase
import kidsusecase.GetKidsContentUseCase
import kidsusecase.GetKidsRelatedUseCase
import kidsusecase.GetKidsSerialAllEpisodesUseCase
import kidsusecase.GetKidsSerialBySeasonUseCase
import kidsusecase.UpdatePlayingUseCase
import com.jalvatec.kmp.productkids.data.repository.ValbeNixRepositoryImpl
import com.jalvatec.kmp.productkids.data.source.KidsRemoteDataSource
import com.jalvatec.kmp.productkids.data.source.KidsContentRemoteDataSourceImpl
import com.jalvatec.kmp.productkids.domain.useCase.impl.ConcatAllKidsCollectionsUseCaseImpl
import com.jalvatec.kmp.productkids.domain.useCase.impl.GetKidsContentUseCaseImpl
import com.jalvatec.kmp.productkids.domain.useCase.impl.GetKidsRelatedUseCaseImpl
import com.jalvatec.kmp.productkids.domain.useCase.impl.GetKidsSerialAllEpisodesUseCaseImpl
import com.jalvatec.kmp.productkids.domain.useCase.impl.GetKidsSerialByBySeasonUseCaseImpl
import com.jalvatec.kmp.productkids.domain.useCase.impl.UpdatePlayingUseCaseImpl
import com.jalvatec.kmp.productkids.presentation.ValbeNixViewModel
import io.ktor.client.HttpClient
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

val productKidsModule = module {

  // Koin throws at resolution time unless an HttpClient was declared under exactly this qualifier
  // string; an unqualified HttpClient binding does not match.
  factory<KidsRemoteDataSource> { KidsContentRemoteDataSourceImpl(get<HttpClient>(StringQualifier("KMP_NETWORK_QUALIFIER"))) }

  // The repository is bound only as PagedContentLoader, so callers must request that interface,
  // not the implementation class.
  factory<PagedContentLoader> { ValbeNixRepositoryImpl(get()) }

  factory<GetKidsContentUseCase> { GetKidsContentUseCaseImpl(get()) }

  factory<GetKidsSerialAllEpisodesUseCase> { GetKidsSerialAllEpisodesUseCaseImpl(get()) }

    factory<GetKidsSerialBySeasonUseCase> { GetKidsSerialByBySeasonUseCaseImpl(get()) }

  // These two constructors take no arguments, so they resolve without any other binding.
  factory<UpdatePlayingUseCase> { UpdatePlayingUseCaseImpl() }

  factory<ConcatAllKidsCollectionsUseCase> { ConcatAllKidsCollectionsUseCaseImpl() }

  factory<GetKidsRelatedUseCase> { GetKidsRelatedUseCaseImpl(get()) }

  // Each get() call is resolved by the constructor's parameter type, so each type needs a
  // binding.
  viewModel { ValbeNixViewModel(get(), get(), get(),get(),get(),get(),get(), get(),get(), get(), get(), get(), get()) }




}
