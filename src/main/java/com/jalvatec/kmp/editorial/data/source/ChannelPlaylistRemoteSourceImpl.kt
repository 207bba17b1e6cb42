/*
 * Fetches channel playlists over HTTP with Ktor and returns each outcome as a Kotlin Result
 * instead of throwing. Each method sends one GET, decodes the body into a BaseResponse wrapper and
 * puts it in Result.success. Any exception, from the request or from decoding, passes through the
 * same catch chain and becomes a failed Result, with client errors split by status code. Only
 * coroutine cancellation escapes to the caller.
 */
package com.jalvatec.kmp.editorial.data.source

import com.jalvatec.kmp.network.exception.toFailure
import androidx.collection.d0_2
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.text.selection.r_2
import androidx.compose.ui.graphics.b_2
import androidx.core.view.e_2
import com.jalvatec.kmp.editorial.data.model.ChannelPlaylistDetailDTO
import com.jalvatec.kmp.editorial.data.model.ChannelPlaylistItemDTO
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.network.exception.extractErrorMessage
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
/**
 * Requests use relative paths, so the host and any defaults come from the injected client, which
 * is the only state.
 */
class ChannelPlaylistRemoteSourceImpl(
    private val httpClient: HttpClient,
) : ChannelPlaylistRemoteSource {

    /**
     * Appends the id without encoding, so id "42" requests /ghoghnoos/api/v1/channel-playlists/42,
     * and an empty id leaves a trailing slash.
     */
    override suspend fun getChannelPlaylistById(
        id: String,
    ): Result<BaseResponse<ChannelPlaylistDetailDTO>> = try {
        val response = httpClient.get {
            url("/ghoghnoos/api/v1/channel-playlists/".plus(id))
        }
        // Decoding runs inside the try, so a body that cannot be converted is handled by the
        // catches below and never reaches the caller.
        Result.success(response.body<BaseResponse<ChannelPlaylistDetailDTO>>())
    } catch (e: RedirectResponseException) {
        d0_2.responseFailure(e, e, 1)
    } catch (e: ClientRequestException) {
        // Client errors keep their status code in the failure; 403 and 429 take the message from
        // the response, while 451 and all other codes use fixed texts.
        when (val statusCode = e.response.status.value) {
            // 403 and 429 carry the server's own error message
            403, 429 -> {
                val message = e.extractErrorMessage()
                Result.failure(d_2.requestFailureWithMessage(statusCode, e, message))
            }
            451 -> {
                Result.failure(
                    d_2.requestFailureWithMessage(
                        statusCode,
                        e,
                        "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."
                    )
                )
            }
            else -> {
                Result.failure(
                    d_2.requestFailureWithMessage(
                        statusCode,
                        e,
                        "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"
                    )
                )
            }
        }
    } catch (e: ServerResponseException) {
        d0_2.responseFailure(e, e, 1)
    } catch (e: kotlinx.coroutines.TimeoutCancellationException) {
        // TimeoutCancellationException is a CancellationException, so it must come before the
        // rethrow below to become a failure instead of cancelling the caller.
        b_2.exceptionFailure(e, e, 0, 3)
    } catch (e: io.ktor.client.network.sockets.ConnectTimeoutException) {
        e.toFailure()
    } catch (e: java.net.SocketTimeoutException) {
        // SocketTimeoutException is an IOException, so this catch has to stay above the
        // IOException one to be reached.
        r_2.printAndFail(e, e, 0, 3)
    } catch (e: java.nio.channels.UnresolvedAddressException) {
        androidx.compose.ui.graphics.a_2.exceptionFailure(e, e, 0, 3)
    } catch (e: kotlinx.coroutines.CancellationException) {
        // Rethrown so cancellation still propagates; without it the final Exception catch would
        // swallow it.
        throw e
    } catch (e: java.io.IOException) {
        e.toFailure()
    } catch (e: io.ktor.client.call.NoTransformationFoundException) {
        e_2.exceptionFailure(e, e, 0, 3)
    } catch (e: io.ktor.http.parsing.ParseException) {
        androidx.compose.material.a_2.exceptionFailure(e, e, 0, 3)
    } catch (e: Exception) {
        // Any other Exception becomes a failure, so the method throws only on cancellation or on
        // non-Exception Throwables.
        e.toFailure()
    }

    /**
     * Same request flow and error mapping as getChannelPlaylistById, for the list endpoint with an
     * optional tag filter.
     */
    override suspend fun getChannelPlaylists(
        tagId: String,
    ): Result<BaseResponse<List<ChannelPlaylistItemDTO>>> = try {
        val response = httpClient.get {
            url("/ghoghnoos/api/v1/channel-playlists")
            // A blank tag sends no filter: "" or "  " requests the full list, while "7" adds
            // tag_id=7.
            if (!tagId.isBlank()) {
                parameter("tag_id", tagId)
            }
        }
        Result.success(response.body<BaseResponse<List<ChannelPlaylistItemDTO>>>())
    } catch (e: RedirectResponseException) {
        d0_2.responseFailure(e, e, 1)
    } catch (e: ClientRequestException) {
        // Same status mapping as in getChannelPlaylistById; keep the two in step when changing
        // codes or messages.
        when (val statusCode = e.response.status.value) {
            // 403 and 429 carry the server's own error message
            403, 429 -> {
                val message = e.extractErrorMessage()
                Result.failure(d_2.requestFailureWithMessage(statusCode, e, message))
            }
            451 -> {
                Result.failure(
                    d_2.requestFailureWithMessage(
                        statusCode,
                        e,
                        "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."
                    )
                )
            }
            else -> {
                Result.failure(
                    d_2.requestFailureWithMessage(
                        statusCode,
                        e,
                        "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"
                    )
                )
            }
        }
    } catch (e: ServerResponseException) {
        d0_2.responseFailure(e, e, 1)
    } catch (e: kotlinx.coroutines.TimeoutCancellationException) {
        b_2.exceptionFailure(e, e, 0, 3)
    } catch (e: io.ktor.client.network.sockets.ConnectTimeoutException) {
        e.toFailure()
    } catch (e: java.net.SocketTimeoutException) {
        r_2.printAndFail(e, e, 0, 3)
    } catch (e: java.nio.channels.UnresolvedAddressException) {
        androidx.compose.ui.graphics.a_2.exceptionFailure(e, e, 0, 3)
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: java.io.IOException) {
        e.toFailure()
    } catch (e: io.ktor.client.call.NoTransformationFoundException) {
        e_2.exceptionFailure(e, e, 0, 3)
    } catch (e: io.ktor.http.parsing.ParseException) {
        androidx.compose.material.a_2.exceptionFailure(e, e, 0, 3)
    } catch (e: Exception) {
        e.toFailure()
    }
}
