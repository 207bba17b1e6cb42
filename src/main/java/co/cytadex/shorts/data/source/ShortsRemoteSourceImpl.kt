/*
 * Fetches clip feeds over HTTP with the injected Ktor client and returns each outcome as a Result
 * instead of throwing. Both fetch methods follow the same path: send the request, decode the body
 * as a BaseResponse of ClipsFeedBodyDto, and send client-error responses (ClientRequestException)
 * to handleClientError, which picks a message by status code. Only cancellation that is not a
 * timeout escapes as an exception.
 */
package co.cytadex.shorts.data.source

import androidx.compose.foundation.gestures.snapping.d_2
import co.cytadex.shorts.data.model.ClipsFeedBodyDto
import co.cytadex.shorts.data.model.ClipsRequestBodyDto
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.network.exception.extractErrorMessage
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import kotlinx.coroutines.TimeoutCancellationException
import java.util.concurrent.CancellationException

internal class ShortsRemoteSourceImpl(
    private val client: HttpClient
) : ShortsRemoteDataSource {

    override suspend fun initiateClipsFeed(
        batchSize: Int,
        initialClipId: String
    ): Result<BaseResponse<ClipsFeedBodyDto>> {
        return try {
            val response = client.get {
                // initialClipId goes into the path and batchSize into the query string, both
                // inserted into the URL unchanged.
                url("/ghoghnoos/api/v1/clips/$initialClipId/feed/initiate?batchSize=$batchSize")
            }.body<BaseResponse<ClipsFeedBodyDto>>()
            Result.success(response)
        } catch (e: ClientRequestException) {
            handleClientError(e)
        } catch (e: TimeoutCancellationException) {
            // A timeout is reported as a failure instead of cancelling the caller
            Result.failure(e)
        } catch (e: CancellationException) {
            // This catch must stay after the timeout catch. TimeoutCancellationException is itself
            // a CancellationException, so reversing the two would rethrow timeouts. Rethrowing
            // here also stops ordinary cancellation from being swallowed by the Exception branch
            // below.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun getClipsFeed(
        batchSize: Int,
        dto: ClipsRequestBodyDto?
    ): Result<BaseResponse<ClipsFeedBodyDto>> {
        return try {
            val response = client.post {
                method = HttpMethod.Post
                url("/ghoghnoos/api/v1/clips?batchSize=$batchSize")
                // When dto is null, the POST is sent with no body at all.
                dto?.let { setBody(it) }
            }.body<BaseResponse<ClipsFeedBodyDto>>()
            Result.success(response)
        } catch (e: ClientRequestException) {
            handleClientError(e)
        } catch (e: TimeoutCancellationException) {
            // A timeout is reported as a failure instead of cancelling the caller
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Turns a client-error response into a failed Result through d_2.requestFailureWithMessage,
     * always passing the status code and the original exception; only the message differs.
     */
    private suspend fun handleClientError(e: ClientRequestException): Result<BaseResponse<ClipsFeedBodyDto>> {
        val statusCode = e.response.status.value
        return when (statusCode) {
            // A 451 status always gets the same fixed message.
            451 -> Result.failure(
                d_2.requestFailureWithMessage(
                    statusCode,
                    e,
                    "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."
                )
            )
            // Only 403 and 429 pass the server's own text through; a 404, for example, falls to
            // the else branch and gets the fixed generic message.
            403, 429 -> {
                // The server's own error message is read from the response body
                val bodyText = e.extractErrorMessage()
                Result.failure(
                    d_2.requestFailureWithMessage(
                        statusCode,
                        e,
                        bodyText
                    )
                )
            }
            else -> Result.failure(
                d_2.requestFailureWithMessage(
                    statusCode,
                    e,
                    "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"
                )
            )
        }
    }
}
