/*
 * Adapts the VAST remote source to RemoteDataSource: loading content passes the content id
 * straight to fireVastEvent.
 */
package ads2

import app.data.source.RemoteDataSource

import com.jalvatec.kmp.player_business.ads.data.remote.VastAdsRemoteSource

class AdsRepository(
    private val remoteDataSource: VastAdsRemoteSource,
) : RemoteDataSource {
    override suspend fun loadContent(contentId: String) {
        remoteDataSource.fireVastEvent(contentId)
    }
}
