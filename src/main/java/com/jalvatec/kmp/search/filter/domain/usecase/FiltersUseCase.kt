/*
 * Contract for building the filter list, restoring selections from earlier active items.
 */
package com.jalvatec.kmp.search.filter.domain.usecase

import app.search.filter.FilterData
import com.jalvatec.kmp.search.filter.domain.model.Filter

interface FiltersUseCase {
    suspend fun invoke(activeItems: List<Filter.Item<*>>): Result<FilterData>
}
