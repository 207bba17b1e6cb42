/*
 * Fetches channel details, a channel list and per-descriptor EPG data over HTTP, and turns each
 * outcome into a Kotlin Result. Each of the three methods sends one GET to a relative path with a
 * single query parameter through the injected HttpClient. It decodes the body as a BaseResponse
 * wrapper and returns it in Result.success. Exceptions become a failed Result, except plain
 * coroutine cancellation, which is rethrown. The methods share no state beyond the client, so they
 * can be called in any order or concurrently.
 */
package com.jalvatec.kmp.channel.channel.data.source

import com.jalvatec.kmp.channel.channel.data.model.GetChannelEPGbyDescriptor
import com.jalvatec.kmp.channel.channel.data.model.GetChannelsResponse
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.network.exception.toFailure
import androidx.compose.foundation.gestures.snapping.d_2
import com.jalvatec.kmp.network.exception.extractErrorMessage
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.http.parsing.ParseException
import io.ktor.client.call.NoTransformationFoundException
import kotlinx.coroutines.TimeoutCancellationException
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException

/**
 * The HttpClient is supplied from outside, so its engine, base URL and plugins are set up by
 * whoever constructs this class.
 */
class ChannelRemoteSourceImpl(
    private val client: HttpClient
) : ChannelDataSource {
    /**
     * Looks up one channel by descriptor and returns the same response type as getChannels.
     */
    override suspend fun getChannelDetails(descriptor: String): Result<BaseResponse<GetChannelsResponse>> {
        return try {
            val response = client.get {
                url("/kandoo/channel/getChannelDetails")
                parameter("Descriptor", descriptor)
            }
            // Decoding happens inside the try, so a body that cannot be deserialized lands in the
            // catch below rather than escaping.
            Result.success(response.body<BaseResponse<GetChannelsResponse>>())
        } catch (e: Exception) {
            // Branches are checked top to bottom, and several types here are subclasses of later
            // ones. For example, SocketTimeoutException and ConnectTimeoutException are
            // IOExceptions, and TimeoutCancellationException is a CancellationException. Each must
            // therefore sit above its parent to be matched on its own.
            when (e) {
                is TimeoutCancellationException -> {
                    // TimeoutCancellationException is matched before CancellationException, so a
                    // timed-out block becomes a failure instead of cancelling the caller.
                    e.toFailure()
                }
                is ConnectTimeoutException -> {
                    e.toFailure()
                }
                is SocketTimeoutException -> {
                    e.toFailure()
                }
                is UnresolvedAddressException -> {
                    e.toFailure()
                }
                is CancellationException -> {
                    // Rethrowing keeps structured concurrency working. If this were turned into a
                    // failure, a cancelled coroutine would carry on as if the request had merely
                    // failed.
                    throw e
                }
                is IOException -> {
                    e.toFailure()
                }
                is RedirectResponseException -> {
                    e.toFailure()
                }
                is ServerResponseException -> {
                    e.toFailure()
                }
                is ClientRequestException -> {
                    // The HTTP status code picks the message attached to the failure, while the
                    // exception itself is still passed along.
                    val code = e.response.status.value
                    when (code) {
                        // For these two codes, the message is taken from the error response
                        // through extractErrorMessage rather than from a fixed string.
                        403, 429 -> {
                            val serverMessage = extractErrorMessage(e)
                            Result.failure(d_2.requestFailureWithMessage(code, e, serverMessage))
                        }
                        // Status 451 always gets the same fixed message, whatever the server sent.
                        451 -> {
                            // Unavailable For Legal Reasons
                            Result.failure(d_2.requestFailureWithMessage(code, e, "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."))
                        }
                        else -> {
                            // Any other client-error code gets a fixed generic message. For
                            // example, a 404 or a 400 ends up here with the code and exception
                            // attached.
                            Result.failure(d_2.requestFailureWithMessage(code, e, "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"))
                        }
                    }
                }
                is NoTransformationFoundException -> {
                    // This type is raised when the body cannot be converted to the requested
                    // BaseResponse type.
                    e.toFailure()
                }
                is ParseException -> {
                    e.toFailure()
                }
                else -> e.toFailure()
            }
        }
    }

    /**
     * Requests a list of channels, with the size passed as the NumOfItems query parameter.
     */
    override suspend fun getChannels(numOfItems: Int): Result<BaseResponse<GetChannelsResponse>> {
        return try {
            val response = client.get {
                url("/kandoo/channel/getChannels")
                // The count is sent as its decimal text, so 20 goes out as NumOfItems=20. A zero
                // or negative count is passed through unchecked.
                parameter("NumOfItems", numOfItems.toString())
            }
            // The declared result type is the same wrapper as in getChannelDetails, so callers
            // read both the same way.
            Result.success(response.body<BaseResponse<GetChannelsResponse>>())
        } catch (e: Exception) {
            when (e) {
                is TimeoutCancellationException -> {
                    e.toFailure()
                }

                is ConnectTimeoutException -> {
                    e.toFailure()
                }

                is SocketTimeoutException -> {
                    e.toFailure()
                }

                is UnresolvedAddressException -> {
                    e.toFailure()
                }

                is CancellationException -> {
                    // Same rule as in getChannelDetails: cancellation propagates and is never
                    // wrapped in a Result.
                    throw e
                }

                is IOException -> {
                    e.toFailure()
                }

                is RedirectResponseException -> {
                    e.toFailure()
                }

                is ServerResponseException -> {
                    e.toFailure()
                }

                is ClientRequestException -> {
                    val code = e.response.status.value
                    // The mapping here matches the other two methods exactly. A 403 or 429 carries
                    // the extracted server message, a 451 the fixed region message, and anything
                    // else the generic one.
                    when (code) {
                        403, 429 -> {
                            val serverMessage = extractErrorMessage(e)
                            Result.failure(
                                d_2.requestFailureWithMessage(
                                    code,
                                    e,
                                    serverMessage
                                )
                            )
                        }

                        451 -> {
                            // Unavailable For Legal Reasons
                            Result.failure(
                                d_2.requestFailureWithMessage(
                                    code,
                                    e,
                                    "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."
                                )
                            )
                        }

                        else -> {
                            Result.failure(
                                d_2.requestFailureWithMessage(
                                    code,
                                    e,
                                    "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"
                                )
                            )
                        }
                    }
                }

                is NoTransformationFoundException -> {
                    e.toFailure()
                }

                is ParseException -> {
                    e.toFailure()
                }

                else -> e.toFailure()
            }
        }
    }

    /**
     * Fetches EPG data for a descriptor, using the same Descriptor parameter name as
     * getChannelDetails.
     */
    override suspend fun getEpgByDescriptor(descriptor: String): Result<BaseResponse<GetChannelEPGbyDescriptor>> {
        return try {
            val response = client.get {
                url("/kandoo/channel/getChannelEPGbyDescriptor")
                parameter("Descriptor", descriptor)
            }
            // The decoded type here is GetChannelEPGbyDescriptor, not GetChannelsResponse. It is
            // the only method whose payload type differs.
            Result.success(response.body<BaseResponse<GetChannelEPGbyDescriptor>>())
        } catch (e: Exception) {
            when (e) {
                is TimeoutCancellationException -> {
                    e.toFailure()
                }
                is ConnectTimeoutException -> {
                    e.toFailure()
                }
                is SocketTimeoutException -> {
                    e.toFailure()
                }
                is UnresolvedAddressException -> {
                    e.toFailure()
                }
                is CancellationException -> {
                    // Cancellation is rethrown here too, so all three methods behave the same when
                    // their coroutine is cancelled.
                    throw e
                }
                is IOException -> {
                    e.toFailure()
                }
                is RedirectResponseException -> {
                    e.toFailure()
                }
                is ServerResponseException -> {
                    e.toFailure()
                }
                is ClientRequestException -> {
                    val code = e.response.status.value
                    when (code) {
                        // Same code-to-message mapping as the other methods, with
                        // extractErrorMessage called inline for 403 and 429.
                        403, 429 -> Result.failure(d_2.requestFailureWithMessage(code, e, extractErrorMessage(e)))
                        451 -> Result.failure(d_2.requestFailureWithMessage(code, e, "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."))
                        else -> Result.failure(d_2.requestFailureWithMessage(code, e, "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"))
                    }
                }
                is NoTransformationFoundException -> {
                    e.toFailure()
                }
                is ParseException -> {
                    // ParseException and any remaining exception type both fall through to
                    // toFailure, so no exception other than cancellation escapes this method.
                    e.toFailure()
                }
                else -> e.toFailure()
            }
        }
    }
}
