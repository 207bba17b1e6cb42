/*
 * Posts analytics events through a Ktor HttpClient and handles failures inside the call instead of
 * returning them; only the CancellationException branch rethrows. Both methods take the same path:
 * build a POST whose last path segment names the event, attach the payload as the body, read the
 * reply as LiveBrokerRequest, then sort any exception by type. HTTP status errors keep their
 * status code, and 4xx errors also get a message. Transport, timeout and conversion errors are all
 * reported with code 0. The only state is the injected client, so calls need no particular order.
 */
package com.jalvatec.kmp.analytics.self_host.data

import com.jalvatec.kmp.analytics.broker.data.model.LiveBrokerRequest
import com.jalvatec.kmp.network.exception.extractErrorMessage as errorMessageOf
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.appendPathSegments
import io.ktor.http.parsing.ParseException
import java.io.IOException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import androidx.compose.foundation.gestures.snapping.d_2

/**
 * Holds nothing but the client. The post calls give no host, so the base URL comes from the
 * client's default request settings, as do serialization and status validation.
 */
internal class JalvatecAnalyticsRepositoryImpl(
    private val httpClient: HttpClient,
) : AnalyticsRepository {

    /**
     * Sends a regular analytics event of the given type with an optional payload.
     */
    override suspend fun sendRegularEvent(
        eventType: String,
        payload: RequestParam?,
    ) {
        // Failures are only logged and wrapped into a Result that is not used further.
        try {
            // The typed body() call reads and converts the reply inside the try, so conversion and
            // parsing failures land in the catches below like network errors do.
            val response: LiveBrokerRequest = httpClient.post {
                // The segment is appended to the client's base path, so an eventType of "login" on
                // a base ending in /events posts to /events/login.
                url { appendPathSegments(eventType) }
                setBody(payload)
            }
                .body()

        } catch (e: RedirectResponseException) {
            // Thrown for 3xx replies only when the client validates response status. The real
            // status, for example 301, is passed along with 1 and the exception.
            e.printStackTrace()
            Result.failure<LiveBrokerRequest>(
                d_2.requestFailure(
                    e.response.status.value,
                    1,
                    e,
                )
            )
        } catch (e: ClientRequestException) {
            // Handles 4xx replies. Unlike the other branches, this one prints no stack trace, and
            // each sub-case attaches a message.
            val code = e.response.status.value
            when (code) {
                // For 403 and 429, the message is pulled from the error response itself through
                // errorMessageOf.
                403, 429 -> {
                    val errorMessage = errorMessageOf(e)
                    Result.failure<LiveBrokerRequest>(
                        d_2.requestFailureWithMessage(
                            code,
                            e,
                            errorMessage
                        )
                    )
                }

                // A 451 reply always gets this fixed text, whatever the server sent.
                451 -> {
                    val errorMessage = "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."
                    Result.failure<LiveBrokerRequest>(
                        d_2.requestFailureWithMessage(
                            code,
                            e,
                            errorMessage
                        )
                    )
                }

                else -> {
                    // Every other 4xx, such as 400 or 404, falls here with the fixed generic text
                    // and its own status code.
                    val errorMessage = "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"
                    Result.failure<LiveBrokerRequest>(
                        d_2.requestFailureWithMessage(
                            code,
                            e,
                            errorMessage
                        )
                    )
                }
            }
        } catch (e: ServerResponseException) {
            // Handles 5xx replies, for example 503, the same way as redirects: the status, 1 and
            // the exception.
            e.printStackTrace()
            Result.failure<LiveBrokerRequest>(
                d_2.requestFailure(
                    e.response.status.value,
                    1,
                    e,
                )
            )
        } catch (e: TimeoutCancellationException) {
            // TimeoutCancellationException is a subclass of CancellationException, so this branch
            // must come first to catch it. A withTimeout expiry is therefore absorbed here and
            // never reaches the rethrowing branch.
            e.printStackTrace()
            Result.failure<LiveBrokerRequest>(d_2.requestFailure(0, 3, e))
        } catch (e: ConnectTimeoutException) {
            // Ktor's connect and socket timeout exceptions extend IOException, so they must
            // precede the IOException branch. All of these cases pass code 0 and 3.
            e.printStackTrace()
            Result.failure<LiveBrokerRequest>(d_2.requestFailure(0, 3, e))
        } catch (e: SocketTimeoutException) {
            e.printStackTrace()
            Result.failure<LiveBrokerRequest>(d_2.requestFailure(0, 3, e))
        } catch (e: UnresolvedAddressException) {
            e.printStackTrace()
            Result.failure<LiveBrokerRequest>(d_2.requestFailure(0, 3, e))
        } catch (e: CancellationException) {
            e.printStackTrace()
            Result.failure<LiveBrokerRequest>(d_2.requestFailure(0, 3, e))
            // Rethrowing keeps coroutine cancellation propagating. Without it, the Exception
            // catch-all would swallow it and the cancelled caller would carry on as if the send
            // had finished.
            throw e
        } catch (e: IOException) {
            e.printStackTrace()
            Result.failure<LiveBrokerRequest>(d_2.requestFailure(0, 3, e))
        } catch (e: NoTransformationFoundException) {
            // Raised when no converter can turn the reply into LiveBrokerRequest, for example when
            // the content type is not one the client's serializer handles.
            e.printStackTrace()
            Result.failure<LiveBrokerRequest>(d_2.requestFailure(0, 3, e))
        } catch (e: ParseException) {
            e.printStackTrace()
            Result.failure<LiveBrokerRequest>(d_2.requestFailure(0, 3, e))
        } catch (e: Exception) {
            // Catch-all for any remaining Exception. Throwables that are not Exceptions, such as
            // Errors, still propagate.
            e.printStackTrace()
            Result.failure<LiveBrokerRequest>(d_2.requestFailure(0, 3, e))
        }
    }

    /**
     * Sends an error analytics event with optional payload.
     */
    override suspend fun sendErrorEvent(
        payload: RequestParam?,
    ) {
        // Failures are only logged and wrapped into a Result that is not used further.
        try {
            // Same flow and error mapping as sendRegularEvent. Only the path differs: the last
            // segment is always "error", so a base of /events posts to /events/error.
            val response: LiveBrokerRequest = httpClient.post {
                url { appendPathSegments("error") }
                setBody(payload)
            }
                .body()

        } catch (e: RedirectResponseException) {
            e.printStackTrace()
            Result.failure<LiveBrokerRequest>(
                d_2.requestFailure(
                    e.response.status.value,
                    1,
                    e,
                )
            )
        } catch (e: ClientRequestException) {
            // 4xx replies here get the same split as in sendRegularEvent: a server-supplied
            // message for 403 and 429, and fixed text otherwise.
            val code = e.response.status.value
            when (code) {
                403, 429 -> {
                    val errorMessage = errorMessageOf(e)
                    Result.failure<LiveBrokerRequest>(
                        d_2.requestFailureWithMessage(
                            code,
                            e,
                            errorMessage
                        )
                    )
                }

                451 -> {
                    val errorMessage = "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."
                    Result.failure<LiveBrokerRequest>(
                        d_2.requestFailureWithMessage(
                            code,
                            e,
                            errorMessage
                        )
                    )
                }

                else -> {
                    val errorMessage = "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"
                    Result.failure<LiveBrokerRequest>(
                        d_2.requestFailureWithMessage(
                            code,
                            e,
                            errorMessage
                        )
                    )
                }
            }
        } catch (e: ServerResponseException) {
            e.printStackTrace()
            Result.failure<LiveBrokerRequest>(
                d_2.requestFailure(
                    e.response.status.value,
                    1,
                    e,
                )
            )
        } catch (e: TimeoutCancellationException) {
            e.printStackTrace()
            Result.failure<LiveBrokerRequest>(d_2.requestFailure(0, 3, e))
        } catch (e: ConnectTimeoutException) {
            e.printStackTrace()
            Result.failure<LiveBrokerRequest>(d_2.requestFailure(0, 3, e))
        } catch (e: SocketTimeoutException) {
            e.printStackTrace()
            Result.failure<LiveBrokerRequest>(d_2.requestFailure(0, 3, e))
        } catch (e: UnresolvedAddressException) {
            e.printStackTrace()
            Result.failure<LiveBrokerRequest>(d_2.requestFailure(0, 3, e))
        } catch (e: CancellationException) {
            e.printStackTrace()
            Result.failure<LiveBrokerRequest>(d_2.requestFailure(0, 3, e))
            // Rethrown for the same reason as in sendRegularEvent, so cancelling the caller still
            // stops it.
            throw e
        } catch (e: IOException) {
            e.printStackTrace()
            Result.failure<LiveBrokerRequest>(d_2.requestFailure(0, 3, e))
        } catch (e: NoTransformationFoundException) {
            e.printStackTrace()
            Result.failure<LiveBrokerRequest>(d_2.requestFailure(0, 3, e))
        } catch (e: ParseException) {
            e.printStackTrace()
            Result.failure<LiveBrokerRequest>(d_2.requestFailure(0, 3, e))
        } catch (e: Exception) {
            e.printStackTrace()
            // As above, every other Exception is printed and absorbed, and the method returns
            // normally.
            Result.failure<LiveBrokerRequest>(d_2.requestFailure(0, 3, e))
        }
    }

}
