package com.jalvatec.kmp.profile.di

import com.jalvatec.kmp.profile.data.repository.FeedbackRepositoryImpl
import com.jalvatec.kmp.profile.data.repository.ProfileRepositoryImpl
import com.jalvatec.kmp.profile.data.source.AparatchiRemoteSource
import com.jalvatec.kmp.profile.data.source.ProfileRemoteSource
import com.jalvatec.kmp.profile.domain.useCase.ArchiveBannerUseCase
import com.jalvatec.kmp.profile.domain.useCase.HomeBannerUseCase
import com.jalvatec.kmp.profile.domain.useCase.LiveBannerUseCase
import com.jalvatec.kmp.profile.domain.useCase.ProfileInfoUseCaseImpl
import com.jalvatec.kmp.profile.domain.useCase.ProfileUseCaseImpl
import com.jalvatec.kmp.profile.domain.useCase.feedback.FeedbackUseCaseImpl
import com.jalvatec.kmp.profile.domain.useCase.feedback.FeedbackUseCase
import com.jalvatec.kmp.profile.feature.feedback.FeedBackViewModel
import usecase.ArchiveBanner
import usecase.HomeBanner
import usecase.LiveBanner
import usecase.ProfileInfoUseCase
import usecase.ProfileUseCase
import repository.FeedbackRepository
import repository.ProfileRepository
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * All bindings are factories: every lookup builds a new instance, so nothing here is shared.
 */
val profileModule = module {
    factory<AparatchiRemoteSource> {
        // The name must match the one the network client was registered under; without it Koin
        // looks for an unnamed binding.
        ProfileRemoteSource(get(qualifier = named("KMP_NETWORK_QUALIFIER")))
    }
    // Each get() resolves by its parameter's type; a type with no binding fails only when this
    // factory runs.
    factory<ProfileRepository> { ProfileRepositoryImpl(get(), get(), get()) }

    factory<ProfileUseCase> { ProfileUseCaseImpl(get()) }
    factory<ProfileInfoUseCase> { ProfileInfoUseCaseImpl(get()) }
    factory<ArchiveBanner> { ArchiveBannerUseCase(get()) }
    factory<HomeBanner> { HomeBannerUseCase(get(), get()) }
    factory<LiveBanner> { LiveBannerUseCase(get(), get()) }


    factory<FeedbackRepository> { FeedbackRepositoryImpl(get(qualifier = named("KMP_NETWORK_QUALIFIER"))) }
    factory<FeedbackUseCase> { FeedbackUseCaseImpl(get()) }
    // The view model is registered as a plain factory in the root scope
    factory {
        FeedBackViewModel(sendFeedbackUseCase = get())
    }
}
