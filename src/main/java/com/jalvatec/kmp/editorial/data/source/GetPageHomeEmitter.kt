/*
 * Performs one GET request for the home page through the receiver's client, decodes the body into
 * BaseResponse<EditorialPageResponse>, and emits the outcome to the given collector as a single
 * Result. Exceptions carrying an HTTP status become failures built through d_2 with that status
 * code. Timeout, network, parsing and any other exceptions are converted with toFailure instead.
 */
package com.jalvatec.kmp.editorial.data.source

import com.jalvatec.kmp.network.exception.toFailure
import androidx.compose.foundation.gestures.snapping.d_2
import com.jalvatec.kmp.editorial.data.model.EditorialPageResponse
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.network.exception.extractErrorMessage
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.parsing.ParseException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException

/**
 * Requests the home page and emits either the parsed response or a failure mapped from the thrown exception.
 */
internal suspend fun EditorialRemoteSourceImpl.emitPageHome(collector: FlowCollector<Result<BaseResponse<EditorialPageResponse>>>) {
    // Any other Exception thrown while requesting or parsing becomes a failed Result, so exactly one
    // value is emitted below; Errors and cancellation still propagate.
    val safeResult: Result<BaseResponse<EditorialPageResponse>> = try {
        val response = client.request {
            url("/kandoo/v3/page/getPageHome")
            method = HttpMethod.Get
        }
        // Decoding happens inside the try, so a body that does not fit the model reaches the
        // NoTransformationFoundException, ParseException or generic Exception branches rather than
        // escaping.
        Result.success(response.call.body<BaseResponse<EditorialPageResponse>>())
    } catch (e: RedirectResponseException) {
        e.printStackTrace()
        // Redirect (3xx) responses keep only their status code; no message is read from the body.
        Result.failure(d_2.requestFailure(e.response.status.value, 1, e))
    } catch (e: ClientRequestException) {
        val errorCode = e.response.status.value
        // Every 4xx status ends as a failure with a message. For example, a 451 gets the fixed
        // region message below, and a 404 falls to the else branch's generic text.
        val safeResult: Result<BaseResponse<EditorialPageResponse>> = when (errorCode) {
            // The server supplies its own message for these codes
            403, 429 -> {
                val errorMessage = e.extractErrorMessage()
                Result.failure(d_2.requestFailureWithMessage(errorCode, e, errorMessage))
            }

            451 -> Result.failure(
                d_2.requestFailureWithMessage(
                    errorCode,
                    e,
                    "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."
                )
            )

            else -> Result.failure(
                d_2.requestFailureWithMessage(
                    errorCode,
                    e,
                    "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"
                )
            )
        }
        safeResult
    } catch (e: ServerResponseException) {
        e.printStackTrace()
        Result.failure(d_2.requestFailure(e.response.status.value, 1, e))
    } catch (e: TimeoutCancellationException) {
        // This must come before the CancellationException branch because it is a subclass of it,
        // so a coroutine timeout becomes a failure instead of cancelling the caller.
        e.toFailure()
    } catch (e: ConnectTimeoutException) {
        e.toFailure()
    } catch (e: SocketTimeoutException) {
        e.toFailure()
    } catch (e: UnresolvedAddressException) {
        e.toFailure()
    } catch (e: CancellationException) {
        // Rethrowing lets coroutine cancellation finish rather than being turned into an emitted
        // value.
        throw e
    } catch (e: IOException) {
        e.toFailure()
    } catch (e: NoTransformationFoundException) {
        e.toFailure()
    } catch (e: ParseException) {
        e.toFailure()
    } catch (e: Exception) {
        e.toFailure()
    }
    // The emit sits outside the try, so an exception thrown by the collector is not turned into a
    // failure Result.
    collector.emit(safeResult)
}
