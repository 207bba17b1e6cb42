/*
 * Fetches ads for a banner type from the repository and turns the first returned entry into an
 * AdsBannerInfo tagged AdsType.JALVATEC. A success needs both the media URL and the link URL of
 * that first banner to be non-empty. Failures from the repository come back as JalvatecException.
 */
package com.jalvatec.kmp.ads.domain.usecase

import com.jalvatec.kmp.ads.domain.model.AdsBannerInfo
import com.jalvatec.kmp.ads.domain.model.AdsType
import com.jalvatec.kmp.ads.domain.repository.AdsRepository
import com.jalvatec.kmp.ads.domain.util.BannerType
import com.jalvatec.kmp.network.exception.JalvatecException

class AdsBannerUseCaseImpl(
    private val adsRepository: AdsRepository,
) : AdsBannerUseCase {
    override suspend fun invoke(bannerType: BannerType): Result<AdsBannerInfo?> {
        // The repository is queried with bannerType.value, and fold maps each outcome of its
        // Result into a new Result of AdsBannerInfo.
        return adsRepository.getAds(bannerType.value).fold(
            onSuccess = { response ->
                if (!response.data?.firstOrNull()?.banner?.mediaUrl.isNullOrEmpty() && !response.data?.firstOrNull()?.banner?.linkUrl.isNullOrEmpty()) {
                    // Reads the first entry again into locals so that the null checks below give
                    // smart casts for the constructor call.
                    val data = response.data?.firstOrNull()
                    val banner = data?.banner
                    if (data != null && banner != null) {
                        // Arguments are passed by position, so their order must follow the
                        // AdsBannerInfo constructor. unitId comes from the data entry, not from
                        // the banner.
                        Result.success(
                            AdsBannerInfo(
                                banner.id,
                                banner.title,
                                banner.campaignId,
                                banner.scopeUid,
                                banner.mediaUrl,
                                banner.clickTrack,
                                banner.noFollow,
                                banner.linkUrl,
                                banner.impressionTrack,
                                data.unitId,
                                AdsType.JALVATEC
                            )
                        )
                    } else {
                        Result.failure(JalvatecException(response.message.orEmpty()))
                    }
                } else {
                    // A plain Exception, not a JalvatecException, so callers can tell rejected
                    // URLs apart from server errors.
                    Result.failure(Exception("Ads Banner Invalid URL"))
                }
            },
            onFailure = {
                if (it is JalvatecException) {
                    // JalvatecException passes through unchanged; other errors are rewrapped,
                    // keeping only their message, or an empty one when null.
                    Result.failure(it)
                } else {
                    Result.failure(JalvatecException(it.message.orEmpty()))
                }
            }
        )
    }
}
