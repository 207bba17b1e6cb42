package repository

import com.jalvatec.kmp.editorial.data.model.ChannelPlaylistDetailDTO
import com.jalvatec.kmp.editorial.data.model.ChannelPlaylistItemDTO
import com.jalvatec.kmp.network.data.model.BaseResponse

/**
 * The channel playlists the playlist use cases read: those of a tag, and one playlist's detail.
 */
interface ChannelPlaylistRepository {
    suspend fun fetchPlaylists(tagId: String): Result<BaseResponse<List<ChannelPlaylistItemDTO>>>
    suspend fun fetchDetail(id: String): Result<BaseResponse<ChannelPlaylistDetailDTO>>
}
