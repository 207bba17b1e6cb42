package repository

import com.jalvatec.kmp.channel.tag.data.model.GetEpisodesByTagIdResponse
import com.jalvatec.kmp.channel.tag.data.model.GetTagByIdResponse
import com.jalvatec.kmp.network.data.model.BaseResponse

/**
 * A tag and the episodes under it, as the tag resource gives them.
 */
interface TagRepository {
    suspend fun getTagById(tagId: String): Result<BaseResponse<GetTagByIdResponse>>

    suspend fun getEpisodesByTagId(
        tagId: String,
        first: Int,
        offset: Int,
        clip: Boolean?
    ): Result<BaseResponse<GetEpisodesByTagIdResponse>>
}
