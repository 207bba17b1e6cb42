package com.jalvatec.kmp.program.domain.usecase

import app.result2.UnitValue

interface UnsubscribeProgramUseCase {
    /**
     * Success carries only UnitValue; a failure carries the underlying error.
     */
    suspend operator fun invoke(id: String): Result<UnitValue>
}
