/*
 * Declares a Koin module that wires the profile feature's data sources, repositories, use cases
 * and feedback view model. Every binding is a factory, so each lookup builds a fresh instance and
 * resolves its constructor arguments by type at that moment, which means the order of declarations
 * here does not matter.
 */
package com.jalvatec.kmp.profile.di

import com.jalvatec.kmp.profile.data.repository.FeedbackRepositoryImpl
import com.jalvatec.kmp.profile.data.repository.ProfileRepositoryImpl
import com.jalvatec.kmp.profile.data.source.ProfileRemoteSource
import com.jalvatec.kmp.profile.data.source.ProfileRemoteSourceImpl
import com.jalvatec.kmp.profile.domain.useCase.SetPasswordUseCaseImpl
import com.jalvatec.kmp.profile.domain.useCase.LogOutUseCaseImpl
import com.jalvatec.kmp.profile.domain.useCase.SaveAvatarUseCaseImpl
import com.jalvatec.kmp.profile.domain.useCase.GetAvatarsUseCaseImpl
import com.jalvatec.kmp.profile.domain.useCase.EditUserNameUseCaseImpl
import com.jalvatec.kmp.profile.domain.useCase.feedback.FeedbackUseCaseImpl
import com.jalvatec.kmp.profile.domain.useCase.feedback.FeedbackUseCase
import com.jalvatec.kmp.profile.feature.feedback.FeedBackViewModel
import hr.PasswordProfileUseCase
import logout.LogOutUseCase
import domain.AvatarUseCase
import domain.AvatarRepository
import hr.AccountSettingRepository
import repositories.FeedbackRepository
import repositories.ProfileRepository
import org.koin.core.qualifier.named
import org.koin.dsl.module

val profileModule = module {
    factory<ProfileRemoteSource> {
        // The named qualifier limits the lookup to the definition registered under that name, not
        // to any unqualified binding of the same type.
        ProfileRemoteSourceImpl(get(qualifier = named("KMP_NETWORK_QUALIFIER")))
    }
    // Each get() resolves one constructor argument by its parameter type, and a missing binding
    // fails only when a ProfileRepository is first requested.
    factory<ProfileRepository> { ProfileRepositoryImpl(get(), get(), get()) }

    factory<AccountSettingRepository> { EditUserNameUseCaseImpl(get()) }
    factory<AvatarRepository> { GetAvatarsUseCaseImpl(get()) }
    factory<PasswordProfileUseCase> { SetPasswordUseCaseImpl(get()) }
    factory<LogOutUseCase> { LogOutUseCaseImpl(get(), get()) }
    factory<AvatarUseCase> { SaveAvatarUseCaseImpl(get(), get()) }


    // Looks up its argument by the same qualifier name as the remote source above.
    factory<FeedbackRepository> { FeedbackRepositoryImpl(get(qualifier = named("KMP_NETWORK_QUALIFIER"))) }
    factory<FeedbackUseCase> { FeedbackUseCaseImpl(get()) }
    // The view model is registered as a plain factory in the root scope
    factory {
        FeedBackViewModel(useCase = get())
    }
}
