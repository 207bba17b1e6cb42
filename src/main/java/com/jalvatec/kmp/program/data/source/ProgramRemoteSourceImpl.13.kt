package com.jalvatec.kmp.program.data.source

import com.jalvatec.kmp.network.exception.toFailure
import androidx.collection.d0_2
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.text.selection.r_2
import com.jalvatec.kmp.network.APIs
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.network.exception.extractErrorMessage
import com.jalvatec.kmp.program.data.model.ProgramEpisodesDTO
import config.ApiConfig
import app.tv.model.ProgramEpisodeDateFilter
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.http.parsing.ParseException
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

// Remote data source for program data: fetches a program's episodes with an optional
// filter, maps HTTP and network failures to failed results, and returns the parsed response.
internal class ProgramRemoteSourceImpl(
    val httpClient: HttpClient,
    val apiConfig: ApiConfig
) : ProgramRemoteDataSource {

    // Fetches a page of episodes, optionally bounded by start and end values.
    override suspend fun getProgramEpisodesFiltered(
        programId: String,
        page: Int,
        size: Int,
        dateFilter: ProgramEpisodeDateFilter?,
    ): Result<BaseResponse<List<ProgramEpisodesDTO>>> = try {
        // The body is read inside the try, so a response that cannot be converted or parsed also
        // ends up as a failed result.
        Result.success(
            httpClient.get {
                url(APIs.ApiPaths.episodesPath(page, size, programId))
                // This block runs after the path is set and adds the query on top of it. Both
                // bounds are added together, and neither is added when no filter is given.
                url {
                    if (dateFilter != null) {
                        parameters.append("starts_from", dateFilter.startsFrom)
                        parameters.append("ends_to", dateFilter.endsTo)
                    }
                }
            }.body<BaseResponse<List<ProgramEpisodesDTO>>>()
        )
    } catch (e: RedirectResponseException) {
        d0_2.p(e, e, 1)
    } catch (e: ClientRequestException) {
        val code = e.response.status.value
        if (code != 403 && code != 429) {
            // Every other client error gets a fixed message, with its own text for 451.
            if (code != 451) {
                Result.failure(d_2.G(code, e, "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"))
            } else {
                Result.failure(d_2.G(code, e, "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."))
            }
        } else {
            // For 403 and 429 the message is taken from the server's error response.
            Result.failure(d_2.G(code, e, e.extractErrorMessage()))
        }
    } catch (e: ServerResponseException) {
        d0_2.p(e, e, 1)
    } catch (e: TimeoutCancellationException) {
        // TimeoutCancellationException is a CancellationException, so it must be caught before the
        // rethrow below; otherwise a timeout would escape as cancellation instead of becoming a
        // failed result.
        androidx.compose.ui.graphics.b_2.p(e, e, 0, 3)
    } catch (e: ConnectTimeoutException) {
        // Ktor's ConnectTimeoutException is an IOException, so it must be caught before the
        // IOException branch or it would lose its own failure.
        e.toFailure()
    } catch (e: SocketTimeoutException) {
        // SocketTimeoutException is also an IOException and has to stay above that branch.
        r_2.l(e, e, 0, 3)
    } catch (e: UnresolvedAddressException) {
        androidx.compose.ui.graphics.a_2.s(e, e, 0, 3)
    } catch (e: CancellationException) {
        // Coroutine cancellation is rethrown, not turned into a failed result.
        throw e
    } catch (e: IOException) {
        e.toFailure()
    } catch (e: NoTransformationFoundException) {
        androidx.core.view.e_2.n(e, e, 0, 3)
    } catch (e: ParseException) {
        androidx.compose.material.a_2.e(e, e, 0, 3)
    } catch (e: Exception) {
        // Any other exception becomes a failed result as well; Errors are not caught.
        e.toFailure()
    }
}
