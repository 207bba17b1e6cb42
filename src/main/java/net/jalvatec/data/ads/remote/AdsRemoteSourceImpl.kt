/*
 * Wraps one banner ads call in a cold flow, so the request repeats on every collection.
 */
package net.jalvatec.data.ads.remote

import kotlinx.coroutines.flow.flow
import kidsapi.KidsApiService

class AdsRemoteSourceImpl(
    private val kidsApiService: KidsApiService,
) : AdsRemoteSource {
    override fun getBannerAds(scopeId: String) =
        flow {
            emit(kidsApiService.getBannerAds(scopeId))
        }
}
