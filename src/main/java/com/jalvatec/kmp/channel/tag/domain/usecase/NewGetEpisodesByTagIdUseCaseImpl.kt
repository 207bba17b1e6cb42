package com.jalvatec.kmp.channel.tag.domain.usecase

import androidx.compose.ui.platform.u1_2
import app.datetime.PersianDateFormatter
import app.datetime.PersianDateUtils
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import com.jalvatec.kmp.channel.tag.domain.model.TagDomain
import com.jalvatec.kmp.network.exception.JalvatecException
import repository.TagRepository
import tag.EpisodeByTagId

/**
 * Use case for fetching a page of episodes for a tag, appended to the episodes already loaded.
 */
class NewGetEpisodesByTagIdUseCaseImpl(
    private val repository: TagRepository,
    dateFormatter : PersianDateFormatter
) : PagedEpisodesByTagIdUseCase {

    override suspend fun invoke(
        tagId: String,
        page: Int,
        pageSize: Int,
        existingEpisodes : List<Episode>?,
    ): Result<EpisodeByTagId> {

        val cleanTagId = tagId.replace("/", "")

        // The gateway takes a count (First) and a start (Offset): a page of pageSize after page whole pages.
        val fetched = repository.getEpisodesByTagId(cleanTagId, pageSize, page * pageSize, null)
        val cause = fetched.exceptionOrNull()

        if (cause == null) {

            // Reached only when the fetch produced no exception.
            val response = fetched.getOrNull()!!

            // A missing body or container still succeeds, returning just the existing episodes and
            // a null tag.
            val container = response.body?.episodesByTagIdResponseContainer
            var domainTag: TagDomain? = null

            // Earlier pages come first so load order is kept; null existing episodes start an
            // empty list.
            val episodes = mutableListOf<Episode>().apply {
                if(existingEpisodes != null)
                    addAll(existingEpisodes)
            }

            container?.episodes?.map { episodeDto ->

                val formattedDate = PersianDateUtils.parseToEpochMillis(
                    episodeDto.startedAt
                )
                // An unparsable startedAt gives an empty date text instead of dropping the
                // episode.
                val dateText = formattedDate?.let { it ->
                    PersianDateFormatter.formatRelative(it)
                } ?: ""

                val episode = u1_2.toEpisode(episodeDto, dateText)
                episodes.add(episode)

            }

            container?.tag?.let { tag ->
                domainTag = TagDomain(tag.id, tag.name)
            }

            val result = EpisodeByTagId(
                episodes = episodes,
                tag = domainTag,
            )

            return Result.success(result)

        }

        // Callers only ever see JalvatecException: any other failure is wrapped with statusCode
        // 0 and the cause's message, or an empty message when it has none.
        return when (cause) {

            is JalvatecException ->
                Result.failure(cause)

            else -> {

                val message = cause.message ?: ""

                val networkException =
                    JalvatecException(
                        errorMessage = message,
                        statusCode = 0
                    )

                Result.failure(networkException)
            }

        }

    }
}
