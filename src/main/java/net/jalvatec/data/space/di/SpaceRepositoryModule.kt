/*
 * Registers the space remote source and repository with Koin as singletons, each bound to its
 * interface so injection asks for the interface type.
 */
package net.jalvatec.data.space.di

import net.jalvatec.data.space.remote.SpaceRemoteSource
import net.jalvatec.data.space.remote.SpaceRemoteSourceImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import repository.SpaceRepository
import repository.SpaceRepositoryImpl

val spaceDataModule = module {
    singleOf(::SpaceRemoteSourceImpl) { bind<SpaceRemoteSource>() }
    singleOf(::SpaceRepositoryImpl) { bind<SpaceRepository>() }
}
