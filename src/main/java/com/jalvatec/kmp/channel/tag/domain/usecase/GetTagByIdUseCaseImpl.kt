/*
 * Turns a tag-by-id response into a TagById whose title is the tag name and whose list is an
 * ordered feed. Errors are normalised to JalvatecException. On success, related tags, programs and
 * episodes are each mapped to domain items and then appended in a fixed order, leaving out groups
 * that are empty or missing.
 */
package com.jalvatec.kmp.channel.tag.domain.usecase

import com.jalvatec.kmp.channel.tag.data.model.GetTagByIdResponse
import com.jalvatec.kmp.network.exception.JalvatecException
import repository.TagRepository
import tag.BannerItem
import tag.EpisodeOfTagById
import tag.FeedItem
import tag.ProgramOfTagById
import tag.TagById
import tag.TagsOfTagById

internal class GetTagByIdUseCaseImpl(
    private val repository: TagRepository,
) : GetTagByIdUseCase {
    override suspend fun getTagById(tagId: String): Result<TagById> {
        return repository.getTagById(tagId).run {
            val throwable = exceptionOrNull()
            // Non-JalvatecException errors are wrapped with code 0 and their message, or "" when
            // it is null.
            if (throwable != null) {
                if (throwable is JalvatecException) {
                    Result.failure(throwable)
                } else {
                    Result.failure(JalvatecException(throwable.message ?: "", 0))
                }
            } else {
                // The body is cast as nullable, so a missing body leaves every mapped group null,
                // and the result is a TagById with a null title and an empty list.
                val data = getOrNull()!!.body as GetTagByIdResponse?
                val tagsDomainItems = data?.queryRelatedTagsByTagID?.map { relatedTag ->
                    TagsOfTagById.RelatedTag(
                        tagId = relatedTag.tagID,
                        name = relatedTag.name
                    )
                }

                val programDomainItems = data?.tag?.programs?.map { program ->
                    ProgramOfTagById.RelatedProgram(
                        programId = program.programId,
                        viewCount = program.viewCount,
                        image = program.image,
                        title = program.title
                    )
                }

                val episodeDomainItems = data?.tag?.episodes?.map { episode ->
                    EpisodeOfTagById(
                        episodeId = episode.episodeId,
                        image = episode.image,
                        episodeTitle = episode.title,
                        programTitle = episode.program?.title,
                        viewCount = episode.viewCount,
                        duration = episode.duration,
                        startedAt = episode.startedAt,
                        isClip = episode.isClip
                    )
                }

                val relatedItems = arrayListOf<FeedItem>()

                // Related tags and programs each become one grouped item, not one entry per
                // element.
                if (tagsDomainItems != null && tagsDomainItems.isNotEmpty())
                    relatedItems.add(TagsOfTagById(tagsDomainItems))

                if (programDomainItems != null && programDomainItems.isNotEmpty())
                    relatedItems.add(ProgramOfTagById(programDomainItems))

                if (episodeDomainItems != null && episodeDomainItems.isNotEmpty()) {
                    // The banner goes before the episodes and takes the tag id. Data and tag are
                    // non-null here because episodeDomainItems could only be built from them. For
                    // 2 related tags, no programs and 3 episodes, the list is TagsOfTagById,
                    // BannerItem, then the 3 episodes, 5 entries in all.
                    relatedItems.add(BannerItem(data!!.tag!!.id))
                    relatedItems.addAll(episodeDomainItems)
                }

                Result.success(
                    TagById(
                        title = data?.tag?.name,
                        list = relatedItems
                    )
                )
            }
        }
    }
}
