/*
 * Declares a boolean lookup of a program's subscription state.
 */
package com.jalvatec.kmp.program.domain.usecase

interface GetProgramSubscriptionUseCase {
    suspend operator fun invoke(programId: String): Result<Boolean>
}
