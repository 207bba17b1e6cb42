/*
 * Registers the EPG remote source and repository as Koin singletons, each built by constructor
 * reference and bound to its interface type.
 */
package net.jalvatec.data.epg.di

import net.jalvatec.data.epg.remote.EpgRemoteSource
import net.jalvatec.data.epg.remote.EpgRemoteSourceImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import repository.EpgRepository
import repository.EpgRepositoryImpl

val epgDataModule = module {
    singleOf(::EpgRemoteSourceImpl) { bind<EpgRemoteSource>() }
    singleOf(::EpgRepositoryImpl) { bind<EpgRepository>() }
}
