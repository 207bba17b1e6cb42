/*
 * Fetches a program from the remote source and, inside a single map over the Result, builds a
 * Program2 model field by field and then hero-section display data. Request failures therefore
 * pass through untouched. The hero data is derived only from the Program2, not from the raw
 * response, so every fallback chosen for Program2 also shows up in the hero section.
 */
package com.jalvatec.kmp.program.domain.usecase

import com.jalvatec.kmp.network.data.model.BaseResponse
import formatting.DisplayFormatter
import app.tv.model.Cast
import app.tv.model.Category
import app.tv.model.Channel2
import app.tv.model.HeroSectionItemData
import app.tv.model.Person
import app.tv.model.Program2
import app.tv.model.ProgramResult
import app.tv.model.ProgramTag
import app.tv.model.Role
import app.program.remote.ProgramRemoteSource

internal class GetProgramUseCaseImpl(
    private val api: ProgramRemoteSource,
) : GetProgramUseCase {

    override suspend fun invoke(id: String): Result<BaseResponse<ProgramResult?>> =
        api.fetchProgramRelated(id).map { response ->
            val dto = response.body
            // A null body gives a null program and so a null result body. latestEpisodeId and
            // latestEpisodePublishedAt fall back to the first listed episode. For example, if
            // latestEpisodeId is null and the episodes start with id e1, the program gets e1. If
            // there are no episodes either, it stays null. Casts and categories stay null when
            // absent, while tags are mapped with no null check.
            val program = dto?.let { responseDto ->
                Program2(
                    programId = responseDto.programId,
                    title = responseDto.title,
                    titleEn = responseDto.titleEn,
                    viewCount = responseDto.viewCount,
                    webBackgroundUrl = responseDto.webBackgroundUrl,
                    webImageUrl = responseDto.webImageUrl,
                    webResponsiveBackgroundUrl = responseDto.webResponsiveBackgroundUrl,
                    broadcastFrequency = responseDto.broadcastFrequency,
                    duration = responseDto.duration,
                    summary = responseDto.summary,
                    latestEpisodeId = responseDto.latestEpisodeId ?: responseDto.episodes.firstOrNull()?.episodeId,
                    casts = responseDto.casts?.map { cast ->
                        Cast(
                            castId = cast.castId,
                            order = cast.order,
                            person = cast.person?.let { person -> Person(person.personId, person.title, person.image) },
                            role = cast.role?.let { role -> Role(role.roleId, role.title) },
                        )
                    },
                    categories = responseDto.categories?.map { category ->
                        Category(category.id, category.enName, category.faName, category.visible)
                    },
                    tags = responseDto.tags.map { tag -> ProgramTag(tag.tagId, tag.name) },
                    episodesCount = responseDto.episodesCount,
                    latestEpisodePublishedAt = responseDto.latestEpisodePublishedAt ?: responseDto.episodes.firstOrNull()?.createdAt,
                    firstEpisodeId = responseDto.firstEpisodeId,
                    channel = responseDto.channel?.let { channel -> Channel2(channel.channelId, channel.name, channel.nameEnglish, channel.descriptor) },
                )
            }

            // The response message is kept even when the body is null. The follow button is shown
            // only when latestEpisodeId, after the fallback above, is non-empty.
            BaseResponse(
                body = program?.let { data ->
                    val shouldShowFollowButton = !data.latestEpisodeId.isNullOrEmpty()
                    val responsiveBackground = data.webResponsiveBackgroundUrl
                    // The responsive background is used unless it is null or blank. A value made
                    // only of spaces counts as blank, so the plain web background is used instead.
                    val bannerImageUrl = if (responsiveBackground.isNullOrBlank()) {
                        DisplayFormatter.imageUrl(data.webBackgroundUrl)
                    } else {
                        DisplayFormatter.imageUrl(responsiveBackground)
                    }

                    // HeroSectionItemData gets positional arguments, so their order must match its
                    // constructor; the nulls and the false fill slots this use case leaves empty.
                    // For the category line, only non-null faName values are joined with an Arabic
                    // comma. Two names give one joined string, and no names give null rather than
                    // an empty string.
                    ProgramResult(
                        program = data,
                        heroSectionItem = HeroSectionItemData(
                            bannerImageUrl,
                            data.title.orEmpty(),
                            data.webImageUrl?.let { DisplayFormatter.imageUrl(it) },
                            null,
                            data.duration,
                            data.broadcastFrequency,
                            data.channel?.name,
                            null,
                            null,
                            data.categories
                                ?.mapNotNull { category -> category.faName }
                                ?.takeIf { it.isNotEmpty() }
                                ?.joinToString(separator = "، "),
                            data.viewCount?.let { DisplayFormatter.formatCount(it, null) },
                            null,
                            data.summary,
                            shouldShowFollowButton,
                            false,
                            null,
                            null,
                            data.title.orEmpty(),
                        ),
                    )
                },
                message = response.message,
            )
        }
}
