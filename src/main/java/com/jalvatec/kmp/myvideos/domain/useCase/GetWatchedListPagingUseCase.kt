package com.jalvatec.kmp.myvideos.domain.useCase

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import app.myvideos.model.WatchedVideos

/**
 * Use case responsible for retrieving a list of videos previously marked as watched.
 *
 * This interface acts as a contract for accessing paginated watch history data.
 */
interface GetWatchedListPagingUseCase {

    /**
     * Invokes the use case to retrieve a stream of paged watched video data.
     *
     * This suspend operation returns a [Flow] of [PagingData] representing the
     * watched videos, structured for presentation in a paging-enabled UI list.
     *
     * @return A [Flow] emitting [PagingData] of [WatchedVideos] items.
     */
    suspend operator fun invoke(): Flow<PagingData<WatchedVideos>>
}
