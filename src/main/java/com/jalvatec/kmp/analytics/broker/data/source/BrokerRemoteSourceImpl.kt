/*
 * Posts each of four broker message types to its own path on the host taken from apis, using the
 * shared HttpClient. Every call goes through one inline wrapper that reads the response body and
 * turns thrown errors into a Result failure. HTTP status errors keep their status code, and the
 * rest use 0. Cancellation that is not a timeout is rethrown so coroutine cancellation still
 * propagates.
 */
package com.jalvatec.kmp.analytics.broker.data.source

import androidx.compose.foundation.gestures.snapping.d_2
import com.jalvatec.kmp.analytics.broker.data.model.ArchiveBrokerRequest
import com.jalvatec.kmp.analytics.broker.data.model.LiveBrokerRequest
import com.jalvatec.kmp.analytics.broker.data.model.StartupBrokerRequest
import com.jalvatec.kmp.analytics.broker.data.model.VODBrokerRequest
import com.jalvatec.kmp.network.APIs
import com.jalvatec.kmp.network.exception.extractErrorMessage
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.encodedPath
import io.ktor.http.parsing.ParseException
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

/**
 * Holds the HttpClient and the APIs object. dataHost is read inside each request builder, so every
 * call uses its current value.
 */
internal class BrokerRemoteSourceImpl(
    private val httpClient: HttpClient,
    private val apis: APIs,
) :
    BrokerRemoteDataSource,
    org.koin.core.component.KoinComponent {
    /**
     * Sends the message to the vod-player path. The four send methods differ only in request type
     * and path.
     */
    override suspend fun sendVodRequest(request: VODBrokerRequest) {
        runAndMapException<VODBrokerRequest> {
            httpClient.post {
                method = HttpMethod.Post
                url {
                    host = apis.dataHost
                    // encodedPath is stored without further percent-encoding, so the path must
                    // already be in encoded form.
                    encodedPath = "/broker/api/v1/message/vod-player"
                }
                setBody(request)
            }
        }
    }

    override suspend fun sendStartupRequest(request: StartupBrokerRequest) {
        runAndMapException<StartupBrokerRequest> {
            httpClient.post {
                method = HttpMethod.Post
                url {
                    host = apis.dataHost
                    encodedPath = "/broker/api/v1/message/startup"
                }
                setBody(request)
            }
        }
    }

    override suspend fun sendLiveRequest(request: LiveBrokerRequest) {
        runAndMapException<LiveBrokerRequest> {
            httpClient.post {
                method = HttpMethod.Post
                url {
                    host = apis.dataHost
                    encodedPath = "/broker/api/v1/message/live-player"
                }
                setBody(request)
            }
        }
    }

    override suspend fun sendArchiveRequest(request: ArchiveBrokerRequest) {
        runAndMapException<ArchiveBrokerRequest> {
            httpClient.post {
                method = HttpMethod.Post
                url {
                    host = apis.dataHost
                    encodedPath = "/broker/api/v1/message/archive-player"
                }
                setBody(request)
            }
        }
    }

    // Runs the request, reads its body and turns every failure except cancellation into a failed result.
    private suspend inline fun <reified T> runAndMapException(block: () -> HttpResponse): Result<T> =
        try {
            // block is inlined, and the reified T lets body deserialize the response into the same
            // type as the request. A body that cannot be converted raises
            // NoTransformationFoundException, which a later branch catches.
            Result.success(block().body<T>())
        } catch (e: RedirectResponseException) {
            e.printStackTrace()
            // Keeps the real status, for example 302, and passes 1 as the second argument, the
            // same as the server-error branch.
            Result.failure(d_2.requestFailure(e.response.status.value, 1, e))
        } catch (e: ClientRequestException) {
            val code = e.response.status.value
            // Only 403 and 429 take their text from the exception via extractErrorMessage. 451
            // gets one fixed text, and every other 4xx code, for example 404, falls to the else
            // branch with a second fixed text.
            when (code) {
                403, 429 -> Result.failure(d_2.requestFailureWithMessage(code, e, extractErrorMessage(e)))
                451 -> Result.failure(
                    d_2.requestFailureWithMessage(
                        code,
                        e,
                        "\u0627\u06cc\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0628\u0631\u0627\u06cc \u0645\u0646\u0637\u0642\u0647 \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u06cc\u06cc \u0634\u0645\u0627 \u0642\u0627\u0628\u0644 \u067e\u062e\u0634 \u0646\u06cc\u0633\u062a \u0648 \u06cc\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 VPN \u0622\u0646 \u0631\u0627 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646\u06cc\u062f.",
                    ),
                )
                else -> Result.failure(
                    d_2.requestFailureWithMessage(
                        code,
                        e,
                        "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u062f\u0642\u06cc\u0642\u0647 \u0628\u0639\u062f \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f",
                    ),
                )
            }
        } catch (e: ServerResponseException) {
            e.printStackTrace()
            Result.failure(d_2.requestFailure(e.response.status.value, 1, e))
        } catch (e: TimeoutCancellationException) {
            e.printStackTrace()
            // Non-HTTP failures have no status, so they pass 0 for the code and 3 for the second
            // argument.
            Result.failure(d_2.requestFailure(0, 3, e))
        } catch (e: ConnectTimeoutException) {
            e.printStackTrace()
            Result.failure(d_2.requestFailure(0, 3, e))
        } catch (e: SocketTimeoutException) {
            e.printStackTrace()
            Result.failure(d_2.requestFailure(0, 3, e))
        } catch (e: UnresolvedAddressException) {
            e.printStackTrace()
            Result.failure(d_2.requestFailure(0, 3, e))
        } catch (e: CancellationException) {
            // Rethrowing keeps ordinary coroutine cancellation from being swallowed into a Result.
            throw e
        } catch (e: IOException) {
            // ConnectTimeoutException and SocketTimeoutException are IOException subtypes and are
            // caught earlier. This branch takes the remaining I/O errors, with the same 0 and 3
            // result.
            e.printStackTrace()
            Result.failure(d_2.requestFailure(0, 3, e))
        } catch (e: NoTransformationFoundException) {
            e.printStackTrace()
            Result.failure(d_2.requestFailure(0, 3, e))
        } catch (e: ParseException) {
            e.printStackTrace()
            Result.failure(d_2.requestFailure(0, 3, e))
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(d_2.requestFailure(0, 3, e))
        }
}
