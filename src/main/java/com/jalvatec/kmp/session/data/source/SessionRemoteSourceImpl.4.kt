package com.jalvatec.kmp.session.data.source

import androidx.collection.d0_2
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.text.selection.r_2

import com.jalvatec.kmp.network.exception.readErrorMessage
import com.jalvatec.kmp.session.data.model.CloseRequest
import com.jalvatec.kmp.session.data.model.login.Login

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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.jalvatec.kmp.network.exception.toFailure

class SessionRemoteSourceImpl(
    private val httpClient: HttpClient,
) : SessionRemoteSource {
    override fun closeAllOtherSession(): Flow<Any?> = closeAllOtherSession(httpClient)

    override fun closeAllSession(): Flow<Any?> = closeAllSession(httpClient)

    /**
     * Emits exactly one Result and completes; request failures become Result.failure, while
     * coroutine cancellation is rethrown.
     */
    override fun loginFromSessionManagement(sessionId: String): Flow<Any?> = flow {
        val result = try {
            val response = httpClient.post("/shenaseh/api/v2/auth/temp-login") {
                setBody(CloseRequest(sessionId))
            }.body<Login>()
            kotlin.Result.success(response)
        } catch (e: RedirectResponseException) {
            d0_2.p(e, e, 1)
        } catch (e: ClientRequestException) {
            // Only 4xx responses reach this branch; 3xx and 5xx have their own catches.
            val status = e.response.status.value
            when (status) {
                // For these statuses the message is read from the server's response
                403, 429 -> kotlin.Result.failure(
                    d_2.G(
                        status,
                        e,
                        readErrorMessage(e),
                    ),
                )

                // 451 uses a fixed message instead of the server's text.
                451 -> kotlin.Result.failure(
                    d_2.G(
                        status,
                        e,
                        "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید.",
                    ),
                )

                else -> kotlin.Result.failure(
                    d_2.G(
                        status,
                        e,
                        "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید",
                    ),
                )
            }
        } catch (e: ServerResponseException) {
            d0_2.p(e, e, 1)
        } catch (e: TimeoutCancellationException) {
            // TimeoutCancellationException is itself a CancellationException, so this catch must
            // stay above the rethrow below or timeouts would escape instead of becoming a failure.
            androidx.compose.ui.graphics.b_2.p(e, e, 0, 3)
        } catch (e: ConnectTimeoutException) {
            e.toFailure()
        } catch (e: SocketTimeoutException) {
            // SocketTimeoutException is an IOException; it must precede the IOException catch to
            // keep its own handling.
            r_2.l(e, e, 0, 3)
        } catch (e: UnresolvedAddressException) {
            // UnresolvedAddressException is not an IOException, so it needs its own catch.
            androidx.compose.ui.graphics.a_2.s(e, e, 0, 3)
        } catch (e: CancellationException) {
            // Rethrown so cancelling the collector stops the flow instead of emitting a failure
            // result.
            throw e
        } catch (e: IOException) {
            e.toFailure()
        } catch (e: NoTransformationFoundException) {
            androidx.core.view.e_2.n(e, e, 0, 3)
        } catch (e: ParseException) {
            androidx.compose.material.a_2.e(e, e, 0, 3)
        } catch (e: Exception) {
            e.toFailure()
        }
        emit(result)
    }

    override fun getSessionList(): Flow<Any?> = getSessionList(httpClient)

    override fun getSessionManagementList(): Flow<Any?> = getSessionManagementList(httpClient)
}
