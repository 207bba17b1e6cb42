package com.jalvatec.kmp.myvideos.domain.useCase

import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mapper.WatchedVideoMapper
import app.myvideos.model.WatchedVideos
import repository.LibraryRepository

/**
 * Default implementation of [GetWatchedListPagingUseCase] that provides paginated watch history data
 * from the repository.
 */
class GetWatchedListPagingUseCaseImpl(
    private val watchedVideosSource: LibraryRepository
) : GetWatchedListPagingUseCase {

    /**
     * Returns a paginated flow of watched videos, mapping each DTO received from the
     * repository to its domain model.
     */
    override suspend fun invoke(): Flow<PagingData<WatchedVideos>> {
        // Flow.map runs once per PagingData emission, including refreshes; the inner
        // PagingData.map converts each DTO as its page loads, so the mapper sees items page by
        // page rather than all at once.
        return watchedVideosSource.getWatchedPagingList()
            .map { pagingData ->
                pagingData.map { watchedVideoDto ->
                    WatchedVideoMapper.toWatchedVideo(watchedVideoDto)
                }
            }
    }
}
