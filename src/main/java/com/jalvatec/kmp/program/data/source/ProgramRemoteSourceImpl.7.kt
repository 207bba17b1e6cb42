package com.jalvatec.kmp.program.data.source

import com.jalvatec.kmp.network.exception.toFailure
import androidx.collection.d0_2
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.text.selection.r_2
import androidx.core.view.e_2

import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.network.exception.clearBearerTokens
import com.jalvatec.kmp.program.data.model.ProgramVoteDTO

import config.ApiConfig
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

class ProgramRemoteSourceImpl(
    val httpClient: HttpClient,
    val apiConfig: ApiConfig
) : ProgramRemoteDataSource {
    /**
     * Returns the decoded body as a success; each failure type maps to its own failure result,
     * except cancellation, which is rethrown.
     */
    override suspend fun getProgramVote(contentId: String): Result<BaseResponse<ProgramVoteDTO>> {
        return try {
            val response = httpClient.get(
                "/salighe/api/v4/votes?content_type=program&content_id=$contentId"
            )
            // Decoding happens inside the try, so a body that cannot be converted reaches the
            // NoTransformationFoundException or ParseException handlers.
            Result.success(response.body<BaseResponse<ProgramVoteDTO>>())
        } catch (e: RedirectResponseException) {
            d0_2.p(e, e, 1)
        } catch (e: ClientRequestException) {
            val status = e.response.status.value
            // Forbidden and rate-limited responses take their message from the shared handler
            if (status == 403 || status == 429) {
                val message = clearBearerTokens(e)
                // Leaves the function early, so 403 and 429 never reach the fixed messages below.
                return Result.failure(d_2.G(status, e, message))
            }
            // Every other client status except 451 gets the same fixed message; 451 alone gets the
            // second one.
            if (status != 451) {
                Result.failure(
                    d_2.G(
                        status, e,
                        "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u062f\u0642\u06cc\u0642\u0647 \u0628\u0639\u062f \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"
                    )
                )
            } else {
                Result.failure(
                    d_2.G(
                        status, e,
                        "\u0627\u06cc\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0628\u0631\u0627\u06cc \u0645\u0646\u0637\u0642\u0647 \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u06cc\u06cc \u0634\u0645\u0627 \u0642\u0627\u0628\u0644 \u067e\u062e\u0634 \u0646\u06cc\u0633\u062a \u0648 \u06cc\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 VPN \u0622\u0646 \u0631\u0627 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646\u06cc\u062f."
                    )
                )
            }
        } catch (e: ServerResponseException) {
            d0_2.p(e, e, 1)
        } catch (e: TimeoutCancellationException) {
            // TimeoutCancellationException is a CancellationException, so this handler must stay
            // above the rethrow or timeouts would propagate as cancellation.
            androidx.compose.ui.graphics.b_2.p(e, e, 0, 3)
        } catch (e: ConnectTimeoutException) {
            // Connect and socket timeouts are IOExceptions, so their handlers must stay above the
            // IOException handler.
            e.toFailure()
        } catch (e: SocketTimeoutException) {
            r_2.l(e, e, 0, 3)
        } catch (e: UnresolvedAddressException) {
            androidx.compose.ui.graphics.a_2.s(e, e, 0, 3)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not turned into a failure result; it must
            // precede the IOException and Exception handlers.
            throw e
        } catch (e: IOException) {
            e.toFailure()
        } catch (e: NoTransformationFoundException) {
            e_2.n(e, e, 0, 3)
        } catch (e: ParseException) {
            androidx.compose.material.a_2.e(e, e, 0, 3)
        } catch (e: Exception) {
            e.toFailure()
        }
    }

}
