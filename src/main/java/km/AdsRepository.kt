package km

import com.jalvatec.kmp.ads.data.model.BannerService
import com.jalvatec.kmp.ads.data.model.BannerSize

/**
 * Banners from the ad server, as the banner use cases ask for them, and the impression report.
 */
interface AdsRepository {
    suspend fun getHomeBanner(bannerSize: BannerSize, googleAdId: String?): Result<Any?>

    suspend fun getArchiveBanner(service: BannerService, tags: List<String>, bannerSize: BannerSize, googleAdId: String?, position: Int): Result<Any?>

    suspend fun getLiveBanner(service: BannerService, channelSlug: String, bannerSize: BannerSize, googleAdId: String?, position: Int): Result<Any?>

    suspend fun reportImpression(url: String)
}
