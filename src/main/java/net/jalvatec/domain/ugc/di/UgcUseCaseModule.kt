/*
 * Koin module that registers two singletons, each created once through its constructor with
 * arguments resolved from the graph, and each also bound to a second type.
 */
package net.jalvatec.domain.ugc.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import callback.SuspendCallback as UgcUseCaseContract
import net.jalvatec.data.ugc.TokenSource as UgcRemoteSourceContract
import net.jalvatec.data.ugc.UgcRepositoryImpl as UgcRemoteSource
import network.UgcDataSourceAdapter as UgcUseCase

public val ugcDomainModule: Module = module {
    singleOf(::UgcRemoteSource) { bind<UgcRemoteSourceContract>() }
    singleOf(::UgcUseCase) { bind<UgcUseCaseContract>() }
}
