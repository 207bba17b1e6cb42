/*
 * Flips isActive on every item whose title matches the given item, returning a new FilterData.
 */
package com.jalvatec.kmp.search.filter.domain.usecase

import app.search.filter.FilterData
import com.jalvatec.kmp.search.filter.domain.model.Filter

class ToggleItemUseCaseImpl : ToggleItemUseCase {
    override fun toggle(current: FilterData?, item: Filter.Item<*>): FilterData? {
        if (current == null) return null
        val items = current.list.toMutableList()
        for (i in items.indices) {
            if (items[i].title == item.title) {
                // Each title match flips on its own, so two same-titled items with different
                // states swap states.
                items[i] = items[i].copy(isActive = !items[i].isActive)
            }
        }
        return FilterData(items.toList())
    }
}
