package net.jalvatec.domain.ugc.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import ugccontract.UgcRemoteSourceContract
import ugccontract.UgcUseCaseContract
import ugcimpl.UgcRemoteSource
import ugcimpl.UgcUseCase

/**
 * Both are singletons, so every consumer of either contract shares one instance resolved through
 * its contract type.
 */
public val ugcDomainModule: Module = module {
    singleOf(::UgcRemoteSource) { bind<UgcRemoteSourceContract>() }
    singleOf(::UgcUseCase) { bind<UgcUseCaseContract>() }
}
