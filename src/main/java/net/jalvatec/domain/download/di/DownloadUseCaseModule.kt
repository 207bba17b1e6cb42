/*
 * Koin module that registers the download domain implementations as singletons, each bound to an
 * interface from the download package, plus one shared Gson.
 */
package net.jalvatec.domain.download.di

import net.jalvatec.domain.download.usecase.DownloadMapperImpl
import net.jalvatec.domain.download.usecase.DownloadUseCaseMarker
import net.jalvatec.domain.download.usecase.GetDownloadDataUseCaseImpl
import net.jalvatec.domain.download.usecase.UpdateDownloadsUseCaseImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import download.DownloadFactory
import download.DownloadFlowProvider
import download.DownloadMarker
import download.SuspendDownloadAction

val downloadDomainModule = module {
    // singleOf fills constructor parameters from Koin, and bind makes the same single instance
    // resolvable as SuspendDownloadAction.
    singleOf(::GetDownloadDataUseCaseImpl) { bind<SuspendDownloadAction>() }

    singleOf(::DownloadMapperImpl) { bind<DownloadFactory>() }

    singleOf(::DownloadUseCaseMarker) { bind<DownloadMarker>() }

    singleOf(::UpdateDownloadsUseCaseImpl) { bind<DownloadFlowProvider>() }

    // Not bound to an interface, so it resolves only by the Gson type.
    single { com.google.gson.Gson() }
}
