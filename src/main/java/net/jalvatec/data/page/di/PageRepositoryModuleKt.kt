/*
 * Registers the page remote source and the page repository as Koin singletons, each bound to its
 * interface so consumers can ask for them by interface type.
 */
package net.jalvatec.data.page.di

import net.jalvatec.data.page.remote.PageRemoteSource
import net.jalvatec.data.page.remote.PageRemoteSourceImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import repository.PageRepository
import repository.PageRepositoryImpl

val pageDataModule = module {
    singleOf(::PageRemoteSourceImpl) { bind<PageRemoteSource>() }
    singleOf(::PageRepositoryImpl) { bind<PageRepository>() }
}
