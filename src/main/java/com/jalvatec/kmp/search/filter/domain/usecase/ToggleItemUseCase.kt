/*
 * Contract for flipping one item's selection in a FilterData, passing null through.
 */
package com.jalvatec.kmp.search.filter.domain.usecase

import app.search.filter.FilterData
import com.jalvatec.kmp.search.filter.domain.model.Filter

fun interface ToggleItemUseCase {
    fun toggle(current: FilterData?, item: Filter.Item<*>): FilterData?
}
