package com.jalvatec.kmp.program.domain.usecase

/** رأی دادن منفی به برنامه (Dislike). */
interface DislikeProgramVoteUseCase {
    /**
     * Success carries no value; the server response is not exposed.
     */
    suspend operator fun invoke(programId: String): Result<Unit>
}
