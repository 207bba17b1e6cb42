package com.jalvatec.kmp.program.data.source

import com.jalvatec.kmp.network.exception.toFailure
import androidx.collection.d0_2
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.text.selection.r_2
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.network.exception.extractErrorMessage
import com.jalvatec.kmp.program.data.model.SimilarProgramDTO
import config.ApiConfig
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
internal class ProgramRemoteSourceImpl constructor(
    private val httpClient: HttpClient,
    private val apiConfig: ApiConfig,
) : ProgramRemoteDataSource {
    override suspend fun getSimilarPrograms(
        programId: String,
        page: Int,
        pageSize: Int,
    ): Result<BaseResponse<List<SimilarProgramDTO>>> {
        // Every failure becomes a failed Result; only cancellation is rethrown.
        return try {
                // The body is decoded inside the same try, so decoding errors
                // (NoTransformationFoundException, ParseException) fall into this catch chain too.
                Result.success(
                    httpClient.get(
                        "/ghoghnoos/api/v1/programs/similar?program_id=$programId&page=$page&page_size=$pageSize"
                    ).body<BaseResponse<List<SimilarProgramDTO>>>()
                )
            } catch (e: RedirectResponseException) {
                d0_2.p(e, e, 1)
            } catch (e: ClientRequestException) {
                val errorStatusCode = e.response.status.value
                // For 403 and 429 the message extracted from the server response is passed along.
                // For 451 and every other 4xx code it is replaced with a fixed user-facing
                // message.
                when (errorStatusCode) {
                    MISSING_LOCATION_PERMISSION -> {
                        Result.failure(d_2.G(errorStatusCode, e, e.extractErrorMessage()))
                    }
                    TOO_MANY_REQUEST_TO_SERVER -> {
                        Result.failure(d_2.G(errorStatusCode, e, e.extractErrorMessage()))
                    }
                    GEOGRAPHIC_RESTRICTED -> {
                        Result.failure(
                            d_2.G(
                                errorStatusCode,
                                e,
                                "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."
                            )
                        )
                    }
                    else -> {
                        Result.failure(
                            d_2.G(
                                errorStatusCode,
                                e,
                                "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"
                            )
                        )
                    }
                }
            } catch (e: ServerResponseException) {
                d0_2.p(e, e, 1)
            } catch (e: TimeoutCancellationException) {
                // TimeoutCancellationException is a CancellationException subtype, so it must be
                // caught before the rethrow below. Otherwise a timeout would propagate instead of
                // becoming a failed Result.
                androidx.compose.ui.graphics.b_2.p(e, e, 0, 3)
            } catch (e: ConnectTimeoutException) {
                // ConnectTimeoutException and SocketTimeoutException are both IOException
                // subtypes. Catching them ahead of the IOException branch keeps their own mapping.
                e.toFailure()
            } catch (e: SocketTimeoutException) {
                r_2.l(e, e, 0, 3)
            } catch (e: UnresolvedAddressException) {
                androidx.compose.ui.graphics.a_2.s(e, e, 0, 3)
            } catch (e: CancellationException) {
                // Rethrowing keeps coroutine cancellation reaching the caller's scope rather than
                // being reported as an ordinary failure.
                throw e
            } catch (e: IOException) {
                e.toFailure()
            } catch (e: NoTransformationFoundException) {
                androidx.core.view.e_2.n(e, e, 0, 3)
            } catch (e: ParseException) {
                androidx.compose.material.a_2.e(e, e, 0, 3)
            } catch (e: Exception) {
                // This matches any exception not handled above, so it has to stay the last branch.
                e.toFailure()
            }
    }
companion object {
        private const val MISSING_LOCATION_PERMISSION = 403
        private const val TOO_MANY_REQUEST_TO_SERVER = 429
        private const val GEOGRAPHIC_RESTRICTED=451
    }
}
