package com.jalvatec.kmp.program.data.source

import com.jalvatec.kmp.network.exception.toFailure
import androidx.collection.d0_2
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.text.selection.r_2
import config.ApiConfig
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.network.exception.extractErrorMessage
import com.jalvatec.kmp.program.data.model.ProgramSubscriptionDTO

import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.parsing.ParseException

import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.TimeoutCancellationException

internal class ProgramRemoteSourceImpl(
    private val httpClient: HttpClient,
    private val apiConfig: ApiConfig,
) : ProgramRemoteDataSource {

    /**
     * Returns a failed Result for every error except coroutine cancellation, which is rethrown. On
     * success only the response message is kept.
     */
    override suspend fun subscribeProgram(programId: String): Result<BaseResponse<Unit>> {
        val apiResult: Result<BaseResponse<ProgramSubscriptionDTO>> = try {
            Result.success(
                httpClient.request {
                    url("/salighe/api/v1/subscriptions/program/$programId")
                    method = HttpMethod.Companion.c()
                }.body<BaseResponse<ProgramSubscriptionDTO>>()
            )
        } catch (e: RedirectResponseException) {
            // Redirect, client and server response exceptions are caught as separate types before
            // any broader catch, so each status family is handled on its own.
            d0_2.p(e, e, 1)
        } catch (e: ClientRequestException) {
            val statusCode = e.response.status.value
            when (statusCode) {
                // 403 and 429 show the server's own error text. Every other 4xx except 451 gets a
                // fixed message.
                403, 429 -> Result.failure(d_2.G(statusCode, e, extractErrorMessage(e)))
                // 451: content is not available in the user's region
                451 -> Result.failure(
                    d_2.G(
                        statusCode, e,
                        "\u0627\u06cc\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0628\u0631\u0627\u06cc \u0645\u0646\u0637\u0642\u0647 \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u06cc\u06cc \u0634\u0645\u0627 \u0642\u0627\u0628\u0644 \u067e\u062e\u0634 \u0646\u06cc\u0633\u062a \u0648 \u06cc\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 VPN \u0622\u0646 \u0631\u0627 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646\u06cc\u062f."
                    )
                )
                else -> Result.failure(
                    d_2.G(
                        statusCode, e,
                        "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u062f\u0642\u06cc\u0642\u0647 \u0628\u0639\u062f \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"
                    )
                )
            }
        } catch (e: ServerResponseException) {
            d0_2.p(e, e, 1)
        } catch (e: TimeoutCancellationException) {
            // TimeoutCancellationException is a CancellationException, so this catch must stay
            // above the rethrow below. Otherwise timeouts would cancel the caller instead of
            // returning a failure.
            androidx.compose.ui.graphics.b_2.p(e, e, 0, 3)
        } catch (e: ConnectTimeoutException) {
            // Connect and socket timeouts are both IOExceptions, so they must come before the
            // IOException catch to keep their own handling.
            e.toFailure()
        } catch (e: SocketTimeoutException) {
            r_2.l(e, e, 0, 3)
        } catch (e: UnresolvedAddressException) {
            androidx.compose.ui.graphics.a_2.s(e, e, 0, 3)
        } catch (e: CancellationException) {
            // Rethrown so structured cancellation keeps working. Wrapping it in a Result would let
            // the coroutine go on as if it had not been cancelled.
            throw e
        } catch (e: IOException) {
            e.toFailure()
        } catch (e: NoTransformationFoundException) {
            androidx.core.view.e_2.n(e, e, 0, 3)
        } catch (e: ParseException) {
            androidx.compose.material.a_2.e(e, e, 0, 3)
        } catch (e: Exception) {
            // Catch-all, kept last because every earlier type is an Exception.
            e.toFailure()
        }
        // The DTO payload is dropped, and a failure passes through unchanged.
        return apiResult.map { response ->
            BaseResponse(
                data = Unit,
                message = response.message
            )
        }
    }

}
