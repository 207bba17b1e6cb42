/*
 * Makes the profile feature's HTTP calls through a shared Ktor HttpClient: a GET for the avatar
 * list and POSTs to save an avatar profile and to rename the user. Each method returns a cold flow
 * that sends its request when collected and emits one Result. Every caught exception becomes a
 * failure, except cancellation, which is rethrown. All three methods repeat the same ordered catch
 * chain, so a change to error handling has to be made in each of them. After a successful save or
 * rename, the client's bearer tokens are cleared before the result is emitted.
 */
package com.jalvatec.kmp.profile.data.source

import com.jalvatec.kmp.authCommon.data.model.Token
import com.jalvatec.kmp.network.exception.clearBearerTokens
import com.jalvatec.kmp.network.exception.extractErrorMessage
import com.jalvatec.kmp.profile.data.model.Avatar
import com.jalvatec.kmp.profile.data.model.ProfileEditResponse
import com.jalvatec.kmp.profile.data.model.request.AvatarRequest
import com.jalvatec.kmp.profile.data.model.request.UserEditRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import androidx.collection.d0_2
import com.jalvatec.kmp.network.exception.toFailure
/**
 * Holds no state but the client, so all calls share the client's configuration.
 */
class ProfileRemoteSourceImpl(
    private val client: HttpClient
) : ProfileRemoteSource {
    /**
     * The flow builder is cold, so each collector triggers its own GET: collecting twice sends two
     * requests.
     */
    override fun getAvatar(): Flow<Result<ArrayList<Avatar>>> = flow {
        // The try is the argument to emit, so an exception thrown by the downstream collector
        // during emit is not caught here and is not turned into a failure.
        emit(
            try {
                val response = client.get {
                    url("/avatar/api/v1/avatars")
                }
                // Decoding the body happens inside the try, so a reply that cannot be read as
                // ArrayList<Avatar> ends in one of the catch branches below instead of escaping.
                Result.success(response.body<ArrayList<Avatar>>())
            } catch (e: RedirectResponseException) {
                // When response validation is on, Ktor throws RedirectResponseException for 3xx,
                // ClientRequestException for 4xx and ServerResponseException for 5xx. Each catch
                // branch yields the Result that is emitted.
                d0_2.responseFailure(e, e, 1)
            } catch (e: ClientRequestException) {
                // The 4xx status picks the message. For example, a 451 reply takes the fixed 451
                // message below, while a 404 falls to the else branch and gets the fixed fallback
                // message.
                val statusCode = e.response.status.value
                when (statusCode) {
                    // For these codes the message comes from the error response
                    403, 429 -> Result.failure(
                        androidx.compose.foundation.gestures.snapping.d_2.requestFailureWithMessage(
                            statusCode,
                            e,
                            extractErrorMessage(e),
                        )
                    )

                    451 -> {
                        Result.failure(
                            androidx.compose.foundation.gestures.snapping.d_2.requestFailureWithMessage(
                                statusCode,
                                e,
                                "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."
                            )
                        )
                    }

                    else -> {
                        // Any 4xx code other than 403, 429 and 451 ends here.
                        Result.failure(
                            androidx.compose.foundation.gestures.snapping.d_2.requestFailureWithMessage(
                                statusCode,
                                e,
                                "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید",
                            )
                        )
                    }
                }
            } catch (e: ServerResponseException) {
                androidx.collection.d0_2.responseFailure(e, e, 1)
            } catch (e: TimeoutCancellationException) {
                // TimeoutCancellationException is a CancellationException, so this branch must
                // stay above the CancellationException rethrow. If it were moved below, a
                // withTimeout expiry would be rethrown instead of becoming a failure.
                androidx.compose.ui.graphics.b_2.exceptionFailure(e, e, 0, 3)
            } catch (e: io.ktor.client.network.sockets.ConnectTimeoutException) {
                e.toFailure()
            } catch (e: java.net.SocketTimeoutException) {
                // SocketTimeoutException is an IOException, so it has to be caught before the
                // IOException branch or this branch could never be reached.
                androidx.compose.foundation.text.selection.r_2.printAndFail(e, e, 0, 3)
            } catch (e: java.nio.channels.UnresolvedAddressException) {
                androidx.compose.ui.graphics.a_2.exceptionFailure(e, e, 0, 3)
            } catch (e: java.util.concurrent.CancellationException) {
                // Rethrown so that coroutine cancellation reaches the caller. Without this, the
                // generic Exception catch below would swallow it and emit a failure from a
                // cancelled coroutine.
                throw e
            } catch (e: java.io.IOException) {
                // Catches I/O errors that none of the more specific branches above matched.
                e.toFailure()
            } catch (e: io.ktor.client.call.NoTransformationFoundException) {
                androidx.core.view.e_2.exceptionFailure(e, e, 0, 3)
            } catch (e: io.ktor.http.parsing.ParseException) {
                androidx.compose.material.a_2.exceptionFailure(e, e, 0, 3)
            } catch (e: Exception) {
                // Catch-all for any other Exception. Throwables that are not Exceptions, such as
                // Errors, still propagate.
                e.toFailure()
            }
        )
    }

    /**
     * Sends every argument in one AvatarRequest; the request's antiLogout field takes antiLogOut.
     */
    override fun saveAvatar(
        id: String, password: String?, name: String, autoPlay: Boolean,
        antiLogOut: Boolean, ageClassification: String, photo: String
    ): Flow<Result<Token>> = flow {
        // The Result is stored instead of being emitted straight away, so that token clearing can
        // run between the request and the emit.
        val result = try {
            val response = client.post {
                method = HttpMethod.Post
                url("/shenaseh/api/v2/profiles/edit")
                // password may be null and is put into the request unchanged.
                setBody(
                    AvatarRequest(
                        id = id,
                        password = password,
                        name = name,
                        autoPlay = autoPlay,
                        antiLogout = antiLogOut,
                        ageClassification = ageClassification,
                        photo = photo
                    )
                )
            }
            Result.success(response.body<Token>())

        } catch (e: RedirectResponseException) {
            // Error mapping matches getAvatar branch for branch, including the split of 4xx codes.
            d0_2.responseFailure(e, e, 1)
        } catch (e: ClientRequestException) {
            val statusCode = e.response.status.value
            when (statusCode) {
                // For these codes the message comes from the error response
                403, 429 -> Result.failure(
                    androidx.compose.foundation.gestures.snapping.d_2.requestFailureWithMessage(
                        statusCode,
                        e,
                        extractErrorMessage(e)
                    )
                )

                451 -> Result.failure(
                    androidx.compose.foundation.gestures.snapping.d_2.requestFailureWithMessage(
                        statusCode,
                        e,
                        "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."
                    )
                )

                else -> Result.failure(
                    androidx.compose.foundation.gestures.snapping.d_2.requestFailureWithMessage(
                        statusCode,
                        e,
                        "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"
                    )
                )
            }
        } catch (e: ServerResponseException) {
            androidx.collection.d0_2.responseFailure(e, e, 1)
        } catch (e: TimeoutCancellationException) {
            androidx.compose.ui.graphics.b_2.exceptionFailure(e, e, 0, 3)
        } catch (e: io.ktor.client.network.sockets.ConnectTimeoutException) {
            e.toFailure()
        } catch (e: java.net.SocketTimeoutException) {
            androidx.compose.foundation.text.selection.r_2.printAndFail(e, e, 0, 3)
        } catch (e: java.nio.channels.UnresolvedAddressException) {
            androidx.compose.ui.graphics.a_2.exceptionFailure(e, e, 0, 3)
        } catch (e: java.util.concurrent.CancellationException) {
            throw e
        } catch (e: java.io.IOException) {
            e.toFailure()
        } catch (e: io.ktor.client.call.NoTransformationFoundException) {
            androidx.core.view.e_2.exceptionFailure(e, e, 0, 3)
        } catch (e: io.ktor.http.parsing.ParseException) {
            androidx.compose.material.a_2.exceptionFailure(e, e, 0, 3)
        } catch (e: Exception) {
            e.toFailure()
        }
        // Tokens are cleared only on success and before emit, so a collector that reacts to the
        // success runs after the clear. A failure, such as a 451 reply, leaves the tokens as they
        // were.
        if (result.isSuccess) client.clearBearerTokens()
        emit(result)

    }

    /**
     * Same structure as saveAvatar: a POST carrying a UserEditRequest, the shared error mapping,
     * then token clearing on success.
     */
    override fun editUserName(newName: String): Flow<Result<ProfileEditResponse>> = flow {
        val result = try {
            val response = client.post {
                method = HttpMethod.Post
                url("/shenaseh/api/v2/user/edit")
                setBody(UserEditRequest(newName))
            }
            Result.success(response.body<ProfileEditResponse>())
        } catch (e: RedirectResponseException) {
            d0_2.responseFailure(e, e, 1)
        } catch (e: ClientRequestException) {
            val statusCode = e.response.status.value
            when (statusCode) {
                // For these codes the message comes from the error response
                403, 429 -> Result.failure(
                    androidx.compose.foundation.gestures.snapping.d_2.requestFailureWithMessage(
                        statusCode,
                        e,
                        extractErrorMessage(e),
                    )
                )

                451 -> {
                    Result.failure(
                        androidx.compose.foundation.gestures.snapping.d_2.requestFailureWithMessage(
                            statusCode,
                            e,
                            "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."
                        )
                    )
                }

                else -> {
                    Result.failure(
                        androidx.compose.foundation.gestures.snapping.d_2.requestFailureWithMessage(
                            statusCode,
                            e,
                            "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید",
                        )
                    )
                }
            }
        } catch (e: ServerResponseException) {
            androidx.collection.d0_2.responseFailure(e, e, 1)
        } catch (e: TimeoutCancellationException) {
            androidx.compose.ui.graphics.b_2.exceptionFailure(e, e, 0, 3)
        } catch (e: io.ktor.client.network.sockets.ConnectTimeoutException) {
            e.toFailure()
        } catch (e: java.net.SocketTimeoutException) {
            androidx.compose.foundation.text.selection.r_2.printAndFail(e, e, 0, 3)
        } catch (e: java.nio.channels.UnresolvedAddressException) {
            androidx.compose.ui.graphics.a_2.exceptionFailure(e, e, 0, 3)
        } catch (e: java.util.concurrent.CancellationException) {
            throw e
        } catch (e: java.io.IOException) {
            e.toFailure()
        } catch (e: io.ktor.client.call.NoTransformationFoundException) {
            androidx.core.view.e_2.exceptionFailure(e, e, 0, 3)
        } catch (e: io.ktor.http.parsing.ParseException) {
            androidx.compose.material.a_2.exceptionFailure(e, e, 0, 3)
        } catch (e: Exception) {
            e.toFailure()
        }
        // As in saveAvatar, a failed rename leaves the bearer tokens untouched.
        if (result.isSuccess) client.clearBearerTokens()
        emit(result)
    }
}
