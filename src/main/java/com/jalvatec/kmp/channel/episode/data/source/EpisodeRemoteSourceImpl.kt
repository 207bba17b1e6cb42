/*
 * Fetches episode data over HTTP with Ktor and returns the outcome as a Kotlin Result instead of
 * letting exceptions escape. Both methods take the same path: they send a GET to a relative
 * endpoint on the injected client and decode the body into a BaseResponse wrapper. On any
 * Exception they map it to a failure through the same type-ordered when block. The only exception
 * that leaves either method is a CancellationException that is not a timeout, which is rethrown so
 * coroutine cancellation still propagates.
 */
package com.jalvatec.kmp.channel.episode.data.source

import com.jalvatec.kmp.network.exception.toFailure
import androidx.collection.d0_2
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.text.selection.r_2
import androidx.core.view.e_2
import com.jalvatec.kmp.channel.episode.data.model.GetChannelEpisodesByDateResponse
import com.jalvatec.kmp.channel.episode.data.model.GetEpisodeDetailResponse
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.network.exception.extractErrorMessage
import app.episodes.EpisodesRequestParams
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
 * These paths are relative, so they resolve against whatever default request settings the injected
 * client carries.
 */
private const val ENDPOINT_EPISODE_DETAIL = "/kandoo/episode/getEpisodeDetail"

private const val ENDPOINT_EPISODE_LIST = "/kandoo/channel/getChannelEpisodesByDate"

/**
 * Name of the query parameter that carries the episode id on the detail request; it is sent
 * exactly as written.
 */
private const val PARAM_EPISODE_ID = "EpisodeId"

/**
 * Holds no state besides the client; each call builds its own request, so calls do not affect one
 * another through this object.
 */
class EpisodeRemoteSourceImpl(
    private val httpClient: HttpClient
) : EpisodeRemoteDataSource {
    /**
     * The result is the decoded wrapper on success, or the failure chosen by the when block below.
     * For example, episodeId "42" produces a request ending in ?EpisodeId=42, with Ktor applying
     * URL encoding to the value.
     */
    override suspend fun getEpisodeDetail(episodeId: String): Result<BaseResponse<GetEpisodeDetailResponse>> {
        // The try is used as an expression, so whichever branch completes supplies the returned
        // Result.
        return try {
            Result.success(
                httpClient.get(ENDPOINT_EPISODE_DETAIL) {
                    // The request builder is fresh on each call, so the parameter appears exactly
                    // once.
                    url { parameters.append(PARAM_EPISODE_ID, episodeId) }
                }.body<BaseResponse<GetEpisodeDetailResponse>>()
            )
        } catch (error: Exception) {
            // Order matters because several types are subtypes of later ones.
            // TimeoutCancellationException is a CancellationException, so it must come before the
            // rethrow branch, or a timeout would cancel the caller. ConnectTimeoutException and
            // SocketTimeoutException are IOExceptions, so they must precede the generic
            // IOException branch to get their own handling.
            when (error) {
                is TimeoutCancellationException -> androidx.compose.ui.graphics.b_2.exceptionFailure(error, error, 0, 3)
                is ConnectTimeoutException -> error.toFailure()
                is SocketTimeoutException -> r_2.printAndFail(error, error, 0, 3)
                is RedirectResponseException -> d0_2.responseFailure(error, error, 1)
                is ClientRequestException -> {
                    // A ClientRequestException comes from a 4xx response, and its numeric status
                    // decides which message the failure carries.
                    val statusCode = error.response.status.value
                    // 403 and 429 carry a message from the server; 451 marks region-restricted content
                    if (statusCode != 403 && statusCode != 429) {
                        // Worked cases: 404 passes both tests and gets the first fixed message;
                        // 451 reaches this else and gets the second. 403 and 429 skip to the
                        // server-supplied message.
                        if (statusCode != 451) {
                            Result.failure(
                                d_2.requestFailureWithMessage(
                                    statusCode, error,
                                    "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u062f\u0642\u06cc\u0642\u0647 \u0628\u0639\u062f \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"
                                )
                            )
                        } else {
                            Result.failure(
                                d_2.requestFailureWithMessage(
                                    statusCode, error,
                                    "\u0627\u06cc\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0628\u0631\u0627\u06cc \u0645\u0646\u0637\u0642\u0647 \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u06cc\u06cc \u0634\u0645\u0627 \u0642\u0627\u0628\u0644 \u067e\u062e\u0634 \u0646\u06cc\u0633\u062a \u0648 \u06cc\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 VPN \u0622\u0646 \u0631\u0627 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646\u06cc\u062f."
                                )
                            )
                        }
                    } else {
                        // extractErrorMessage pulls the text from the error response, and the
                        // status code travels with it into the failure.
                        Result.failure(d_2.requestFailureWithMessage(statusCode, error, extractErrorMessage(error)))
                    }
                }
                is ServerResponseException -> d0_2.responseFailure(error, error, 1)
                is UnresolvedAddressException -> androidx.compose.ui.graphics.a_2.exceptionFailure(error, error, 0, 3)
                is CancellationException -> throw error
                is IOException -> error.toFailure()
                is NoTransformationFoundException -> e_2.exceptionFailure(error, error, 0, 3)
                is ParseException -> androidx.compose.material.a_2.exceptionFailure(error, error, 0, 3)
                else -> error.toFailure()
            }
        }
    }

    /**
     * Lists a channel's episodes between the params' dates, a page of First from Offset (the
     * parameters EpisodesByDateUrlBlock writes).
     */
    override suspend fun getChannelEpisodesByDate(
        channelId: String,
        params: EpisodesRequestParams
    ): Result<BaseResponse<GetChannelEpisodesByDateResponse>> {
        // Same contract as getEpisodeDetail: the decoded wrapper on success, a mapped failure
        // otherwise.
        return try {
            Result.success(
                httpClient.get(ENDPOINT_EPISODE_LIST) {
                    // All query parameters for this request, including the channel id, are written
                    // by the URL block rather than appended inline.
                    url(EpisodesByDateUrlBlock(params, channelId))
                }.body<BaseResponse<GetChannelEpisodesByDateResponse>>()
            )
        } catch (error: Exception) {
            // This mapping is identical to the one in getEpisodeDetail. A change to either block
            // has to be made in both, or the two endpoints will report the same error differently.
            when (error) {
                is TimeoutCancellationException -> androidx.compose.ui.graphics.b_2.exceptionFailure(error, error, 0, 3)
                is ConnectTimeoutException -> error.toFailure()
                is SocketTimeoutException -> r_2.printAndFail(error, error, 0, 3)
                is RedirectResponseException -> d0_2.responseFailure(error, error, 1)
                is ClientRequestException -> {
                    // Same three-way split on the 4xx status as in getEpisodeDetail.
                    val statusCode = error.response.status.value
                    // 403 and 429 carry a message from the server; 451 marks region-restricted content
                    if (statusCode != 403 && statusCode != 429) {
                        // Only 451 gets the second fixed message; every other status outside 403
                        // and 429 gets the first.
                        if (statusCode != 451) {
                            Result.failure(
                                d_2.requestFailureWithMessage(
                                    statusCode, error,
                                    "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u062f\u0642\u06cc\u0642\u0647 \u0628\u0639\u062f \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"
                                )
                            )
                        } else {
                            Result.failure(
                                d_2.requestFailureWithMessage(
                                    statusCode, error,
                                    "\u0627\u06cc\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0628\u0631\u0627\u06cc \u0645\u0646\u0637\u0642\u0647 \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u06cc\u06cc \u0634\u0645\u0627 \u0642\u0627\u0628\u0644 \u067e\u062e\u0634 \u0646\u06cc\u0633\u062a \u0648 \u06cc\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 VPN \u0622\u0646 \u0631\u0627 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646\u06cc\u062f."
                                )
                            )
                        }
                    } else {
                        Result.failure(d_2.requestFailureWithMessage(statusCode, error, extractErrorMessage(error)))
                    }
                }
                is ServerResponseException -> d0_2.responseFailure(error, error, 1)
                is UnresolvedAddressException -> androidx.compose.ui.graphics.a_2.exceptionFailure(error, error, 0, 3)
                is CancellationException -> throw error
                is IOException -> error.toFailure()
                is NoTransformationFoundException -> e_2.exceptionFailure(error, error, 0, 3)
                is ParseException -> androidx.compose.material.a_2.exceptionFailure(error, error, 0, 3)
                else -> error.toFailure()
            }
        }
    }
}
