/*
 * Forwards the request to ScansRepository and returns its flow of paged FollowedProgram data
 * unchanged, with no mapping, filtering or error handling added here.
 */
package com.jalvatec.kmp.myvideos.domain.useCase

import androidx.paging.PagingData
import app.myvideos.model.FollowedProgram
import kotlinx.coroutines.flow.Flow
import repository.ScansRepository

class GetScansPagingUseCaseImpl(private val repository: ScansRepository) : GetScansPagingUseCase {
    override suspend fun getScansPaging(): Flow<PagingData<FollowedProgram>> {
        return repository.getScansPaging()
    }
}
