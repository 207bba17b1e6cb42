package com.jalvatec.kmp.program.data.source

import com.jalvatec.kmp.network.exception.toFailure
import androidx.collection.d0_2
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.text.selection.r_2

import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.network.exception.extractErrorMessage
import com.jalvatec.kmp.program.data.model.ProgramDTO

import config.ApiConfig

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.call.NoTransformationFoundException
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

// This part of ProgramRemoteSourceImpl loads a program by its id: it sends a GET request,
// reads the response body, and turns each kind of failure into a result.
class ProgramRemoteSourceImpl(
    private val httpClient: HttpClient,
    private val apiConfig: ApiConfig,
) : ProgramRemoteDataSource {

    override suspend fun getProgramById(programId: String): Result<BaseResponse<ProgramDTO>> {
        try {
            val response = httpClient.get("/ghoghnoos/api/v1/programs/$programId")
            // A body that cannot be converted or parsed is caught below as
            // NoTransformationFoundException or ParseException.
            val model = response.body<BaseResponse<ProgramDTO>>()
            return Result.success(model)
        } catch (e: RedirectResponseException) {
            return d0_2.p(e, e, 1)
        } catch (e: ClientRequestException) {
            val code = e.response.status.value
            // Other client errors get a fixed local message; 451 gets the region or VPN notice.
            if (code != 403 && code != 429) {
                return Result.failure(
                    d_2.G(
                        code,
                        e,
                        if (code == 451) {
                            "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."
                        } else {
                            "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"
                        },
                    ),
                )
            } else {
                // 403 and 429 use the message the server sent back.
                return Result.failure(d_2.G(code, e, e.extractErrorMessage()))
            }
        } catch (e: ServerResponseException) {
            return d0_2.p(e, e, 1)
        } catch (e: TimeoutCancellationException) {
            // TimeoutCancellationException is a CancellationException, so it must be caught before
            // the rethrow below or timeouts would escape instead of becoming a failure.
            return androidx.compose.ui.graphics.b_2.p(e, e, 0, 3)
        } catch (e: ConnectTimeoutException) {
            // Both timeout exceptions are IOExceptions, so they must stay above that broader catch
            // to keep their own failure type.
            return e.toFailure()
        } catch (e: SocketTimeoutException) {
            return r_2.l(e, e, 0, 3)
        } catch (e: UnresolvedAddressException) {
            return androidx.compose.ui.graphics.a_2.s(e, e, 0, 3)
        } catch (e: CancellationException) {
            // Coroutine cancellation is rethrown so the caller's scope still sees it, and must
            // precede the IOException and Exception catches so it is never turned into a failure
            // result.
            throw e
        } catch (e: IOException) {
            return e.toFailure()
        } catch (e: NoTransformationFoundException) {
            return androidx.core.view.e_2.n(e, e, 0, 3)
        } catch (e: ParseException) {
            return androidx.compose.material.a_2.e(e, e, 0, 3)
        } catch (e: Exception) {
            return e.toFailure()
        }
    }

}
