package net.jalvatec.data.encryption.di

import net.jalvatec.data.download.DownloadRepositoryImpl
import net.jalvatec.data.download.VodDownloadSource
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val encryptionDataModule = module {
    // One shared instance, resolvable as VodDownloadSource (the stored downloads' keys) as well as by its own type.
    singleOf(::DownloadRepositoryImpl) { bind<VodDownloadSource>() }
}
