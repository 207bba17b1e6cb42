/*
 * Registers Koin singletons for the Android side of the download migration: a FetchConfiguration
 * built from the library defaults with logging switched off and storage under the app's files
 * directory, a Fetch instance built from that configuration, the old download-information
 * repository, and a media3 WritableDownloadIndex. Requesting Fetch first resolves the
 * configuration binding. Each single is created on first request and then shared.
 */
package com.jalvatec.kmp.migration.di

import android.content.Context
import androidx.media3.exoplayer.offline.DefaultDownloadIndex
import androidx.media3.exoplayer.offline.WritableDownloadIndex
import com.tonyodev.fetch2.util.defaultLifecycleHandler
import com.tonyodev.fetch2.util.defaultLogger
import com.tonyodev.fetch2.util.defaultLoggingConfig
import com.tonyodev.fetch2.util.defaultNetworkType
import com.tonyodev.fetch2.util.defaultPrioritySort
import downloadinformation.DownloadInformationRepository
import downloadinformation.DownloadInformationRepositoryImpl
import org.koin.dsl.module
import org.koin.android.ext.koin.androidContext
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2core.FetchLogger
import org.koin.core.module.Module

val androidMigrationModule: Module = module {

    single<FetchConfiguration> {
        // The application context is taken because this singleton lives as long as the Koin graph,
        // and holding a shorter-lived context would keep it in memory.
        val appContext: Context = androidContext().applicationContext
        val logger = defaultLogger
        val networkType = defaultNetworkType
        val loggingConfig = defaultLoggingConfig
        val lifecycleHandler = defaultLifecycleHandler

        val baseDir = appContext.filesDir.absoluteFile
        // For a files directory of /x/files this yields /x/files/_fetchData/temp, which the
        // storage resolver below is given.
        val caliburnPath = "$baseDir/_fetchData/temp"
        val storageProvider = com.tonyodev.fetch2core.DefaultStorageResolver(appContext, caliburnPath)

        val prioritySort = defaultPrioritySort

        // Logging is switched off and the default tag replaced by the library's own namespace.
        when (loggingConfig) {
            is FetchLogger -> {
                loggingConfig.enabled = false
                if (loggingConfig.tag == "fetch2") {
                    loggingConfig.tag = "LibGlobalFetchLib"
                }
            }

            else -> {
                loggingConfig.enabled = false
            }
        }

        // The arguments are positional, so reordering them or changing one value silently changes
        // a different setting. The expression 5 * 60 * 1000L evaluates to 300000.
        FetchConfiguration(
            appContext,
            "LibGlobalFetchLib",
            2,
            2000L,
            logger,
            networkType,
            loggingConfig,
            true,
            true,
            lifecycleHandler,
            true,
            storageProvider,
            prioritySort,
            5 * 60 * 1000L,
            true,
            2,
            true,
        )
    }

    single<Fetch> {
        val config = get<FetchConfiguration>()
        // The configuration becomes the default before the shared instance is requested.
        Fetch.Impl.setDefaultInstanceConfiguration(config)
        Fetch.Impl.getDefaultInstance()
    }

    // what the migration (AndroidMigrationPlatform) reads the old downloads' information from and writes media3's
    // downloads to
    single<DownloadInformationRepository> { DownloadInformationRepositoryImpl() }
    // get() resolves the database provider that media3's DefaultDownloadIndex needs, so one must
    // be bound in the Koin graph by the time this index is first requested.
    single<WritableDownloadIndex> { DefaultDownloadIndex(get()) }
}
