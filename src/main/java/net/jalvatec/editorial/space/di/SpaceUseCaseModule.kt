/*
 * Registers Koin singletons: SpaceUseCaseImpl exposed as SpaceRepository, and
 * GetKidsSpaceUseCaseImpl as GetKidsSpaceUseCase, whose constructor receives that repository.
 */
package net.jalvatec.editorial.space.di

import net.jalvatec.editorial.space.usecase.GetKidsSpaceUseCaseImpl
import net.jalvatec.editorial.space.usecase.SpaceUseCaseImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import spacedomain.GetKidsSpaceUseCase
import spacedomain.SpaceRepository

val spaceDomainModule = module {
    singleOf(::SpaceUseCaseImpl) { bind<SpaceRepository>() }
    singleOf(::GetKidsSpaceUseCaseImpl) { bind<GetKidsSpaceUseCase>() }
}
