package net.jalvatec.data.tag.remote

import kotlinx.coroutines.flow.Flow
import network.ApiResponse

/** A tag and the episodes under it, as [TagRemoteSourceImpl] fetches them. */
interface TagRemoteSource {
    fun getEpisodesByTagId(tagId: String, first: Int, offset: Int, isClip: Boolean?): Flow<ApiResponse<*>>

    fun getTagById(tagId: String): Flow<ApiResponse<*>>
}
