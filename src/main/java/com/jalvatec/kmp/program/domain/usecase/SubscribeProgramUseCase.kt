package com.jalvatec.kmp.program.domain.usecase

import kotlin.Unit
interface SubscribeProgramUseCase {
    /**
     * Success carries only Unit; a failure carries the underlying error.
     */
    suspend operator fun invoke(id: String): Result<Unit>
}
