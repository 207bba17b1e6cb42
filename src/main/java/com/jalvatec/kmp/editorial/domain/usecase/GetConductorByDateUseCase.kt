package com.jalvatec.kmp.editorial.domain.usecase

import app.editorial.component.Component
import app.editorial.component.ConductorUiState

interface GetConductorByDateUseCase {
    /**
     * Returns the components after applying the conductor loaded for logicId's date; a failed
     * load marks that conductor FAILED in the list returned.
     */
    suspend operator fun invoke(
        currentItems: ArrayList<Component>,
        logicId: String,
        filter: ConductorUiState
    ): Result<List<Component>>
}
