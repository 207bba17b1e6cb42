/*
 * Passes the requested page to the repository and wraps the returned flow in KidsWatchedMapFlow,
 * which converts each list.
 */
package com.jalvatec.kmp.myvideos.domain.useCase

import domain.MyVideosRepository

class GetKidsWatchedListUseCaseImpl(private val dataSource: MyVideosRepository) : GetKidsWatchedListUseCase {
    override fun getKidsWatchedFlow(page: Int): KidsWatchedMapFlow = KidsWatchedMapFlow(dataSource.getKidsWatchedList(page))
}
