package com.jalvatec.kmp.session.data.source

import com.jalvatec.kmp.network.exception.asConnectionTimeoutFailure
import com.jalvatec.kmp.network.exception.asExceptionWithStackTrace
import com.jalvatec.kmp.network.exception.asNetworkException
import com.jalvatec.kmp.network.exception.asNoTransformationException
import com.jalvatec.kmp.network.exception.asParseException
import com.jalvatec.kmp.network.exception.asRedirectException
import com.jalvatec.kmp.network.exception.asServerException
import com.jalvatec.kmp.network.exception.asSocketTimeoutException
import com.jalvatec.kmp.network.exception.asTimeoutException
import com.jalvatec.kmp.network.exception.asUnresolvedAddressException
import com.jalvatec.kmp.network.exception.createJalvatecException
import com.jalvatec.kmp.network.exception.extractErrorMessage
import com.jalvatec.kmp.session.data.model.list.SessionList
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.http.parsing.ParseException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException

class SessionRemoteSourceImpl(
    private val httpClient: HttpClient
) : SessionRemoteSource {

    /**
     * Emits exactly one Result and completes. Failures arrive as Result.failure rather than being
     * thrown; only cancellation propagates.
     */
    override fun getSessionList(): Flow<Result<SessionList>> = flow {

        val result: Result<SessionList> = try {
            val response = httpClient.get {
                url("/shenaseh/api/v2/session/show-list")
            }.body<SessionList>()
            Result.success(response)
        } catch (e: RedirectResponseException) {
            // 3xx - response
            Result.failure(e.asRedirectException())
        } catch (e: ClientRequestException) {
            // 4xx - response
            val statusCode = e.response.status.value
            // 429 and 403 take their message from the response body. 451 and every other 4xx get
            // fixed user-facing text.
            val errorMsg = when (statusCode) {
                429, 403 -> {
                    // the message comes from the response body
                    e.extractErrorMessage()
                }

                451 -> {
                    "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."
                }

                else -> {
                    "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"
                }
            }
            Result.failure(
                statusCode.createJalvatecException(e, errorMsg)
            )
        } catch (e: ServerResponseException) {
            // 5xx - response
            Result.failure(e.asServerException())
        } catch (e: TimeoutCancellationException) {
            // TimeoutCancellationException is a CancellationException, so it must be caught before
            // the rethrow below, or timeouts would escape as cancellation.
            Result.failure(e.asTimeoutException())
        } catch (e: ConnectTimeoutException) {
            Result.failure(e.asConnectionTimeoutFailure())
        } catch (e: SocketTimeoutException) {
            Result.failure(e.asSocketTimeoutException())
        } catch (e: UnresolvedAddressException) {
            Result.failure(e.asUnresolvedAddressException())
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not turned into an emitted failure. It must
            // stay ahead of the generic Exception catch.
            throw e
        } catch (e: IOException) {
            // ConnectTimeoutException and SocketTimeoutException are both IOExceptions, so their
            // catches must stay above this one to keep their specific mapping.
            Result.failure(e.asNetworkException())
        } catch (e: NoTransformationFoundException) {
            Result.failure(e.asNoTransformationException())
        } catch (e: ParseException) {
            Result.failure(e.asParseException())
        } catch (e: Exception) {
            Result.failure(
                e.asExceptionWithStackTrace()
            )
        }
        emit(result)
    }

}
