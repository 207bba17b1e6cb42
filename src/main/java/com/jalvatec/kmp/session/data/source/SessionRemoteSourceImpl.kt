/*
 * Exposes session operations over HTTP as cold Flows: closing the other sessions, closing all
 * sessions, reading the session list, and a temporary login by session id. The first four methods
 * each send one request through the shared Ktor client, decode the body into a model and emit one
 * Result. Each request sits inside the same ordered catch ladder, which turns redirect,
 * client-error and server-error responses, timeouts, unresolved hosts, I/O and decoding failures
 * into failed Results. Only coroutine cancellation is rethrown. Because the flows are cold,
 * nothing is sent until a collector subscribes, and each new collection sends a new request.
 */
package com.jalvatec.kmp.session.data.source

import com.jalvatec.kmp.network.exception.toFailure
import androidx.collection.d0_2
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.text.selection.r_2
import androidx.compose.ui.graphics.b_2
import androidx.core.view.e_2
import com.jalvatec.kmp.network.exception.extractErrorMessage
import com.jalvatec.kmp.session.data.model.close.Close
import com.jalvatec.kmp.session.data.model.CloseRequest
import com.jalvatec.kmp.session.data.model.list.SessionList
import com.jalvatec.kmp.session.data.model.login.Login
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.parsing.ParseException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException

/**
 * Holds no state beyond the client, so concurrent collections of its flows share only the
 * HttpClient.
 */
internal class SessionRemoteSourceImpl(
    internal val httpClient: HttpClient
) : SessionRemoteSource {

    /**
     * Sends a POST with no body to close-all-others and emits the decoded Close, or a failure
     * built by the catch ladder below.
     */
    override fun closeAllOtherSession(): Flow<Result<Close>> = flow {
        val result: Result<Close> = try {
            val response = httpClient.request {
                url("/shenaseh/api/v2/session/close-all-others")
                method = HttpMethod.Post
            }
            // Decoding happens inside the try, so a body that cannot become a Close is caught here
            // as NoTransformationFoundException, ParseException or Exception rather than crashing
            // the collector.
            Result.success(response.body<Close>())
        } catch (e: RedirectResponseException) {
            d0_2.responseFailure(e, e, 1)
        } catch (e: ClientRequestException) {
            // For 403 and 429 the text comes from the error response through extractErrorMessage.
            // Code 451 gets its own fixed text, and every other 4xx gets a general one. For
            // example, a 404 falls to the else branch with the general message.
            when (val code = e.response.status.value) {
                403 -> {
                    val message = extractErrorMessage(e)
                    Result.failure(d_2.requestFailureWithMessage(code, e, message))
                }

                429 -> {
                    val message = extractErrorMessage(e)
                    Result.failure(d_2.requestFailureWithMessage(code, e, message))
                }

                451 -> Result.failure(
                    d_2.requestFailureWithMessage(
                        code,
                        e,
                        "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."
                    )
                )

                else -> Result.failure(
                    d_2.requestFailureWithMessage(
                        code,
                        e,
                        "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"
                    )
                )
            }
        }catch (e: ServerResponseException) {
            d0_2.responseFailure(e, e, 1)
        }catch (e: TimeoutCancellationException) {
            b_2.exceptionFailure(e, e, 0, 3)
        } catch (e: ConnectTimeoutException) {
            // ConnectTimeoutException and SocketTimeoutException are IOExceptions, so they must be
            // caught before the IOException clause to get their own handling.
            e.toFailure()
        } catch (e: SocketTimeoutException) {
            r_2.printAndFail(e, e, 0, 3)
        } catch (e: UnresolvedAddressException) {
            androidx.compose.ui.graphics.a_2.exceptionFailure(e, e, 0, 3)
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the collecting coroutine stops this flow instead of
            // being emitted as an ordinary failure.
            throw e
        } catch (e: IOException) {
            e.toFailure()
        } catch (e: NoTransformationFoundException) {
            e_2.exceptionFailure(e, e, 0, 3)
        } catch (e: ParseException) {
            androidx.compose.material.a_2.exceptionFailure(e, e, 0, 3)
        } catch (e: Exception) {
            // Last-resort clause: any exception no earlier clause matched is turned into a failure
            // here, so the flow never throws anything except cancellation.
            e.toFailure()
        }

        // emit sits outside the try, so an exception thrown by the downstream collector during
        // emit is not caught and relabelled as a request failure.
        emit(result)
    }

    override fun closeAllSession(): Flow<Result<Close>> = flow {
        // The whole try expression is evaluated before emit runs, so here too an exception from
        // the collector is not caught by these clauses.
        emit(
            try {
                // httpClient.get already sets GET; the explicit method assignment leaves it
                // unchanged.
                val response = httpClient.get {
                    method = HttpMethod.Get
                    url("/shenaseh/api/v2/session/close-all")
                }.body<Close>()
                Result.success(response)
            } catch (e: RedirectResponseException) {
                d0_2.responseFailure(e, e, 1)
            } catch (e: ClientRequestException) {
                val code = e.response.status.value
                if (code != 403 && code != 429) {
                    // 451: content not available in the user's region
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
                    Result.failure(d_2.requestFailureWithMessage(code, e, extractErrorMessage(e)))
                }
            } catch (e: ServerResponseException) {
                d0_2.responseFailure(e, e, 1)
            } catch (e: TimeoutCancellationException) {
                b_2.exceptionFailure(e, e, 0, 3)
            } catch (e: ConnectTimeoutException) {
                e.toFailure()
            } catch (e: SocketTimeoutException) {
                r_2.printAndFail(e, e, 0, 3)
            } catch (e: UnresolvedAddressException) {
                androidx.compose.ui.graphics.a_2.exceptionFailure(e, e, 0, 3)
            } catch (e: CancellationException) {
                throw e
            } catch (e: IOException) {
                e.toFailure()
            } catch (e: NoTransformationFoundException) {
                e_2.exceptionFailure(e, e, 0, 3)
            } catch (e: ParseException) {
                androidx.compose.material.a_2.exceptionFailure(e, e, 0, 3)
            } catch (e: Exception) {
                e.toFailure()
            }
        )
    }

    /**
     * Sends a GET to show-list and emits the decoded SessionList wrapped in a Result. Its error
     * handling matches the other methods.
     */
    override fun getSessionList(): Flow<Result<SessionList>> = flow {

        val result: Result<SessionList> = try {
            val response = httpClient.get {
                url("/shenaseh/api/v2/session/show-list")
            }.body<SessionList>()
            Result.success(response)
        } catch (e: RedirectResponseException) {
            // 3xx - response
            d0_2.responseFailure(e, e, 1)
        } catch (e: ClientRequestException) {
            // 4xx - response
            val statusCode = e.response.status.value
            // The message is chosen first and a single failure is built from it afterwards. For
            // example, a 429 takes the server-supplied text, while a 400 gets the general fixed
            // text.
            val errorMsg = when (statusCode) {
                429, 403 -> {
                    // the message comes from the response body
                    e.extractErrorMessage()
                }

                451 -> {
                    "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."
                }

                else -> {
                    "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"
                }
            }
            Result.failure(
                d_2.requestFailureWithMessage(statusCode, e, errorMsg)
            )
        } catch (e: ServerResponseException) {
            // 5xx - response
            d0_2.responseFailure(e, e, 1)
        } catch (e: TimeoutCancellationException) {
            b_2.exceptionFailure(e, e, 0, 3)
        } catch (e: ConnectTimeoutException) {
            e.toFailure()
        } catch (e: SocketTimeoutException) {
            r_2.printAndFail(e, e, 0, 3)
        } catch (e: UnresolvedAddressException) {
            androidx.compose.ui.graphics.a_2.exceptionFailure(e, e, 0, 3)
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            e.toFailure()
        } catch (e: NoTransformationFoundException) {
            e_2.exceptionFailure(e, e, 0, 3)
        } catch (e: ParseException) {
            androidx.compose.material.a_2.exceptionFailure(e, e, 0, 3)
        } catch (e: Exception) {
            e.toFailure()
        }
        emit(result)
    }

    /**
     * Sends a POST to temp-login carrying the session id and emits the decoded Login, with the
     * same failure mapping as the other methods.
     */
    override fun loginFromSessionManagement(sessionId: String): Flow<Result<Login>> = flow {
        val result = try {
            val response = httpClient.post("/shenaseh/api/v2/auth/temp-login") {
                contentType(ContentType.Application.Json)
                // The session id is wrapped in CloseRequest and serialized as JSON, which the
                // content type set on the line above selects.
                setBody(CloseRequest(sessionId))
            }.body<Login>()
            kotlin.Result.success(response)
        } catch (e: RedirectResponseException) {
            d0_2.responseFailure(e, e, 1)
        } catch (e: ClientRequestException) {
            val status = e.response.status.value
            // A 403 or 429 uses the message read from the response, 451 uses its own fixed text,
            // and any other 4xx uses the general fixed text.
            when (status) {
                // For these statuses the message is read from the server's response
                403, 429 -> kotlin.Result.failure(
                    d_2.requestFailureWithMessage(
                        status,
                        e,
                        extractErrorMessage(e),
                    ),
                )

                451 -> kotlin.Result.failure(
                    d_2.requestFailureWithMessage(
                        status,
                        e,
                        "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید.",
                    ),
                )

                else -> kotlin.Result.failure(
                    d_2.requestFailureWithMessage(
                        status,
                        e,
                        "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید",
                    ),
                )
            }
        } catch (e: ServerResponseException) {
            d0_2.responseFailure(e, e, 1)
        } catch (e: TimeoutCancellationException) {
            // This is the same class as the imported b_2 and is written out in full here. As in
            // the other methods, this clause must stay above the CancellationException rethrow.
            androidx.compose.ui.graphics.b_2.exceptionFailure(e, e, 0, 3)
        } catch (e: ConnectTimeoutException) {
            e.toFailure()
        } catch (e: SocketTimeoutException) {
            r_2.printAndFail(e, e, 0, 3)
        } catch (e: UnresolvedAddressException) {
            androidx.compose.ui.graphics.a_2.exceptionFailure(e, e, 0, 3)
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            e.toFailure()
        } catch (e: NoTransformationFoundException) {
            androidx.core.view.e_2.exceptionFailure(e, e, 0, 3)
        } catch (e: ParseException) {
            androidx.compose.material.a_2.exceptionFailure(e, e, 0, 3)
        } catch (e: Exception) {
            e.toFailure()
        }
        emit(result)
    }

    /**
     * Does no request or error mapping itself. It passes the flow's collector to
     * collectSessionManagementList, so whatever that function emits becomes this flow's output,
     * and any exception it throws reaches the collector unconverted.
     */
    override fun getSessionManagementList(): Flow<Result<SessionList>> = flow {
        // Here `this` is the FlowCollector of the enclosing flow builder, so the values
        // collectSessionManagementList emits go straight to this flow's subscriber.
        collectSessionManagementList(this)
    }
}
