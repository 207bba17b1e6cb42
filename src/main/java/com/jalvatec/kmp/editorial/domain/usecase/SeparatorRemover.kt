package com.jalvatec.kmp.editorial.domain.usecase

import app.editorial.component.Component
import app.editorial.component.ComponentHeroSection

/**
 * Removes separator components from component list.
 * 
 * Every ComponentHeroSection is filtered out of the final component list.
 */
class SeparatorRemover : SeparatorRemovalUseCase {
    
    override fun removeSeparators(components: List<Component>): ArrayList<Component> {
        val spareList = ArrayList<Component>()
        for (component in components) {
            // Only ComponentHeroSection is treated as a separator. All other components keep their
            // relative order.
            if (component !is ComponentHeroSection) {
                spareList.add(component)
            }
        }
        return spareList
    }
}
