/*
 * Implements the remote source over a Ktor HttpClient. Each method builds one request, decodes the
 * body into a BaseResponse and wraps it in Result.success. All eight methods share the same catch
 * ladder, which turns each exception type into a Result.failure through mapper extensions and
 * rethrows plain coroutine cancellation. 4xx responses go through handleClientError, which chooses
 * a message by status code. The injected client is the only state, and no call depends on another
 * having run first.
 */
package com.jalvatec.kmp.favorite.data.source

import com.jalvatec.kmp.favorite.data.model.PusheArchiveListDTO
import com.jalvatec.kmp.favorite.data.model.PusheIsFavoriteDTO
import com.jalvatec.kmp.favorite.data.model.PusheVodListDTO
import com.jalvatec.kmp.favorite.data.model.request.AddPusheArchiveRequest
import com.jalvatec.kmp.favorite.data.model.request.AddPusheVodRequest
import com.jalvatec.kmp.favorite.data.model.request.AddSaligheEpisodeRequest
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.network.exception.createJalvatecException
import com.jalvatec.kmp.network.exception.extractErrorMessage
import com.jalvatec.kmp.network.exception.handleGenericError
import com.jalvatec.kmp.network.exception.map3xx
import com.jalvatec.kmp.network.exception.map5xx
import com.jalvatec.kmp.network.exception.mapConnectTimeoutException
import com.jalvatec.kmp.network.exception.mapCoroutineTimeoutException
import com.jalvatec.kmp.network.exception.mapIOException
import com.jalvatec.kmp.network.exception.mapNoTransformationFoundException
import com.jalvatec.kmp.network.exception.mapParseException
import com.jalvatec.kmp.network.exception.mapSocketTimeoutException
import com.jalvatec.kmp.network.exception.mapUnresolvedAddressException
import com.jalvatec.kmp.network.exception.statusCodeOf
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import io.ktor.http.parsing.ParseException
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

/**
 * Keeps no mutable state, so concurrent calls cannot interfere with each other; the relative paths
 * and the body encoding depend on whatever defaults and plugins the injected client carries.
 */
class PusheRemoteSourceImp(
    private val client: HttpClient,
) : FavoriteRemoteDataSource {

    /**
     * Sends a GET with page and limit as query parameters, so page=2 and limit=20 give
     * ?page=2&limit=20. The values are passed through unchecked, which means zero or negative
     * numbers reach the server unchanged.
     */
    override suspend fun getPusheVodList(page: Int, limit: Int): Result<BaseResponse<PusheVodListDTO>> {
        try {
            return Result.success(client.get("/pushe/api/v3/watch/list/vod") {
                parameter("page", page)
                parameter("limit", limit)
            }.body<BaseResponse<PusheVodListDTO>>())
        } catch (ex: RedirectResponseException) {
            // Ktor throws these three response exceptions only when response validation is enabled
            // on the client. They are separate subclasses for 3xx, 4xx and 5xx, so their order
            // among themselves does not matter.
            return Result.failure(ex.map3xx())
        } catch (ex: ClientRequestException) {
            // A 4xx status is turned into a message-bearing failure by handleClientError below.
            return Result.failure(handleClientError(ex))
        } catch (ex: ServerResponseException) {
            return Result.failure(ex.map5xx())
        } catch (ex: TimeoutCancellationException) {
            // TimeoutCancellationException is a CancellationException, so this catch must stay
            // above the general cancellation catch. Otherwise a withTimeout expiry would be
            // rethrown instead of returned as a failure.
            return Result.failure(ex.mapCoroutineTimeoutException())
        } catch (ex: ConnectTimeoutException) {
            // On the JVM, ConnectTimeoutException and SocketTimeoutException are both IOException
            // subclasses. Both catches must come before the IOException catch, or they would lose
            // their specific mapping.
            return Result.failure(ex.mapConnectTimeoutException())
        } catch (ex: SocketTimeoutException) {
            return Result.failure(ex.mapSocketTimeoutException())
        } catch (ex: UnresolvedAddressException) {
            // UnresolvedAddressException is not an IOException, so its position only matters
            // relative to the final Exception catch.
            return Result.failure(ex.mapUnresolvedAddressException())
        } catch (ex: CancellationException) {
            // Any cancellation other than a timeout is rethrown so structured concurrency can
            // still stop the coroutine. Wrapping it in a failure here would swallow the cancel.
            throw ex
        } catch (ex: IOException) {
            return Result.failure(ex.mapIOException())
        } catch (ex: NoTransformationFoundException) {
            // This is raised when the body cannot be converted to the requested BaseResponse type,
            // for example when no converter handles the response's content type.
            return Result.failure(ex.mapNoTransformationFoundException())
        } catch (ex: ParseException) {
            return Result.failure(ex.mapParseException())
        } catch (ex: Exception) {
            // Any remaining Exception becomes a generic failure. Throwables that are not
            // Exceptions, such as Errors, still propagate to the caller.
            return Result.failure(ex.handleGenericError())
        }
    }

    /**
     * Has the same shape as getPusheVodList but targets the archive list path and decodes into
     * PusheArchiveListDTO. Its catch ladder is identical and depends on the same ordering.
     */
    override suspend fun getPusheArchiveList(page: Int, limit: Int): Result<BaseResponse<PusheArchiveListDTO>> {
        try {
            return Result.success(client.get("/pushe/api/v3/watch/list/archive") {
                parameter("page", page)
                parameter("limit", limit)
            }.body<BaseResponse<PusheArchiveListDTO>>())
        } catch (ex: RedirectResponseException) {
            return Result.failure(ex.map3xx())
        } catch (ex: ClientRequestException) {
            return Result.failure(handleClientError(ex))
        } catch (ex: ServerResponseException) {
            return Result.failure(ex.map5xx())
        } catch (ex: TimeoutCancellationException) {
            // As above, the timeout catch has to precede the CancellationException catch further
            // down.
            return Result.failure(ex.mapCoroutineTimeoutException())
        } catch (ex: ConnectTimeoutException) {
            return Result.failure(ex.mapConnectTimeoutException())
        } catch (ex: SocketTimeoutException) {
            return Result.failure(ex.mapSocketTimeoutException())
        } catch (ex: UnresolvedAddressException) {
            return Result.failure(ex.mapUnresolvedAddressException())
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: IOException) {
            return Result.failure(ex.mapIOException())
        } catch (ex: NoTransformationFoundException) {
            return Result.failure(ex.mapNoTransformationFoundException())
        } catch (ex: ParseException) {
            return Result.failure(ex.mapParseException())
        } catch (ex: Exception) {
            return Result.failure(ex.handleGenericError())
        }
    }

    /**
     * POSTs the request object as the body and decodes an envelope whose payload type is Unit, so
     * callers only get the BaseResponse fields back.
     */
    override suspend fun addPusheArchive(request: AddPusheArchiveRequest): Result<BaseResponse<Unit>> {
        try {
            return Result.success(client.request("/pushe/api/v3/watch/add/archive") {
                method = HttpMethod.Post
                setBody(request)
            }.body<BaseResponse<Unit>>())
        } catch (ex: RedirectResponseException) {
            return Result.failure(ex.map3xx())
        } catch (ex: ClientRequestException) {
            return Result.failure(handleClientError(ex))
        } catch (ex: ServerResponseException) {
            return Result.failure(ex.map5xx())
        } catch (ex: TimeoutCancellationException) {
            return Result.failure(ex.mapCoroutineTimeoutException())
        } catch (ex: ConnectTimeoutException) {
            return Result.failure(ex.mapConnectTimeoutException())
        } catch (ex: SocketTimeoutException) {
            return Result.failure(ex.mapSocketTimeoutException())
        } catch (ex: UnresolvedAddressException) {
            return Result.failure(ex.mapUnresolvedAddressException())
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: IOException) {
            return Result.failure(ex.mapIOException())
        } catch (ex: NoTransformationFoundException) {
            return Result.failure(ex.mapNoTransformationFoundException())
        } catch (ex: ParseException) {
            return Result.failure(ex.mapParseException())
        } catch (ex: Exception) {
            return Result.failure(ex.handleGenericError())
        }
    }

    /**
     * Sends a DELETE to a path that holds id exactly as given, so id "42" targets
     * /pushe/api/v3/watch/remove/42. No query parameters are added.
     */
    override suspend fun removePushe(id: String): Result<BaseResponse<Unit>> {
        try {
            return Result.success(client.request("/pushe/api/v3/watch/remove/$id") {
                method = HttpMethod.Delete
            }.body<BaseResponse<Unit>>())
        } catch (ex: RedirectResponseException) {
            return Result.failure(ex.map3xx())
        } catch (ex: ClientRequestException) {
            return Result.failure(handleClientError(ex))
        } catch (ex: ServerResponseException) {
            return Result.failure(ex.map5xx())
        } catch (ex: TimeoutCancellationException) {
            return Result.failure(ex.mapCoroutineTimeoutException())
        } catch (ex: ConnectTimeoutException) {
            return Result.failure(ex.mapConnectTimeoutException())
        } catch (ex: SocketTimeoutException) {
            return Result.failure(ex.mapSocketTimeoutException())
        } catch (ex: UnresolvedAddressException) {
            return Result.failure(ex.mapUnresolvedAddressException())
        } catch (ex: CancellationException) {
            // As in every method, any cancellation other than a timeout is rethrown rather than
            // wrapped.
            throw ex
        } catch (ex: IOException) {
            return Result.failure(ex.mapIOException())
        } catch (ex: NoTransformationFoundException) {
            return Result.failure(ex.mapNoTransformationFoundException())
        } catch (ex: ParseException) {
            return Result.failure(ex.mapParseException())
        } catch (ex: Exception) {
            return Result.failure(ex.handleGenericError())
        }
    }

    /**
     * Uses a different service prefix and API version from removePushe and adds
     * content_type=episode to the query. For example, episodeId "7" sends DELETE
     * /salighe/api/v1/watch/remove/7?content_type=episode.
     */
    override suspend fun removeWatchEpisode(episodeId: String): Result<BaseResponse<Unit>> {
        try {
            return Result.success(client.request("/salighe/api/v1/watch/remove/$episodeId") {
                method = HttpMethod.Delete
                parameter("content_type", "episode")
            }.body<BaseResponse<Unit>>())
        } catch (ex: RedirectResponseException) {
            return Result.failure(ex.map3xx())
        } catch (ex: ClientRequestException) {
            return Result.failure(handleClientError(ex))
        } catch (ex: ServerResponseException) {
            return Result.failure(ex.map5xx())
        } catch (ex: TimeoutCancellationException) {
            return Result.failure(ex.mapCoroutineTimeoutException())
        } catch (ex: ConnectTimeoutException) {
            return Result.failure(ex.mapConnectTimeoutException())
        } catch (ex: SocketTimeoutException) {
            return Result.failure(ex.mapSocketTimeoutException())
        } catch (ex: UnresolvedAddressException) {
            return Result.failure(ex.mapUnresolvedAddressException())
        } catch (ex: CancellationException) {
            // The same cancellation rule applies here, so a cancelled caller never gets a failure
            // Result from this removal.
            throw ex
        } catch (ex: IOException) {
            return Result.failure(ex.mapIOException())
        } catch (ex: NoTransformationFoundException) {
            return Result.failure(ex.mapNoTransformationFoundException())
        } catch (ex: ParseException) {
            return Result.failure(ex.mapParseException())
        } catch (ex: Exception) {
            return Result.failure(ex.handleGenericError())
        }
    }

    /**
     * Calls request with an explicit Get method, which behaves like client.get. The id is placed
     * directly in the path, so id "42" requests /pushe/api/v3/watch/42.
     */
    override suspend fun getPusheIsFavorite(id: String): Result<BaseResponse<PusheIsFavoriteDTO>> {
        try {
            return Result.success(client.request("/pushe/api/v3/watch/$id") {
                method = HttpMethod.Get
            }.body<BaseResponse<PusheIsFavoriteDTO>>())
        } catch (ex: RedirectResponseException) {
            return Result.failure(ex.map3xx())
        } catch (ex: ClientRequestException) {
            return Result.failure(handleClientError(ex))
        } catch (ex: ServerResponseException) {
            return Result.failure(ex.map5xx())
        } catch (ex: TimeoutCancellationException) {
            return Result.failure(ex.mapCoroutineTimeoutException())
        } catch (ex: ConnectTimeoutException) {
            return Result.failure(ex.mapConnectTimeoutException())
        } catch (ex: SocketTimeoutException) {
            return Result.failure(ex.mapSocketTimeoutException())
        } catch (ex: UnresolvedAddressException) {
            return Result.failure(ex.mapUnresolvedAddressException())
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: IOException) {
            return Result.failure(ex.mapIOException())
        } catch (ex: NoTransformationFoundException) {
            return Result.failure(ex.mapNoTransformationFoundException())
        } catch (ex: ParseException) {
            return Result.failure(ex.mapParseException())
        } catch (ex: Exception) {
            return Result.failure(ex.handleGenericError())
        }
    }

    /**
     * Mirrors addPusheArchive: the two differ only in path and request type, so a change to one
     * usually belongs in both.
     */
    override suspend fun addPusheVod(request: AddPusheVodRequest): Result<BaseResponse<Unit>> {
        try {
            return Result.success(client.request("/pushe/api/v3/watch/add/vod") {
                method = HttpMethod.Post
                setBody(request)
            }.body<BaseResponse<Unit>>())
        } catch (ex: RedirectResponseException) {
            return Result.failure(ex.map3xx())
        } catch (ex: ClientRequestException) {
            return Result.failure(handleClientError(ex))
        } catch (ex: ServerResponseException) {
            return Result.failure(ex.map5xx())
        } catch (ex: TimeoutCancellationException) {
            return Result.failure(ex.mapCoroutineTimeoutException())
        } catch (ex: ConnectTimeoutException) {
            return Result.failure(ex.mapConnectTimeoutException())
        } catch (ex: SocketTimeoutException) {
            return Result.failure(ex.mapSocketTimeoutException())
        } catch (ex: UnresolvedAddressException) {
            return Result.failure(ex.mapUnresolvedAddressException())
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: IOException) {
            return Result.failure(ex.mapIOException())
        } catch (ex: NoTransformationFoundException) {
            return Result.failure(ex.mapNoTransformationFoundException())
        } catch (ex: ParseException) {
            return Result.failure(ex.mapParseException())
        } catch (ex: Exception) {
            return Result.failure(ex.handleGenericError())
        }
    }

    /**
     * POSTs to the salighe v1 add path. It pairs with removeWatchEpisode, which deletes on the
     * same service by episode id.
     */
    override suspend fun addWatchEpisode(request: AddSaligheEpisodeRequest): Result<BaseResponse<Unit>> {
        try {
            return Result.success(client.request("/salighe/api/v1/watch/add/episode") {
                method = HttpMethod.Post
                setBody(request)
            }.body<BaseResponse<Unit>>())
        } catch (ex: RedirectResponseException) {
            return Result.failure(ex.map3xx())
        } catch (ex: ClientRequestException) {
            // Client errors from all eight methods pass through this one handler, so changing a
            // message there changes it for every call.
            return Result.failure(handleClientError(ex))
        } catch (ex: ServerResponseException) {
            return Result.failure(ex.map5xx())
        } catch (ex: TimeoutCancellationException) {
            return Result.failure(ex.mapCoroutineTimeoutException())
        } catch (ex: ConnectTimeoutException) {
            return Result.failure(ex.mapConnectTimeoutException())
        } catch (ex: SocketTimeoutException) {
            return Result.failure(ex.mapSocketTimeoutException())
        } catch (ex: UnresolvedAddressException) {
            return Result.failure(ex.mapUnresolvedAddressException())
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: IOException) {
            return Result.failure(ex.mapIOException())
        } catch (ex: NoTransformationFoundException) {
            return Result.failure(ex.mapNoTransformationFoundException())
        } catch (ex: ParseException) {
            return Result.failure(ex.mapParseException())
        } catch (ex: Exception) {
            // The catch-all closes this method the same way as the others, so the Result is never
            // left without a value.
            return Result.failure(ex.handleGenericError())
        }
    }

    // 403 and 429 take the server's message; 451 and the rest get a fixed one
    private suspend fun handleClientError(ex: ClientRequestException): Throwable {
        // Every branch passes this code and the original exception into createJalvatecException,
        // so callers keep both alongside the message.
        val code = ex.statusCodeOf()
        // Branches on the status code read from the exception. For example, 429 takes the branch
        // that reads the message from the response, while 400 or 404 fall through to else.
        return when (code) {
            403, 429 -> {
                // extractErrorMessage is suspend, which forces handleClientError and every
                // caller's catch block to run inside a coroutine.
                val message =  ex.extractErrorMessage()
                createJalvatecException(code, ex, message)
            }

            // This branch builds its message from a constant and never reads the response body.
            451 -> {
                val message =
                    "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."
                createJalvatecException(code, ex, message)
            }


            else -> {
                // The fallback does not read the body, so any server-supplied message for codes
                // other than 403 and 429 is discarded here.
                val message = "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"
                createJalvatecException(code, ex, message)
            }
        }
    }
}
