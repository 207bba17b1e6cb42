package com.jalvatec.kmp.session.data.source

import com.jalvatec.kmp.network.exception.toFailure
import androidx.collection.d0_2
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.text.selection.r_2
import androidx.compose.ui.graphics.b_2
import androidx.core.view.e_2
import com.jalvatec.kmp.network.exception.extractErrorMessage
import com.jalvatec.kmp.session.data.model.close.Close
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.parsing.ParseException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException

internal class SessionRemoteSourceImpl(
    private val httpClient: HttpClient
) : SessionRemoteSource {

    /**
     * Cold flow: the request runs again on each collection and emits exactly one Result.
     */
    override fun closeAllOtherSession(): Flow<Result<Close>> = flow {
        val result: Result<Close> = try {
            val response = httpClient.request {
                url("/shenaseh/api/v2/session/close-all-others")
                method = HttpMethod.Post
            }
            Result.success(response.body<Close>())
        } catch (e: RedirectResponseException) {
            d0_2.p(e, e, 1)
        } catch (e: ClientRequestException) {
            when (val code = e.response.status.value) {
                // 403 and 429 show the message taken from the error response; every other 4xx gets
                // fixed text.
                403 -> {
                    val message = extractErrorMessage(e)
                    Result.failure(d_2.G(code, e, message))
                }

                429 -> {
                    val message = extractErrorMessage(e)
                    Result.failure(d_2.G(code, e, message))
                }

                451 -> Result.failure(
                    d_2.G(
                        code,
                        e,
                        "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."
                    )
                )

                else -> Result.failure(
                    d_2.G(
                        code,
                        e,
                        "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"
                    )
                )
            }
        }catch (e: ServerResponseException) {
            d0_2.p(e, e, 1)
        }catch (e: TimeoutCancellationException) {
            // TimeoutCancellationException is a CancellationException, so it has to be caught
            // before the rethrow below; otherwise a timeout would cancel the collector instead of
            // becoming a failure result.
            b_2.p(e, e, 0, 3)
        } catch (e: ConnectTimeoutException) {
            e.toFailure()
        } catch (e: SocketTimeoutException) {
            // SocketTimeoutException is an IOException, so this handler must stay above the
            // IOException one to keep its own result.
            r_2.l(e, e, 0, 3)
        } catch (e: UnresolvedAddressException) {
            androidx.compose.ui.graphics.a_2.s(e, e, 0, 3)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates; the IOException and Exception
            // handlers below would otherwise swallow it.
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

        // Every failure except cancellation arrives here as a Result, so collectors never see a
        // thrown error.
        emit(result)
    }

}
