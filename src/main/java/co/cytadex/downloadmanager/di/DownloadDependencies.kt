package co.cytadex.downloadmanager.di

import androidx.media3.database.DatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import download.DownloadFactory
import download.DownloadFlowProvider
import download.SuspendDownloadAction
import java.io.File
import net.jalvatec.R
import net.jalvatec.domain.download.usecase.DownloadMapperImpl
import net.jalvatec.domain.download.usecase.GetDownloadDataUseCaseImpl
import net.jalvatec.domain.download.usecase.UpdateDownloadsUseCaseImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * What [downloadModuleDi] takes from modules that are not in the build: the media3 database, cache and data
 * source of the player module (co.cytadex.player.di.playerModule), and the download use cases of the domain
 * (its module, net.jalvatec.domain.download.di, binds another version's classes).
 */
val downloadDependenciesModule = module {
    single<DatabaseProvider> { StandaloneDatabaseProvider(androidContext().applicationContext) }
    single<Cache> {
        val context = androidContext()
        SimpleCache(File(context.getExternalFilesDir(null) ?: context.filesDir, context.getString(R.string.mediaCacheFolder)), NoOpCacheEvictor(), get<DatabaseProvider>())
    }
    single<DataSource.Factory> { DefaultHttpDataSource.Factory() }
    single<SuspendDownloadAction> { GetDownloadDataUseCaseImpl(get(), get()) }
    single<DownloadFactory> { DownloadMapperImpl() }
    single<DownloadFlowProvider> { UpdateDownloadsUseCaseImpl() }
}
