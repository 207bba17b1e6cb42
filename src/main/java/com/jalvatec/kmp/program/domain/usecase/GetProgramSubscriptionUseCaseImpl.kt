/*
 * Reads the subscribed flag from the remote response. A missing body or flag gives false, while a
 * failed request stays a failed Result.
 */
package com.jalvatec.kmp.program.domain.usecase

import app.program.remote.ProgramRemoteSource

internal class GetProgramSubscriptionUseCaseImpl(
    private val api: ProgramRemoteSource,
) : GetProgramSubscriptionUseCase {

    override suspend fun invoke(programId: String): Result<Boolean> =
        api.fetchProgramTrailers(programId = programId).map { response ->
            response.body?.subscribed ?: false
        }
}
