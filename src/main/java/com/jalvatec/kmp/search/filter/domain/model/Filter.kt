/*
 * Groups the serializable parts of a filter entry: a generic item tagged with a category and a
 * render kind.
 */
package com.jalvatec.kmp.search.filter.domain.model

import kotlinx.serialization.Serializable

class Filter {

    /**
     * Only isActive is a var, so it can change after construction, which also changes the item's
     * equals and hashCode.
     */
    @Serializable
    data class Item<T>(
        val title: String,
        val itemType: ItemType,
        val renderType: FilterRenderType,
        val data: T,
        var isActive: Boolean = false
    )

    @Serializable
    enum class FilterRenderType {
        TITLE,
        ITEM
    }

    @Serializable
    enum class ItemType {
        GENRE,
        COUNTRY,
        YEAR,
        AGE_LEVEL,
        NONE
    }
}
