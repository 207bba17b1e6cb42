/*
 * Sends an HTTP GET to a VAST tracking URL through the injected Ktor client and ignores the
 * response. Almost every Exception is caught and turned into a Result.failure built by d_2, and
 * then the method returns. The one exception that escapes is a CancellationException other than
 * TimeoutCancellationException, which is rethrown. Callers therefore cannot tell whether the event
 * was delivered.
 */
package com.jalvatec.kmp.player_business.ads.data.remote

import androidx.compose.foundation.gestures.snapping.d_2

import com.jalvatec.kmp.network.exception.extractErrorMessage

import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.http.parsing.ParseException

import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.TimeoutCancellationException

class VastAdsRemoteSourceImp(
    private val client: HttpClient
) : VastAdsRemoteSource {

    // Failures are wrapped in a Result that is not passed on; the call always completes normally
    // unless the coroutine is cancelled.
    override suspend fun fireVastEvent(url: String) {
        try {
            // The returned response is never read, so finishing this block only means no exception
            // was raised.
            client.get {
                url(url)
            }

        } catch (e: RedirectResponseException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(e.response.status.value, 1, e))
            return
        } catch (e: ClientRequestException) {
            val httpResponse = e.response
            val statusCode = httpResponse.status.value
            // For example, a 404 matches neither branch and falls to the else message, while a 403
            // or 429 takes its message from the exception through extractErrorMessage.
            when (statusCode) {
                403, 429 -> {
                    val message = extractErrorMessage(e)
                    Result.failure<Unit>(d_2.requestFailureWithMessage(statusCode, e, message))
                }

                // A 451 gets a fixed message string rather than one extracted from the response.
                451 -> {
                    Result.failure<Unit>(
                        d_2.requestFailureWithMessage(
                            statusCode,
                            e,
                            "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."
                        )
                    )
                }

                else -> {
                    Result.failure<Unit>(
                        d_2.requestFailureWithMessage(
                            statusCode,
                            e,
                            "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"
                        )
                    )
                }
            }
            return
        } catch (e: ServerResponseException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(e.response.status.value, 1, e))
            return
        } catch (e: TimeoutCancellationException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
            return
        } catch (e: ConnectTimeoutException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
            return
        } catch (e: SocketTimeoutException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
            return
        } catch (e: UnresolvedAddressException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
            return
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
            return
        } catch (e: NoTransformationFoundException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
            return
        } catch (e: ParseException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
            return
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
            return
        }
    }

}
