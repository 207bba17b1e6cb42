package di2

import kotlinx.serialization.json.Json
import net.jalvatec.domain.download.usecase.DownloadMapperImpl
import net.jalvatec.domain.download.usecase.DownloadUseCaseMarker
import net.jalvatec.domain.download.usecase.GetDownloadDataUseCaseImpl
import net.jalvatec.domain.download.usecase.UpdateDownloadsUseCaseImpl
import org.koin.dsl.module

object DownloadModule {
    val module = module {
        single { GetDownloadDataUseCaseImpl(get(), get()) }
        single {
            // Resolving Json here makes creating the marker fail when no Json is
            // registered, even though the value is discarded.
            get<Json>()
            DownloadUseCaseMarker()
        }
        single { DownloadMapperImpl() }
        single { UpdateDownloadsUseCaseImpl() }
    }
}
