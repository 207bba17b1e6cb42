/*
 * Fetches a kids video item, a serial's full episode list and the episodes of one season over
 * HTTP, reading each response body into a BaseResponse of the matching DTO. Each of the three
 * methods takes the same path: it builds a relative URL with query parameters, issues a GET on the
 * injected HttpClient, deserializes the body with body() and returns Result.success. Any Exception
 * on the way becomes a failure Result, except a CancellationException that is not a
 * TimeoutCancellationException, which is rethrown. The methods share only the client and have no
 * required call order.
 */
package com.jalvatec.kmp.productkids.data.source

import com.jalvatec.kmp.network.exception.toFailure
import androidx.collection.d0_2
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.text.selection.r_2
import androidx.core.view.e_2
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.network.exception.extractErrorMessage
import com.jalvatec.kmp.productkids.domain.model.content.GetKidsContentDto
import com.jalvatec.kmp.productkids.domain.model.serial.KidsSerialDto
import io.ktor.client.HttpClient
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
import kotlinx.coroutines.TimeoutCancellationException
/**
 * The client is the only field, and all three methods use nothing else.
 */
class KidsContentRemoteDataSourceImpl(
    private val httpClient: HttpClient
) : KidsRemoteDataSource {
    override suspend fun getContent(contentId: String): Result<BaseResponse<GetKidsContentDto>> {
        val relatedContentsUrl = "/kandoo/vod/content/get-content?content_id=$contentId"
        return try {
            // body() takes its deserialization target from the declared return type, here
            // BaseResponse<GetKidsContentDto>, so a payload that cannot become that type ends up
            // in one of the catches below.
            Result.success(httpClient.get(relatedContentsUrl).body())
        } catch (e: RedirectResponseException) {
            // d0_2.responseFailure already returns a Result, so it is returned as is, while the
            // 4xx branch below wraps its value in Result.failure itself.
            d0_2.responseFailure(e, e, 1)
        } catch (e: ClientRequestException) {
            // For example, a 404 passes both checks below and gets the first fixed message, a 451
            // gets the second, and 403 or 429 reach the else branch.
            val statusCode = e.response.status.value
            // 403 and 429 take their message from the response; 451 means the region is blocked or a VPN is on
            if (statusCode != 403 && statusCode != 429) {
                if (statusCode != 451) {
                    Result.failure(d_2.requestFailureWithMessage(statusCode, e, "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u062f\u0642\u06cc\u0642\u0647 \u0628\u0639\u062f \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"))
                } else {
                    Result.failure(d_2.requestFailureWithMessage(statusCode, e, "\u0627\u06cc\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0628\u0631\u0627\u06cc \u0645\u0646\u0637\u0642\u0647 \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u06cc\u06cc \u0634\u0645\u0627 \u0642\u0627\u0628\u0644 \u067e\u062e\u0634 \u0646\u06cc\u0633\u062a \u0648 \u06cc\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 VPN \u0622\u0646 \u0631\u0627 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646\u06cc\u062f."))
                }
            } else {
                Result.failure(d_2.requestFailureWithMessage(statusCode, e, extractErrorMessage(e)))
            }
        } catch (e: ServerResponseException) {
            // As with the 3xx case, the 5xx case returns d0_2's Result directly.
            d0_2.responseFailure(e, e, 1)
        } catch (e: TimeoutCancellationException) {
            // TimeoutCancellationException is a subclass of CancellationException, so this catch
            // must stay above that one, or a timeout would be rethrown instead of becoming a
            // failure.
            androidx.compose.ui.graphics.b_2.exceptionFailure(e, e, 0, 3)
        } catch (e: ConnectTimeoutException) {
            e.toFailure()
        } catch (e: SocketTimeoutException) {
            // SocketTimeoutException is an IOException, so it must come before the IOException
            // catch to reach r_2.printAndFail rather than toFailure.
            r_2.printAndFail(e, e, 0, 3)
        } catch (e: UnresolvedAddressException) {
            androidx.compose.ui.graphics.a_2.exceptionFailure(e, e, 0, 3)
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation keeps propagating. Without this catch, the
            // final Exception catch would swallow it, and a cancelled caller would go on with a
            // failure Result.
            throw e
        } catch (e: IOException) {
            e.toFailure()
        } catch (e: NoTransformationFoundException) {
            // body() throws this when no installed converter can produce the requested type.
            e_2.exceptionFailure(e, e, 0, 3)
        } catch (e: ParseException) {
            androidx.compose.material.a_2.exceptionFailure(e, e, 0, 3)
        } catch (e: Exception) {
            // Catches any Exception not matched above. Errors are not caught here and still
            // propagate to the caller.
            e.toFailure()
        }
    }

    /**
     * Uses the same request-then-map flow and the same catch chain as getContent, against the
     * serial endpoint, with a KidsSerialDto body.
     */
    override suspend fun getAllEpisodes(
        contentId: String,
        offset: Int,
        first: Int
    ): Result<BaseResponse<KidsSerialDto>> {
        // For example, contentId "42", offset 20 and first 10 give
        // content_id=42&first=10&offset=20. Note that first is placed before offset in the query
        // string.
        val seasonsUrl = "/kandoo/vod/content/get-kids-serial?content_id=$contentId&first=$first&offset=$offset"
        return try {
            Result.success(httpClient.get(seasonsUrl).body())
        } catch (e: RedirectResponseException) {
            d0_2.responseFailure(e, e, 1)
        } catch (e: ClientRequestException) {
            // The 4xx status mapping is the same as in getContent, so a change to one copy must be
            // made in all three methods.
            val statusCode = e.response.status.value
            // 403 and 429 take their message from the response; 451 means the region is blocked or a VPN is on
            if (statusCode != 403 && statusCode != 429) {
                if (statusCode != 451) {
                    Result.failure(d_2.requestFailureWithMessage(statusCode, e, "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u062f\u0642\u06cc\u0642\u0647 \u0628\u0639\u062f \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"))
                } else {
                    Result.failure(d_2.requestFailureWithMessage(statusCode, e, "\u0627\u06cc\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0628\u0631\u0627\u06cc \u0645\u0646\u0637\u0642\u0647 \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u06cc\u06cc \u0634\u0645\u0627 \u0642\u0627\u0628\u0644 \u067e\u062e\u0634 \u0646\u06cc\u0633\u062a \u0648 \u06cc\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 VPN \u0622\u0646 \u0631\u0627 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646\u06cc\u062f."))
                }
            } else {
                Result.failure(d_2.requestFailureWithMessage(statusCode, e, extractErrorMessage(e)))
            }
        } catch (e: ServerResponseException) {
            d0_2.responseFailure(e, e, 1)
        } catch (e: TimeoutCancellationException) {
            // As in getContent, this catch has to stay ahead of the CancellationException catch.
            androidx.compose.ui.graphics.b_2.exceptionFailure(e, e, 0, 3)
        } catch (e: ConnectTimeoutException) {
            e.toFailure()
        } catch (e: SocketTimeoutException) {
            r_2.printAndFail(e, e, 0, 3)
        } catch (e: UnresolvedAddressException) {
            androidx.compose.ui.graphics.a_2.exceptionFailure(e, e, 0, 3)
        } catch (e: CancellationException) {
            // Rethrown for the same reason as in getContent: cancellation must not turn into a
            // failure Result.
            throw e
        } catch (e: IOException) {
            e.toFailure()
        } catch (e: NoTransformationFoundException) {
            e_2.exceptionFailure(e, e, 0, 3)
        } catch (e: ParseException) {
            androidx.compose.material.a_2.exceptionFailure(e, e, 0, 3)
        } catch (e: Exception) {
            e.toFailure()
        }
    }

    /**
     * Narrows the serial request to one season by adding a season parameter. The result type and
     * the error mapping match getAllEpisodes.
     */
    override suspend fun getEpisodesBySeason(
        contentId: String,
        season: Int,
        offset: Int,
        first: Int
    ): Result<BaseResponse<KidsSerialDto>> {
        // For example, contentId "42", season 2, offset 0 and first 10 give
        // content_id=42&season=2&first=10&offset=0.
        val seriesEpisodesUrl = "/kandoo/vod/content/get-kids-serial-season?content_id=$contentId&season=$season&first=$first&offset=$offset"
        return try {
            // The body is read as BaseResponse<KidsSerialDto>, the same type that getAllEpisodes
            // returns.
            Result.success(httpClient.get(seriesEpisodesUrl).body())
        } catch (e: RedirectResponseException) {
            d0_2.responseFailure(e, e, 1)
        } catch (e: ClientRequestException) {
            val statusCode = e.response.status.value
            // 403 and 429 take their message from the response; 451 means the region is blocked or a VPN is on
            if (statusCode != 403 && statusCode != 429) {
                if (statusCode != 451) {
                    Result.failure(d_2.requestFailureWithMessage(statusCode, e, "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u062f\u0642\u06cc\u0642\u0647 \u0628\u0639\u062f \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"))
                } else {
                    Result.failure(d_2.requestFailureWithMessage(statusCode, e, "\u0627\u06cc\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0628\u0631\u0627\u06cc \u0645\u0646\u0637\u0642\u0647 \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u06cc\u06cc \u0634\u0645\u0627 \u0642\u0627\u0628\u0644 \u067e\u062e\u0634 \u0646\u06cc\u0633\u062a \u0648 \u06cc\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 VPN \u0622\u0646 \u0631\u0627 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646\u06cc\u062f."))
                }
            } else {
                Result.failure(d_2.requestFailureWithMessage(statusCode, e, extractErrorMessage(e)))
            }
        } catch (e: ServerResponseException) {
            d0_2.responseFailure(e, e, 1)
        } catch (e: TimeoutCancellationException) {
            androidx.compose.ui.graphics.b_2.exceptionFailure(e, e, 0, 3)
        } catch (e: ConnectTimeoutException) {
            e.toFailure()
        } catch (e: SocketTimeoutException) {
            // This must come before the IOException catch, as in the other two methods.
            r_2.printAndFail(e, e, 0, 3)
        } catch (e: UnresolvedAddressException) {
            androidx.compose.ui.graphics.a_2.exceptionFailure(e, e, 0, 3)
        } catch (e: CancellationException) {
            // Keeps coroutine cancellation propagating, as in the other two methods.
            throw e
        } catch (e: IOException) {
            e.toFailure()
        } catch (e: NoTransformationFoundException) {
            e_2.exceptionFailure(e, e, 0, 3)
        } catch (e: ParseException) {
            androidx.compose.material.a_2.exceptionFailure(e, e, 0, 3)
        } catch (e: Exception) {
            // Catches any remaining Exception, the same way as the last catch in getContent.
            e.toFailure()
        }
    }
}
