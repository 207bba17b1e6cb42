/*
 * Wraps each KidsApiService page call in a cold Flow that emits at most one Resource, filtering or
 * normalising it first. The API call runs only when a collector starts, and it runs again on each
 * new collection.
 */
package net.jalvatec.data.page.remote

import api.KidsApiService
import co.cytadex.networking.response.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import resource.Resource

class PageRemoteSourceImpl(private val kidsApiService: KidsApiService) : PageRemoteSource {
    override fun getHome(): Flow<Resource<BaseResponse<*>>> {
        return flow {
            // Only a Success result is checked. Any other Resource casts to null, which never
            // equals "failed", so it is emitted unchanged.
            kidsApiService.getHome().let { response: Resource<BaseResponse<*>>? ->
                // Nothing is emitted when the server reports "failed"
                if ((response as? Resource.Success)?.data?.message != "failed")
                    emit(response!!)
            }
        }
    }

    override fun getPage(pageId: String): Flow<Resource<BaseResponse<*>>?> {
        return flow {
            kidsApiService.getPage(pageId).let { response: Resource<BaseResponse<*>>? ->
                // A missing response body is emitted as null
                if (response is Resource.Success && response.data == null) emit(null) else emit(response)
            }
        }
    }
}
