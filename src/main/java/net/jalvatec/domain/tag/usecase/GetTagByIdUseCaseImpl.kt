/*
 * Turns the repository's tag response into a screen-ready list made of related tags, then
 * programs, then an episodes header followed by the episodes. Each section appears only when it
 * has at least one entry. A success is rebuilt with the tag name as title and keeps the original
 * message, status and code. An error passes on only its message, status and code. Collecting the
 * repository and mapping its data both run in the context Q_2.c given to flowOn.
 */
package net.jalvatec.domain.tag.usecase

import repository.TagRepository
import network.ApiResponse
import usecase.GetTagByIdUseCase
import model.EpisodeItem
import model.EpisodesHeaderItem
import model.MakeEpisodeMediaItemUseCase
import model.ProgramsItem
import model.RelatedTagsItem
import co.cytadex.networking.response.BaseResponse
import kotlinx.coroutines.Q_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetTagByIdUseCaseImpl(
    private val tagRepository: TagRepository
) : GetTagByIdUseCase {

    override fun getTagById(tagId: String): Flow<ApiResponse<BaseResponse<MakeEpisodeMediaItemUseCase?>?>> =
        flow {
            tagRepository.getTagById(tagId).collect { apiResponse ->
                when (apiResponse) {
                    is ApiResponse.Success -> {
                        // The body may be null, and then every section is skipped, so the result
                        // carries an empty list and a null title.
                        val data = apiResponse.data?.body

                        // The order of the adds sets the display order. For example, 2 related
                        // tags, no programs and 3 episodes give RelatedTagsItem,
                        // EpisodesHeaderItem and three EpisodeItems, which is 5 items.
                        val relatedItem = buildList {
                            val tags = data?.queryRelatedTagsByTagID?.map {
                                RelatedTagsItem.Tag(
                                    id = it.tagID,
                                    name = it.name
                                )
                            }
                            if (!tags.isNullOrEmpty()) {
                                add(RelatedTagsItem(tags))
                            }

                            val programs = data?.tag?.programs?.map {
                                with(it) {
                                    // A program with no view count shows 0, while episode view
                                    // counts are passed through as they are.
                                    ProgramsItem.Program(
                                        id = programId,
                                        image = image,
                                        title = title,
                                        viewCount = viewCount ?: 0
                                    )
                                }
                            }
                            if (!programs.isNullOrEmpty()) {
                                add(ProgramsItem(programs))
                            }

                            val episodeItems = data?.tag?.episodes?.map {
                                EpisodeItem(
                                    id = it.episodeId,
                                    image = it.image,
                                    title = it.title,
                                    programName = it.program?.title,
                                    viewCount = it.viewCount,
                                    duration = it.duration,
                                    startedAt = it.startedAt
                                )
                            }

                            // The header is added only when there is at least one episode, so it
                            // never stands alone, and the tag id it carries may be null.
                            if (!episodeItems.isNullOrEmpty()) {
                                val id = data?.tag?.id
                                add(EpisodesHeaderItem(id))
                                addAll(episodeItems)
                            }
                        }

                        val availableRelatedItems = relatedItem

                        // There are two levels of message here: the body's message comes from the
                        // inner payload, and the outer message, status and code come from the
                        // ApiResponse wrapper.
                        val baseResponse = BaseResponse(
                            body = MakeEpisodeMediaItemUseCase(
                                title = data?.tag?.name,
                                items = availableRelatedItems
                            ),
                            message = apiResponse.data?.message
                        )

                        val apiResp = ApiResponse.Success(
                            data = baseResponse,
                            message = apiResponse.message,
                            status = apiResponse.status,
                            code = apiResponse.code
                        )

                        emit(apiResp)
                    }

                    is ApiResponse.Error -> {
                        // Any payload on an error is dropped and only the status details are
                        // forwarded.
                        emit(
                            ApiResponse.Error(
                                message = apiResponse.message,
                                status = apiResponse.status,
                                code = apiResponse.code
                            )
                        )
                    }
                }
            }
        }.flowOn(Q_2.c)
}
