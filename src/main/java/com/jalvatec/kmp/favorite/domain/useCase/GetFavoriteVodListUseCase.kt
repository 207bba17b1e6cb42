/*
 * Contract for getting VOD favorites as a paged flow of FavoriteItem.
 */
package com.jalvatec.kmp.favorite.domain.useCase

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import model.FavoriteItem

interface GetFavoriteVodListUseCase {

    suspend operator fun invoke(): Flow<PagingData<FavoriteItem>>
}
