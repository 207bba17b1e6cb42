/*
 * Sends a player type to the ISP-cost endpoint and returns the decoded BaseResponse as a Result.
 * Each kind of HTTP-status, timeout, network or parsing exception becomes a failure Result instead
 * of escaping. Client errors are split by status code: 403 and 429 carry the server's own message,
 * while 451 and other codes carry fixed text. Cancellation that is not a timeout is rethrown
 * rather than wrapped.
 */
package com.jalvatec.kmp.player_business.dana.data.remote

import androidx.collection.d0_2
import androidx.compose.foundation.text.selection.r_2
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.network.exception.extractErrorMessage
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.call.body
import io.ktor.http.parsing.ParseException
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import com.jalvatec.kmp.network.exception.toFailure

class DanaRemoteSourceImp(private val client: HttpClient) : IspCostRemoteDataSource {

    /**
     * Success only when the response body decodes as BaseResponse<IspCostDTO>. A body that cannot
     * be decoded throws, and the catch branches below turn that into a failure.
     */
    override suspend fun fetchIspCost(playerType: String): Result<BaseResponse<IspCostDTO>> {
        return try {
            val response = client.post {
                url("/dana/api/v1/check-isp-cost")
                setBody(IspCostRequestBody(playerType))
            }.body<BaseResponse<IspCostDTO>>()
            Result.success(response)
        } catch (e: RedirectResponseException) {
            d0_2.responseFailure(e, e, 1)
        } catch (e: ClientRequestException) {
            val statusCode = e.response.status.value
            when (statusCode) {
                // Forbidden and too many requests: use the message sent by the server
                403, 429 -> {
                    val errorMessage = e.extractErrorMessage()
                    Result.failure(
                        androidx.compose.foundation.gestures.snapping.d_2.requestFailureWithMessage(statusCode, e, errorMessage)
                    )
                }

                // Unavailable for legal reasons
                451 -> {
                    val errorMessage = "\u0627\u06cc\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0628\u0631\u0627\u06cc \u0645\u0646\u0637\u0642\u0647 \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u06cc\u06cc \u0634\u0645\u0627 \u0642\u0627\u0628\u0644 \u067e\u062e\u0634 \u0646\u06cc\u0633\u062a \u0648 \u06cc\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 VPN \u0622\u0646 \u0631\u0627 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646\u06cc\u062f."
                    // Status 451 always gets this fixed text, whatever body the server sent.
                    Result.failure(
                        androidx.compose.foundation.gestures.snapping.d_2.requestFailureWithMessage(statusCode, e, errorMessage)
                    )
                }
                else -> {
                    val fallbackMessage = "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u062f\u0642\u06cc\u0642\u0647 \u0628\u0639\u062f \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"
                    // Any other client status, for example 404 or 401, lands here and is paired
                    // with the fixed fallback text.
                    Result.failure(
                        androidx.compose.foundation.gestures.snapping.d_2.requestFailureWithMessage(statusCode, e, fallbackMessage)
                    )
                }
            }
        } catch (e: ServerResponseException) {
            d0_2.responseFailure(e, e, 1)
        } catch (e: TimeoutCancellationException) {
            // TimeoutCancellationException is a CancellationException, so it has to be caught
            // before the rethrow branch below, or timeouts would propagate instead of becoming
            // failures.
            androidx.compose.ui.graphics.b_2.exceptionFailure(e, e, 0, 3)
        } catch (e: ConnectTimeoutException) {
            // ConnectTimeoutException and SocketTimeoutException are IOExceptions, so these
            // branches have to stay above the IOException branch to be reached.
            e.toFailure()
        } catch (e: SocketTimeoutException) {
            r_2.printAndFail(e, e, 0, 3)
        } catch (e: UnresolvedAddressException) {
            androidx.compose.ui.graphics.a_2.exceptionFailure(e, e, 0, 3)
        } catch (e: CancellationException) {
            // Rethrowing lets coroutine cancellation reach the caller, because wrapping it would
            // make a cancelled call look like an ordinary failed request.
            throw e
        } catch (e: IOException) {
            e.toFailure()
        } catch (e: NoTransformationFoundException) {
            androidx.core.view.e_2.exceptionFailure(e, e, 0, 3)
        } catch (e: ParseException) {
            androidx.compose.material.a_2.exceptionFailure(e, e, 0, 3)
        } catch (e: Exception) {
            // Last resort for any remaining Exception. Throwables that are not Exceptions still
            // propagate.
            e.toFailure()
        }
    }
}
