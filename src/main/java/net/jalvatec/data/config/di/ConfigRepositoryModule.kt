/*
 * Registers the config remote source and repository as Koin singletons bound to their interfaces.
 * singleOf resolves each constructor argument, so SharedPreferences, Client and Gson must be
 * resolvable from the Koin graph.
 */
package net.jalvatec.data.config.di

import net.jalvatec.data.config.ConfigRepository
import net.jalvatec.data.config.ConfigRepositoryImpl
import net.jalvatec.data.config.remote.ConfigRemoteSource
import net.jalvatec.data.config.remote.ConfigRemoteSourceImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val configDataModule = module {

    singleOf(::ConfigRemoteSourceImpl) {
        bind<ConfigRemoteSource>()
    }

    singleOf(::ConfigRepositoryImpl) {

        bind<ConfigRepository>()

    }
}
