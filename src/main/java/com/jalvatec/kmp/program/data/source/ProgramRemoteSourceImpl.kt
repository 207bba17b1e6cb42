package com.jalvatec.kmp.program.data.source

import com.jalvatec.kmp.network.exception.toFailure
import androidx.collection.d0_2
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.text.selection.r_2
import androidx.core.view.e_2
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.network.exception.extractErrorMessage
import com.jalvatec.kmp.program.data.model.ProgramEpisodeTimeRangesDTO
import config.ApiConfig
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.http.parsing.ParseException
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
class ProgramRemoteSourceImpl(
    private val httpClient: HttpClient,
    private val apiConfig: ApiConfig
) : ProgramRemoteDataSource {

    override suspend fun getEpisodeTimeRanges(
        programId: String,
        startTs: String?,
        endTs: String?
    ): Result<BaseResponse<ProgramEpisodeTimeRangesDTO>> {
        // Exceptions other than cancellation come back as a failed Result rather than being
        // thrown.
        return try {
            val response = httpClient.get({
                url("/ghoghnoos/api/v1/programs/$programId/episodes/time-ranges")
                // A null bound adds no query parameter, so the request goes out without that
                // bound.
                startTs?.let { parameter("start", it) }
                endTs?.let { parameter("end", it) }
            }).body<BaseResponse<ProgramEpisodeTimeRangesDTO>>()
            Result.success(response)

        }catch (e: RedirectResponseException){
            d0_2.p(e, e, 1)
        }  catch (e: ClientRequestException) {
            val status = e.response.status.value
            when (status) {
                403, 429 -> {
                    // Forbidden and too-many-requests responses carry their own message in the body
                    val msg = extractErrorMessage(e)
                    Result.failure(d_2.G(status, e, msg))
                }
                // Unlike 403 and 429, this status and every other 4xx status get a fixed message
                // instead of one read from the body.
                451 -> {
                    Result.failure(
                        d_2.G(
                            status,
                            e,
                            "\u0627\u06cc\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0628\u0631\u0627\u06cc \u0645\u0646\u0637\u0642\u0647 \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u06cc\u06cc \u0634\u0645\u0627 \u0642\u0627\u0628\u0644 \u067e\u062e\u0634 \u0646\u06cc\u0633\u062a \u0648 \u06cc\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 VPN \u0622\u0646 \u0631\u0627 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646\u06cc\u062f."
                        )
                    )
                }
                else -> Result.failure(
                    d_2.G(
                        status,
                        e,
                        "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u062f\u0642\u06cc\u0642\u0647 \u0628\u0639\u062f \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"
                    )
                )
            }
        } catch (e: ServerResponseException) {
            d0_2.p(e, e, 1)
        } catch (e: TimeoutCancellationException) {
            // TimeoutCancellationException is a CancellationException, so this catch has to stay
            // above the rethrow below, or timeouts would escape as cancellation.
            androidx.compose.ui.graphics.b_2.p(e, e, 0, 3)
        } catch (e: ConnectTimeoutException) {
            // Both timeout types are IOExceptions, so they must be caught before the IOException
            // branch to get their own handling.
            e.toFailure()
        } catch (e: SocketTimeoutException) {
            r_2.l(e, e, 0, 3)
        } catch (e: UnresolvedAddressException) {
            androidx.compose.ui.graphics.a_2.s(e, e, 0, 3)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being turned into a failed
            // Result.
            throw e
        } catch (e: IOException) {
            e.toFailure()
        } catch (e: NoTransformationFoundException) {
            // Thrown when the response body cannot be converted to BaseResponse of the DTO type.
            e_2.n(e, e, 0, 3)
        } catch (e: ParseException) {
            androidx.compose.material.a_2.e(e, e, 0, 3)
        } catch (e: Exception) {
            // The catch-all stays last so each specific type above keeps its own mapping.
            e.toFailure()
        }

    }

}
