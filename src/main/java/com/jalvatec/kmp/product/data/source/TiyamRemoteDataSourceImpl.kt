/*
 * Sends vote requests for a video over the injected Ktor HttpClient and turns every outcome into a
 * Result instead of throwing. getVote issues a GET with the id as query parameter n, while like
 * and dislike POST a TiyamRequest body to their own paths. All three methods share the same catch
 * ladder. A response body read as BaseResponse<TiyamVoteDto> becomes a success, and 4xx statuses
 * become failures whose message is chosen by status code. Other exceptions go to helper functions
 * or toFailure, and plain coroutine cancellation is rethrown.
 */
package com.jalvatec.kmp.product.data.source

import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.network.exception.extractErrorMessage
import com.jalvatec.kmp.productcommon.data.model.tiyam.TiyamVoteDto
import com.jalvatec.kmp.productcommon.data.model.tiyam.request.TiyamRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import io.ktor.http.parsing.ParseException
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import androidx.collection.d0_2
import com.jalvatec.kmp.network.exception.toFailure
/**
 * Keeps no state besides the client, and each call builds its own request, so calls do not depend
 * on one another or on call order.
 */
class TiyamRemoteDataSourceImpl(private val client: HttpClient) : TiyamDataSource {
    /**
     * The helpers' results are cast to this method's Result type, and the annotation silences the
     * unchecked-cast warning those casts raise.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getVote(id: String): Result<BaseResponse<TiyamVoteDto>> =
        try {
            // Result.success wraps the value only after body() has deserialized it, so a body that
            // cannot be converted never reaches success and falls to the
            // NoTransformationFoundException or ParseException catch.
            Result.success(
                client.get("/tiyam/api/v3/votes/vod") {
                    // The id is sent as a query parameter, so id "42" produces
                    // /tiyam/api/v3/votes/vod?n=42.
                    parameter("n", id)
                }.body()
            )
        } catch (e: RedirectResponseException) {
            // Ktor raises RedirectResponseException for a 3xx response that reaches response
            // validation. It is caught before ClientRequestException and ServerResponseException,
            // which are its siblings under ResponseException.
            d0_2.responseFailure(e, e, 1) as Result<BaseResponse<TiyamVoteDto>>
        } catch (e: ClientRequestException) {
            // status.value is the numeric code that picks the branch. For example, 429 takes the
            // first branch, 451 takes the second, and 404 falls to the fixed message in else.
            val code = e.response.status.value
            when (code) {
                // for these codes the message comes from the error response
                403, 429 -> Result.failure(
                    androidx.compose.foundation.gestures.snapping.d_2.requestFailureWithMessage(code, e, extractErrorMessage(e))
                )
                // content not available in the user's region
                451 -> Result.failure(
                    androidx.compose.foundation.gestures.snapping.d_2.requestFailureWithMessage(
                        code, e,
                        "\u0627\u06cc\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0628\u0631\u0627\u06cc \u0645\u0646\u0637\u0642\u0647 \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u06cc\u06cc \u0634\u0645\u0627 \u0642\u0627\u0628\u0644 \u067e\u062e\u0634 \u0646\u06cc\u0633\u062a \u0648 \u06cc\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 VPN \u0622\u0646 \u0631\u0627 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646\u06cc\u062f."
                    )
                )
                else -> Result.failure(
                    androidx.compose.foundation.gestures.snapping.d_2.requestFailureWithMessage(
                        code, e,
                        "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u062f\u0642\u06cc\u0642\u0647 \u0628\u0639\u062f \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"
                    )
                )
            }
        } catch (e: ServerResponseException) {
            // This catch handles 5xx responses, which take the same helper and arguments as
            // redirects.
            androidx.collection.d0_2.responseFailure(e, e, 1) as Result<BaseResponse<TiyamVoteDto>>
        } catch (e: TimeoutCancellationException) {
            // TimeoutCancellationException is a CancellationException. It must stay above the
            // rethrow catch so that a withTimeout expiry becomes a failure result instead of
            // cancelling the caller.
            androidx.compose.ui.graphics.b_2.exceptionFailure(e, e, 0, 3) as Result<BaseResponse<TiyamVoteDto>>
        } catch (e: ConnectTimeoutException) {
            // ConnectTimeoutException is an IOException subtype, but it ends in the same toFailure
            // call as the IOException catch.
            e.toFailure<Nothing>() as Result<BaseResponse<TiyamVoteDto>>
        } catch (e: SocketTimeoutException) {
            // java.net.SocketTimeoutException extends IOException. Moving this catch below the
            // IOException catch would send it to toFailure instead of printAndFail.
            androidx.compose.foundation.text.selection.r_2.printAndFail(e, e, 0, 3) as Result<BaseResponse<TiyamVoteDto>>
        } catch (e: UnresolvedAddressException) {
            // UnresolvedAddressException is an IllegalArgumentException, not an IOException, so
            // without this catch it would land in the final Exception catch.
            androidx.compose.ui.graphics.a_2.exceptionFailure(e, e, 0, 3) as Result<BaseResponse<TiyamVoteDto>>
        } catch (e: CancellationException) {
            // On the JVM, kotlinx's CancellationException is this class. Rethrowing keeps
            // structured cancellation working, whereas returning a failure here would let a
            // cancelled coroutine continue as if the call had merely failed.
            throw e
        } catch (e: IOException) {
            // This catch takes the remaining I/O errors not matched above.
            e.toFailure<Nothing>() as Result<BaseResponse<TiyamVoteDto>>
        } catch (e: NoTransformationFoundException) {
            // NoTransformationFoundException comes from body() when no installed converter can
            // produce BaseResponse<TiyamVoteDto> from the response.
            androidx.core.view.e_2.exceptionFailure(e, e, 0, 3) as Result<BaseResponse<TiyamVoteDto>>
        } catch (e: ParseException) {
            // ParseException comes from Ktor's HTTP header and value parsing.
            androidx.compose.material.a_2.exceptionFailure(e, e, 0, 3) as Result<BaseResponse<TiyamVoteDto>>
        } catch (e: Exception) {
            // This catch-all converts any other Exception. Errors that are not Exceptions still
            // propagate to the caller.
            e.toFailure<Nothing>() as Result<BaseResponse<TiyamVoteDto>>
        }

    /**
     * Uses the same catch ladder and casts as getVote, differing only in the request it sends.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun like(request: TiyamRequest): Result<BaseResponse<TiyamVoteDto>> =
        try {
            Result.success(
                client.post("/tiyam/api/v3/votes/vod/like") {
                    method = HttpMethod.Post
                    // The request is serialized when the call is sent, so a body that cannot be
                    // encoded surfaces as an exception in the catches below, not at this line.
                    setBody(request)
                }.body()
            )
        } catch (e: RedirectResponseException) {
            // Redirect failures are handled exactly as in getVote.
            d0_2.responseFailure(e, e, 1) as Result<BaseResponse<TiyamVoteDto>>
        } catch (e: ClientRequestException) {
            // The same status mapping as getVote applies: 403 and 429 keep the server's message,
            // 451 and every other 4xx get fixed texts.
            val code = e.response.status.value
            when (code) {
                // for these codes the message comes from the error response
                403, 429 -> Result.failure(
                    androidx.compose.foundation.gestures.snapping.d_2.requestFailureWithMessage(code, e, extractErrorMessage(e))
                )
                // content not available in the user's region
                451 -> Result.failure(
                    androidx.compose.foundation.gestures.snapping.d_2.requestFailureWithMessage(
                        code, e,
                        "\u0627\u06cc\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0628\u0631\u0627\u06cc \u0645\u0646\u0637\u0642\u0647 \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u06cc\u06cc \u0634\u0645\u0627 \u0642\u0627\u0628\u0644 \u067e\u062e\u0634 \u0646\u06cc\u0633\u062a \u0648 \u06cc\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 VPN \u0622\u0646 \u0631\u0627 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646\u06cc\u062f."
                    )
                )
                else -> Result.failure(
                    androidx.compose.foundation.gestures.snapping.d_2.requestFailureWithMessage(
                        code, e,
                        "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u062f\u0642\u06cc\u0642\u0647 \u0628\u0639\u062f \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"
                    )
                )
            }
        } catch (e: ServerResponseException) {
            // Server errors share the redirect helper and its arguments.
            androidx.collection.d0_2.responseFailure(e, e, 1) as Result<BaseResponse<TiyamVoteDto>>
        } catch (e: TimeoutCancellationException) {
            androidx.compose.ui.graphics.b_2.exceptionFailure(e, e, 0, 3) as Result<BaseResponse<TiyamVoteDto>>
        } catch (e: ConnectTimeoutException) {
            // A connect timeout ends in toFailure, just like generic I/O errors.
            e.toFailure<Nothing>() as Result<BaseResponse<TiyamVoteDto>>
        } catch (e: SocketTimeoutException) {
            androidx.compose.foundation.text.selection.r_2.printAndFail(e, e, 0, 3) as Result<BaseResponse<TiyamVoteDto>>
        } catch (e: UnresolvedAddressException) {
            androidx.compose.ui.graphics.a_2.exceptionFailure(e, e, 0, 3) as Result<BaseResponse<TiyamVoteDto>>
        } catch (e: CancellationException) {
            // Cancellation must escape here too, while the earlier TimeoutCancellationException
            // catch still turns timeouts into failures.
            throw e
        } catch (e: IOException) {
            e.toFailure<Nothing>() as Result<BaseResponse<TiyamVoteDto>>
        } catch (e: NoTransformationFoundException) {
            // A like response that cannot be converted is reported through this helper.
            androidx.core.view.e_2.exceptionFailure(e, e, 0, 3) as Result<BaseResponse<TiyamVoteDto>>
        } catch (e: ParseException) {
            androidx.compose.material.a_2.exceptionFailure(e, e, 0, 3) as Result<BaseResponse<TiyamVoteDto>>
        } catch (e: Exception) {
            e.toFailure<Nothing>() as Result<BaseResponse<TiyamVoteDto>>
        }

    /**
     * Mirrors like, changing only the endpoint path, so any change to one ladder needs the same
     * change in the other two methods.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun dislike(request: TiyamRequest): Result<BaseResponse<TiyamVoteDto>> =
        try {
            // A body is built only on a successful status, so any failure produced below carries
            // no TiyamVoteDto.
            Result.success(
                client.post("/tiyam/api/v3/votes/vod/dislike") {
                    method = HttpMethod.Post
                    // The same TiyamRequest type as like is sent, and only the path tells the two
                    // actions apart.
                    setBody(request)
                }.body()
            )
        } catch (e: RedirectResponseException) {
            d0_2.responseFailure(e, e, 1) as Result<BaseResponse<TiyamVoteDto>>
        } catch (e: ClientRequestException) {
            // For example, a 403 from a dislike takes the first branch and reuses the server's
            // message.
            val code = e.response.status.value
            when (code) {
                // for these codes the message comes from the error response
                403, 429 -> Result.failure(
                    androidx.compose.foundation.gestures.snapping.d_2.requestFailureWithMessage(code, e, extractErrorMessage(e))
                )
                // content not available in the user's region
                451 -> Result.failure(
                    androidx.compose.foundation.gestures.snapping.d_2.requestFailureWithMessage(
                        code, e,
                        "\u0627\u06cc\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0628\u0631\u0627\u06cc \u0645\u0646\u0637\u0642\u0647 \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u06cc\u06cc \u0634\u0645\u0627 \u0642\u0627\u0628\u0644 \u067e\u062e\u0634 \u0646\u06cc\u0633\u062a \u0648 \u06cc\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 VPN \u0622\u0646 \u0631\u0627 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646\u06cc\u062f."
                    )
                )
                else -> Result.failure(
                    androidx.compose.foundation.gestures.snapping.d_2.requestFailureWithMessage(
                        code, e,
                        "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u062f\u0642\u06cc\u0642\u0647 \u0628\u0639\u062f \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"
                    )
                )
            }
        } catch (e: ServerResponseException) {
            // A 5xx response on dislike goes through the same helper as in the other two methods.
            androidx.collection.d0_2.responseFailure(e, e, 1) as Result<BaseResponse<TiyamVoteDto>>
        } catch (e: TimeoutCancellationException) {
            androidx.compose.ui.graphics.b_2.exceptionFailure(e, e, 0, 3) as Result<BaseResponse<TiyamVoteDto>>
        } catch (e: ConnectTimeoutException) {
            e.toFailure<Nothing>() as Result<BaseResponse<TiyamVoteDto>>
        } catch (e: SocketTimeoutException) {
            androidx.compose.foundation.text.selection.r_2.printAndFail(e, e, 0, 3) as Result<BaseResponse<TiyamVoteDto>>
        } catch (e: UnresolvedAddressException) {
            androidx.compose.ui.graphics.a_2.exceptionFailure(e, e, 0, 3) as Result<BaseResponse<TiyamVoteDto>>
        } catch (e: CancellationException) {
            // This rethrow is the only path by which a CancellationException that is not a timeout
            // leaves dislike.
            throw e
        } catch (e: IOException) {
            e.toFailure<Nothing>() as Result<BaseResponse<TiyamVoteDto>>
        } catch (e: NoTransformationFoundException) {
            androidx.core.view.e_2.exceptionFailure(e, e, 0, 3) as Result<BaseResponse<TiyamVoteDto>>
        } catch (e: ParseException) {
            androidx.compose.material.a_2.exceptionFailure(e, e, 0, 3) as Result<BaseResponse<TiyamVoteDto>>
        } catch (e: Exception) {
            // Anything reaching this catch is converted with toFailure and cast, just as in
            // getVote and like.
            e.toFailure<Nothing>() as Result<BaseResponse<TiyamVoteDto>>
        }
}
