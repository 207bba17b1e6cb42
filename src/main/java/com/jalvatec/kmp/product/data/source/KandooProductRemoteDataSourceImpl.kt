/*
 * Fetches product data from four GET endpoints through the injected Ktor HttpClient and returns
 * each reply as a Result that wraps a BaseResponse of the matching DTO. Each method builds a query
 * URL from its arguments and decodes the body into the type its signature declares. Exceptions are
 * turned into a failed Result through createJalvatecException instead of being thrown. All four
 * methods share one catch ladder, and the order of its clauses decides which code and fallback
 * message each error gets. Cancellation is rethrown rather than wrapped, and the class keeps no
 * state besides the client, so calls need no particular order.
 */
package com.jalvatec.kmp.product.data.source

import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.network.exception.extractErrorMessage
import com.jalvatec.kmp.network.exception.createJalvatecException
import com.jalvatec.kmp.productcommon.data.model.content.KandooGetPersonDto
import com.jalvatec.kmp.productcommon.data.model.content.KandooProductGetContentDto
import com.jalvatec.kmp.productcommon.data.model.meta.KandooProductContentMetaDto
import com.jalvatec.kmp.productcommon.data.model.serial.KandooProductGetSerialDto
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.http.parsing.ParseException
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import request.ContentMetaRequest
import request.SerialRequest

/**
 * The client is the only dependency and is shared by every call. Nothing here sets a host, headers
 * or serializer, so those come from the client's own configuration.
 */
class KandooProductRemoteDataSourceImpl(
    private val httpClient: HttpClient
) : KandooProductRemoteDataSource {

    /**
     * contentId is inserted into the query unchanged, so for contentId "42" the path becomes
     * /kandoo/vod/content/get-content?content_id=42.
     */
    override suspend fun getContent(contentId: String): Result<BaseResponse<KandooProductGetContentDto>> {
        return try {
            val httpResponse: HttpResponse = httpClient.get("/kandoo/vod/content/get-content?content_id=$contentId")
            // body() takes its target type from the declared return type, so it decodes into
            // BaseResponse<KandooProductGetContentDto>. A decoding failure is thrown here and
            // handled by the later catches instead of producing a success.
            Result.success(httpResponse.body())
        } catch (e: RedirectResponseException) {
            // When response validation is enabled, Ktor raises RedirectResponseException for 3xx
            // statuses. The real status code is passed on, and the fixed text is used only when
            // the exception has no message.
            Result.failure(createJalvatecException(e.response.status.value, e, e.message ?: "Redirect Response Exception", 0))
        } catch (e: ClientRequestException) {
            // ClientRequestException covers 4xx statuses, and the numeric status chooses which
            // message goes into the failure.
            val code = e.response.status.value
            when (code) {
                // For 403 and 429 the message comes from extractErrorMessage on the exception,
                // while every other 4xx code gets one of the two fixed strings below.
                HttpStatusCode.Forbidden.value, HttpStatusCode.TooManyRequests.value ->
                    Result.failure(createJalvatecException(code, e, e.extractErrorMessage(), 0))
                // 451 is matched as a bare number and has its own fixed message. Any other 4xx
                // status, such as 400 or 404, falls through to the else branch.
                451 ->
                    Result.failure(createJalvatecException(code, e, "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید.", 0))
                else ->
                    Result.failure(createJalvatecException(code, e, "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید", 0))
            }
        } catch (e: ServerResponseException) {
            // ServerResponseException covers 5xx statuses and, like the redirect case, keeps the
            // real status code.
            Result.failure(createJalvatecException(e.response.status.value, e, e.message ?: "Server Exception", 0))
        } catch (e: TimeoutCancellationException) {
            // TimeoutCancellationException is a subclass of CancellationException, so it has to be
            // caught before the rethrow below. If it were moved after that clause, a coroutine
            // timeout would escape as a thrown exception instead of becoming a failed Result.
            Result.failure(createJalvatecException("Error", e, e.message ?: "Timeout", 0))
        } catch (e: ConnectTimeoutException) {
            // Connection-level errors have no HTTP status, so the string "Error" is passed where
            // the status code would go. ConnectTimeoutException and SocketTimeoutException are
            // both IOExceptions, which is why they come before the IOException clause and keep
            // their own fallback messages.
            Result.failure(createJalvatecException("Error", e, e.message ?: "Connection Timeout", 0))
        } catch (e: java.net.SocketTimeoutException) {
            Result.failure(createJalvatecException("Error", e, e.message ?: "Socket Timeout", 0))
        } catch (e: java.nio.channels.UnresolvedAddressException) {
            // UnresolvedAddressException is not an IOException, so its position relative to that
            // clause does not change which clause catches it.
            Result.failure(createJalvatecException("Error", e, e.message ?: "UnresolvedAddressException", 0))
        } catch (e: CancellationException) {
            // Rethrowing lets a cancelled caller stop instead of receiving a failed Result.
            // Without this clause, the generic Exception catch at the end would swallow
            // cancellation.
            throw e
        } catch (e: IOException) {
            // This clause handles any IOException not matched by the more specific timeout clauses
            // above.
            Result.failure(createJalvatecException("Error", e, e.message ?: "IO problem", 0))
        }catch (e: NoTransformationFoundException) {
            Result.failure(createJalvatecException("Error", e, e.message ?: "NoTransformationFoundException", 0))
        }catch (e: ParseException) {
            Result.failure(createJalvatecException("Error", e, e.message ?: "ParseException", 0))
        } catch (e: Exception) { // Add a generic Exception at the end
            // This clause is last so that every narrower clause gets the first chance to match. It
            // catches only Exception subclasses, so Errors still propagate to the caller.
            Result.failure(createJalvatecException("Error", e, e.message ?: "Unknown error", 0))
        }
    }
    /**
     * The request's limit is sent as the "first" parameter. For contentId "7", season 2, limit 10
     * and offset 0, the query becomes content_id=7&season=2&first=10&offset=0.
     */
    override suspend fun getSerial(request: SerialRequest): Result<BaseResponse<KandooProductGetSerialDto>> {
        return try {
            val httpResponse: HttpResponse =
                httpClient.get("/kandoo/vod/content/get-serial?content_id=${request.contentId}&season=${request.season}&first=${request.limit}&offset=${request.offset}")
            // This call decodes into BaseResponse<KandooProductGetSerialDto>. A body that does not
            // fit that type ends in the failure branches below.
            Result.success(httpResponse.body())
        } catch (e: RedirectResponseException) {
            Result.failure(createJalvatecException(e.response.status.value, e, e.message ?: "Redirect Response Exception", 0))
        } catch (e: ClientRequestException) {
            // This is the same status mapping as in getContent, so any change to the messages or
            // status codes has to be repeated in all four methods.
            val code = e.response.status.value
            when (code) {
                HttpStatusCode.Forbidden.value, HttpStatusCode.TooManyRequests.value ->
                    Result.failure(createJalvatecException(code, e, e.extractErrorMessage(), 0))
                451 ->
                    Result.failure(createJalvatecException(code, e, "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید.", 0))
                else ->
                    Result.failure(createJalvatecException(code, e, "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید", 0))
            }
        } catch (e: ServerResponseException) {
            Result.failure(createJalvatecException(e.response.status.value, e, e.message ?: "Server Exception", 0))
        } catch (e: TimeoutCancellationException) {
            // Like in getContent, this clause must stay above the CancellationException rethrow so
            // that timeouts become failures.
            Result.failure(createJalvatecException("Error", e, e.message ?: "Timeout", 0))
        } catch (e: ConnectTimeoutException) {
            Result.failure(createJalvatecException("Error", e, e.message ?: "Connection Timeout", 0))
        } catch (e: java.net.SocketTimeoutException) {
            Result.failure(createJalvatecException("Error", e, e.message ?: "Socket Timeout", 0))
        } catch (e: java.nio.channels.UnresolvedAddressException) {
            Result.failure(createJalvatecException("Error", e, e.message ?: "UnresolvedAddressException", 0))
        } catch (e: CancellationException) {
            // Placed after the timeout clause and before the generic catch, this rethrow lets only
            // plain cancellation escape.
            throw e
        } catch (e: IOException) {
            Result.failure(createJalvatecException("Error", e, e.message ?: "IO problem", 0))
        }catch (e: NoTransformationFoundException) {
            Result.failure(createJalvatecException("Error", e, e.message ?: "NoTransformationFoundException", 0))
        }catch (e: ParseException) {
            Result.failure(createJalvatecException("Error", e, e.message ?: "ParseException", 0))
        } catch (e: Exception) { // Add a generic Exception at the end
            Result.failure(createJalvatecException("Error", e, e.message ?: "Unknown error", 0))
        }
    }
    /**
     * request.id is sent as content_meta_id, and limit and offset are sent as the first and offset
     * paging parameters.
     */
    override suspend fun getContentMeta(request: ContentMetaRequest): Result<BaseResponse<KandooProductContentMetaDto>> {
        return try {
            val httpResponse: HttpResponse =
                httpClient.get("/kandoo/vod/content-meta/get-content-meta?content_meta_id=${request.id}&first=${request.limit}&offset=${request.offset}")
            // This call decodes into BaseResponse<KandooProductContentMetaDto>, with the target
            // type taken from the signature.
            Result.success(httpResponse.body())
        } catch (e: RedirectResponseException) {
            Result.failure(createJalvatecException(e.response.status.value, e, e.message ?: "Redirect Response Exception", 0))
        } catch (e: ClientRequestException) {
            val code = e.response.status.value
            when (code) {
                HttpStatusCode.Forbidden.value, HttpStatusCode.TooManyRequests.value ->
                    Result.failure(createJalvatecException(code, e, e.extractErrorMessage(), 0))
                // The 451 text is the same fixed message used by the other methods, even though
                // this request is for metadata.
                451 ->
                    Result.failure(createJalvatecException(code, e, "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید.", 0))
                else ->
                    Result.failure(createJalvatecException(code, e, "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید", 0))
            }
        } catch (e: ServerResponseException) {
            Result.failure(createJalvatecException(e.response.status.value, e, e.message ?: "Server Exception", 0))
        } catch (e: TimeoutCancellationException) {
            Result.failure(createJalvatecException("Error", e, e.message ?: "Timeout", 0))
        } catch (e: ConnectTimeoutException) {
            Result.failure(createJalvatecException("Error", e, e.message ?: "Connection Timeout", 0))
        } catch (e: java.net.SocketTimeoutException) {
            Result.failure(createJalvatecException("Error", e, e.message ?: "Socket Timeout", 0))
        } catch (e: java.nio.channels.UnresolvedAddressException) {
            Result.failure(createJalvatecException("Error", e, e.message ?: "UnresolvedAddressException", 0))
        } catch (e: CancellationException) {
            // The order of this rethrow relative to the timeout clause above matters here just as
            // it does in getContent.
            throw e
        } catch (e: IOException) {
            Result.failure(createJalvatecException("Error", e, e.message ?: "IO problem", 0))
        }catch (e: NoTransformationFoundException) {
            Result.failure(createJalvatecException("Error", e, e.message ?: "NoTransformationFoundException", 0))
        }catch (e: ParseException) {
            Result.failure(createJalvatecException("Error", e, e.message ?: "ParseException", 0))
        } catch (e: Exception) { // Add a generic Exception at the end
            Result.failure(createJalvatecException("Error", e, e.message ?: "Unknown error", 0))
        }
    }
    /**
     * This method reuses ContentMetaRequest, and its id is sent as person_id instead of
     * content_meta_id. The paging fields are mapped the same way as in getContentMeta.
     */
    override suspend fun getPerson(request: ContentMetaRequest): Result<BaseResponse<KandooGetPersonDto>> {
        return try {
            val httpResponse: HttpResponse =
                httpClient.get("/kandoo/vod/content-meta/get-person?person_id=${request.id}&first=${request.limit}&offset=${request.offset}")
            // This call decodes into BaseResponse<KandooGetPersonDto>, so the same request type
            // yields a different DTO here.
            Result.success(httpResponse.body())
        } catch (e: RedirectResponseException) {
            Result.failure(createJalvatecException(e.response.status.value, e, e.message ?: "Redirect Response Exception", 0))
        } catch (e: ClientRequestException) {
            val code = e.response.status.value
            when (code) {
                HttpStatusCode.Forbidden.value, HttpStatusCode.TooManyRequests.value ->
                    Result.failure(createJalvatecException(code, e, e.extractErrorMessage(), 0))
                451 ->
                    Result.failure(createJalvatecException(code, e, "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید.", 0))
                else ->
                    Result.failure(createJalvatecException(code, e, "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید", 0))
            }
        } catch (e: ServerResponseException) {
            Result.failure(createJalvatecException(e.response.status.value, e, e.message ?: "Server Exception", 0))
        } catch (e: TimeoutCancellationException) {
            Result.failure(createJalvatecException("Error", e, e.message ?: "Timeout", 0))
        } catch (e: ConnectTimeoutException) {
            Result.failure(createJalvatecException("Error", e, e.message ?: "Connection Timeout", 0))
        } catch (e: java.net.SocketTimeoutException) {
            Result.failure(createJalvatecException("Error", e, e.message ?: "Socket Timeout", 0))
        } catch (e: java.nio.channels.UnresolvedAddressException) {
            Result.failure(createJalvatecException("Error", e, e.message ?: "UnresolvedAddressException", 0))
        } catch (e: CancellationException) {
            // Cancellation is again rethrown before the generic catch so that it is not wrapped
            // into a Result.
            throw e
        } catch (e: IOException) {
            Result.failure(createJalvatecException("Error", e, e.message ?: "IO problem", 0))
        }catch (e: NoTransformationFoundException) {
            Result.failure(createJalvatecException("Error", e, e.message ?: "NoTransformationFoundException", 0))
        }catch (e: ParseException) {
            Result.failure(createJalvatecException("Error", e, e.message ?: "ParseException", 0))
        } catch (e: Exception) { // Add a generic Exception at the end
            // The fallback "Unknown error" is used only when the caught exception has a null
            // message.
            Result.failure(createJalvatecException("Error", e, e.message ?: "Unknown error", 0))
        }
    }
}
