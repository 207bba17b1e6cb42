/*
 * Collects the items of a FilterData whose isActive flag is set, keeping list order.
 */
package com.jalvatec.kmp.search.filter.domain.usecase

import app.search.filter.FilterData
import com.jalvatec.kmp.search.filter.domain.model.Filter

class ActiveItemsUseCaseImpl : ActiveItemsUseCase {
    override fun filterActive(data: FilterData?): List<Filter.Item<*>> {
        val active = mutableListOf<Filter.Item<*>>()
        // A null FilterData yields an empty list, not null, so callers never need a null check.
        if (data == null) return active
        for (item in data.list) {
            if (item.isActive) {
                active.add(item)
            }
        }
        // Returns a copy in data.list order, not the working list.
        return active.toList()
    }
}
