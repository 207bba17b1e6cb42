/*
 * Declares suspend calls that list channel playlists for a tag id and load one playlist's detail
 * by id, each returning a Result-wrapped BaseResponse.
 */
package com.jalvatec.kmp.editorial.data.source

import com.jalvatec.kmp.editorial.data.model.ChannelPlaylistDetailDTO
import com.jalvatec.kmp.editorial.data.model.ChannelPlaylistItemDTO
import com.jalvatec.kmp.network.data.model.BaseResponse

interface ChannelPlaylistRemoteSource {
    suspend fun getChannelPlaylists(tagId: String): Result<BaseResponse<List<ChannelPlaylistItemDTO>>>
    suspend fun getChannelPlaylistById(id: String): Result<BaseResponse<ChannelPlaylistDetailDTO>>
}
