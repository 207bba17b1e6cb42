/*
 * Declares a suspending source of paged FollowedProgram data as a flow.
 */
package com.jalvatec.kmp.myvideos.domain.useCase

import androidx.paging.PagingData
import app.myvideos.model.FollowedProgram
import kotlinx.coroutines.flow.Flow

interface GetScansPagingUseCase {
    suspend fun getScansPaging(): Flow<PagingData<FollowedProgram>>
}
