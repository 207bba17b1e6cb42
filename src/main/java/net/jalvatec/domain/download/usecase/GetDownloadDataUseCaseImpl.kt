/*
 * Turns a download request into archive-type DownloadInformation.Data, building its remote link
 * along the way. execute first calls getUrl, which takes a string from dataSource.logOutRemote()
 * and uses it as the nID path segment. generateDownloadLink then fetches a record from
 * analyticsBroker and encodes its fields as query parameters after the configured download URL.
 * UrlConfig is resolved lazily from Koin.
 */
package net.jalvatec.domain.download.usecase

import auth.ProfileUpdater
import co.cytadex.general.utils.UrlConfig
import com.jalvatec.kmp.analytics.broker.domain.BrokerRepository
import download.SuspendDownloadAction
import kotlin.LazyThreadSafetyMode
import net.jalvatec.domain.download.model.DownloadInformation
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.download.request.DownloadRequestRequirement
import java.net.URLEncoder
import java.util.Locale

class GetDownloadDataUseCaseImpl(
    private val dataSource: ProfileUpdater,
    private val analyticsBroker: BrokerRepository
): SuspendDownloadAction, KoinComponent {
    /**
     * Looked up once, when the first link is generated, under a lock so that concurrent first
     * calls share one instance.
     */
    private val configProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<UrlConfig>()
    }

    /**
     * from.duration is read as seconds. For example, 3725 gives 1 h, 2 min and 5 s, which becomes
     * "01:02:05", while 125 gives "02:05". The numeric duration field is still fixed at 0. A null
     * url becomes an empty link.
     */
    override suspend fun execute(from: DownloadRequestRequirement) = from.getUrl() .let { url ->
        DownloadInformation.Data(
            title = from.title,
            serialSpecialTitle = from.subtitle,
            isSerial = false,
            duration = 0,
            formattedDuration = from.duration.let { dur ->
                val hours = dur / 3600
                val minutes = (dur % 3600) / 60
                val seconds = dur % 60
                if (hours > 0) String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, seconds)
                else String.format(Locale.ROOT, "%02d:%02d", minutes, seconds)
            },
            poster = from.image,
            link = url ?: "",
            quality = "${from.quality}p",
            nid = 0,
            alias = "",
            path = "",
            type = DownloadInformation.TYPE.ARCHIVE,
            episodeId = from.downloadId,
            season = null,
            part = null,
            expireTime = "",
            contentToken = "",
            subtitle = null
        )
    }

    /**
     * Quality 720 becomes "720p", both in the broker call and in the path. The result has the
     * shape downloadUrl/nID/coID/720p/?ath=…&xls=…&up=…, and every value is turned into a string
     * before encoding.
     */
    private suspend fun generateDownloadLink(quality: Int, nID: String, coID: String): String {
        val tempQuality = "${quality}p"
        val data = analyticsBroker.reportBrokerError(coID, tempQuality)
        // Pairs are joined as key=value with & in the listed order. Values are URL-encoded as
        // UTF-8.
        val queryString = mapOf(
            "ath" to data.authentication,
            "xls" to data.xLiveSession,
            "us" to data.userStatus,
            "af" to data.activationFrequency.toString(),
            "fd" to data.fraudDetection,
            "ci" to data.client,
            "av" to data.appVersion,
            "mk" to data.market,
            "os" to data.operatingSystem,
            "ov" to data.osVersion,
            "dv" to data.device,
            "rs" to data.resolution,
            "ua" to data.userAgent,
            "coid" to data.contentId,
            "ql" to data.quality,
            "up" to data.userPath
        )
            .entries
            .joinToString("&") {
                "${it.key}=${URLEncoder.encode(it.value.toString(), "UTF-8")}"
            }

        return "${configProvider.downloadUrl}/${nID}/${coID}/${tempQuality}/?$queryString"

    }

    /**
     * Order matters here: the logOutRemote() result must arrive before the link is built, because
     * it fills the nID segment. The request's downloadId is passed as coID.
     */
    private suspend fun DownloadRequestRequirement.getUrl() =
        dataSource.logOutRemote().let {
            generateDownloadLink(quality, it, downloadId)
        }
}
