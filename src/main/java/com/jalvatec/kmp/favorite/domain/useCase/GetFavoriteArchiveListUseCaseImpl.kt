/*
 * Turns the repository's paged archive stream into FavoriteItem pages, converting each item with
 * toFavoriteArchive.
 */
package com.jalvatec.kmp.favorite.domain.useCase

import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.favorite.FavoriteRepository
import model.FavoriteItem

class GetFavoriteArchiveListUseCaseImpl(
    private val repository: FavoriteRepository
) : GetFavoriteArchiveListUseCase {

    override suspend operator fun invoke(): Flow<PagingData<FavoriteItem>> {
        return getFavoriteArchivePagingFlow()
    }

    private suspend fun getFavoriteArchivePagingFlow(): Flow<PagingData<FavoriteItem>> {
        // The outer map runs once for each emitted PagingData, and the inner PagingData.map
        // converts items as pages load. The conversion runs only while the caller collects.
        return repository.observeArchives().map {
            it.map { item -> item.toFavoriteArchive() }
        }
    }
}
