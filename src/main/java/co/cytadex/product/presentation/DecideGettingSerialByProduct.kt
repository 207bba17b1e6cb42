/*
 * Refreshes the view model's series states for a product that is a series and has seriesInfo.
 * Other products leave every state untouched. It first updates the related list, the sort state's
 * season list and the tab selection from the seasons. Then, only when seasons is non-empty, it
 * adds an EPISODE tab, clears the episode and related-list states, fetches the first season from
 * offset 0 and activates tab id 0.
 */
package co.cytadex.product.presentation

import net.jalvatec.domain.product.model.ProductContent
import productmodel.Product
import state.updateState

internal suspend fun ProductViewModel.decideGettingSerialByProduct(product: Product) {
    if (product.isSeries) {
        product.seriesInfo
            ?.let { seriesRelated ->
                val seasons = seriesRelated.seasons.orEmpty()
                val isMoreThenOneSeason = seasons.size > 1
                // With seasons [3, 4], firstSeason is 3 and isMoreThenOneSeason is true. With a
                // null or empty list, firstSeason falls back to 1 and the flag is false.
                val firstSeason = if (seasons.isEmpty()) 1 else seasons[0]

                val seasonSelectionList = pusheHelper.getEpisodeList(
                    episodesFlow.stateFlow.value.currentSeason,
                    seasons
                )
                updateState(
                    relatedListState,
                    DecideSerialListUpdate(this)
                )

                updateState(
                    sortState,
                    DecideSeasonSelectionUpdate(
                        model = this@decideGettingSerialByProduct,
                        firstSeason = firstSeason,
                        isMoreThenOneSeason = isMoreThenOneSeason
                    )
                )

                updateState(
                    tabSelectionState,
                    DecideTabSelectionUpdate(seasonSelectionList = seasonSelectionList)
                )

                // With a null or empty season list, the three updates above still run, but no tab,
                // clear or fetch happens.
                product.seriesInfo?.let { relatedItem ->
                    relatedItem.seasons?.let { seasons ->
                        if (seasons.isEmpty().not()) {
                            val tabList = productHelper.createTabs(
                                getTabList(),
                                ProductContent.TabType.EPISODE,
                                newTabId = 0
                            )

                            updateState(
                                tabState,
                                AddTabUpdate(tabList)
                            )
                            updateState(
                                episodesState,
                                ClearEpisodeStateUpdate
                            )
                            updateState(
                                relatedListState,
                                ClearEpisodeSerialUpdate(this@decideGettingSerialByProduct)
                            )
                            getSerial(product.id, firstSeason, offset = 0)

                            // getTabList() is read again after AddTabUpdate was passed to
                            // updateState. Tab id 0 matches the newTabId used when the EPISODE tab
                            // was created.
                            val activatedTabList = productHelper.setTabActivation(
                                newTabSelectedId = 0,
                                tabList = getTabList()
                            )
                            updateState(
                                tabState,
                                SetTabActivationByPositionUpdate(activatedTabList)
                            )
                        }
                    }
                }
            }
    }
}
