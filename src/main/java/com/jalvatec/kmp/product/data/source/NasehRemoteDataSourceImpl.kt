/*
 * Fetches the items related to a Naseh entry over Ktor and turns every failure into a Result,
 * except coroutine cancellation, which is rethrown. The response body is deserialized straight
 * into BaseResponse and wrapped in Result.success. Each kind of failure is mapped by its own catch
 * branch. Kotlin tries the branches in order, so for exceptions that share a supertype the order
 * decides which branch handles them.
 */
package com.jalvatec.kmp.product.data.source

import com.jalvatec.kmp.network.exception.toFailure
import androidx.collection.d0_2
import androidx.compose.foundation.text.selection.r_2
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.network.exception.extractErrorMessage
import com.jalvatec.kmp.productcommon.data.model.relateds.NasehRelatedDto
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
class NasehRemoteDataSourceImpl(
    private val httpClient: HttpClient
) : NasehRemoteDataSource {

    override suspend fun getRelated(id: String): Result<BaseResponse<List<NasehRelatedDto>>> {

        return try {
            val response: BaseResponse<List<NasehRelatedDto>> = httpClient.get("/naseh/api/v1/vod/relateds") {
                url {
                    // The id is sent unchecked as the query parameter "id", so a blank id still
                    // produces a request.
                    parameters.append("id", id)
                }
            }.body()

           Result.success(response)

        }  catch (e: RedirectResponseException) {
            // 3xx responses land here; like the 5xx branch below, no custom message is built.
            d0_2.responseFailure(e, e, 1)
        } catch (clientException: ClientRequestException) {
            val code = clientException.response.status.value
            // 403 and 429 keep the text extracted from the server's error, 451 gets a fixed notice
            // about regional restriction and VPN use, and every other 4xx gets a generic
            // try-again-later message.
            val message = when (code) {
                403, 429 -> extractErrorMessage(clientException)
                451 -> "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."
                else -> "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"
            }
            Result.failure(androidx.compose.foundation.gestures.snapping.d_2.requestFailureWithMessage(code, clientException, message))
        } catch (serverException: ServerResponseException) {
            d0_2.responseFailure(serverException, serverException, 1)
        } catch (timeoutCancellation: TimeoutCancellationException) {
            // Must stay above the CancellationException catch: TimeoutCancellationException is a
            // subtype, so a coroutine timeout becomes a failure instead of being rethrown.
            androidx.compose.ui.graphics.b_2.exceptionFailure(timeoutCancellation, timeoutCancellation, 0, 3)
        } catch (timeoutException: ConnectTimeoutException) {
            timeoutException.toFailure()
        } catch (socketTimeoutException: SocketTimeoutException) {
            // SocketTimeoutException is an IOException, so this branch must come before the
            // IOException catch to be reached.
            r_2.printAndFail(socketTimeoutException, socketTimeoutException, 0, 3)
        } catch (unresolvedAddressException: UnresolvedAddressException) {
            androidx.compose.ui.graphics.a_2.exceptionFailure(unresolvedAddressException, unresolvedAddressException, 0, 3)
        } catch (ce: CancellationException) {
            // Any other cancellation is rethrown so the cancelled coroutine actually stops;
            // wrapping it in a Result would let the caller carry on.
            throw ce
        } catch (ioException: IOException) {
            ioException.toFailure()
        } catch (noTransformationFoundException: NoTransformationFoundException) {
            androidx.core.view.e_2.exceptionFailure(
                noTransformationFoundException,
                noTransformationFoundException,
                0,
                3
            )
        } catch (parseException: ParseException) {
            androidx.compose.material.a_2.exceptionFailure(parseException, parseException, 0, 3)
        } catch (exception: Exception) {
            // Last resort, so any exception not matched above still yields a failed Result rather
            // than propagating.
            exception.toFailure()
        }
    }
}
