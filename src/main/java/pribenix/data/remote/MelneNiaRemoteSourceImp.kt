/*
 * Fetches the continue-watching data for one gid with a single GET and turns the outcome into a
 * Result. A success carries the deserialized BaseResponse. HTTP error statuses, timeouts, network
 * errors and parsing errors are each mapped to a failure by their own catch branch, while
 * cancellation is rethrown. The order of the catch branches matters because several of the caught
 * types are subclasses of later ones.
 */
package pribenix.data.remote

import com.jalvatec.kmp.network.exception.toFailure
import androidx.collection.d0_2
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.text.selection.r_2
import androidx.core.view.e_2
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.network.exception.extractErrorMessage
import pribenix.data.remote.model.MelneNiaDTO
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.http.parsing.ParseException
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
/**
 * The request URL is only a path, so the host and scheme come from how this client is configured.
 */
internal class MelneNiaRemoteSourceImp(
    private val client: HttpClient
) : MelneNiaRemoteSource {

    override suspend fun getContinueWatching(gid:String): Result<BaseResponse<MelneNiaDTO>> {
        return try {
            val response = client.get {
                url("/pribenix/api/v2/resume")
                timeout {
                    // Caps the whole request at 1000 ms, for this call only.
                    requestTimeoutMillis = 1000
                }
                parameter("gid", gid)
            }
            // The body is read as the wrapped DTO. If no converter fits the response, the
            // NoTransformationFoundException branch below turns it into a failure.
            Result.success(response.body<BaseResponse<MelneNiaDTO>>())
        } catch (e: RedirectResponseException) {
            d0_2.responseFailure(e, e, 1)
        } catch (e: ClientRequestException) {
            val code = e.response.status.value
            // Chooses the failure message by status. 403 and 429 use the server's own message, and
            // 451 uses its own fixed text. Any other client status, such as 404, uses the general
            // fixed text.
            if (code != 403 && code != 429) {
                if (code != 451) {
                    Result.failure(
                        d_2.requestFailureWithMessage(
                            code,
                            e,
                            "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u062f\u0642\u06cc\u0642\u0647 \u0628\u0639\u062f \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"
                        )
                    )
                } else {
                    // 451: not playable in the user's region, or a VPN is in use
                    Result.failure(
                        d_2.requestFailureWithMessage(
                            code,
                            e,
                            "\u0627\u06cc\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0628\u0631\u0627\u06cc \u0645\u0646\u0637\u0642\u0647 \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u06cc\u06cc \u0634\u0645\u0627 \u0642\u0627\u0628\u0644 \u067e\u062e\u0634 \u0646\u06cc\u0633\u062a \u0648 \u06cc\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 VPN \u0622\u0646 \u0631\u0627 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646\u06cc\u062f."
                        )
                    )
                }
            } else {
                // Forbidden or rate-limited: use the message sent by the server
                Result.failure(d_2.requestFailureWithMessage(code, e, extractErrorMessage(e)))
            }
        } catch (e: ServerResponseException) {
            d0_2.responseFailure(e, e, 1)
        } catch (e: TimeoutCancellationException) {
            // This branch sits ahead of the CancellationException branch because
            // TimeoutCancellationException is a CancellationException and would otherwise be
            // rethrown.
            androidx.compose.ui.graphics.b_2.exceptionFailure(e, e, 0, 3)
        } catch (e: ConnectTimeoutException) {
            // Both timeout branches must come before the IOException branch, since these
            // exceptions are IOException subclasses and would be caught there first.
            e.toFailure()
        } catch (e: SocketTimeoutException) {
            r_2.printAndFail(e, e, 0, 3)
        } catch (e: UnresolvedAddressException) {
            androidx.compose.ui.graphics.a_2.exceptionFailure(e, e, 0, 3)
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the calling coroutine still stops it instead of becoming
            // a failed Result. It must sit before the Exception branch, which would otherwise
            // swallow it.
            throw e
        } catch (e: IOException) {
            e.toFailure()
        } catch (e: NoTransformationFoundException) {
            e_2.exceptionFailure(e, e, 0, 3)
        } catch (e: ParseException) {
            androidx.compose.material.a_2.exceptionFailure(e, e, 0, 3)
        } catch (e: Exception) {
            // Turns any exception not matched above into a failure.
            e.toFailure()
        }
    }

}
