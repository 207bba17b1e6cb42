package com.jalvatec.kmp.program.data.source

import com.jalvatec.kmp.network.exception.toFailure
import androidx.collection.d0_2
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.text.selection.r_2

import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.network.exception.extractErrorMessage
import com.jalvatec.kmp.program.data.model.ProgramVoteDTO
import com.jalvatec.kmp.program.data.model.ProgramVoteRequestDTO

import config.ApiConfig

import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.parsing.ParseException

import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.TimeoutCancellationException

class ProgramRemoteSourceImpl(
    private val httpClient: HttpClient,
    private val apiConfig: ApiConfig
) : ProgramRemoteDataSource {

    /**
     * Posts a dislike vote for the given program. Every error except cancellation comes back as
     * Result.failure instead of being thrown.
     */
    override suspend fun dislikeProgramVote(
        programUuid: String,
    ): Result<BaseResponse<ProgramVoteDTO>> =
        try {
            Result.success(
                httpClient.post("/salighe/api/v4/votes/dislike?content_type=program") {
                    setBody(ProgramVoteRequestDTO(programUuid))
                }.body<BaseResponse<ProgramVoteDTO>>()
            )
        } catch (e: RedirectResponseException) {
            d0_2.p(e, e, 1)
        } catch (e: ClientRequestException) {
            val statusCode = e.response.status.value
            // 403 and 429 carry their message in the response body
            if (statusCode != 403 && statusCode != 429) {
                // Status 451 gets its own fixed message. All other client errors except 403 and
                // 429 share one generic message.
                if (statusCode != 451) {
                    Result.failure(
                        d_2.G(
                            statusCode, e,
                            "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u062f\u0642\u06cc\u0642\u0647 \u0628\u0639\u062f \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"
                        )
                    )
                } else {
                    Result.failure(
                        d_2.G(
                            statusCode, e,
                            "\u0627\u06cc\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0628\u0631\u0627\u06cc \u0645\u0646\u0637\u0642\u0647 \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u06cc\u06cc \u0634\u0645\u0627 \u0642\u0627\u0628\u0644 \u067e\u062e\u0634 \u0646\u06cc\u0633\u062a \u0648 \u06cc\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 VPN \u0622\u0646 \u0631\u0627 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646\u06cc\u062f."
                        )
                    )
                }
            } else {
                Result.failure(d_2.G(statusCode, e, extractErrorMessage(e)))
            }
        } catch (e: ServerResponseException) {
            d0_2.p(e, e, 1)
        } catch (e: TimeoutCancellationException) {
            // TimeoutCancellationException is a CancellationException subtype, so it must be
            // caught above the rethrow below. Otherwise a timeout would propagate instead of
            // becoming a failure.
            androidx.compose.ui.graphics.b_2.p(e, e, 0, 3)
        } catch (e: ConnectTimeoutException) {
            e.toFailure()
        } catch (e: SocketTimeoutException) {
            // SocketTimeoutException is an IOException, so it must stay above the IOException
            // handler to get its own mapping.
            r_2.l(e, e, 0, 3)
        } catch (e: UnresolvedAddressException) {
            androidx.compose.ui.graphics.a_2.s(e, e, 0, 3)
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation working. Without it, the catch-all below
            // would swallow cancellation.
            throw e
        } catch (e: IOException) {
            e.toFailure()
        } catch (e: NoTransformationFoundException) {
            androidx.core.view.e_2.n(e, e, 0, 3)
        } catch (e: ParseException) {
            androidx.compose.material.a_2.e(e, e, 0, 3)
        } catch (e: Exception) {
            // The catch-all stays last so every more specific handler above takes precedence.
            e.toFailure()
        }

}
