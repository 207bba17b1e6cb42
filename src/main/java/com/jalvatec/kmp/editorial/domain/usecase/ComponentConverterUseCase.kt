package com.jalvatec.kmp.editorial.domain.usecase

import app.editorial.component.Component
import app.editorial.component.KidsComponent

/**
 * Converts general editorial component data into Kids-specific components.
 *
 * @see KidsComponent
 */
interface ComponentConverterUseCase {
    /**
     * Maps editorial components to kids components.
     *
     * Components without a kids counterpart are left out.
     *
     * @param rowSections The list of components to convert.
     * @return An [ArrayList] of converted [KidsComponent] instances.
     */
    fun convertComponents(rowSections: List<Component>): ArrayList<KidsComponent>
}
