/*
 * Declares how to obtain a converted flow of watched items for one page.
 */
package com.jalvatec.kmp.myvideos.domain.useCase

interface GetKidsWatchedListUseCase {
    fun getKidsWatchedFlow(page: Int): KidsWatchedMapFlow
}
