package com.jalvatec.kmp.editorial.data.source

import com.jalvatec.kmp.editorial.data.model.ChannelPlaylistsByIdResponse
import com.jalvatec.kmp.editorial.data.model.ChannelPlaylistsResponse
import com.jalvatec.kmp.network.data.model.BaseResponse

/**
 * Fetches the playlists of a channel by name, or one playlist by its id.
 */
interface ChannelPlaylistRemoteSource {
    suspend fun fetchPlaylists(channelName: String): BaseResponse<ChannelPlaylistsResponse>
    suspend fun fetchPlaylistById(playlistId: String): BaseResponse<ChannelPlaylistsByIdResponse>
}
