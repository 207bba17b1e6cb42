/*
 * Wraps an upstream flow of paged archive DTOs so that it emits UI favorite items instead,
 * converting each page as it is collected. Nothing runs until a downstream collector subscribes.
 * Each emitted PagingData is transformed item by item through PagingData.map, so no full list is
 * built here.
 */
package com.jalvatec.kmp.myvideos.domain.useCase

import androidx.paging.PagingData
import androidx.paging.map
import com.jalvatec.kmp.myvideos.data.model.FavoriteArchiveDTO
import com.jalvatec.kmp.myvideos.domain.model.FavoriteType
import favorites.FavoriteItemModel
import formatting.DurationFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FavoriteArchivePagingMap(
    private val upstream: Flow<PagingData<FavoriteArchiveDTO>>,
    private val useCase: GetFavoriteArchiveListUseCaseImpl
) : Flow<PagingData<FavoriteItemModel>> {

    /**
     * Collecting this flow collects the upstream flow, and each upstream emission produces exactly
     * one downstream emission, in the same order.
     */
    override suspend fun collect(collector: FlowCollector<PagingData<FavoriteItemModel>>) {
        // The image is built by inserting the DTO's image id into a fixed path. A null duration
        // becomes an empty string instead of a formatted value.
        upstream.collect { pagingData ->
            collector.emit(
                pagingData.map { dto ->
                    FavoriteItemModel(
                        id = dto.id,
                        title = dto.title,
                        image = "https://static.tvportal.example/episodeImages/${dto.image}/default",
                        duration = dto.duration?.let { DurationFormatter().format(it.toInt()) }.orEmpty(),
                        subtitle = null,
                        type = FavoriteType.ARCHIVE
                    )
                }
            )
        }
    }
}
