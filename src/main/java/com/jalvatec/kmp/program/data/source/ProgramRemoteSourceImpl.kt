/*
 * Fetches and changes program data over HTTP with an injected Ktor HttpClient and returns every
 * outcome as a Kotlin Result. Each suspend method sends one request to a relative path, reads the
 * body as a BaseResponse of a DTO, and wraps it in Result.success. Every method carries its own
 * catch ladder with the same shape. Client 4xx errors are split by status code: 403 and 429 take
 * their message from extractErrorMessage, while 451 and all other codes get fixed texts. Other
 * exception types go to helper calls, and coroutine cancellation is rethrown. The class keeps no
 * state beyond its two constructor values, so the methods are independent and need no call order.
 */
package com.jalvatec.kmp.program.data.source

import com.jalvatec.kmp.network.exception.toFailure
import androidx.collection.d0_2
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.text.selection.r_2
import androidx.core.view.e_2
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.network.exception.extractErrorMessage
import com.jalvatec.kmp.program.data.model.ProgramEpisodeTimeRangesDTO
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.http.parsing.ParseException
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import com.jalvatec.kmp.program.data.model.EpisodeWithClipsDTO
import com.jalvatec.kmp.network.exception.extractErrorMessage as errMessage
import com.jalvatec.kmp.program.data.model.ProgramSubscriptionDTO
import io.ktor.client.request.delete
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json
import com.jalvatec.kmp.network.exception.extractErrorMessage as fetchErrorMessage
import com.jalvatec.kmp.program.data.model.ProgramVoteDTO
import com.jalvatec.kmp.program.data.model.ProgramVoteRequestDTO
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import com.jalvatec.kmp.program.data.model.ProgramDTO
import com.jalvatec.kmp.program.data.model.SimilarProgramDTO
import io.ktor.client.request.prepareGet
import com.jalvatec.kmp.program.data.model.ProgramEpisodeSearchDTO
import com.jalvatec.kmp.network.APIs
import com.jalvatec.kmp.program.data.model.ProgramEpisodesDTO
import app.tv.model.ProgramEpisodeDateFilter
/**
 * Implements ProgramRemoteDataSource. httpClient sends every request. apiConfig is read only by
 * unsubscribeProgram, which decodes raw response text itself. All paths are relative, so the host
 * has to come from how httpClient is configured.
 */
class ProgramRemoteSourceImpl(
    private val httpClient: HttpClient,
    private val apiConfig: Json
) : ProgramRemoteDataSource {

    /**
     * Loads the episode time ranges of one program. startTs and endTs are optional bounds, and
     * each is sent only when it is non-null.
     */
    override suspend fun getEpisodeTimeRanges(
        programId: String,
        startTs: String?,
        endTs: String?
    ): Result<BaseResponse<ProgramEpisodeTimeRangesDTO>> {
        return try {
            // With startTs = null and endTs = "x", only end=x is added to the query. With both set
            // to null, the bare time-ranges path is requested.
            val response = httpClient.get({
                url("/ghoghnoos/api/v1/programs/$programId/episodes/time-ranges")
                startTs?.let { parameter("start", it) }
                endTs?.let { parameter("end", it) }
            }).body<BaseResponse<ProgramEpisodeTimeRangesDTO>>()
            // The body is decoded by body() before Result.success is built. A decode error
            // therefore lands in the catch ladder below instead of producing a success.
            Result.success(response)

        }catch (e: RedirectResponseException){
            // A redirect response reported as RedirectResponseException is handed to
            // d0_2.responseFailure with the exception passed twice and the value 1, the same call
            // every method except likeProgramVote uses for 3xx and 5xx.
            d0_2.responseFailure(e, e, 1)
        }  catch (e: ClientRequestException) {
            // The numeric HTTP status chooses the failure message in the when below.
            val status = e.response.status.value
            // Every 4xx status reaches exactly one branch. For example, 404 matches neither
            // 403/429 nor 451, so it falls to else and gets the generic fixed text.
            when (status) {
                403, 429 -> {
                    // Forbidden and too-many-requests responses carry their own message in the body
                    val msg = extractErrorMessage(e)
                    // The server-supplied message, the status and the exception are all passed to
                    // d_2.requestFailureWithMessage, which builds the Throwable for the failed
                    // Result.
                    Result.failure(d_2.requestFailureWithMessage(status, e, msg))
                }
                // Status 451 always gets a fixed text instead of anything read from the response.
                451 -> {
                    Result.failure(
                        d_2.requestFailureWithMessage(
                            status,
                            e,
                            "\u0627\u06cc\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0628\u0631\u0627\u06cc \u0645\u0646\u0637\u0642\u0647 \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u06cc\u06cc \u0634\u0645\u0627 \u0642\u0627\u0628\u0644 \u067e\u062e\u0634 \u0646\u06cc\u0633\u062a \u0648 \u06cc\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 VPN \u0622\u0646 \u0631\u0627 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646\u06cc\u062f."
                        )
                    )
                }
                else -> Result.failure(
                    d_2.requestFailureWithMessage(
                        status,
                        e,
                        "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u062f\u0642\u06cc\u0642\u0647 \u0628\u0639\u062f \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"
                    )
                )
            }
        } catch (e: ServerResponseException) {
            // Server 5xx errors take the same d0_2.responseFailure path as redirects.
            d0_2.responseFailure(e, e, 1)
        } catch (e: TimeoutCancellationException) {
            // TimeoutCancellationException is a subclass of CancellationException. Because it is
            // caught here first, a withTimeout expiry becomes a failed Result. If this catch moved
            // below the CancellationException one, the timeout would be rethrown instead.
            androidx.compose.ui.graphics.b_2.exceptionFailure(e, e, 0, 3)
        } catch (e: ConnectTimeoutException) {
            // In Ktor, ConnectTimeoutException is an IOException subtype, so it has to stay above
            // the IOException catch to be matched here. Both branches call toFailure.
            e.toFailure()
        } catch (e: SocketTimeoutException) {
            // java.net.SocketTimeoutException is also an IOException. Listing it above the
            // IOException catch is what sends it to r_2.printAndFail instead of toFailure.
            r_2.printAndFail(e, e, 0, 3)
        } catch (e: UnresolvedAddressException) {
            // UnresolvedAddressException is not an IOException. Without this catch it would fall
            // through to the final Exception branch.
            androidx.compose.ui.graphics.a_2.exceptionFailure(e, e, 0, 3)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the calling coroutine stops. The catch-all Exception
            // branch below would otherwise turn it into an ordinary failure.
            throw e
        } catch (e: IOException) {
            // Any I/O error not matched by the more specific catches above ends here.
            e.toFailure()
        } catch (e: NoTransformationFoundException) {
            // Ktor throws NoTransformationFoundException from body() when no installed converter
            // can produce the requested type.
            e_2.exceptionFailure(e, e, 0, 3)
        } catch (e: ParseException) {
            // This ParseException is Ktor's header and HTTP parsing error, not a JSON decoding
            // error.
            androidx.compose.material.a_2.exceptionFailure(e, e, 0, 3)
        } catch (e: Exception) {
            // Everything else ends here, including serialization errors raised while decoding the
            // body.
            e.toFailure()
        }

    }

    /**
     * Loads a page of episodes with their clips. clipsPerEpisode is sent as clips_page and
     * episodesPerClipPage as clips_page_size, exactly as written in the query string.
     */
    override suspend fun getProgramClips(
        programId: String,
        page: Int,
        pageSize: Int,
        clipsPerEpisode: Int,
        episodesPerClipPage: Int,
    ): Result<BaseResponse<List<EpisodeWithClipsDTO>>> = try {
        // The query is built by string interpolation. With programId "p", page 1, pageSize 20,
        // clipsPerEpisode 3 and episodesPerClipPage 5, the path becomes
        // /ghoghnoos/api/v1/programs/p/episodes?page=1&page_size=20&clips_page=3&clips_page_size=5.
        val url =
            "/ghoghnoos/api/v1/programs/$programId/episodes?page=$page&page_size=$pageSize&clips_page=$clipsPerEpisode&clips_page_size=$episodesPerClipPage"
        // The GET and the decode happen inside one expression, so both are covered by the catches
        // below.
        Result.success(httpClient.get(url).body<BaseResponse<List<EpisodeWithClipsDTO>>>())
    } catch (e: RedirectResponseException) {
        d0_2.responseFailure(e, e, 1)
    } catch (e: ClientRequestException) {
        // 403 and 429 take their message from the response; other codes use fixed texts
        when (val status = e.response.status.value) {
            403, 429 -> {
                Result.failure(
                    d_2.requestFailureWithMessage(
                        status,
                        e,
                        e.extractErrorMessage(),
                    )
                )
            }

            451 ->
                Result.failure(
                    d_2.requestFailureWithMessage(
                        status,
                        e,
                        "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."
                    )
                )

            else -> {
                Result.failure(
                    d_2.requestFailureWithMessage(
                        status,
                        e,
                        "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"
                    )
                )
            }
        }
    } catch (e: ServerResponseException) {
        d0_2.responseFailure(e, e, 1)
    } catch (e: TimeoutCancellationException) {
        androidx.compose.ui.graphics.b_2.exceptionFailure(e, e, 0, 3)
    } catch (e: ConnectTimeoutException) {
        e.toFailure()
    } catch (e: SocketTimeoutException) {
        r_2.printAndFail(e, e, 0, 3)
    } catch (e: UnresolvedAddressException) {
        androidx.compose.ui.graphics.a_2.exceptionFailure(e, e, 0, 3)
    } catch (e: kotlin.coroutines.cancellation.CancellationException) {
        // On the JVM, kotlin.coroutines.cancellation.CancellationException is a typealias of
        // java.util.concurrent.CancellationException. This catch therefore behaves like the
        // imported one in the other methods.
        throw e
    } catch (e: IOException) {
        e.toFailure()
    } catch (e: io.ktor.http.parsing.ParseException) {
        // Fully qualified, this is the same ParseException class that is imported above. It shares
        // no subtype relation with NoTransformationFoundException, so the order of these two
        // catches makes no difference.
        androidx.compose.material.a_2.exceptionFailure(e, e, 0, 3)
    } catch (e: NoTransformationFoundException) {
        e_2.exceptionFailure(e, e, 0, 3)
    } catch (e: Exception) {
        e.toFailure()
    }

    /**
     * Sends DELETE for the program's subscription and returns only the server message, with the
     * body set to Unit.
     */
    override suspend fun unsubscribeProgram(
        programId: String
    ): Result<BaseResponse<Unit>> =
        try {
            val response = httpClient.delete("/salighe/api/v1/subscriptions/program/$programId")
            // The body is read as raw text instead of through body(), so an empty response can be
            // handled before any JSON decoding is tried.
            val rawBody = response.bodyAsText()

            // A response body of "" or only whitespace gives a success whose message is null.
            if (rawBody.isBlank()) {
                Result.success(BaseResponse(body = Unit, message = null))
            } else {
                // A non-blank body is decoded with apiConfig as
                // BaseResponse<ProgramSubscriptionDTO>, and only its message is kept. A malformed
                // body makes decodeFromString throw, and that error falls through to the final
                // Exception catch and toFailure.
                val baseResponse = apiConfig.decodeFromString(
                    BaseResponse.serializer(ProgramSubscriptionDTO.serializer()),
                    rawBody
                )

                // The decoded subscription DTO is dropped here. Callers receive Unit plus the
                // message.
                Result.success(
                    BaseResponse(
                        body = Unit,
                        message = baseResponse.message
                    )
                )
            }

        } catch (e: RedirectResponseException) {
            d0_2.responseFailure(e, e, 1)
        } catch (e: ClientRequestException) {

            // errMessage below is an import alias of extractErrorMessage, so the 403 and 429
            // handling matches the other methods.
            val statusCode = e.response.status.value
            when(statusCode){
                403, 429 -> {
                    // These codes take their message from the error itself
                    Result.failure(
                        d_2.requestFailureWithMessage(
                            statusCode,
                            e,
                            e.errMessage()
                        )
                    )
                }

                451 -> {
                    Result.failure(
                        d_2.requestFailureWithMessage(
                            statusCode,
                            e,
                            "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."
                        )
                    )
                }
                else ->{
                    Result.failure(
                        d_2.requestFailureWithMessage(
                            statusCode,
                            e,
                            "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"
                        )
                    )
                }

            }

        } catch (e: ServerResponseException) {
            d0_2.responseFailure(e, e, 1)
        } catch (e: TimeoutCancellationException) {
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
            e_2.exceptionFailure(e, e, 0, 3)
        }  catch (e: ParseException) {
            androidx.compose.material.a_2.exceptionFailure(e, e, 0, 3)
        }catch (e: Exception) {
            e.toFailure()
        }

    // Remote program data source: builds the requests, sends them, and turns
    // failures into the app's error results.
    override suspend fun getProgramSubscription(programId: String): Result<BaseResponse<ProgramSubscriptionDTO>> =
        try {
            // Reads the user's subscription state for the program with a GET to the same path that
            // unsubscribeProgram deletes.
            val response = httpClient.get("/salighe/api/v1/subscriptions/program/$programId")
            Result.success(response.body<BaseResponse<ProgramSubscriptionDTO>>())
        } catch (e: RedirectResponseException) {
            d0_2.responseFailure(e, e, 1)
        } catch (e: ClientRequestException) {
            // fetchErrorMessage, used in the 403/429 branch, is another import alias of
            // extractErrorMessage.
            val code = e.response.status.value
            // The nested ifs give the same three-way split as a when. 403 and 429 go to the outer
            // else, 451 goes to the inner else, and any other code, such as 404, goes to the inner
            // if with the generic text.
            if (code != 403 && code != 429) {
                if (code != 451) {
                    Result.failure(
                        d_2.requestFailureWithMessage(
                            code, e,
                            "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u062f\u0642\u06cc\u0642\u0647 \u0628\u0639\u062f \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"
                        )
                    )
                } else {
                    Result.failure(
                        d_2.requestFailureWithMessage(
                            code, e,
                            "\u0627\u06cc\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0628\u0631\u0627\u06cc \u0645\u0646\u0637\u0642\u0647 \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u06cc\u06cc \u0634\u0645\u0627 \u0642\u0627\u0628\u0644 \u067e\u062e\u0634 \u0646\u06cc\u0633\u062a \u0648 \u06cc\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 VPN \u0622\u0646 \u0631\u0627 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646\u06cc\u062f."
                        )
                    )
                }
            } else {
                // For 403 and 429 the message is taken from the failed response.
                Result.failure(d_2.requestFailureWithMessage(code, e, fetchErrorMessage(e)))
            }
        } catch (e: ServerResponseException) {
            d0_2.responseFailure(e, e, 1)
        } catch (e: TimeoutCancellationException) {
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
            e_2.exceptionFailure(e, e, 0, 3)
        } catch (e: ParseException) {
            androidx.compose.material.a_2.exceptionFailure(e, e, 0, 3)
        } catch (e: Exception) {
            e.toFailure()
        }

    /**
     * Posts a like for a program. Only 4xx errors get a message chosen by status. Every other
     * caught exception is returned as-is inside Result.failure.
     */
    override suspend fun likeProgramVote(contentId: String): Result<BaseResponse<ProgramVoteDTO>> {
        return try {
            Result.success(
                httpClient.post("/salighe/api/v4/votes/like?content_type=program") {
                    // contentId is sent as the request body through a ProgramVoteRequestDTO. How
                    // it is serialized depends on the client's content negotiation.
                    setBody(ProgramVoteRequestDTO(contentId = contentId))
                }.body<BaseResponse<ProgramVoteDTO>>()
            )
        } catch (e: RedirectResponseException) {
            // The raw exception is kept instead of being passed to d0_2.responseFailure as most
            // other methods do.
            Result.failure(e)
        } catch (e: ClientRequestException) {
            val statusCode = e.response.status.value
            // 403 and 429 carry their message in the error response body
            val message = when (statusCode) {
                // With status 429, the message comes from extractErrorMessage. With 451 it is the
                // fixed regional text, and with 400 it is the generic text.
                403, 429 -> extractErrorMessage(e)
                451 -> "\u0627\u06cc\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0628\u0631\u0627\u06cc \u0645\u0646\u0637\u0642\u0647 \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u06cc\u06cc \u0634\u0645\u0627 \u0642\u0627\u0628\u0644 \u067e\u062e\u0634 \u0646\u06cc\u0633\u062a \u0648 \u06cc\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 VPN \u0622\u0646 \u0631\u0627 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646\u06cc\u062f."
                else -> "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u062f\u0642\u06cc\u0642\u0647 \u0628\u0639\u062f \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"
            }
            // The single failure call covers all three branches of the when above.
            Result.failure(d_2.requestFailureWithMessage(statusCode, e, message))
        } catch (e: ServerResponseException) {
            Result.failure(e)
        } catch (e: TimeoutCancellationException) {
            // This catch sits above the CancellationException one, so a timeout becomes a failed
            // Result here too.
            Result.failure(e)
        } catch (e: ConnectTimeoutException) {
            Result.failure(e)
        } catch (e: SocketTimeoutException) {
            Result.failure(e)
        } catch (e: UnresolvedAddressException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            // Cancellation still propagates, as in every other method.
            throw e
        } catch (e: IOException) {
            Result.failure(e)
        } catch (e: NoTransformationFoundException) {
            Result.failure(e)
        } catch (e: ParseException) {
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Subscribes to the program in two stages. First a typed
     * Result<BaseResponse<ProgramSubscriptionDTO>> is built, with failures mapped the same way as
     * the other methods. Then that result is reshaped to carry Unit.
     */
    override suspend fun subscribeProgram(programId: String): Result<BaseResponse<Unit>> {
        val apiResult: Result<BaseResponse<ProgramSubscriptionDTO>> = try {
            Result.success(
                httpClient.request {
                    url("/salighe/api/v1/subscriptions/program/$programId")
                    method = HttpMethod.Post
                }.body<BaseResponse<ProgramSubscriptionDTO>>()
            )
        } catch (e: RedirectResponseException) {
            d0_2.responseFailure(e, e, 1)
        } catch (e: ClientRequestException) {
            val statusCode = e.response.status.value
            when (statusCode) {
                403, 429 -> Result.failure(d_2.requestFailureWithMessage(statusCode, e, extractErrorMessage(e)))
                // 451: content is not available in the user's region
                451 -> Result.failure(
                    d_2.requestFailureWithMessage(
                        statusCode, e,
                        "\u0627\u06cc\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0628\u0631\u0627\u06cc \u0645\u0646\u0637\u0642\u0647 \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u06cc\u06cc \u0634\u0645\u0627 \u0642\u0627\u0628\u0644 \u067e\u062e\u0634 \u0646\u06cc\u0633\u062a \u0648 \u06cc\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 VPN \u0622\u0646 \u0631\u0627 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646\u06cc\u062f."
                    )
                )
                else -> Result.failure(
                    d_2.requestFailureWithMessage(
                        statusCode, e,
                        "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u062f\u0642\u06cc\u0642\u0647 \u0628\u0639\u062f \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"
                    )
                )
            }
        } catch (e: ServerResponseException) {
            d0_2.responseFailure(e, e, 1)
        } catch (e: TimeoutCancellationException) {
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
            // The fully qualified androidx.core.view.e_2 names the same object as the imported e_2
            // used elsewhere.
            androidx.core.view.e_2.exceptionFailure(e, e, 0, 3)
        } catch (e: ParseException) {
            androidx.compose.material.a_2.exceptionFailure(e, e, 0, 3)
        } catch (e: Exception) {
            e.toFailure()
        }
        // Result.map changes only a success. For example, a success holding message "m" becomes
        // BaseResponse(body = Unit, message = "m"), while a failure passes through with its
        // original Throwable.
        return apiResult.map { response ->
            BaseResponse(
                body = Unit,
                message = response.message
            )
        }
    }

    /**
     * Reads the current vote for a program. contentId goes straight into the query string.
     */
    override suspend fun getProgramVote(contentId: String): Result<BaseResponse<ProgramVoteDTO>> {
        return try {
            // For contentId "c", the requested path is
            // /salighe/api/v4/votes?content_type=program&content_id=c.
            val response = httpClient.get(
                "/salighe/api/v4/votes?content_type=program&content_id=$contentId"
            )
            Result.success(response.body<BaseResponse<ProgramVoteDTO>>())
        } catch (e: RedirectResponseException) {
            d0_2.responseFailure(e, e, 1)
        } catch (e: ClientRequestException) {
            val status = e.response.status.value
            // Forbidden and rate-limited responses take their message from the shared handler
            if (status == 403 || status == 429) {
                // The server message is read only for 403 and 429.
                val message = extractErrorMessage(e)
                // This return leaves getProgramVote at once, so the 451 check below is never
                // reached for these two codes.
                return Result.failure(d_2.requestFailureWithMessage(status, e, message))
            }
            // Only 451 gets the regional text. Every other remaining 4xx code gets the generic
            // text.
            if (status != 451) {
                Result.failure(
                    d_2.requestFailureWithMessage(
                        status, e,
                        "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u062f\u0642\u06cc\u0642\u0647 \u0628\u0639\u062f \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"
                    )
                )
            } else {
                Result.failure(
                    d_2.requestFailureWithMessage(
                        status, e,
                        "\u0627\u06cc\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0628\u0631\u0627\u06cc \u0645\u0646\u0637\u0642\u0647 \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u06cc\u06cc \u0634\u0645\u0627 \u0642\u0627\u0628\u0644 \u067e\u062e\u0634 \u0646\u06cc\u0633\u062a \u0648 \u06cc\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 VPN \u0622\u0646 \u0631\u0627 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646\u06cc\u062f."
                    )
                )
            }
        } catch (e: ServerResponseException) {
            d0_2.responseFailure(e, e, 1)
        } catch (e: TimeoutCancellationException) {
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
            e_2.exceptionFailure(e, e, 0, 3)
        } catch (e: ParseException) {
            androidx.compose.material.a_2.exceptionFailure(e, e, 0, 3)
        } catch (e: Exception) {
            e.toFailure()
        }
    }

    // This part of ProgramRemoteSourceImpl loads a program by its id: it sends a GET request,
    // reads the response body, and turns each kind of failure into a result.
    override suspend fun getProgramById(programId: String): Result<BaseResponse<ProgramDTO>> {
        // The try is used as a statement here, so every branch needs its own return. Catch blocks
        // that only build a value would return nothing.
        try {
            val response = httpClient.get("/ghoghnoos/api/v1/programs/$programId")
            val model = response.body<BaseResponse<ProgramDTO>>()
            return Result.success(model)
        } catch (e: RedirectResponseException) {
            return d0_2.responseFailure(e, e, 1)
        } catch (e: ClientRequestException) {
            val code = e.response.status.value
            // For any code other than 403 or 429, the message is chosen inline. 451 gets the
            // regional text, and anything else, such as 400, gets the generic text.
            if (code != 403 && code != 429) {
                return Result.failure(
                    d_2.requestFailureWithMessage(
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
                return Result.failure(d_2.requestFailureWithMessage(code, e, e.extractErrorMessage()))
            }
        } catch (e: ServerResponseException) {
            return d0_2.responseFailure(e, e, 1)
        } catch (e: TimeoutCancellationException) {
            return androidx.compose.ui.graphics.b_2.exceptionFailure(e, e, 0, 3)
        } catch (e: ConnectTimeoutException) {
            return e.toFailure()
        } catch (e: SocketTimeoutException) {
            return r_2.printAndFail(e, e, 0, 3)
        } catch (e: UnresolvedAddressException) {
            return androidx.compose.ui.graphics.a_2.exceptionFailure(e, e, 0, 3)
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            return e.toFailure()
        } catch (e: NoTransformationFoundException) {
            return androidx.core.view.e_2.exceptionFailure(e, e, 0, 3)
        } catch (e: ParseException) {
            return androidx.compose.material.a_2.exceptionFailure(e, e, 0, 3)
        } catch (e: Exception) {
            return e.toFailure()
        }
    }

    /**
     * Loads a page of programs similar to programId and returns them as a list of
     * SimilarProgramDTO.
     */
    override suspend fun getSimilarPrograms(
        programId: String,
        page: Int,
        pageSize: Int,
    ): Result<BaseResponse<List<SimilarProgramDTO>>> {
        // Every failure becomes a failed Result; only cancellation is rethrown.
        return try {
                // With programId "p", page 2 and pageSize 10, the path becomes
                // /ghoghnoos/api/v1/programs/similar?program_id=p&page=2&page_size=10.
                Result.success(
                    httpClient.get(
                        "/ghoghnoos/api/v1/programs/similar?program_id=$programId&page=$page&page_size=$pageSize"
                    ).body<BaseResponse<List<SimilarProgramDTO>>>()
                )
            } catch (e: RedirectResponseException) {
                d0_2.responseFailure(e, e, 1)
            } catch (e: ClientRequestException) {
                val errorStatusCode = e.response.status.value
                // The named constants below equal 403, 429 and 451, so this when makes the same
                // three-way split as the literal checks in the other methods.
                when (errorStatusCode) {
                    // The 403 branch and the 429 branch below do the same thing. Both pass the
                    // server message from extractErrorMessage.
                    MISSING_LOCATION_PERMISSION -> {
                        Result.failure(d_2.requestFailureWithMessage(errorStatusCode, e, e.extractErrorMessage()))
                    }
                    TOO_MANY_REQUEST_TO_SERVER -> {
                        Result.failure(d_2.requestFailureWithMessage(errorStatusCode, e, e.extractErrorMessage()))
                    }
                    GEOGRAPHIC_RESTRICTED -> {
                        Result.failure(
                            d_2.requestFailureWithMessage(
                                errorStatusCode,
                                e,
                                "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."
                            )
                        )
                    }
                    else -> {
                        Result.failure(
                            d_2.requestFailureWithMessage(
                                errorStatusCode,
                                e,
                                "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"
                            )
                        )
                    }
                }
            } catch (e: ServerResponseException) {
                d0_2.responseFailure(e, e, 1)
            } catch (e: TimeoutCancellationException) {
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
    }
/**
 * These constants are read only by getSimilarPrograms. Every other method compares the same
 * numbers as literals, so changing a value here affects that one method alone.
 */
companion object {
        private const val MISSING_LOCATION_PERMISSION = 403
        private const val TOO_MANY_REQUEST_TO_SERVER = 429
        private const val GEOGRAPHIC_RESTRICTED=451
    }

    /**
     * Posts a dislike for a program. It has the same shape as likeProgramVote but maps its
     * failures through the shared helper calls.
     */
    override suspend fun dislikeProgramVote(
        programUuid: String,
    ): Result<BaseResponse<ProgramVoteDTO>> =
        try {
            Result.success(
                httpClient.post("/salighe/api/v4/votes/dislike?content_type=program") {
                    // programUuid is passed positionally as the first constructor argument of
                    // ProgramVoteRequestDTO.
                    setBody(ProgramVoteRequestDTO(programUuid))
                }.body<BaseResponse<ProgramVoteDTO>>()
            )
        } catch (e: RedirectResponseException) {
            d0_2.responseFailure(e, e, 1)
        } catch (e: ClientRequestException) {
            val statusCode = e.response.status.value
            // 403 and 429 carry their message in the response body
            if (statusCode != 403 && statusCode != 429) {
                // This branch is reached only when the status is neither 403 nor 429. Here 451
                // gets the regional text, and every other code gets the generic text.
                if (statusCode != 451) {
                    Result.failure(
                        d_2.requestFailureWithMessage(
                            statusCode, e,
                            "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u062f\u0642\u06cc\u0642\u0647 \u0628\u0639\u062f \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"
                        )
                    )
                } else {
                    Result.failure(
                        d_2.requestFailureWithMessage(
                            statusCode, e,
                            "\u0627\u06cc\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0628\u0631\u0627\u06cc \u0645\u0646\u0637\u0642\u0647 \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u06cc\u06cc \u0634\u0645\u0627 \u0642\u0627\u0628\u0644 \u067e\u062e\u0634 \u0646\u06cc\u0633\u062a \u0648 \u06cc\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 VPN \u0622\u0646 \u0631\u0627 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646\u06cc\u062f."
                        )
                    )
                }
            } else {
                // The 403 and 429 case: the message comes from extractErrorMessage.
                Result.failure(d_2.requestFailureWithMessage(statusCode, e, extractErrorMessage(e)))
            }
        } catch (e: ServerResponseException) {
            d0_2.responseFailure(e, e, 1)
        } catch (e: TimeoutCancellationException) {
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

    /**
     * Loads the clips of a single episode of a program. The parameter order is clipsPage,
     * clipsPageSize, programId, episodeId, which differs from getProgramClips.
     */
    override suspend fun getEpisodeClips(
        clipsPage: Int,
        clipsPageSize: Int,
        programId: String,
        episodeId: String,
    ): Result<BaseResponse<List<EpisodeWithClipsDTO>>> {
        return try {
            // With programId "p", clipsPage 2, clipsPageSize 10 and episodeId "e", the path is
            // /ghoghnoos/api/v1/programs/p/episodes?clips_page=2&clips_page_size=10&episode_id=e.
            // prepareGet builds a statement, and execute sends it.
            val response = httpClient.prepareGet(
                "/ghoghnoos/api/v1/programs/" + programId +
                    "/episodes?clips_page=" + clipsPage +
                    "&clips_page_size=" + clipsPageSize + "&episode_id=" + episodeId
            ).execute()
            // The body is decoded from the response that execute returned.
            Result.success(response.body<BaseResponse<List<EpisodeWithClipsDTO>>>())
        } catch (e: RedirectResponseException) {
            d0_2.responseFailure(e, e, 1)
        } catch (e: ClientRequestException) {
            val code = e.response.status.value
            if (code != 403 && code != 429) {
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
                // Forbidden and rate-limited responses use the message sent by the server
                Result.failure(d_2.requestFailureWithMessage(code, e, extractErrorMessage(e)))
            }
        } catch (e: ServerResponseException) {
            d0_2.responseFailure(e, e, 1)
        } catch (e: TimeoutCancellationException) {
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
            e_2.exceptionFailure(e, e, 0, 3)
        } catch (e: ParseException) {
            androidx.compose.material.a_2.exceptionFailure(e, e, 0, 3)
        } catch (e: Exception) {
            e.toFailure()
        }
    }

    /**
     * Wraps the episode search endpoint so that every failure except coroutine cancellation comes back
     * as a Result.
     */
    // Searches the episodes of a program; request failures come back as Result failures.
    override suspend fun searchEpisodes(
        from: Int,
        size: Int,
        programId: String,
        query: String,
    ): Result<BaseResponse<ProgramEpisodeSearchDTO>> = try {
        // Searches one program's episodes from the pouya service. from and size are converted to
        // strings because the query parameters take text values.
        Result.success(
            httpClient.get("/pouya/api/v1/episodes/search") {
                // The url block adds to the URL parsed from the path given to get. Values added
                // through parameters.append are encoded by Ktor's URL builder, unlike the
                // hand-built query strings in other methods.
                url {
                    parameters.append("query", query)
                    parameters.append("program_id", programId)
                    parameters.append("from", from.toString())
                    parameters.append("size", size.toString())
                }
            }.body<BaseResponse<ProgramEpisodeSearchDTO>>()
        )
    } catch (e: RedirectResponseException) {
        d0_2.responseFailure(e, e, 1)
    } catch (e: ClientRequestException) {
        val code = e.response.status.value
        // This if/else chain makes the same three-way status split as the when blocks elsewhere.
        if (code == 403 || code == 429) {
            // The server's own error message is shown for these codes
            Result.failure(d_2.requestFailureWithMessage(code, e, extractErrorMessage(e)))
        } else if (code == 451) {
            Result.failure(
                d_2.requestFailureWithMessage(
                    code,
                    e,
                    "\u0627\u06cc\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0628\u0631\u0627\u06cc \u0645\u0646\u0637\u0642\u0647 \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u06cc\u06cc \u0634\u0645\u0627 \u0642\u0627\u0628\u0644 \u067e\u062e\u0634 \u0646\u06cc\u0633\u062a \u0648 \u06cc\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 VPN \u0622\u0646 \u0631\u0627 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646\u06cc\u062f."
                )
            )
        } else {
            Result.failure(
                d_2.requestFailureWithMessage(
                    code,
                    e,
                    "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u062f\u0642\u06cc\u0642\u0647 \u0628\u0639\u062f \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"
                )
            )
        }
    } catch (e: ServerResponseException) {
        d0_2.responseFailure(e, e, 1)
    } catch (e: TimeoutCancellationException) {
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
        e_2.exceptionFailure(e, e, 0, 3)
    } catch (e: ParseException) {
        androidx.compose.material.a_2.exceptionFailure(e, e, 0, 3)
    } catch (e: Exception) {
        e.toFailure()
    }

    // Remote data source for program data: fetches a program's episodes with an optional
    // filter, maps HTTP and network failures to failed results, and returns the parsed response.
    // Fetches a page of episodes, optionally bounded by start and end values.
    override suspend fun getProgramEpisodesFiltered(
        programId: String,
        page: Int,
        size: Int,
        dateFilter: ProgramEpisodeDateFilter?,
    ): Result<BaseResponse<List<ProgramEpisodesDTO>>> = try {
        Result.success(
            httpClient.get {
                // The path and its paging values come from APIs.ApiPaths.episodesPath(page, size,
                // programId). The url block that follows adds query parameters on top of it.
                url(APIs.ApiPaths.episodesPath(page, size, programId))
                url {
                    // starts_from and ends_to are added together, only when a filter is given.
                    // With dateFilter = null, only the query from episodesPath is sent.
                    if (dateFilter != null) {
                        parameters.append("starts_from", dateFilter.startsFrom)
                        parameters.append("ends_to", dateFilter.endsTo)
                    }
                }
            }.body<BaseResponse<List<ProgramEpisodesDTO>>>()
        )
    } catch (e: RedirectResponseException) {
        d0_2.responseFailure(e, e, 1)
    } catch (e: ClientRequestException) {
        val code = e.response.status.value
        // 403 and 429 skip both inner checks and take the outer else. 451 gets the regional text,
        // and any other code gets the generic text.
        if (code != 403 && code != 429) {
            if (code != 451) {
                Result.failure(d_2.requestFailureWithMessage(code, e, "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"))
            } else {
                Result.failure(d_2.requestFailureWithMessage(code, e, "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."))
            }
        } else {
            // For 403 and 429 the message is taken from the server's error response.
            Result.failure(d_2.requestFailureWithMessage(code, e, e.extractErrorMessage()))
        }
    } catch (e: ServerResponseException) {
        d0_2.responseFailure(e, e, 1)
    } catch (e: TimeoutCancellationException) {
        androidx.compose.ui.graphics.b_2.exceptionFailure(e, e, 0, 3)
    } catch (e: ConnectTimeoutException) {
        e.toFailure()
    } catch (e: SocketTimeoutException) {
        r_2.printAndFail(e, e, 0, 3)
    } catch (e: UnresolvedAddressException) {
        androidx.compose.ui.graphics.a_2.exceptionFailure(e, e, 0, 3)
    } catch (e: CancellationException) {
        // Coroutine cancellation is rethrown, not turned into a failed result.
        throw e
    } catch (e: IOException) {
        // As in every method, an I/O failure not matched above is handed to toFailure.
        e.toFailure()
    } catch (e: NoTransformationFoundException) {
        androidx.core.view.e_2.exceptionFailure(e, e, 0, 3)
    } catch (e: ParseException) {
        androidx.compose.material.a_2.exceptionFailure(e, e, 0, 3)
    } catch (e: Exception) {
        // This is the last catch, so any other exception, such as a JSON decoding error, ends here
        // as a failed Result.
        e.toFailure()
    }

}
