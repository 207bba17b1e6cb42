package com.jalvatec.kmp.program.data.source

import com.jalvatec.kmp.network.exception.toFailure
import androidx.collection.d0_2
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.text.selection.r_2
import androidx.core.view.e_2
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.network.exception.extractErrorMessage
import com.jalvatec.kmp.program.data.model.EpisodeWithClipsDTO
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.prepareGet
import io.ktor.http.parsing.ParseException
import zz.ApiConfig
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

class ProgramRemoteSourceImpl(private val httpClient: HttpClient, private val apiConfig: ApiConfig) :
    ProgramRemoteDataSource {

    override suspend fun getEpisodeClips(
        clipsPage: Int,
        clipsPageSize: Int,
        programId: String,
        episodeId: String,
    ): Result<BaseResponse<List<EpisodeWithClipsDTO>>> {
        // Catch order matters because only the first matching clause runs, so each subtype must
        // stay above its supertype.
        return try {
            // Example path: programId "p1", clipsPage 2, clipsPageSize 10 and episodeId "e5" give
            // "/ghoghnoos/api/v1/programs/p1/episodes?clips_page=2&clips_page_size=10&episode_id=e5".
            val response = httpClient.prepareGet(
                "/ghoghnoos/api/v1/programs/" + programId +
                    "/episodes?clips_page=" + clipsPage +
                    "&clips_page_size=" + clipsPageSize + "&episode_id=" + episodeId
            ).execute()
            // The body is read inside the try, so one that cannot be turned into the DTO lands in
            // a catch below and never in a success.
            Result.success(response.body<BaseResponse<List<EpisodeWithClipsDTO>>>())
        } catch (e: RedirectResponseException) {
            d0_2.p(e, e, 1)
        } catch (e: ClientRequestException) {
            val code = e.response.status.value
            // 403 and 429 keep the server's message, 451 gets its own fixed message, and every
            // other client error code gets the generic fixed message.
            if (code != 403 && code != 429) {
                if (code != 451) {
                    Result.failure(
                        d_2.G(
                            code,
                            e,
                            "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u062f\u0642\u06cc\u0642\u0647 \u0628\u0639\u062f \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"
                        )
                    )
                } else {
                    Result.failure(
                        d_2.G(
                            code,
                            e,
                            "\u0627\u06cc\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0628\u0631\u0627\u06cc \u0645\u0646\u0637\u0642\u0647 \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u06cc\u06cc \u0634\u0645\u0627 \u0642\u0627\u0628\u0644 \u067e\u062e\u0634 \u0646\u06cc\u0633\u062a \u0648 \u06cc\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 VPN \u0622\u0646 \u0631\u0627 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646\u06cc\u062f."
                        )
                    )
                }
            } else {
                // Forbidden and rate-limited responses use the message sent by the server
                Result.failure(d_2.G(code, e, extractErrorMessage(e)))
            }
        } catch (e: ServerResponseException) {
            d0_2.p(e, e, 1)
        } catch (e: TimeoutCancellationException) {
            androidx.compose.ui.graphics.b_2.p(e, e, 0, 3)
        } catch (e: ConnectTimeoutException) {
            e.toFailure()
        } catch (e: SocketTimeoutException) {
            r_2.l(e, e, 0, 3)
        } catch (e: UnresolvedAddressException) {
            androidx.compose.ui.graphics.a_2.s(e, e, 0, 3)
        } catch (e: CancellationException) {
            // Any other cancellation is rethrown so coroutine cancellation keeps propagating
            // instead of becoming a Result.
            throw e
        } catch (e: IOException) {
            e.toFailure()
        } catch (e: NoTransformationFoundException) {
            e_2.n(e, e, 0, 3)
        } catch (e: ParseException) {
            androidx.compose.material.a_2.e(e, e, 0, 3)
        } catch (e: Exception) {
            e.toFailure()
        }
    }
}
