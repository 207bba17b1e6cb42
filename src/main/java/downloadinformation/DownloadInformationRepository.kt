package downloadinformation

import kotlinx.serialization.json.Json
import net.jalvatec.domain.download.model.DownloadInformation

/** The download information an old download carried in its extras (the JSON of [DownloadInformation.Data]). */
interface DownloadInformationRepository {
    /** Null when the extras hold no download information. */
    fun find(extras: String): DownloadInformation.Data?
}

class DownloadInformationRepositoryImpl : DownloadInformationRepository {
    private val json = Json { ignoreUnknownKeys = true }

    override fun find(extras: String): DownloadInformation.Data? =
        runCatching { json.decodeFromString<DownloadInformation.Data>(extras) }.getOrNull()
}
