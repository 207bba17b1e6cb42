/*
 * Fetches the first page of episodes for a tag and turns the raw response into an EpisodeByTagId.
 * Slashes are removed from the id and the repository is called with offset 0. On success the
 * episode list and tag are mapped and the response message is carried over. On failure every error
 * is returned as a JalvatecException.
 */
package com.jalvatec.kmp.channel.tag.domain.usecase

import com.jalvatec.kmp.channel.tag.data.model.GetEpisodesByTagIdResponse
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.network.exception.JalvatecException
import androidx.compose.ui.platform.u1_2
import com.jalvatec.kmp.channel.tag.domain.model.TagDomain
import repository.TagRepository
import tag.EpisodeByTagId

internal class GetEpisodesByTagIdUseCaseImpl(
    private val repository: TagRepository
) : GetEpisodesByTagIdUseCase {
    override suspend fun invoke(
        tagId: String,
        first: Int,
        clip: Boolean?
    ): Result<BaseResponse<EpisodeByTagId>> {
        var tagIdUpdated = tagId

        // Every slash is removed, so "news/sports/" becomes "newssports" before the request is
        // sent.
        if (tagIdUpdated.contains("/")) {
            tagIdUpdated = tagIdUpdated.replace("/", "")
        }
        // Offset is fixed at 0, so only the first page of size first is ever requested.
        return repository.getEpisodesByTagId(tagIdUpdated, first, 0, clip).run {
            val throwable = exceptionOrNull()
            if (throwable == null) {
                val response = getOrNull()!!
                // A null body gives a null container, which leads to an empty episode list and a
                // null tag.
                val data = (response.body as GetEpisodesByTagIdResponse?)?.episodesByTagIdResponseContainer
                val episodeDomainList = if (data == null || data.episodes == null) {
                     mutableListOf()
                }else{
                    data.episodes.map { u1_2.toEpisode(it, "") }.toMutableList()
                }

                val tagDomain = data?.tag?.let { TagDomain(it.id, it.name) }

                Result.success(
                    BaseResponse(
                        body = EpisodeByTagId(
                            episodes = episodeDomainList,
                            tag = tagDomain,
                        ),
                        message = response.message
                    )
                )
            } else {
                // Callers always see a JalvatecException. Other errors keep their message, or ""
                // if none, with code 0.
                if (throwable is JalvatecException) {
                    Result.failure(throwable)
                } else {
                    val message = throwable.message ?: ""
                    Result.failure(JalvatecException(message, 0))
                }
            }
        }
    }
}
