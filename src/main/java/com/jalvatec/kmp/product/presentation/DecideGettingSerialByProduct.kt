/*
 * For a serial, or a serial part that has serial data, builds the season tabs and selects the
 * first listed season. It then clears old episode state and starts loading page 0 of that season
 * through loadSerial. Other products leave all state untouched.
 */
package com.jalvatec.kmp.product.presentation

import app.movie.model.Product2
import app.viewstate.EpisodeMoreViewState
import app.viewstate.SeasonTabInfo
import app.viewstate.SeasonViewState
import kotlinx.coroutines.flow.update
import mapper.formatSeasonLabel

internal fun ProductViewModel.decideGettingSerialByProduct(product: Product2) {
    if (product.isSerial == true || (product.isSerialPart == true && product.serialData != null)) {
        val seasonExist = product.serialData?.seasonExist ?: listOf()
        //get first season
        val firstSeason = seasonExist.firstOrNull() ?: 1
        //generate ui items
        val items = seasonExist.ifEmpty { listOf(firstSeason) }.map { sNumber ->
            SeasonTabInfo(
                number = sNumber,
                title = formatSeasonLabel(sNumber),
                isSelected = sNumber == firstSeason
            )
        }.sortedWith(ItemComparator())
        seasonState.update {
            SeasonViewState(list = items)
        }
        episodeState.update {
            it.copy(currentSeason = firstSeason)
        }
        //remove all old episode data
        statusState.value = EpisodeMoreViewState()
        resetEpisodesState()
        //start loading first season
        val contentId = if (product.isSerial != true && product.isSerialPart != true) {
            product.contentId
        } else {
            product.motherContentId ?: ""
        }
        loadSerial(
            seasonNo = firstSeason,
            page = 0,
            contentId = contentId
        )
    }
}
