package com.jalvatec.kmp.editorial.domain.usecase

import app.editorial.component.Component

/**
 * Removes separator components from a list of editorial components.
 */
interface SeparatorRemovalUseCase {
    /**
     * Removes separator components from the provided list.
     *
     * @param components List of raw components.
     * @return Updated [ArrayList] without separators.
     */
    fun removeSeparators(components: List<Component>): ArrayList<Component>
}
