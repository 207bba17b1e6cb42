/*
 * Declares the contract for a paged flow of editorial clip components for a playlist.
 */
package com.jalvatec.kmp.editorial.domain.usecase

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

interface GetClipsUseCase {
    operator fun invoke(playlistId: String): Flow<PagingData<EditorialClipComponent>>
}
