package com.jalvatec.kmp.editorial.di

import com.jalvatec.kmp.editorial.data.repository.EditorialRepositoryImpl
import com.jalvatec.kmp.editorial.data.source.EditorialRemoteSource
import com.jalvatec.kmp.editorial.data.source.EditorialRemoteSourceImpl
import com.jalvatec.kmp.editorial.domain.usecase.GetArchiveUseCase
import com.jalvatec.kmp.editorial.domain.usecase.GetArchiveUseCaseImpl
import com.jalvatec.kmp.editorial.domain.usecase.GetFeaturedUseCase
import com.jalvatec.kmp.editorial.domain.usecase.GetFeaturedUseCaseImpl
import com.jalvatec.kmp.editorial.domain.usecase.GetHomeSpaceUseCase
import com.jalvatec.kmp.editorial.domain.usecase.GetHomeSpaceUseCaseImpl
import com.jalvatec.kmp.editorial.domain.usecase.GetHomeUseCase
import com.jalvatec.kmp.editorial.domain.usecase.GetHomeUseCaseImpl
import com.jalvatec.kmp.editorial.domain.usecase.GetLiveUseCase
import com.jalvatec.kmp.editorial.domain.usecase.GetLiveUseCaseImpl
import com.jalvatec.kmp.editorial.domain.usecase.GetPageUseCase
import com.jalvatec.kmp.editorial.domain.usecase.GetPageUseCaseImpl
import com.jalvatec.kmp.editorial.domain.usecase.GetSpaceUseCase
import com.jalvatec.kmp.editorial.domain.usecase.GetSpaceUseCaseImpl
import com.jalvatec.kmp.editorial.presentation.homekids.KidsHomeViewModel
import com.jalvatec.kmp.editorial.presentation.homemain.HomeViewModel
import com.jalvatec.kmp.editorial.presentation.homespace.HomeSpaceViewModel
import com.jalvatec.kmp.editorial.presentation.spacepage.SpacePageViewModel
import com.jalvatec.kmp.utility.DateFormatter
import ha.EditorialRepository
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin module for Editorial Feature dependencies.
 */
val editorialModule =
    module {
        // Data Sources
        factory<EditorialRemoteSource> {
            // The network client is looked up by this name, so it must be registered under the
            // same qualifier. Without the qualifier, the plain lookup would not find that
            // definition.
            EditorialRemoteSourceImpl(get(qualifier = named("KMP_NETWORK_QUALIFIER")))
        }

        // Repositories
        factory<EditorialRepository> { EditorialRepositoryImpl(get()) }

        // UseCases
        factory<GetFeaturedUseCase> { GetFeaturedUseCaseImpl() }
        factory<GetArchiveUseCase> { GetArchiveUseCaseImpl() }
        // Every definition here is a factory, so each injection builds a new instance and nothing
        // is shared between callers.
        factory<GetLiveUseCase> { GetLiveUseCaseImpl(get(), get<DateFormatter>()) }
        factory<GetHomeUseCase> {
            GetHomeUseCaseImpl(get(), get<DateFormatter>())
        }
        factory<GetHomeSpaceUseCase> {
            GetHomeSpaceUseCaseImpl(get(), get<DateFormatter>())
        }
        factory<GetPageUseCase> {
            GetPageUseCaseImpl(get(), get<DateFormatter>())
        }
        factory<GetSpaceUseCase> {
            GetSpaceUseCaseImpl(get())
        }

        // ViewModels
        factory {
            // As a factory, each request creates a separate HomeViewModel, so two screens never
            // share its state.
            HomeViewModel(
                getLiveUseCase = get(),
                getArchiveUseCase = get(),
                archiveBannerUseCase = get(),
                getHomeBannerUseCase = get(),
                adsUseCase = get(),
                adsManager = get(),
                getSpaceUseCase = get(),
            )
        }
        factory {
            // The slug is resolved by its String type. The caller must supply one when requesting
            // the view model, usually as a parameter, or creation fails.
            HomeSpaceViewModel(
                slugPath = get<String>(),
                getHomeSpaceUseCase = get(),
                getArchiveUseCase = get(),
                watchedVideosListUseCase = get(),
                getSpaceUseCase = get(),
            )
        }
        factory {
            // Like HomeSpaceViewModel, this needs a String slug available at request time.
            SpacePageViewModel(
                slugPath = get<String>(),
                getPageUseCase = get(),
                getArchiveUseCase = get(),
                getSpaceUseCase = get(),
            )
        }
        factory {
            KidsHomeViewModel(
                getHomeSpaceUseCase = get(),
                getArchiveUseCase = get(),
                archiveBannerUseCase = get(),
                getSpaceUseCase = get(),
            )
        }
    }
