/*
 * Wraps ApiService tag calls in cold flows that each emit one ApiResponse. No request runs until
 * the flow is collected, and each new collection repeats the request.
 */
package net.jalvatec.data.tag.remote

import api.ApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import network.ApiResponse

class TagRemoteSourceImpl(
    private val apiService: ApiService,
) : TagRemoteSource {
    override fun getEpisodesByTagId(
        tagId: String,
        first: Int,
        offset: Int,
        isClip: Boolean?,
    ): Flow<ApiResponse<*>> =
        flow {
            emit(
                apiService.getEpisodesByTagId(
                    tagId,
                    first,
                    offset,
                    isClip,
                ),
            )
        }

    override fun getTagById(tagId: String): Flow<ApiResponse<*>> =
        flow {
            emit(apiService.getTagById(tagId))
        }
}
