/*
 * Saves a search item as a recent search in one of two lists, chosen by the kids-mode flag. Each
 * path reads a count from settingsStore under its own key. It then converts the item with
 * toContentItem and passes both to the matching FilterRepository insert method.
 */
package com.jalvatec.kmp.search.kids.domain

import app.config3.AppConfigDefaults
import app.serializer.DataCodec
import mapping.toContentItem
import com.jalvatec.kmp.search.filter.domain.repository.FilterRepository
import search2.SearchItem

class InsertRecentSearchUseCaseImpl(
    private val recentSearchRepository: FilterRepository,
    private val settingsStore: DataCodec
) : InsertRecentSearchUseCase {

    override suspend fun insertRecentSearch(item: SearchItem.SearchItem, isKidsMode: Boolean) {
        if (isKidsMode) {
            insertKidsRecentSearch(item)
        } else {
            insertMainRecentSearch(item)
        }
    }

    private suspend fun insertKidsRecentSearch(recentItem: SearchItem.SearchItem) {
        // The kids path reads the count under kidsResentSearchedOffset and converts with
        // toContentItem(true).
        val currentCount = settingsStore.countItems(AppConfigDefaults.kidsResentSearchedOffset)
        recentSearchRepository.insertKidsRecentSearch(
            recentItem.toContentItem(true),
            currentCount
        )
    }

    private suspend fun insertMainRecentSearch(recentItem: SearchItem.SearchItem) {
        // This mirrors the kids path, using mainResentSearchedOffset and toContentItem(false).
        val currentCount = settingsStore.countItems(AppConfigDefaults.mainResentSearchedOffset)
        recentSearchRepository.insertMainRecentSearch(
            recentItem.toContentItem(false),
            currentCount
        )
    }

}
