/*
 * Adapts a KidsApiService to the KidsRemoteSource interface by wrapping each service call in a
 * cold Flow. Every method passes its arguments through unchanged and emits the single Resource the
 * service returns. Nothing is called until a collector starts, and each new collection repeats the
 * request.
 */
package net.jalvatec.data.kids.remote

import api.KidsApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import resource.Resource

class KidsRemoteSourceImpl(private val apiService: KidsApiService) : KidsRemoteSource {
    override fun getRelated(nid: Int , numberProducts: Int): Flow<Resource<RelatedResponse>> = flow {
        emit(apiService.getRelated(nid, numberProducts))
    }

    override fun getKidsProduct(alias: String): Flow<Resource<KidsPageResponse>> = flow{
        emit(apiService.getKidsProduct(alias))
    }

    override fun getKidsBanner(): Flow<Resource<BannerResponse>> = flow{
        emit(apiService.getKidsBanner())
    }


    override fun getSerialAllEpisodes(
        alias: String,
        page: Int,
        limit: Int,
        sort: String,
        season: Int?
    ): Flow<Resource<EpisodeResponse>> = flow {
        // A null season is passed to the service as is.
        emit(apiService.getSerialAllEpisodes(alias, page, limit, sort, season))
    }

    override fun getTagProductList(tag: String): Flow<Resource<TagResponse>> = flow{
        emit(apiService.getTagProductList(tag))
    }
}
