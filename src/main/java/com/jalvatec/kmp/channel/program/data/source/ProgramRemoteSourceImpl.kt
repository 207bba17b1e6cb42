/*
 * Fetches a program and a slice of its episodes with one Ktor GET and turns every outcome except
 * coroutine cancellation into a Result. The id, offset and count travel as query parameters, and
 * the body is decoded into BaseResponse<GetProgramResponse>. Each failure type has its own catch
 * clause, and their order matters because several caught types are subclasses of types caught
 * later.
 */
package com.jalvatec.kmp.channel.program.data.source

import com.jalvatec.kmp.network.exception.toFailure
import androidx.collection.d0_2
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.text.selection.r_2
import com.jalvatec.kmp.channel.program.data.model.GetProgramResponse
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.network.exception.extractErrorMessage
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.http.parsing.ParseException
import kotlinx.coroutines.TimeoutCancellationException
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException

class ProgramRemoteSourceImpl(
    private val httpClient: HttpClient
) : ProgramRemoteSource {

    /**
     * Both numbers are sent as decimal text with no range check here, so 10 and 20 become
     * FirstEpisodes=10 and EpisodeOffset=20.
     */
    override suspend fun getProgramById(
        programId: String,
        firstEpisodes: Int,
        episodeOffset: Int
    ): Result<BaseResponse<GetProgramResponse>> {
        return try {
            Result.success(
                httpClient.get("/kandoo/program/getProgram") {
                    url {
                        parameters.append("ProgramID", programId)
                        parameters.append("EpisodeOffset", episodeOffset.toString())
                        parameters.append("FirstEpisodes", firstEpisodes.toString())
                    }
                }.body<BaseResponse<GetProgramResponse>>()
            )
        } catch (e: RedirectResponseException) {
            // Ktor raises this for 3xx statuses when response validation is on; the helper call is
            // itself the value returned from the try expression.
            d0_2.responseFailure(e, e, 1)
        } catch (e: ClientRequestException) {
            val statusCode = e.response.status.value
            // This makes a three-way split: 403 and 429 go to the outer else branch, 451 gets its
            // own fixed text, and any other 4xx, such as 404, gets the generic fixed text.
            if (statusCode != 403 && statusCode != 429) {
                // 451 means the content is blocked for the user's region; other codes get a generic message
                if (statusCode != 451) {
                    Result.failure(
                        d_2.requestFailureWithMessage(
                            statusCode, e,
                            "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u062f\u0642\u06cc\u0642\u0647 \u0628\u0639\u062f \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"
                        )
                    )
                } else {
                    Result.failure(
                        d_2.requestFailureWithMessage(
                            statusCode, e,
                            "\u0627\u06cc\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0628\u0631\u0627\u06cc \u0645\u0646\u0637\u0642\u0647 \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u06cc\u06cc \u0634\u0645\u0627 \u0642\u0627\u0628\u0644 \u067e\u062e\u0634 \u0646\u06cc\u0633\u062a \u0648 \u06cc\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 VPN \u0622\u0646 \u0631\u0627 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646\u06cc\u062f."
                        )
                    )
                }
            } else {
                // 403 and 429 take their message from the error response
                Result.failure(d_2.requestFailureWithMessage(statusCode, e, extractErrorMessage(e)))
            }
        } catch (e: ServerResponseException) {
            // 5xx statuses get the same handling as redirects.
            d0_2.responseFailure(e, e, 1)
        } catch (e: TimeoutCancellationException) {
            // TimeoutCancellationException is a CancellationException, so it has to be caught
            // before the rethrow below, or a withTimeout expiry would propagate instead of
            // becoming a failure.
            androidx.compose.ui.graphics.b_2.exceptionFailure(e, e, 0, 3)
        } catch (e: ConnectTimeoutException) {
            // Both timeout types here are IOException subclasses on the JVM, so they must stay
            // above the IOException clause to keep their own handling.
            e.toFailure()
        } catch (e: SocketTimeoutException) {
            r_2.printAndFail(e, e, 0, 3)
        } catch (e: UnresolvedAddressException) {
            androidx.compose.ui.graphics.a_2.exceptionFailure(e, e, 0, 3)
        } catch (e: CancellationException) {
            // This is rethrown so that cancellation keeps propagating through the coroutine
            // instead of being returned as a failed Result; it must stay above the final Exception
            // clause.
            throw e
        } catch (e: IOException) {
            e.toFailure()
        } catch (e: NoTransformationFoundException) {
            androidx.core.view.e_2.exceptionFailure(e, e, 0, 3)
        } catch (e: ParseException) {
            androidx.compose.material.a_2.exceptionFailure(e, e, 0, 3)
        } catch (e: Exception) {
            // This catches anything left, including decoding errors other than
            // NoTransformationFoundException, so no remaining Exception escapes the method.
            e.toFailure()
        }
    }
}
