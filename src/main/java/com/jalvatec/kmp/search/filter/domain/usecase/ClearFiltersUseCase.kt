/*
 * Contract for resetting every selection in a FilterData, passing null through.
 */
package com.jalvatec.kmp.search.filter.domain.usecase

import app.search.filter.FilterData

fun interface ClearFiltersUseCase {
    fun clear(current: FilterData?): FilterData?
}
