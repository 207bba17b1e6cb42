/*
 * Builds a GET for one page of a user's UGC list using the client held by LibraryRemoteSourceImpl,
 * executes it, decodes the body into BaseResponse<UgcListOfUser>, and hands one Result to the
 * caller's FlowCollector. Redirect, client-error and server-error responses become failures
 * through shared mapping helpers. Client errors get a message chosen by status code. Timeouts,
 * unresolved hosts, I/O and decoding errors, and any other Exception also become failures, while
 * plain coroutine cancellation is rethrown.
 */
package com.jalvatec.kmp.myvideos.data.source


import com.jalvatec.kmp.network.exception.createJalvatecException
import com.jalvatec.kmp.network.exception.map3xx
import com.jalvatec.kmp.network.exception.map5xx
import io.ktor.client.request.url
import com.jalvatec.kmp.network.exception.toFailure


import com.jalvatec.kmp.myvideos.data.model.ugc.UgcListOfUser
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.network.exception.extractErrorMessage


import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.parsing.ParseException


import java.io.IOException
import java.nio.channels.UnresolvedAddressException

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.FlowCollector

// Loads one page of the user's UGC list and emits the outcome as a Result.
internal class ScansListRequest(
    private val impl: LibraryRemoteSourceImpl,
    private val page: Int
) { suspend fun invoke(collector: FlowCollector<Result<BaseResponse<UgcListOfUser>>>) {
        // Every outcome except cancellation, including a body that fails to decode, becomes a Result, so the collector
        // receives exactly one value per call.
        val result: Result<BaseResponse<UgcListOfUser>> = try {
            val response = HttpRequestBuilder()
                .apply {
                    url("/kandoo/ugc/getUGCListOfUser/")
                    // Adds the page as a query parameter, so page 3 yields
                    // "/kandoo/ugc/getUGCListOfUser/?page=3".
                    url { parameters.append("page", page.toString()) }
                    method = HttpMethod.Get
                }
                .let { HttpStatement(it, impl.client).execute() }
            // Decoding happens inside the try, so a body that cannot be turned into the model
            // lands in the NoTransformationFoundException or a later catch clause.
            Result.success(response.body<BaseResponse<UgcListOfUser>>())
        } catch (httpException: RedirectResponseException) {
            httpException.printStackTrace()
            val code = httpException.response.status.value
            Result.failure(httpException.map3xx())
        } catch (httpException: ClientRequestException) {
            val code = httpException.response.status.value
            when (code) {
                // For 403 and 429 the message is taken from the error response itself rather than
                // from a fixed text.
                403, 429 -> {
                    val msg = httpException.extractErrorMessage()
                    Result.failure(createJalvatecException(code, httpException, msg))
                }
                else -> {
                    // Status 451 gets its own fixed message, and every other client-error code,
                    // for example 404, falls to the generic fixed message.
                    val msg = if (code == 451)
                        "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."
                    else
                        "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"
                    Result.failure(
                        createJalvatecException(
                            code,
                            httpException,
                            msg
                        )
                    )
                }
            }
        } catch (httpException: ServerResponseException) {
            httpException.printStackTrace()
            val code = httpException.response.status.value
            Result.failure(httpException.map5xx())
        } catch (e: TimeoutCancellationException) {
            // This clause must sit before the CancellationException clause because
            // TimeoutCancellationException is a subclass of it. Moving it later would rethrow
            // timeouts instead of reporting them as failures.
            e.toFailure()
        } catch (e: ConnectTimeoutException) {
            e.toFailure()
        } catch (e: SocketTimeoutException) {
            e.toFailure()
        } catch (e: UnresolvedAddressException) {
            e.toFailure()
        } catch (e: java.util.concurrent.CancellationException) {
            // Real cancellation is rethrown so the coroutine stops instead of emitting a failure.
            // This clause must stay above the final Exception catch, which would otherwise swallow
            // it.
            throw e
        } catch (e: IOException) {
            e.toFailure()
        } catch (e: NoTransformationFoundException) {
            e.toFailure()
        } catch (e: ParseException) {
            e.toFailure()
        } catch (e: Exception) {
            e.toFailure()
        }
        // Emitting outside the try keeps exceptions thrown by the collector from being caught and
        // reported as request failures.
        collector.emit(result)
    }
}
