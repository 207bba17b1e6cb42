/*
 * Implements KidsRepository by forwarding each request to KidsRemoteSource. Every method hands its
 * remote call to CoroutineLauncher.runInContext together with the CoroutineDispatcher bound in
 * Koin under the TWDispatchers.IO name, and returns the resulting Flow of Resource. The dispatcher
 * is looked up from Koin on every call and is not stored, so that binding must exist before any
 * method here runs. The class keeps no state apart from the remote source.
 */
package net.jalvatec.data.kids

import org.koin.core.qualifier.named
import co.cytadex.networking.response.BaseResponse
import concurrency.CoroutineLauncher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import net.jalvatec.common.dispatchers.TWDispatchers
import net.jalvatec.data.kids.remote.KidsRemoteSource
import net.jalvatec.data.sharemodel.kids.collection.KidsBanner
import net.jalvatec.data.sharemodel.kids.collection.KidsProduct
import net.jalvatec.data.sharemodel.kids.collection.KidsSerialEpisodes
import net.jalvatec.data.sharemodel.kids.collection.RelatedProduct
import net.jalvatec.data.sharemodel.kids.response.product.ProductResponse
import org.koin.java.KoinJavaComponent
import resource.Resource

/**
 * The remote source is the only dependency passed in through the constructor; the dispatcher comes
 * from the global Koin lookup instead.
 */
class KidsRepositoryImpl constructor(
    private val remoteSource: KidsRemoteSource,
) : KidsRepository {

    /**A function to get related products**/
    override suspend fun getRelated(
        nid: Int, numberProducts: Int
    ): Flow<Resource<BaseResponse<List<RelatedProduct>>>> {
        // The IO dispatcher is resolved from Koin on each call, so a rebinding in Koin is picked
        // up by later calls.
        return CoroutineLauncher.runInContext(
            KoinJavaComponent.get(CoroutineDispatcher::class.java, named(TWDispatchers.IO))
        ) { remoteSource.getRelatedProducts(nid, numberProducts) }
    }

    override suspend fun getSerialAllEpisodes(
        alias: String,
        page: Int,
        limit: Int,
        sort: String,
        season: Int?,
    ): Flow<Resource<BaseResponse<KidsSerialEpisodes>>> {
        return CoroutineLauncher.runInContext(
            KoinJavaComponent.get(CoroutineDispatcher::class.java, named(TWDispatchers.IO))
        ) {
            // A null season is passed on to the remote source unchanged, with no default filled in
            // here.
            remoteSource.getSerialAllEpisodes(alias, page, limit, sort, season)
        }
    }

    override suspend fun getKidsBanner(): Flow<Resource<BaseResponse<KidsBanner>>> {
        return CoroutineLauncher.runInContext(
            KoinJavaComponent.get(CoroutineDispatcher::class.java, named(TWDispatchers.IO))
        ) {
            remoteSource.getKidsBanner()
        }
    }

    override suspend fun getKidsProduct(
        alias: String,
    ): Flow<Resource<BaseResponse<KidsProduct>>> {
        return CoroutineLauncher.runInContext(
            KoinJavaComponent.get(CoroutineDispatcher::class.java, named(TWDispatchers.IO))
        ) {
            remoteSource.getKidsProduct(alias)
        }
    }

    override suspend fun getTagProductList(tag: String): Flow<Resource<BaseResponse<ProductResponse>>> {
        return CoroutineLauncher.runInContext(
            KoinJavaComponent.get(CoroutineDispatcher::class.java, named(TWDispatchers.IO))
        ) {
            remoteSource.getTagProductList(tag)
        }
    }
}
