/*
 * Fetches tag data from a remote HTTP API and wraps each outcome in a Kotlin Result. Each of the
 * two methods builds a GET request, sends it through the injected HttpClient and decodes the body
 * into a BaseResponse. Each failure is turned into a returned value by a chain of catch blocks
 * rather than thrown. Coroutine cancellation is the only case that is rethrown. The two methods
 * share the same error mapping, so a change to one chain usually needs the same change in the
 * other.
 */
package com.jalvatec.kmp.channel.tag.data.resource

import com.jalvatec.kmp.network.exception.toFailure
import androidx.collection.d0_2
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.text.selection.r_2

import com.jalvatec.kmp.channel.tag.data.model.GetEpisodesByTagIdResponse
import com.jalvatec.kmp.channel.tag.data.model.GetTagByIdResponse
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.network.exception.extractErrorMessage

import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.http.parsing.ParseException

import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.TimeoutCancellationException

/**
 * The request paths carry no host, so the base address has to come from how httpClient is
 * configured.
 */
class TagRemoteSourceImpl(
    private val httpClient: HttpClient
) : TagResource {
    /**
     * Looks up a single tag, for example tagId "42" becomes a GET with the query TagId=42.
     */
    override suspend fun getTagById(tagId: String): Result<BaseResponse<GetTagByIdResponse>> {
        return try {
            val request = HttpRequestBuilder().apply {
                url("/kandoo/tag/getTagById")
                // An empty tagId still sends the parameter, as TagId= with no value.
                url.parameters.append("TagId",tagId)
            }
            val response = httpClient.get(request)
            // Decoding happens here, so a body that cannot be converted fails at this line and is
            // caught below, not at the network call.
            val result = response.body<BaseResponse<GetTagByIdResponse>>()
            Result.success(result)
        } catch (redirectE: RedirectResponseException) {
            d0_2.responseFailure(redirectE, redirectE, 1)
        } catch (httpE: ClientRequestException) {
            // Only the numeric status code picks the branch below, not the response text.
            val status = httpE.response.status.value
            when (status) {
                // these statuses carry the server's own error message
                403, 429 -> {
                    // The message is read from the error response itself, so what the user sees
                    // depends on what the server sent.
                    val serverMessage = httpE.extractErrorMessage()
                    Result.failure(
                        d_2.requestFailureWithMessage(status, httpE, serverMessage)
                    )
                }

                // Status 451 gets its own fixed message in place of the server's text.
                451 -> {
                    Result.failure(
                        d_2.requestFailureWithMessage(
                            status,
                            httpE,
                            "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."
                        )
                    )
                }

                else -> {
                    // Every other 4xx status gets the same fixed generic message, for example 404
                    // or 400.
                    Result.failure(
                        d_2.requestFailureWithMessage(
                            status,
                            httpE,
                            "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"
                        )
                    )
                }

            }
        } catch (serverE: ServerResponseException) {
            d0_2.responseFailure(serverE, serverE, 1)
        } catch (timeoutE: TimeoutCancellationException) {
            // TimeoutCancellationException is a subclass of CancellationException, so it has to be
            // caught before the rethrow below, or timeouts would escape as cancellations.
            androidx.compose.ui.graphics.b_2.exceptionFailure(timeoutE, timeoutE, 0, 3)
        } catch (connectE: ConnectTimeoutException) {
            // ConnectTimeoutException and SocketTimeoutException are both IOExceptions, so they
            // come ahead of the IOException catch to get their own handling.
            connectE.toFailure()
        } catch (socketE: SocketTimeoutException) {
            r_2.printAndFail(socketE, socketE, 0, 3)
        } catch (addressE: UnresolvedAddressException) {
            // UnresolvedAddressException is not an IOException, so without this catch it would
            // fall through to the generic Exception branch.
            androidx.compose.ui.graphics.a_2.exceptionFailure(addressE, addressE, 0, 3)
        } catch (cancelE: CancellationException) {
            // Rethrowing keeps coroutine cancellation working, because the Exception catch at the
            // end would otherwise swallow it and return a value instead.
            throw cancelE
        } catch (ioE: IOException) {
            ioE.toFailure()
        } catch (transformE: NoTransformationFoundException) {
            androidx.core.view.e_2.exceptionFailure(transformE, transformE, 0, 3)
        } catch (parseE: ParseException) {
            androidx.compose.material.a_2.exceptionFailure(parseE, parseE, 0, 3)
        } catch (genericE: Exception) {
            // Any exception not matched above ends here, so the method returns a value for every
            // failure except cancellation.
            genericE.toFailure()
        }
    }

    /**
     * Fetches one page of a tag's episodes, where first and offset are passed on unchanged and
     * clip may be null.
     */
    override suspend fun getEpisodesByTagId(
        tagId: String,
        first: Int,
        offset: Int,
        clip: Boolean?
    ): Result<BaseResponse<GetEpisodesByTagIdResponse>> {
        return try {
            val request = HttpRequestBuilder().apply {
                url("/kandoo/tag/getEpisodesByTagId")
                // The path is set first, then the value built by TagEpisodesUrlBuilder from all
                // four arguments is applied through a second url call.
                url(TagEpisodesUrlBuilder(tagId,first,offset,clip))
            }
            val response = httpClient.get(request)
            val result = response.body<BaseResponse<GetEpisodesByTagIdResponse>>()
            Result.success(result)
        } catch (redirectE: RedirectResponseException) {
            d0_2.responseFailure(redirectE, redirectE, 1)
        } catch (httpE: ClientRequestException) {
            val status = httpE.response.status.value
            // This mapping repeats getTagById status for status, with 403 and 429 taking the
            // server's message, 451 a fixed one and everything else a generic one.
            when (status) {
                // these statuses carry the server's own error message
                403, 429 -> {
                    val serverMessage = httpE.extractErrorMessage()
                    Result.failure(
                        d_2.requestFailureWithMessage(status, httpE, serverMessage)
                    )
                }

                451 -> {
                    Result.failure(
                        d_2.requestFailureWithMessage(
                            status,
                            httpE,
                            "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."
                        )
                    )
                }

                else -> {
                    Result.failure(
                        d_2.requestFailureWithMessage(
                            status,
                            httpE,
                            "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"
                        )
                    )
                }

            }
        } catch (serverE: ServerResponseException) {
            d0_2.responseFailure(serverE, serverE, 1)
        } catch (timeoutE: TimeoutCancellationException) {
            androidx.compose.ui.graphics.b_2.exceptionFailure(timeoutE, timeoutE, 0, 3)
        } catch (connectE: ConnectTimeoutException) {
            connectE.toFailure()
        } catch (socketE: SocketTimeoutException) {
            r_2.printAndFail(socketE, socketE, 0, 3)
        } catch (addressE: UnresolvedAddressException) {
            androidx.compose.ui.graphics.a_2.exceptionFailure(addressE, addressE, 0, 3)
        } catch (cancelE: CancellationException) {
            // As in getTagById, this rethrow has to stay after the TimeoutCancellationException
            // catch and before the broad catches.
            throw cancelE
        } catch (ioE: IOException) {
            ioE.toFailure()
        } catch (transformE: NoTransformationFoundException) {
            androidx.core.view.e_2.exceptionFailure(transformE, transformE, 0, 3)
        } catch (parseE: ParseException) {
            androidx.compose.material.a_2.exceptionFailure(parseE, parseE, 0, 3)
        } catch (genericE: Exception) {
            // This is the last fallback, and it keeps unexpected decoding or runtime errors from
            // leaving this method as exceptions.
            genericE.toFailure()
        }
    }
}
