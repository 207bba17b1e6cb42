package com.jalvatec.kmp.myvideos.domain.useCase

import app.myvideos.model.UserUgc
import kotlinx.coroutines.flow.Flow

/**
 * Supplies the user's uploaded videos, each answer as a Result.
 */
interface WatchedPagedFlowProvider {
    fun getWatchedPagedFlow(pageSize: Int): Flow<Result<List<UserUgc>>>
}
