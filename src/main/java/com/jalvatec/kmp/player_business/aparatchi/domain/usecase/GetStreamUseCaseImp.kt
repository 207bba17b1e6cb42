/*
 * Picks the repository call by protocol, then unwraps the BaseResponse into a Result of Stream.
 * Missing or empty bodies and exceptions that are not JalvatecException are turned into failures.
 */
package com.jalvatec.kmp.player_business.aparatchi.domain.usecase

import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.network.exception.JalvatecException
import com.jalvatec.kmp.player_business.aparatchi.data.model.Stream
import ua.AparatchiRepository

class GetStreamUseCaseImp (
    private val repository: AparatchiRepository
) : GetStreamUseCase {
    override suspend fun invoke(
        playerType: String,
        cdnQuality: String,
        cdnProtocol: String?
    ): Result<Stream> {
        // isNullOrEmpty smart-casts cdnProtocol to non-null in the else branch, which getEkran
        // needs; null and "" both go to getStream.
        val result: Result<BaseResponse<Stream>> =
            if (cdnProtocol.isNullOrEmpty()) {
                repository.getStream(playerType, cdnQuality)
            } else {
                repository.getEkran(playerType, cdnQuality, cdnProtocol)
            }
        return if (result.isSuccess) {
            // The success value's type is non-null, so the !! here only unwraps it.
            val response = result.getOrNull()!!
            // A response without a body or without sources counts as a failure.
            if (response.body == null || response.body?.source?.isEmpty() == true) {
                Result.failure(Exception(response.message))
            } else {
                // The null check above guarantees that body is present here.
                Result.success(response.body!!)
            }
        } else {
            val e = result.exceptionOrNull()
            // Other errors become JalvatecException with code 0 and an empty message when none
            // exists.
            Result.failure(if (e is JalvatecException) e else JalvatecException(e?.message ?: "", 0))
        }
    }
}
