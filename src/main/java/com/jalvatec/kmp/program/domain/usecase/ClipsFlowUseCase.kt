package com.jalvatec.kmp.program.domain.usecase

import kotlinx.coroutines.flow.Flow
import app.tv.model.ProgramEpisodeDateFilter

interface ClipsFlowUseCase {
    /**
     * Elements are untyped here, so collectors must cast what they receive.
     */
    fun observe(programId: String, filter: ProgramEpisodeDateFilter): Flow<*>
}
