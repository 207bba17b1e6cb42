package com.jalvatec.kmp.migration.di

import android.content.Context
import downloaddefaults.DownloadDefaults
import downloader.DownloadClient
import downloader.DownloadConfig
import downloadlogging.LoggingConfig
import injection.KoinModule
import org.koin.dsl.module
import koincontext.androidContext

val AndroidMigrationModule: KoinModule = module {

    single<DownloadConfig> {
        val appContext: Context = androidContext().applicationContext
        val logger = DownloadDefaults.defaultLogger
        val networkType = DownloadDefaults.defaultNetworkType
        val loggingConfig = DownloadDefaults.defaultLoggingConfig
        val lifecycleHandler = DownloadDefaults.defaultLifecycleHandler

        val baseDir = appContext.filesDir.absoluteFile
        val caliburnPath = "$baseDir/_fetchData/temp"
        val storageProvider = com.tonyodev.fetch2core.a_2(appContext, caliburnPath)

        val prioritySort = DownloadDefaults.defaultPrioritySort

        // Logging is switched off and the default tag replaced by the library's own namespace.
        when (loggingConfig) {
            is LoggingConfig -> {
                loggingConfig.enabled = false
                // Only the stock "fetch2" tag is renamed; any other tag already set is kept.
                if (loggingConfig.tag == "fetch2") {
                    loggingConfig.tag = "LibGlobalFetchLib"
                }
            }

            else -> {
                // Logging is disabled on every branch; only the tag rewrite depends on the type
                // check.
                loggingConfig.enabled = false
            }
        }

        // The 5 * 60 * 1000L argument works out to 300,000 ms, which is five minutes.
        DownloadConfig(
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

    single<DownloadClient> {
        val config = get<DownloadConfig>()
        // The configuration becomes the default before the shared instance is requested.
        synchronized(DownloadClient.Instance.lock) {
            DownloadClient.Instance.defaultConfig = config
        }
        DownloadClient.Instance.getDefaultInstance()
    }
}
