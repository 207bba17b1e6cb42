package com.jalvatec.kmp.editorial.domain.usecase

import app.editorial.component.Component

/**
 * Contract for a use case that transforms a list of [EditorialRowDTO] into a processed list.
 */
interface EditorialRowTransformer {
    /**
     * Transforms a list of [EditorialRowDTO] into a new list.
     * @param rows The list of rows to transform.
     * @return An [ArrayList] of transformed [EditorialRowDTO] items.
     */
    fun transformRows(
        rows: List<Component>
    ): ArrayList<Component>
}
