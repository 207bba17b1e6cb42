package net.jalvatec.domain.download.di

import net.jalvatec.domain.download.usecase.AparatchiRemoteSource
import net.jalvatec.domain.download.usecase.ArchiveBannerUseCase
import net.jalvatec.domain.download.usecase.GetDownloadDataUseCaseImpl
import net.jalvatec.domain.download.usecase.HomeBannerUseCase
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import ports.AparatchiRemotePort
import ports.ArchiveBannerPort
import ports.DownloadUseCase
import ports.HomeBannerPort

/**
 * Constructor parameters here are resolved from Koin by type, so each needs a definition in a
 * loaded module.
 */
val downloadDomainModule = module {
    // One shared instance, resolvable by its own class or the bound port.
    singleOf(::GetDownloadDataUseCaseImpl) { bind<DownloadUseCase>() }

    singleOf(::ArchiveBannerUseCase) { bind<ArchiveBannerPort>() }

    singleOf(::AparatchiRemoteSource) { bind<AparatchiRemotePort>() }

    singleOf(::HomeBannerUseCase) { bind<HomeBannerPort>() }

    // Shared instance injected into ArchiveBannerUseCase.
    single { com.google.gson.h() }
}
