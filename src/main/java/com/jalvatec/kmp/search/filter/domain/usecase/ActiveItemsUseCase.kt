/*
 * Contract for picking the selected filter items out of a FilterData.
 */
package com.jalvatec.kmp.search.filter.domain.usecase

import app.search.filter.FilterData
import com.jalvatec.kmp.search.filter.domain.model.Filter

fun interface ActiveItemsUseCase {
    fun filterActive(data: FilterData?): List<Filter.Item<*>>
}
