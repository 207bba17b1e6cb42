/*
 * Wraps three calls to the gisheh ticket service, one GET and two POSTs, made through a Ktor
 * HttpClient, and turns every outcome into a Kotlin Result instead of letting errors escape. Each
 * method sends its request, deserializes the body into a BaseResponse around the expected DTO and
 * returns it as a success. Failures pass through one ladder of catch clauses, repeated in each
 * method, whose order decides which handler sees an exception. The class keeps no state besides
 * the injected client. A plain CancellationException is the only exception rethrown, and Errors
 * are never caught.
 */
package com.jalvatec.kmp.player_business.gisheh.data.remote

import com.jalvatec.kmp.network.exception.toFailure
import androidx.collection.d0_2
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.text.selection.r_2
import androidx.compose.ui.graphics.b_2
import androidx.core.view.e_2
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.network.exception.extractErrorMessage
import com.jalvatec.kmp.player_business.gisheh.data.model.ReceiptInAppPurchase
import com.jalvatec.kmp.player_business.gisheh.data.model.TicketDTO
import com.jalvatec.kmp.player_business.gisheh.data.model.TicketDetailDTO
import com.jalvatec.kmp.player_business.gisheh.data.model.TicketPurchaseDTO
import com.jalvatec.kmp.player_business.gisheh.data.model.request.TicketDetailRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpStatusCode
import io.ktor.http.parsing.ParseException
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
/**
 * Only bare paths are sent from here, so the host, headers and timeouts all come from how the
 * injected client was built.
 */
class GishehRemoteSourceImpl(private val client: HttpClient) : GishehRemoteApi {
    /**
     * Loads one ticket by id with a GET; the id is interpolated straight into the path, so "42"
     * requests /gisheh/api/v2/ticket/42.
     */
    override suspend fun getTicket(ticketId: String): Result<BaseResponse<TicketDTO>> {
        try {
            // body() picks its deserializer from the expected return type,
            // BaseResponse<TicketDTO>; if no converter fits, NoTransformationFoundException is
            // thrown and lands in its own clause below.
            return Result.success(client.get("/gisheh/api/v2/ticket/$ticketId").body())
        } catch (redirect: RedirectResponseException) {
            // Reached only when the client hands a 3xx response to validation instead of following
            // it; the redirect becomes a failure rather than a parsed body.
            return d0_2.responseFailure(redirect, redirect, 1)
        } catch (clientRequestException: ClientRequestException) {
            // 4xx responses land here and are split by numeric status; every branch passes the
            // status code and the original exception along with its message.
            when (val statusCode = clientRequestException.response.status.value) {
                // For 403 and 429 the message comes from extractErrorMessage on the exception
                // itself, unlike the other branches, which use fixed Persian text.
                HttpStatusCode.Forbidden.value, HttpStatusCode.TooManyRequests.value ->
                    return Result.failure(
                        d_2.requestFailureWithMessage(statusCode, clientRequestException, clientRequestException.extractErrorMessage())
                    )

                // 451: content not available in the user's region
                451 -> {
                    // The fixed Persian message replaces any text the server sent with the 451, so
                    // the server's own wording is dropped.
                    return Result.failure(
                        d_2.requestFailureWithMessage(
                            statusCode,
                            clientRequestException,
                            "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."
                        )
                    )
                }

                else -> return Result.failure(
                    d_2.requestFailureWithMessage(
                        statusCode,
                        clientRequestException,
                        "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"
                    )
                )
            }
        } catch (serverError: ServerResponseException) {
            // 5xx responses go to the same handler with the same arguments as redirects.
            return d0_2.responseFailure(serverError, serverError, 1)
        } catch (coroutine: TimeoutCancellationException) {
            // Must stay above the CancellationException clause: TimeoutCancellationException is a
            // subclass of it, so moving this lower would rethrow an expired withTimeout instead of
            // returning a failure.
            return b_2.exceptionFailure(coroutine, coroutine, 0, 3)
        } catch (connectTimeout: ConnectTimeoutException) {
            // Ktor's ConnectTimeoutException and java.net's SocketTimeoutException are both
            // IOExceptions, so these two clauses must come before the IOException clause to be
            // reached.
            return connectTimeout.toFailure()
        } catch (socketTimeout: SocketTimeoutException) {
            return r_2.printAndFail(socketTimeout, socketTimeout, 0, 3)
        } catch (unable: UnresolvedAddressException) {
            // UnresolvedAddressException is not an IOException, so without this clause an unknown
            // host would fall through to the generic Exception handler.
            return androidx.compose.ui.graphics.a_2.exceptionFailure(unable, unable, 0, 3)
        } catch (cancellation: CancellationException) {
            // Rethrown so that cancelling the calling coroutine still stops it; returning a
            // failure here would swallow the cancellation and let the caller carry on.
            throw cancellation
        } catch (io: IOException) {
            // Any IOException not matched by the timeout clauses above, such as a dropped
            // connection, ends here.
            return io.toFailure()
        } catch (transformation: NoTransformationFoundException) {
            return e_2.exceptionFailure(transformation, transformation, 0, 3)
        } catch (parse: ParseException) {
            return androidx.compose.material.a_2.exceptionFailure(parse, parse, 0, 3)
        } catch (exception: Exception) {
            // Catches everything the specific clauses missed, so the method returns a failure
            // instead of throwing.
            return exception.toFailure()
        }


    }

    /**
     * Posts the request object to fetch ticket type info; its catch ladder maps errors exactly as
     * getTicket does, so a change to one method's handling has to be repeated in the other two to
     * keep them in step.
     */
    override suspend fun getTicketDetail(request: TicketDetailRequest): Result<BaseResponse<TicketDetailDTO>> {
        try {
            // The POST is configured inside the builder block, and body() then deserializes into
            // BaseResponse<TicketDetailDTO> as inferred from the return type.
            return Result.success(client.post {
                url("/gisheh/api/v1/ticket-type-info/app")
                // The request object is encoded by whatever content negotiation the client
                // carries; this method adds no content type of its own.
                setBody(request)
            }.body())
        } catch (redirect: RedirectResponseException) {
            return d0_2.responseFailure(redirect, redirect, 1)
        } catch (clientRequestException: ClientRequestException) {
            when (val statusCode = clientRequestException.response.status.value) {
                HttpStatusCode.Forbidden.value, HttpStatusCode.TooManyRequests.value ->
                    return Result.failure(
                        d_2.requestFailureWithMessage(statusCode, clientRequestException, clientRequestException.extractErrorMessage())
                    )

                // 451: content not available in the user's region
                451 -> {
                    return Result.failure(
                        d_2.requestFailureWithMessage(
                            statusCode,
                            clientRequestException,
                            "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."
                        )
                    )
                }

                else -> return Result.failure(
                    d_2.requestFailureWithMessage(
                        statusCode,
                        clientRequestException,
                        "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"
                    )
                )
            }
        } catch (serverError: ServerResponseException) {
            return d0_2.responseFailure(serverError, serverError, 1)
        } catch (coroutine: TimeoutCancellationException) {
            // Same ordering constraint as in getTicket: this clause must stay above the
            // CancellationException clause.
            return b_2.exceptionFailure(coroutine, coroutine, 0, 3)
        } catch (connectTimeout: ConnectTimeoutException) {
            return connectTimeout.toFailure()
        } catch (socketTimeout: SocketTimeoutException) {
            return r_2.printAndFail(socketTimeout, socketTimeout, 0, 3)
        } catch (unable: UnresolvedAddressException) {
            return androidx.compose.ui.graphics.a_2.exceptionFailure(unable, unable, 0, 3)
        } catch (cancellation: CancellationException) {
            // Rethrown to keep coroutine cancellation working, as in getTicket.
            throw cancellation
        } catch (io: IOException) {
            return io.toFailure()
        } catch (transformation: NoTransformationFoundException) {
            return e_2.exceptionFailure(transformation, transformation, 0, 3)
        } catch (parse: ParseException) {
            return androidx.compose.material.a_2.exceptionFailure(parse, parse, 0, 3)
        } catch (exception: Exception) {
            return exception.toFailure()
        }


    }

    /**
     * Sends an in-app purchase receipt and returns the resulting purchase record wrapped in
     * BaseResponse; its error mapping is the same ladder as the other two methods.
     */
    override suspend fun paymentInApp(purchase: ReceiptInAppPurchase): Result<BaseResponse<TicketPurchaseDTO>> {
        try {
            return Result.success(client.post {
                url("/gisheh/api/v1/ticket/in-app-purchase")
                // The receipt is encoded by the client's content negotiation, just as the request
                // object is in getTicketDetail.
                setBody(purchase)
            }.body())
        } catch (redirect: RedirectResponseException) {
            return d0_2.responseFailure(redirect, redirect, 1)
        } catch (clientRequestException: ClientRequestException) {
            when (val statusCode = clientRequestException.response.status.value) {
                HttpStatusCode.Forbidden.value, HttpStatusCode.TooManyRequests.value ->
                    return Result.failure(
                        d_2.requestFailureWithMessage(statusCode, clientRequestException, clientRequestException.extractErrorMessage())
                    )

                // 451: content not available in the user's region
                451 -> {
                    return Result.failure(
                        d_2.requestFailureWithMessage(
                            statusCode,
                            clientRequestException,
                            "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."
                        )
                    )
                }

                else -> return Result.failure(
                    d_2.requestFailureWithMessage(
                        statusCode,
                        clientRequestException,
                        "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"
                    )
                )
            }
        } catch (serverError: ServerResponseException) {
            return d0_2.responseFailure(serverError, serverError, 1)
        } catch (coroutine: TimeoutCancellationException) {
            // TimeoutCancellationException must stay ahead of the CancellationException clause
            // here as well.
            return b_2.exceptionFailure(coroutine, coroutine, 0, 3)
        } catch (connectTimeout: ConnectTimeoutException) {
            return connectTimeout.toFailure()
        } catch (socketTimeout: SocketTimeoutException) {
            return r_2.printAndFail(socketTimeout, socketTimeout, 0, 3)
        } catch (unable: UnresolvedAddressException) {
            return androidx.compose.ui.graphics.a_2.exceptionFailure(unable, unable, 0, 3)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (io: IOException) {
            return io.toFailure()
        } catch (transformation: NoTransformationFoundException) {
            return e_2.exceptionFailure(transformation, transformation, 0, 3)
        } catch (parse: ParseException) {
            return androidx.compose.material.a_2.exceptionFailure(parse, parse, 0, 3)
        } catch (exception: Exception) {
            // Being last, this clause only sees exceptions no specific clause above matched; a new
            // specific clause has to be inserted above it, or it will never be reached.
            return exception.toFailure()
        }
    }

}
