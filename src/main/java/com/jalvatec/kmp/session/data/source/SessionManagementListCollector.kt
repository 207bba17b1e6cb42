/*
 * Fetches the session list with one GET request and, unless cancelled, emits one Result to the
 * collector. A success holds the parsed body, and a failure is built from the caught exception.
 * Catch order matters because several caught types subclass types caught later.
 */
package com.jalvatec.kmp.session.data.source

import androidx.collection.d0_2
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.text.selection.r_2
import com.jalvatec.kmp.network.exception.extractErrorMessage
import com.jalvatec.kmp.session.data.model.list.SessionList
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.http.parsing.ParseException
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException
import kotlin.Result
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.FlowCollector
import com.jalvatec.kmp.network.exception.toFailure
internal suspend fun SessionRemoteSourceImpl.collectSessionManagementList(
    collector: FlowCollector<Result<SessionList>>
) {
    val result: Result<SessionList> = try {
        val response = httpClient.get("/shenaseh/api/v2/session/list")
        // The declared type of result lets body() infer SessionList as its target type.
        Result.success(response.body())
    } catch (e: RedirectResponseException) {
        d0_2.responseFailure(e, e, 1)
    } catch (e: ClientRequestException) {
        val status = e.response.status.value

        // 403 and 429 take their message from the error response. Every other 4xx gets a fixed
        // local message: one text for 451 and a generic one otherwise, so for example 404 falls to
        // the generic text.
        when (status) {
            // For these statuses the message is read from the error response
            403, 429 -> {
                val message = extractErrorMessage(e)
                Result.failure(
                    d_2.requestFailureWithMessage(status, e, message)
                )
            }
            else -> {
                val message = when (status) {
                    451 -> "\u0627\u06cc\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0628\u0631\u0627\u06cc \u0645\u0646\u0637\u0642\u0647 \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u06cc\u06cc \u0634\u0645\u0627 \u0642\u0627\u0628\u0644 \u067e\u062e\u0634 \u0646\u06cc\u0633\u062a \u0648 \u06cc\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 VPN \u0622\u0646 \u0631\u0627 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646\u06cc\u062f."
                    else -> "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u062f\u0642\u06cc\u0642\u0647 \u0628\u0639\u062f \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"
                }
                Result.failure(
                    d_2.requestFailureWithMessage(status, e, message)
                )
            }
        }
    } catch (e: ServerResponseException) {
        d0_2.responseFailure(e, e, 1)
    } catch (e: TimeoutCancellationException) {
        // TimeoutCancellationException is a CancellationException, so it is caught here, before
        // the rethrow below, and becomes a failure instead of cancelling the caller.
        androidx.compose.ui.graphics.b_2.exceptionFailure(e, e, 0, 3)
    } catch (e: ConnectTimeoutException) {
        // ConnectTimeoutException and SocketTimeoutException are IOExceptions, so they sit above
        // the IOException catch to get their own handling.
        e.toFailure()
    } catch (e: SocketTimeoutException) {
        r_2.printAndFail(e, e, 0, 3)
    } catch (e: UnresolvedAddressException) {
        androidx.compose.ui.graphics.a_2.exceptionFailure(e, e, 0, 3)
    } catch (e: CancellationException) {
        // Rethrowing keeps coroutine cancellation working; the catch-all Exception below would
        // otherwise turn it into a failure.
        throw e
    } catch (e: IOException) {
        e.toFailure()
    } catch (e: NoTransformationFoundException) {
        androidx.core.view.e_2.exceptionFailure(e, e, 0, 3)
    } catch (e: ParseException) {
        androidx.compose.material.a_2.exceptionFailure(e, e, 0, 3)
    } catch (e: Exception) {
        // Anything not matched above becomes a failure; Errors are not caught.
        e.toFailure()
    }
    // The emit lies outside the try, so an exception thrown by the collector propagates instead of
    // becoming a failure.
    collector.emit(result)
}
