/*
 * Turns banner ad results from AdsRepository into results callers can rely on. For the requested
 * BannerType, it passes its value to the repository and wraps the returned flow. Each response
 * whose first ad is complete is re-emitted unchanged. Any other response becomes Resource.Failed.
 */
package net.jalvatec.domain.ads.usecase

import eq.BannerRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import lp.AdsRepository
import net.jalvatec.data.sharemodel.ads.AdsResponse
import net.jalvatec.domain.ads.util.BannerType
import resource.Resource

class AdsUseCaseImpl(private val repository: AdsRepository) : BannerRepository {

    override suspend fun getBannerAds(type: BannerType): Flow<Resource<AdsResponse>> {
        return repository.getBannerAds(type.value).run {
            flow {
                // collect runs on the repository flow, the receiver of run, and only starts when
                // the returned flow is collected. Any response with no data also turns into
                // Failed.
                collect { response ->
                    val data = response.data
                    val firstAd = data?.data?.firstOrNull()?.banner
                    // A banner is only usable when it has both a media URL and a link URL
                    if (!firstAd?.mediaUrl.isNullOrEmpty() && !firstAd?.linkUrl.isNullOrEmpty()) {
                        emit(response)
                    } else {
                        // Keeps the original status and code, and a null message becomes an empty
                        // string.
                        emit(
                            Resource.Failed(
                                message = response.message ?: "",
                                status = response.status,
                                code = response.code
                            )
                        )
                    }
                }
            }
        }
    }
}
