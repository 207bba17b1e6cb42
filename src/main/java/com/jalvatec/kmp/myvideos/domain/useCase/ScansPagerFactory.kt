/*
 * Declares an invokable factory for a flow of paged WatchedVideos.
 */
package com.jalvatec.kmp.myvideos.domain.useCase

import androidx.paging.PagingData
import app.myvideos.model.WatchedVideos
import kotlinx.coroutines.flow.Flow

interface ScansPagerFactory {
    operator fun invoke(): Flow<PagingData<WatchedVideos>>
}
