/*
 * Implements the library remote calls with a Ktor HttpClient and relative paths, so the host comes
 * from the client's setup. Each call parses the body into a BaseResponse wrapped in
 * Result.success, and thrown errors become failed Results, except coroutine cancellation, which is
 * rethrown. Subscriptions give each error kind its own failure, while the watched list gets one
 * generic failure.
 */
package com.jalvatec.kmp.myvideos.data.source

import com.jalvatec.kmp.myvideos.data.model.SubscriptionsListDTO
import com.jalvatec.kmp.myvideos.data.model.WatchedVideosDTO
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.myvideos.data.model.ugc.UgcListOfUser
import com.jalvatec.kmp.network.exception.extractErrorMessage
import com.jalvatec.kmp.network.exception.toFailure
import androidx.collection.d0_2
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.text.selection.r_2
import androidx.core.view.e_2
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.http.parsing.ParseException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException

internal class LibraryRemoteSourceImpl(
    internal val client: HttpClient
) : LibraryRemoteSource {

    /**
     * The catch order matters: a subtype must come before its supertype, or a broader catch below,
     * such as IOException or Exception, would take it instead.
     */
    override suspend fun getSubscriptions(type: String, page: Int, limit: Int): Result<BaseResponse<SubscriptionsListDTO>> {
        return try {
            Result.success(
                client.get("/salighe/api/v1/subscriptions?type=$type&page=$page&limit=$limit")
                    .body<BaseResponse<SubscriptionsListDTO>>()
            )
        } catch (e: RedirectResponseException) {
            d0_2.responseFailure(e, e, 1)
        } catch (e: ClientRequestException) {
            // The status picks the message: 403 and 429 use the one extracted from the exception,
            // 451 gets a fixed Persian notice about regional blocking and VPN use, and any other
            // 4xx gets a generic Persian try-later message.
            val code = e.response.status.value
            when (code) {
                403, 429 -> Result.failure(d_2.requestFailureWithMessage(code, e, extractErrorMessage(e)))
                451 -> Result.failure(d_2.requestFailureWithMessage(code, e, "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."))
                else -> Result.failure(d_2.requestFailureWithMessage(code, e, "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"))
            }
        } catch (e: ServerResponseException) {
            d0_2.responseFailure(e, e, 1)
        } catch (e: TimeoutCancellationException) {
            // This subtype of CancellationException is caught before the rethrow below, so a
            // timeout becomes a failure instead of cancelling the caller.
            androidx.compose.ui.graphics.b_2.exceptionFailure(e, e, 0, 3)
        } catch (e: ConnectTimeoutException) {
            e.toFailure()
        } catch (e: SocketTimeoutException){
            r_2.printAndFail(e, e, 0, 3)
        } catch (e: UnresolvedAddressException) {
            androidx.compose.ui.graphics.a_2.exceptionFailure(e, e, 0, 3)
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the calling coroutine is not swallowed into a failed
            // Result; it must stay above the final Exception catch.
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
    }

    // the remote watched list (positions in minutes) on the resume service; no file names its path
    override suspend fun getWatchedList(page: Int, pageSize: Int): Result<BaseResponse<List<WatchedVideosDTO>>> = try {
        Result.success(client.get("/pribenix/api/v2/resume/list?page=$page&limit=$pageSize").body<BaseResponse<List<WatchedVideosDTO>>>())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.toFailure()
    }

    /**
     * Runs the request only when the flow is collected, once per collection, and emits into this
     * collector.
     */
    override fun getScansList(page: Int): Flow<Result<BaseResponse<UgcListOfUser>>> = flow {
        ScansListRequest(this@LibraryRemoteSourceImpl, page).invoke(this)
    }
}
