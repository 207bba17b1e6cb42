/*
 * Declares the contract for saving a recent search in kids or main mode.
 */
package com.jalvatec.kmp.search.kids.domain

import search2.SearchItem

interface InsertRecentSearchUseCase {
    suspend fun insertRecentSearch(item: SearchItem.SearchItem, isKidsMode: Boolean)
}
