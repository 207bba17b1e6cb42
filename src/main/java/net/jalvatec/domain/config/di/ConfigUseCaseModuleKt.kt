/*
 * Registers the three config use cases with Koin, each bound to its interface and given a
 * ConfigRepository resolved through get().
 */
package net.jalvatec.domain.config.di

import configusecase.FetchAndGetConfigUseCase
import configusecase.GetAdsConfigUseCase
import configusecase.SendStartupAppUseCase
import net.jalvatec.domain.config.usecase.FetchAndGetConfigUseCaseImp
import net.jalvatec.domain.config.usecase.GetAdsConfigUseCaseImpl
import net.jalvatec.domain.config.usecase.SendStartupAppUseCaseImpl
import org.koin.dsl.module

val configDomainModule = module {
    // A factory builds a new instance on every injection, so no use case object is shared.
    factory<FetchAndGetConfigUseCase> { FetchAndGetConfigUseCaseImp(get()) }
    factory<GetAdsConfigUseCase> { GetAdsConfigUseCaseImpl(get()) }
    factory<SendStartupAppUseCase> { SendStartupAppUseCaseImpl(get()) }
}
