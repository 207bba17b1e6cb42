/*
 * Fetches stream data for a content id over HTTP with Ktor and returns failures as a failed Result
 * rather than throwing them. Both fetch methods send a GET under one path prefix with request
 * headers and decode the body as BaseResponse<Stream>. Anything thrown is caught by runCatching
 * and routed through failureToResult, which sends client-error responses on to statusFailure for a
 * message chosen by status code. Branch order in failureToResult matters: timeout cancellations
 * are matched before plain cancellation, so they become failures instead of being rethrown.
 */
package com.jalvatec.kmp.player_business.aparatchi.data.remote

import com.jalvatec.kmp.network.exception.toFailure
import androidx.collection.d0_2
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.text.selection.r_2
import androidx.core.view.e_2
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.network.exception.extractErrorMessage
import com.jalvatec.kmp.player_business.aparatchi.data.model.Stream
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.http.parsing.ParseException
import kotlinx.coroutines.TimeoutCancellationException
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException

/**
 * Its only state is the injected client, so the two fetch methods share nothing else and need no
 * call order.
 */
internal class AparatchiRemoteSourceImpl(
    private val httpClient: HttpClient,
) : AparatchiRemoteDataSource {

    override suspend fun fetchEkran(
        contentId: String,
        content: String,
        gishe: String?,
    ): Result<BaseResponse<Stream>> = runCatching {
        // The URL is the prefix plus the id, so contentId 42 requests /aparatchi/api/v1/ekran/42.
        // Body decoding also runs inside runCatching, so a payload that fails to decode ends as a
        // failure too.
        httpClient.get("$BASE_URL/ekran/$contentId") {
            header("Content", content)
            // A null gishe still sends this header, with an empty value.
            header("gishe", gishe.orEmpty())
        }.body<BaseResponse<Stream>>()
    }.fold(onSuccess = { Result.success(it) }, onFailure = { it.failureToResult() })

    /**
     * Works like fetchEkran, but calls the stream endpoint and sends no gishe header.
     */
    override suspend fun fetchStream(
        contentId: String,
        content: String,
    ): Result<BaseResponse<Stream>> = runCatching {
        httpClient.get("$BASE_URL/stream/$contentId") {
            header("Content", content)
        }.body<BaseResponse<Stream>>()
    }.fold(onSuccess = { Result.success(it) }, onFailure = { it.failureToResult() })

    // Maps a request exception to a failed result; cancellation and non-exception throwables are rethrown.
    private suspend fun Throwable.failureToResult(): Result<BaseResponse<Stream>> = when (this) {
        is RedirectResponseException -> d0_2.responseFailure(this, this, 1)
        is ClientRequestException -> statusFailure(this)
        is ServerResponseException -> d0_2.responseFailure(this, this, 1)
        is TimeoutCancellationException -> androidx.compose.ui.graphics.b_2.exceptionFailure(this, this, 0, 3)
        is ConnectTimeoutException -> androidx.compose.ui.graphics.b_2.exceptionFailure(this, this, 0, 3)
        is SocketTimeoutException -> r_2.printAndFail(this, this, 0, 3)
        is UnresolvedAddressException -> androidx.compose.ui.graphics.a_2.exceptionFailure(this, this, 0, 3)
        is CancellationException -> throw this
        is java.io.IOException -> this.toFailure()
        is NoTransformationFoundException -> e_2.exceptionFailure(this, this, 0, 3)
        is ParseException -> androidx.compose.material.a_2.exceptionFailure(this, this, 0, 3)
        is Exception -> this.toFailure()
        else -> throw this
    }
    /**
     * Only client-error responses reach here, and the status code picks the message attached to
     * the failure.
     */
    private suspend fun statusFailure(cause: ClientRequestException): Result<BaseResponse<Stream>> =
        when (val statusCode = cause.response.status.value) {
            // Status 451 gets a fixed message rather than anything taken from the response.
            451 -> Result.failure(
                d_2.requestFailureWithMessage(
                    statusCode,
                    cause,
                    "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید.",
                ),
            )

            403, 429 -> {
                // For 403 and 429 the message comes from extractErrorMessage applied to the
                // exception.
                val message = extractErrorMessage(cause)
                Result.failure(d_2.requestFailureWithMessage(statusCode, cause, message))
            }

            else -> Result.failure(d_2.requestFailureWithMessage(statusCode, cause, "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"))
        }
}

/**
 * Has no host part, so fetchStream with id 7 requests /aparatchi/api/v1/stream/7.
 */
private const val BASE_URL: String = "/aparatchi/api/v1"
