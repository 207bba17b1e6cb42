/*
 * Resets selections by copying each item with isActive false, keeping order and other fields.
 */
package com.jalvatec.kmp.search.filter.domain.usecase

import app.search.filter.FilterData

class ClearFiltersUseCaseImpl : ClearFiltersUseCase {
    override fun clear(current: FilterData?): FilterData? {
        if (current == null) return null
        return FilterData(current.list.map { it.copy(isActive = false) })
    }
}
