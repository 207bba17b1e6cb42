package com.jalvatec.kmp.editorial.domain.usecase

import app.editorial.component.KidsComponent

/**
 * Filters kids editorial components by removing unscheduled items and empty components.
 *
 * @see KidsComponent
 */
interface ComponentFilterUseCase {
    /**
     * Filters and processes editorial components for kids sections.
     *
     * Banner and slider items outside their schedule are dropped, list items are given
     * position indexes, and components left without items are removed.
     *
     * @param editorialComponents The raw list of kids editorial components.
     * @return A cleaned [ArrayList] containing only valid [KidsComponent] items.
     */
    fun applyFilter(editorialComponents: List<KidsComponent>): ArrayList<KidsComponent>
}
