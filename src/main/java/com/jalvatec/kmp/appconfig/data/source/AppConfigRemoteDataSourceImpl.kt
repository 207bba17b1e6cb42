/*
 * Loads a client's config over HTTP and turns every exception except non-timeout cancellation into
 * a failed Result. A lazily built client adds timeouts, and getAppConfig builds the URL from the
 * domain and the three client identifiers. It then runs a GET and decodes the body as ConfigDTO.
 * Caught exceptions are mapped by type, and 4xx statuses are split further by code, before being
 * wrapped through the network module's error helpers.
 */
package com.jalvatec.kmp.appconfig.data.source

import com.jalvatec.kmp.appconfig.data.model.sazeh.ConfigDTO
import com.jalvatec.kmp.network.exception.apiError
import com.jalvatec.kmp.network.exception.extractErrorMessage
import com.jalvatec.kmp.network.exception.statusCode
import com.jalvatec.kmp.network.exception.toFailure
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.prepareRequest
import io.ktor.http.HttpMethod
import io.ktor.http.appendPathSegments
import io.ktor.http.takeFrom
import io.ktor.http.parsing.ParseException
import kotlinx.coroutines.TimeoutCancellationException
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException

class AppConfigRemoteDataSourceImpl (
  private val httpClient: HttpClient,
) : AppConfigRemoteDataSource {
  // config builds a separate client once, so these timeouts apply only to this source's calls and
  // leave the injected client unchanged. It shares the injected client's engine, so it is not closed.
  private val ktorClient by lazy {
    httpClient.config {
      install(HttpTimeout) {
        requestTimeoutMillis = 15000
        socketTimeoutMillis = 15000
        connectTimeoutMillis = 10000
      }
    }
  }

  override suspend fun getAppConfig(
    marketCode : String,
    marketVersion: String,
    clientName: String,
    domain: String
  ): Result<ConfigDTO> =  try {
    val netState = ktorClient.prepareRequest {
      method = HttpMethod.Get
      // https://{domain}/sazeh/api/v3/configs/clients/{client}/markets/{market}/versions/{version};
      // a domain given with its scheme (http://host:port) keeps it.
      url {
        takeFrom(if ("://" in domain) domain else "https://$domain")
        appendPathSegments("sazeh", "api", "v3", "configs", "clients", clientName, "markets", marketCode, "versions", marketVersion)
      }
    }.execute()

    Result.success(netState.body<ConfigDTO>())
  } catch (e: RedirectResponseException) {
    e.toFailure()
  } catch (e: ClientRequestException) {
    // 4xx - responses
    val statusCode = e.statusCode
    // 403 and 429 pass the server's own error message through, 451 gets one fixed message, and
    // every other 4xx code shares a second fixed message; all of them keep the real status code.
    when (statusCode) {
      403, 429 -> {
        Result.failure(apiError(statusCode, e.extractErrorMessage()))
      }
      451 -> Result.failure(
        apiError(
          statusCode,
          "\u0627\u06cc\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0628\u0631\u0627\u06cc \u0645\u0646\u0637\u0642\u0647 \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u06cc\u06cc \u0634\u0645\u0627 \u0642\u0627\u0628\u0644 \u067e\u062e\u0634 \u0646\u06cc\u0633\u062a \u0648 \u06cc\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 VPN \u0622\u0646 \u0631\u0627 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646\u06cc\u062f."
        )
      )
      else -> Result.failure(
        apiError(
          statusCode,
          "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u062f\u0642\u06cc\u0642\u0647 \u0628\u0639\u062f \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"
        )
      )
    }
  } catch (e: ServerResponseException) {
    // 5xx - responses
    e.toFailure()
  } catch (e: TimeoutCancellationException) {
    // Must stay above the CancellationException branch, because this timeout is itself a
    // CancellationException and would otherwise be rethrown instead of returned as a failure.
    e.toFailure()
  } catch (e: ConnectTimeoutException) {
    e.toFailure()
  } catch (e: SocketTimeoutException) {
    e.toFailure()
  } catch (e: UnresolvedAddressException) {
    e.toFailure()
  } catch (e: CancellationException) {
    // Any other cancellation is rethrown so the calling coroutine stops rather than receiving a
    // failed Result, which is why this sits above the IOException and Exception catches.
    throw e
  } catch (e: IOException) {
    e.toFailure()
  } catch (e: NoTransformationFoundException) {
    e.toFailure()
  } catch (e: ParseException) {
    e.toFailure()
  } catch (e: Exception) {
    // Catch-all for any exception not matched above, so the function returns a failed Result
    // instead of throwing.
    e.toFailure()
  }

}
