/*
 * Turns each filter-options response into a flat, ordered list of filter rows and sends it
 * downstream with the upstream message, status and code. The upstream flow's collect calls this
 * collector. On each success it builds a title row, then the genre rows, a country title and
 * country rows, a year title and three year-range rows, and finally flags the rows that were
 * selected before. Failures pass through as failures.
 */
package net.jalvatec.domain.filter.usecase

import co.cytadex.networking.response.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import net.jalvatec.data.sharemodel.filter.response.filter.Filter
import net.jalvatec.domain.filter.model.Filter.FilterRenderType
import net.jalvatec.domain.filter.model.Filter.ItemType
import filterlist.FilterItem
import filterlist.FilterState
import resource.Resource

class FilterMappingCollector(private val downstream: FlowCollector<Resource<FilterState>>,
                             private val selectedItems: List<FilterItem>) : FlowCollector<Resource<BaseResponse<Filter>>> {

    /**
     * Any Resource that is neither Success nor Failed is dropped, so downstream gets nothing for
     * it.
     */
    override suspend fun emit(value: Resource<BaseResponse<Filter>>) {
        if (value is Resource.Success) {
            // A missing data or body still yields Success, carrying an empty FilterState rather
            // than a failure.
            val filterDomainModel = value.data?.body?.let {
                val result = ArrayList<FilterItem>()
                result.add(
                    FilterItem(
                        "دسته بندی", ItemType.NONE, FilterRenderType.TITLE, null, false
                    )
                )
                // Each genre string serves as both the row title and its value, in response order.
                it.genres.mapTo(result, { item ->
                    FilterItem(
                        item, ItemType.GENRE, FilterRenderType.ITEM, item, false
                    )
                })

                result.add(
                    FilterItem(
                        "کشور سازنده", ItemType.NONE, FilterRenderType.TITLE, null, false
                    )
                )
                it.countries.mapTo(result, { item ->
                    FilterItem(
                        item, ItemType.COUNTRY, FilterRenderType.ITEM, item, false
                    )
                })

                result.add(
                    FilterItem(
                        "سال ساخت", ItemType.NONE, FilterRenderType.TITLE, null, false
                    )
                )

                // Adjacent ranges share boundary years: with start 1950 and end 2023 the pairs are
                // (1950, 2001), (2001, 2016), (2016, 2023).
                val start = it.year.miladi.start
                val end = it.year.miladi.end

                // Year ranges are split at 2001 and 2016 (Gregorian)
                result.add(
                    FilterItem(
                        "پیش از 1380",
                        ItemType.YEAR,
                        FilterRenderType.ITEM,
                        kotlin.Pair(start, 2001),
                        false
                    )
                )
                result.add(
                    FilterItem(
                        "1380 الی 1395", ItemType.YEAR, FilterRenderType.ITEM, kotlin.Pair(2001, 2016), false
                    )
                )
                result.add(
                    FilterItem(
                        "بعد از 1395", ItemType.YEAR, FilterRenderType.ITEM, kotlin.Pair(2016, end), false
                    )
                )
                // Mark the items that were already selected
                result.forEachIndexed { index, filterItem ->
                    selectedItems.forEach {
                        // Matching uses the title alone, so any row whose title equals a selected
                        // item's title is replaced by a copy with selected set, title rows
                        // included.
                        if (filterItem.title == it.title)
                            result[index] = filterItem.copy(selected = true)
                    }
                }
                FilterState(result)
            } ?: FilterState()
            downstream.emit(Resource.Success(filterDomainModel, value.message, value.status, value.code))
        } else if (value is Resource.Failed) {
            downstream.emit(Resource.Failed(value.errorMessage, value.status, value.code))
        }
    }
}
