package di2

import kotlinx.serialization.json.Json as ApiConfig
import net.jalvatec.domain.download.usecase.DownloadMapperImpl
import net.jalvatec.domain.download.usecase.DownloadUseCaseMarker
import net.jalvatec.domain.download.usecase.GetDownloadDataUseCaseImpl
import net.jalvatec.domain.download.usecase.UpdateDownloadsUseCaseImpl
import org.koin.dsl.module

object DownloadModule {
    val module = module {
        single { GetDownloadDataUseCaseImpl(get(), get()) }
        single {
            // Resolving ApiConfig here makes creating the marker fail when no ApiConfig is
            // registered, even though the value is discarded.
            get<ApiConfig>()
            DownloadUseCaseMarker()
        }
        single { DownloadMapperImpl() }
        single { UpdateDownloadsUseCaseImpl() }
    }
}
