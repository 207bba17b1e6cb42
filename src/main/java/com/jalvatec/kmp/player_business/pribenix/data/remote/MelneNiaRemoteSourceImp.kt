/*
 * Fetches the resume position for one id with a GET to a fixed path and turns the outcome into a
 * Result. The try expression yields success holding the decoded body, and each catch branch maps
 * one exception family to a failure. HTTP status errors go through d_2 with their status code,
 * while timeout, network and parsing errors go through toFailure. Catch order matters, because the
 * first matching type wins.
 */
package com.jalvatec.kmp.player_business.pribenix.data.remote

import com.jalvatec.kmp.network.exception.toFailure
import androidx.compose.foundation.gestures.snapping.d_2

import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.network.exception.extractErrorMessage
import pribenix.data.remote.MelneNiaRemoteSource as MelneNiaRemoteDataSource
import pribenix.data.remote.model.MelneNiaDTO

import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.parsing.ParseException

import java.io.IOException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.TimeoutCancellationException

/**
 * Remote source for the resume position; every outcome except cancellation is returned as a Result, so callers never
 * see the exception itself.
 */
internal class MelneNiaRemoteSourceImp(
    private val client: HttpClient
) : MelneNiaRemoteDataSource {

    /**
     * The id is sent as the gid query parameter. The body is decoded as BaseResponse of
     * MelneNiaDTO, and a body that cannot be decoded ends in one of the later catch branches.
     */
    override suspend fun getContinueWatching(nid: String): Result<BaseResponse<MelneNiaDTO>> = try {
        Result.success(
            client.get("/pribenix/api/v2/resume") {
                timeout {
                    // Limits this request to 1000 ms. The limit is set inside this call's request
                    // block, so it applies only to this call.
                    requestTimeoutMillis = 1000L
                }
                parameter("gid", nid)
            }.body<BaseResponse<MelneNiaDTO>>()
        )
    } catch (e: RedirectResponseException) {
        e.printStackTrace()
        // Redirect (3xx) errors print their stack trace first and are failed with the response
        // status code.
        Result.failure(d_2.requestFailure(e.response.status.value, 1, e))
    } catch (e: ClientRequestException) {
        val code = e.response.status.value
        // 403 and 429 use the server-supplied message, 451 gets its own fixed text, and every
        // other 4xx code gets a second fixed text. For example, a 404 takes the first fixed
        // message.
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
                Result.failure(
                    d_2.requestFailureWithMessage(
                        code,
                        e,
                        "\u0627\u06cc\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0628\u0631\u0627\u06cc \u0645\u0646\u0637\u0642\u0647 \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u06cc\u06cc \u0634\u0645\u0627 \u0642\u0627\u0628\u0644 \u067e\u062e\u0634 \u0646\u06cc\u0633\u062a \u0648 \u06cc\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 VPN \u0622\u0646 \u0631\u0627 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646\u06cc\u062f."
                    )
                )
            }
        } else {
            // Forbidden or rate-limited: the message comes from the server's response
            Result.failure(d_2.requestFailureWithMessage(code, e, extractErrorMessage(e)))
        }
    } catch (e: ServerResponseException) {
        e.printStackTrace()
        // Server (5xx) errors are handled the same way as redirects.
        Result.failure(d_2.requestFailure(e.response.status.value, 1, e))
    } catch (e: TimeoutCancellationException) {
        // This branch must stay ahead of the CancellationException branch.
        // TimeoutCancellationException is a subclass of it, so moving this branch below would
        // rethrow a timeout instead of returning a failure.
        e.toFailure()
    } catch (e: ConnectTimeoutException) {
        e.toFailure()
    } catch (e: SocketTimeoutException) {
        e.toFailure()
    } catch (e: UnresolvedAddressException) {
        e.toFailure()
    } catch (e: CancellationException) {
        // Real coroutine cancellation is rethrown so the caller's scope can still cancel. Wrapping
        // it in a Result would swallow it.
        throw e
    } catch (e: IOException) {
        // Catches the remaining I/O errors. ConnectTimeoutException and SocketTimeoutException are
        // I/O subclasses caught above, and they get the same outcome.
        e.toFailure()
    } catch (e: NoTransformationFoundException) {
        e.toFailure()
    } catch (e: ParseException) {
        e.toFailure()
    } catch (e: Exception) {
        // Last resort, so no other exception type escapes as a thrown error.
        e.toFailure()
    }
}
