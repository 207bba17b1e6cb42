package com.jalvatec.kmp.editorial.domain.usecase

import app.editorial.component.Component
import app.editorial.component.ConductorUiState

interface GetConductorByDateUseCase {
    /**
     * Returns the components after applying the conductor loaded for logicId's date.
     */
    suspend operator fun invoke(
        currentItems: ArrayList<Component>,
        logicId: String,
        filter: ConductorUiState
    ): List<Component>
}
