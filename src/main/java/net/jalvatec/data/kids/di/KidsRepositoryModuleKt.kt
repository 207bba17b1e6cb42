/*
 * Koin module that exposes the kids remote source and repository as shared singletons, looked up
 * by their interface types.
 */
package net.jalvatec.data.kids.di

import net.jalvatec.data.kids.KidsRepository
import net.jalvatec.data.kids.KidsRepositoryImpl
import net.jalvatec.data.kids.remote.KidsRemoteSource
import net.jalvatec.data.kids.remote.KidsRemoteSourceImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val kidsDataModule = module {
    // Constructor arguments are resolved from the Koin container when the singleton is first
    // created.
    singleOf(::KidsRemoteSourceImpl) {
        bind<KidsRemoteSource>()
    }
    singleOf(::KidsRepositoryImpl) {
        bind<KidsRepository>()
    }
}
