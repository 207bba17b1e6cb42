package com.jalvatec.kmp.session.data.source

import com.jalvatec.kmp.network.exception.toFailure
import androidx.collection.d0_2
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.text.selection.r_2
import androidx.compose.ui.graphics.b_2
import androidx.core.view.e_2
import com.google.android.gms.internal.measurement.b1_2
import com.jalvatec.kmp.network.exception.extractErrorMessage
import com.jalvatec.kmp.session.data.model.close.Close
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.parsing.ParseException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException

private class SessionRemoteSourceImpl(
    private val httpClient: HttpClient
) : SessionRemoteSource {

    /**
     * Emits exactly one Result per collection; every failure except cancellation is emitted as a
     * failure value, not thrown.
     */
    override fun closeAllSession(): Flow<Result<Close>> = flow {
        b1_2.r()
        emit(
            try {
                val response = httpClient.get {
                    method = HttpMethod.Get
                    url("/shenaseh/api/v2/session/close-all")
                }.body<Close>()
                Result.success(response)
            } catch (e: RedirectResponseException) {
                d0_2.p(e, e, 1)
            } catch (e: ClientRequestException) {
                val code = e.response.status.value
                // For 403 and 429 the message comes from the server response; every other 4xx gets
                // a fixed local message.
                if (code != 403 && code != 429) {
                    // 451: content not available in the user's region
                    if (code != 451) {
                        Result.failure(
                            d_2.G(
                                code,
                                e,
                                "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u062f\u0642\u06cc\u0642\u0647 \u0628\u0639\u062f \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"
                            )
                        )
                    } else {
                        Result.failure(
                            d_2.G(
                                code,
                                e,
                                "\u0627\u06cc\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0628\u0631\u0627\u06cc \u0645\u0646\u0637\u0642\u0647 \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u06cc\u06cc \u0634\u0645\u0627 \u0642\u0627\u0628\u0644 \u067e\u062e\u0634 \u0646\u06cc\u0633\u062a \u0648 \u06cc\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 VPN \u0622\u0646 \u0631\u0627 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646\u06cc\u062f."
                            )
                        )
                    }
                } else {
                    Result.failure(d_2.G(code, e, extractErrorMessage(e)))
                }
            } catch (e: ServerResponseException) {
                d0_2.p(e, e, 1)
            } catch (e: TimeoutCancellationException) {
                // TimeoutCancellationException is a subtype of CancellationException, so this
                // catch must stay above the rethrow below or timeouts would cancel the collector
                // instead of emitting a failure.
                b_2.p(e, e, 0, 3)
            } catch (e: ConnectTimeoutException) {
                // ConnectTimeoutException and SocketTimeoutException are both IOExceptions, so
                // they must precede the IOException catch to get their own handling.
                e.toFailure()
            } catch (e: SocketTimeoutException) {
                r_2.l(e, e, 0, 3)
            } catch (e: UnresolvedAddressException) {
                androidx.compose.ui.graphics.a_2.s(e, e, 0, 3)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the caller's coroutine actually stops; the catch-all
                // for Exception further down would otherwise swallow it.
                throw e
            } catch (e: IOException) {
                e.toFailure()
            } catch (e: NoTransformationFoundException) {
                e_2.n(e, e, 0, 3)
            } catch (e: ParseException) {
                androidx.compose.material.a_2.e(e, e, 0, 3)
            } catch (e: Exception) {
                // Kept last so all the more specific handlers above take precedence.
                e.toFailure()
            }
        )
    }
}
