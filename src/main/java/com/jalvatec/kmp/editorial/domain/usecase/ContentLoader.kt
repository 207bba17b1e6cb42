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
     * @param componentId Identifier of the component to load content for.
     * @return The fetched response object.
     */
    suspend fun fetchContent(componentId: String): Result<BaseResponse<ChannelPlaylistDetail?>>
}
