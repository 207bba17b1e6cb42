package com.jalvatec.kmp.editorial.domain.usecase

import app.editorial.component.ChannelPlaylistDetail
import com.jalvatec.kmp.network.data.model.BaseResponse

/**
 * Loads content for a component.
 */
interface ContentLoader {

    /**
     * Fetches content data for specified component.
     *
     * @param playlistId Identifier of the channel playlist to load content for.
     * @return The fetched response object.
     */
    suspend fun fetchContent(playlistId: String): Result<BaseResponse<ChannelPlaylistDetail?>>
}
