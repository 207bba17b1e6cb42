/*
 * Registers Koin singletons for the download data layer, binding each implementation to an
 * interface so consumers can ask for the interface type. It also declares a single shared Gson
 * instance, which the serializer receives.
 */
package net.telrinia.data.download.di

import downloadrepository.DownloadRepository
import downloadrepository.DownloadRepositoryImpl
import downloadmanager.DownloadManager
import downloadmanager.DownloadManagerApi
import downloadmanager.DownloadSerializer
import downloadmanager.DownloadSerializerImpl
import com.google.gson.Gson
import net.telrinia.data.download.local.DownloadLocalDataSource
import net.telrinia.data.download.local.DownloadLocalRepository
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val downloadDataModule = module {
    // singleOf builds the class through its constructor, resolving each parameter from this
    // container.
    singleOf(::DownloadRepositoryImpl) { bind<DownloadRepository>() }
    singleOf(::DownloadLocalDataSource) { bind<DownloadLocalRepository>() }
    singleOf(::DownloadManager) { bind<DownloadManagerApi>() }

    single {
        Gson()
    }

    single<DownloadSerializer> {
        // get() resolves the Gson singleton declared above.
        DownloadSerializerImpl(get())
    }
}
