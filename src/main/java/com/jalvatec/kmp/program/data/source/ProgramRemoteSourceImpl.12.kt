package com.jalvatec.kmp.program.data.source

import com.jalvatec.kmp.network.exception.toFailure
import androidx.collection.d0_2
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.text.selection.r_2
import androidx.core.view.e_2

import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.network.exception.extractErrorMessage
import com.jalvatec.kmp.program.data.model.ProgramEpisodeSearchDTO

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

/**
 * Wraps the episode search endpoint so that every failure except coroutine cancellation comes back
 * as a Result.
 */
class ProgramRemoteSourceImpl(
    val httpClient: HttpClient,
    val apiConfig: ApiConfig,
) : ProgramRemoteDataSource {
    // Searches the episodes of a program; request failures come back as Result failures.
    override suspend fun searchEpisodes(
        from: Int,
        size: Int,
        programId: String,
        query: String,
    ): Result<BaseResponse<ProgramEpisodeSearchDTO>> = try {
        // body() runs inside the try, so a failure while reading or decoding the response also
        // becomes a Result failure instead of being thrown.
        Result.success(
            httpClient.get("/pouya/api/v1/episodes/search") {
                url {
                    parameters.append("query", query)
                    parameters.append("program_id", programId)
                    parameters.append("from", from.toString())
                    parameters.append("size", size.toString())
                }
            }.body<BaseResponse<ProgramEpisodeSearchDTO>>()
        )
    } catch (e: RedirectResponseException) {
        d0_2.p(e, e, 1)
    } catch (e: ClientRequestException) {
        val code = e.response.status.value
        if (code == 403 || code == 429) {
            // The server's own error message is shown for these codes
            Result.failure(d_2.G(code, e, extractErrorMessage(e)))
        } else if (code == 451) {
            Result.failure(
                d_2.G(
                    code,
                    e,
                    "\u0627\u06cc\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0628\u0631\u0627\u06cc \u0645\u0646\u0637\u0642\u0647 \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u06cc\u06cc \u0634\u0645\u0627 \u0642\u0627\u0628\u0644 \u067e\u062e\u0634 \u0646\u06cc\u0633\u062a \u0648 \u06cc\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 VPN \u0622\u0646 \u0631\u0627 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646\u06cc\u062f."
                )
            )
        } else {
            // Every other 4xx code gets the same generic fixed message.
            Result.failure(
                d_2.G(
                    code,
                    e,
                    "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u062f\u0642\u06cc\u0642\u0647 \u0628\u0639\u062f \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"
                )
            )
        }
    } catch (e: ServerResponseException) {
        d0_2.p(e, e, 1)
    } catch (e: TimeoutCancellationException) {
        // TimeoutCancellationException is a CancellationException, so it must be caught before the
        // rethrow below, or a timeout would escape as a cancellation.
        androidx.compose.ui.graphics.b_2.p(e, e, 0, 3)
    } catch (e: ConnectTimeoutException) {
        // Both timeout types are IOExceptions on the JVM, so they must stay above the IOException
        // branch to reach their own handlers.
        e.toFailure()
    } catch (e: SocketTimeoutException) {
        r_2.l(e, e, 0, 3)
    } catch (e: UnresolvedAddressException) {
        androidx.compose.ui.graphics.a_2.s(e, e, 0, 3)
    } catch (e: CancellationException) {
        // Rethrown so the calling coroutine really stops rather than receiving a failure.
        throw e
    } catch (e: IOException) {
        e.toFailure()
    } catch (e: NoTransformationFoundException) {
        e_2.n(e, e, 0, 3)
    } catch (e: ParseException) {
        androidx.compose.material.a_2.e(e, e, 0, 3)
    } catch (e: Exception) {
        // This catch-all must stay last.
        e.toFailure()
    }
}
