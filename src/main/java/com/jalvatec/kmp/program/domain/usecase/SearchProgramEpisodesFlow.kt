/*
 * Wraps a flow of paged episode DTOs and re-emits each PagingData with every item turned into an
 * Episode2 that carries a relative date. Collection is cold: each collect call starts its own
 * collection of upstream.
 */
package com.jalvatec.kmp.program.domain.usecase

import androidx.paging.PagingData
import app.datetime.PersianDateUtils
import androidx.paging.map
import app.datetime.PersianDateFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mapper.EpisodeMapper
import app.tv.model.Episode2
import com.jalvatec.kmp.program.data.model.ProgramEpisodesDTO

/** نگاشت هر صفحه از قسمت‌ها به Episode2 همراه با تاریخ قالب‌بندی‌شده. */
class SearchProgramEpisodesFlow(
    val upstream: Flow<PagingData<ProgramEpisodesDTO>>,
    val useCase: SearchProgramEpisodesUseCaseImpl
) : Flow<PagingData<Episode2>> {
    override suspend fun collect(collector: FlowCollector<PagingData<Episode2>>) {
        upstream.collect { source ->
            val mapped = source.map { dto ->
                // تبدیل created_at به timestamp
                val timestampMs = PersianDateUtils.parseToEpochMillis(dto.createdAt)
                // A null parse result still yields an episode, with an empty relative date.
                val relativeDate = timestampMs?.let { PersianDateFormatter.formatRelative(it.toLong()) } ?: ""
                EpisodeMapper.toEpisode(dto, relativeDate)
            }
            // One mapped PagingData is emitted for each upstream emission.
            collector.emit(mapped)
        }
    }
}
