package com.jalvatec.kmp.program.data.source

import com.jalvatec.kmp.network.exception.toFailure
import androidx.collection.d0_2
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.text.selection.r_2
import androidx.core.view.e_2
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.network.exception.errMessage
import com.jalvatec.kmp.program.data.model.ProgramSubscriptionDTO
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.delete
import io.ktor.client.statement.bodyAsText
import io.ktor.http.parsing.ParseException
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.serialization.json.Json
internal class ProgramRemoteSourceImpl(
    private val httpClient: HttpClient,
    private val apiConfig : Json
): ProgramRemoteSource {

    /**
     * Every failure comes back as a Result.failure instead of being thrown, except cancellation.
     */
    override suspend fun unsubscribeProgram(
        programId: String
    ): Result<BaseResponse<Unit>> =
        try {
            val response = httpClient.delete("/salighe/api/v1/subscriptions/program/$programId")
            val rawBody = response.bodyAsText()

            // A DELETE may answer with an empty body. Decoding a blank string would throw, so that
            // case succeeds with no message.
            if (rawBody.isBlank()) {
                Result.success(BaseResponse(data = Unit, message = null))
            } else {
                // The body is decoded only to read its message. The decoded data is dropped and
                // the result always carries Unit.
                val baseResponse = apiConfig.decodeFromString(
                    BaseResponse.serializer(ProgramSubscriptionDTO.serializer()),
                    rawBody
                )

                Result.success(
                    BaseResponse(
                        data = Unit,
                        message = baseResponse.message
                    )
                )
            }

        } catch (e: RedirectResponseException) {
            d0_2.p(e, e, 1)
        } catch (e: ClientRequestException) {

            val statusCode = e.response.status.value
            when(statusCode){
                403, 429 -> {
                    // These codes take their message from the error itself
                    Result.failure(
                        d_2.G(
                            statusCode,
                            e,
                            e.errMessage()
                        )
                    )
                }

                // Status 451 gets a fixed message, whatever the response says.
                451 -> {
                    Result.failure(
                        d_2.G(
                            statusCode,
                            e,
                            "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."
                        )
                    )
                }
                else ->{
                    // Any other 4xx status gets one generic message.
                    Result.failure(
                        d_2.G(
                            statusCode,
                            e,
                            "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"
                        )
                    )
                }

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
            // Cancellation is rethrown rather than wrapped so the calling coroutine still stops.
            // TimeoutCancellationException is a subclass of it, so its catch must stay above this
            // one.
            throw e
        } catch (e: IOException) {
            // The socket and connect timeouts above are IOException subclasses, so their catches
            // must stay before this one or they would land here.
            e.toFailure()
        } catch (e: NoTransformationFoundException) {
            e_2.n(e, e, 0, 3)
        }  catch (e: ParseException) {
            androidx.compose.material.a_2.e(e, e, 0, 3)
        }catch (e: Exception) {
            e.toFailure()
        }
}
