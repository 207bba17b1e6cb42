package com.jalvatec.kmp.program.data.source

import com.jalvatec.kmp.network.exception.toFailure
import androidx.collection.d0_2
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.text.selection.r_2
import androidx.core.view.e_2
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.network.exception.extractErrorMessage
import com.jalvatec.kmp.program.data.model.EpisodeWithClipsDTO
import config.ApiConfig
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.client.call.NoTransformationFoundException
import kotlinx.coroutines.TimeoutCancellationException
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException

class ProgramRemoteSourceImpl(
    private val httpClient: HttpClient,
    private val apiConfig: ApiConfig,
) : ProgramRemoteDataSource {

    /**
     * Every failure except cancellation comes back as Result.failure rather than being thrown.
     */
    override suspend fun getProgramClips(
        programId: String,
        page: Int,
        pageSize: Int,
        clipsPerEpisode: Int,
        episodesPerClipPage: Int,
    ): Result<BaseResponse<List<EpisodeWithClipsDTO>>> = try {
        val url =
            "/ghoghnoos/api/v1/programs/$programId/episodes?page=$page&page_size=$pageSize&clips_page=$clipsPerEpisode&clips_page_size=$episodesPerClipPage"
        // If the body cannot be converted to the expected type, Ktor throws
        // NoTransformationFoundException, which is handled below.
        Result.success(httpClient.get(url).body<BaseResponse<List<EpisodeWithClipsDTO>>>())
    } catch (e: RedirectResponseException) {
        d0_2.p(e, e, 1)
    } catch (e: ClientRequestException) {
        // 403 and 429 take their message from the response; other codes use fixed texts
        when (val status = e.response.status.value) {
            403, 429 -> {
                Result.failure(
                    d_2.G(
                        status,
                        e,
                        e.extractErrorMessage(),
                    )
                )
            }

            451 ->
                Result.failure(
                    d_2.G(
                        status,
                        e,
                        "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."
                    )
                )

            else -> {
                Result.failure(
                    d_2.G(
                        status,
                        e,
                        "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"
                    )
                )
            }
        }
    } catch (e: ServerResponseException) {
        d0_2.p(e, e, 1)
    } catch (e: TimeoutCancellationException) {
        // TimeoutCancellationException is a CancellationException, so this catch must stay above
        // the cancellation rethrow below, or timeouts would escape as cancellation instead of
        // becoming a failure.
        androidx.compose.ui.graphics.b_2.p(e, e, 0, 3)
    } catch (e: ConnectTimeoutException) {
        // Both connect and socket timeouts are IOExceptions, so they must be caught before the
        // IOException handler to get their own failures.
        e.toFailure()
    } catch (e: SocketTimeoutException) {
        r_2.l(e, e, 0, 3)
    } catch (e: UnresolvedAddressException) {
        androidx.compose.ui.graphics.a_2.s(e, e, 0, 3)
    } catch (e: kotlin.coroutines.cancellation.CancellationException) {
        // Rethrown so coroutine cancellation still reaches the caller; it must come before the
        // catch-all Exception handler, which would otherwise swallow it.
        throw e
    } catch (e: IOException) {
        e.toFailure()
    } catch (e: io.ktor.http.parsing.ParseException) {
        androidx.compose.material.a_2.e(e, e, 0, 3)
    } catch (e: NoTransformationFoundException) {
        e_2.n(e, e, 0, 3)
    } catch (e: Exception) {
        e.toFailure()
    }
}
