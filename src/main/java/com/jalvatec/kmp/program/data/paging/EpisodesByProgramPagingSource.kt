/*
 * Loads one page of a program's episodes from the remote data source, with an optional date
 * filter, and turns the response into episode models. fetchPage returns the data source's Result
 * unchanged. countItems and extractItems both read the same response body and treat a null body as
 * an empty list, so the count and the extracted items always agree. Each episode's createdAt is
 * parsed to epoch millis and shown as relative time.
 */
package com.jalvatec.kmp.program.data.paging

import app.datetime.PersianDateFormatter
import app.datetime.PersianDateUtils
import app.tv.model.ProgramEpisodeDateFilter
import com.jalvatec.kmp.AppDispatchers
import com.jalvatec.kmp.BasePagingSource
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.program.data.model.ProgramEpisodesDTO
import com.jalvatec.kmp.program.data.source.ProgramRemoteDataSource
import mapper.EpisodeMapper
import app.tv.model.Episode2 as ProgramEpisode

/**
 * Paging source for loading episodes of a specific program.
 */
internal class EpisodesByProgramPagingSource(
    private val programId: String,
    private val dataSource: ProgramRemoteDataSource,
    private val dateFormatter: PersianDateFormatter,
    private val config: ProgramEpisodeDateFilter?
) : BasePagingSource<BaseResponse<List<ProgramEpisodesDTO>>, ProgramEpisode>(AppDispatchers.pageSize()) {

    override suspend fun fetchPage(page: Int, pageSize: Int): Result<BaseResponse<List<ProgramEpisodesDTO>>> {
        // The same config is sent with every page, so all pages of one source share a single date
        // filter.
        return dataSource.getProgramEpisodesFiltered(
            programId = programId,
            page = page,
            size = pageSize,
            dateFilter = config
        )
    }

    override fun countItems(data: BaseResponse<List<ProgramEpisodesDTO>>): Int {
        // A null body counts as zero items, the same as an empty list.
        return (data.body ?: emptyList()).size
    }

    override fun extractItems(data: BaseResponse<List<ProgramEpisodesDTO>>): List<ProgramEpisode> {
        return (data.body ?: emptyList()).map { dto ->
            val timestamp = PersianDateUtils.parseToEpochMillis(dto.createdAt)
            // If createdAt cannot be parsed, timestamp is null, so formatted stays null and the
            // mapper receives an empty string.
            val formatted = timestamp?.let { PersianDateFormatter.formatRelative(it) }
            EpisodeMapper.toProgramEpisode(
                it = dto,
                formatedCreatedAt = formatted.orEmpty()
            )
        }
    }
}
