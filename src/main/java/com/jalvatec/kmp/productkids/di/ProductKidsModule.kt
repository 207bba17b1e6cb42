package com.jalvatec.kmp.productkids.di

import kidsrepository.KidsSerialRepository
import kidsusecase.GetKidsRelatedUseCase
import kidsusecase.GetKidsSerialBySeasonUseCase
import kidsusecase.GetKidsSerialUseCase
import kidsusecase.HomeBannerUseCase
import kidsusecase.KidsPlayingUseCase
import kidsusecase.UpdatePlayingUseCase
import com.jalvatec.kmp.productkids.data.repository.ValbeNixRepositoryImpl
import com.jalvatec.kmp.productkids.data.source.KidsContentRemoteDataSource
import com.jalvatec.kmp.productkids.data.source.KidsContentRemoteDataSourceImpl
import com.jalvatec.kmp.productkids.domain.useCase.impl.GetKidsRelatedUseCaseImpl
import com.jalvatec.kmp.productkids.domain.useCase.impl.GetKidsSerialByBySeasonUseCaseImpl
import com.jalvatec.kmp.productkids.domain.useCase.impl.GetKidsSerialUseCaseImpl
import com.jalvatec.kmp.productkids.domain.useCase.impl.HomeBannerUseCaseImpl
import com.jalvatec.kmp.productkids.domain.useCase.impl.KidsPlayingUseCaseImpl
import com.jalvatec.kmp.productkids.domain.useCase.impl.UpdatePlayingUseCaseImpl
import com.jalvatec.kmp.productkids.presentation.ValbeNixViewModel
import io.ktor.client.HttpClient
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

/**
 * Every binding is a factory, so each lookup builds a new instance and nothing here is shared
 * between callers.
 */
val productKidsModule = module {

  // The qualifier string must match the one the HttpClient was registered under, or resolution
  // fails at runtime when this source is first requested.
  factory<KidsContentRemoteDataSource> { KidsContentRemoteDataSourceImpl(get<HttpClient>(StringQualifier("KMP_NETWORK_QUALIFIER"))) }

  factory<KidsSerialRepository> { ValbeNixRepositoryImpl(get()) }

  factory<HomeBannerUseCase> { HomeBannerUseCaseImpl(get()) }

  factory<GetKidsSerialUseCase> { GetKidsSerialUseCaseImpl(get()) }

    factory<GetKidsSerialBySeasonUseCase> { GetKidsSerialByBySeasonUseCaseImpl(get()) }

  factory<UpdatePlayingUseCase> { UpdatePlayingUseCaseImpl() }

  factory<KidsPlayingUseCase> { KidsPlayingUseCaseImpl() }

  factory<GetKidsRelatedUseCase> { GetKidsRelatedUseCaseImpl(get()) }

  // The nine get() calls are resolved by the constructor's parameter types, so each type needs a
  // binding.
  factory<ValbeNixViewModel> { ValbeNixViewModel(get(), get(), get(),get(),get(),get(),get(), get(),get()) }



}
