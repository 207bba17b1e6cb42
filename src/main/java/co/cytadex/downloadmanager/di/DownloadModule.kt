package co.cytadex.downloadmanager.di

import androidx.media3.datasource.cache.Cache
import androidx.media3.database.DatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.offline.DownloadManager
import co.cytadex.downloadmanager.service.DownloadManager2 as DownloadService
import co.cytadex.downloadmanager.service.Media3DefaultService
import co.cytadex.downloadmanager.service.DownloadManagerImpl
import co.cytadex.downloadmanager.storage.StorageHelper
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import net.jalvatec.common.dispatchers.TWDispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import download.DownloadFactory as DeleteDownloadUseCase
import download.SuspendDownloadAction as DownloadUseCase
import download.DownloadFlowProvider as GetDownloadUseCase

val downloadModuleDi = module {
    single<DownloadManager> {
        val downloadDirectory = get<DatabaseProvider>()
        val cache = get<Cache>()
        val dataSourceFactory = get<DataSource.Factory>()
        // Six threads in a fixed pool, created once because this definition is a singleton.
        val executor = Executors.newFixedThreadPool(6)
        DownloadManager(androidContext(), downloadDirectory, cache,dataSourceFactory,executor).apply {
            // limit the manager to a single parallel download
            maxParallelDownloads = 1
        }
    }
    // Only a lookup with the OAK_IV qualifier reaches this string; an unqualified String lookup
    // does not.
    single(named("OAK_IV")) {
        "fb7b3437bdfd0964"
    }
    single<androidx.media3.exoplayer.offline.DownloadService> { Media3DefaultService() }
    single<DownloadService> {
        val context = androidContext()
        // Taken from the global Koin instance with the Default dispatcher qualifier, not from this
        // module's get().
        // One task at a time, so the list updates keep the order of the downloads' changes.
        val defaultScope: CoroutineDispatcher = KoinJavaComponent.get<CoroutineDispatcher>(CoroutineDispatcher::class.java, named(TWDispatchers.Default)).limitedParallelism(1)
        val downloadManager = get<DownloadManager>()
        val storageHelper: StorageHelper = get()
        val getDownloadsUseCase: DownloadUseCase = get()
        val getDownloadUseCase: GetDownloadUseCase = get()
        val deleteDownloadUseCase: DeleteDownloadUseCase = get()
        // Arguments are positional: the delete use case goes before the get use case, the reverse
        // of the locals above.
        DownloadManagerImpl(
            context,
            defaultScope,
            downloadManager,
            storageHelper,
            getDownloadsUseCase,
            deleteDownloadUseCase,
            getDownloadUseCase,
        )
    }
    single<StorageHelper> {
        // Both resolved by type: the DownloadManager singleton above and the Android context.
        StorageHelper(get(),get())
    }

}
