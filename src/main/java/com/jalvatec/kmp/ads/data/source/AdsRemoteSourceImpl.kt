/*
 * Fetches ad banners over HTTP and sends impression-tracking requests, turning each outcome into a
 * Kotlin Result instead of a thrown exception. The three banner methods share one shape: send a
 * GET, decode the body as BannerDTO, and map each Ktor response-exception type to an API exception
 * carrying the HTTP status and, for some client errors, a message. They differ only in how the URL
 * is built: the home banner builds it inline, while the archive and live banners use helper
 * builders. Coroutine cancellation is rethrown rather than wrapped, so callers' scopes still
 * cancel normally.
 */
package com.jalvatec.kmp.ads.data.source

import com.jalvatec.kmp.ads.data.model.BannerDTO
import com.jalvatec.kmp.ads.data.model.BannerService
import com.jalvatec.kmp.ads.data.model.BannerSize
import com.jalvatec.kmp.network.APIs
import com.jalvatec.kmp.network.exception.extractErrorMessage
import com.jalvatec.kmp.network.exception.toApiException
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.http.path
import io.ktor.http.takeFrom
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import player.koin.KoinAccess

/**
 * Holds only the injected HTTP client and the API settings whose baseUrl the home banner request
 * starts from.
 */
class AdsRemoteSourceImpl(
    private val httpClient: HttpClient,
    val apis: APIs
) : AdsDataSource, KoinAccess {

    override suspend fun getHomeBanner(
        bannerSize: BannerSize,
        googleAdId: String?
    ): Result<BannerDTO> {
        // try is used as an expression, so its value is either the success result or the failure
        // from whichever catch branch runs; the early returns inside the catches leave the method
        // directly.
        return try {
            Result.success(
                httpClient.get {
                    url {
                        // takeFrom replaces the whole request URL with the ad server's banner
                        // address; the ad id is sent only when there is one.
                        takeFrom(apis.baseUrl)
                        // path replaces any path segments taken from baseUrl, so a base ending in
                        // /x still ends up at /api/v2/ads/banner/app.
                        path("api", "v2", "ads", "banner", "app")
                        // The query value is the name of bannerSize, so renaming that constant
                        // changes what the server receives.
                        parameters.append("banner_size", bannerSize.name)
                        if (googleAdId != null) parameters.append("google_ad_id", googleAdId)
                    }
                }.body<BannerDTO>()
            )

        } catch (redirect: RedirectResponseException) {
            // 3xx responses keep only their status code, and no message is extracted.
            Result.failure(redirect.toApiException(code = redirect.response.status.value))

        } catch (client: ClientRequestException) {
            // For 429 and 403 the message is read from the response itself through
            // extractErrorMessage, so rate-limit and forbidden errors carry the server's own text.
            if (client.response.status.value == 429 || client.response.status.value == 403) {

                val errorMessage = client.extractErrorMessage()
                return Result.failure(client.toApiException(code = client.response.status.value, message = errorMessage))
            }
            // 451 gets a fixed user-facing message instead of anything the server sent.
            if (client.response.status.value == 451) {
                return Result.failure(client.toApiException(code = client.response.status.value, message = "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."))
            }
            // Any other 4xx status falls through to a generic fixed message; this is the catch's
            // value, not a return.
            Result.failure(client.toApiException(code = client.response.status.value, message = "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"))

        } catch (server: ServerResponseException) {
            // 5xx responses keep only their status code.
            Result.failure(server.toApiException(code = server.response.status.value))

        } catch (timeout: TimeoutCancellationException) {
            // TimeoutCancellationException extends CancellationException, so this catch must stay
            // above the next one, or timeouts would be rethrown instead of reported as failures.
            Result.failure(timeout.toApiException())

        } catch (e: CancellationException) {
            // Rethrowing keeps structured cancellation working; wrapping it in a failure would let
            // a cancelled coroutine carry on as if the call had merely failed.
            throw e

        } catch (e: Exception) {
            // Anything else, such as a connection or decoding error, is converted with no code
            // argument.
            Result.failure(e.toApiException())
        }
    }

    /**
     * Uses the same request and error mapping as getHomeBanner; only the URL differs.
     */
    override suspend fun getArchiveBanner(
        service: BannerService,
        tags: List<String>,
        bannerSize: BannerSize,
        googleAdId: String?,
        position: Int
    ): Result<BannerDTO> {
        return try {
            Result.success(
                httpClient.get {
                    // The URL comes from bannerTagsLambda, which receives this source together
                    // with every argument, including the tag list.
                    url(bannerTagsLambda(this@AdsRemoteSourceImpl, service, bannerSize, position, googleAdId, tags))
                }.body<BannerDTO>()
            )

        } catch (redirect: RedirectResponseException) {
            Result.failure(redirect.toApiException(code = redirect.response.status.value))

        } catch (client: ClientRequestException) {
            if (client.response.status.value == 429 || client.response.status.value == 403) {

                val errorMessage = client.extractErrorMessage()
                return Result.failure(client.toApiException(code = client.response.status.value, message = errorMessage))
            }
            if (client.response.status.value == 451) {
                return Result.failure(client.toApiException(code = client.response.status.value, message = "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."))
            }
            Result.failure(client.toApiException(code = client.response.status.value, message = "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"))

        } catch (server: ServerResponseException) {
            Result.failure(server.toApiException(code = server.response.status.value))

        } catch (timeout: TimeoutCancellationException) {
            Result.failure(timeout.toApiException())

        } catch (e: CancellationException) {
            throw e

        } catch (e: Exception) {
            Result.failure(e.toApiException())
        }
    }

    /**
     * Mirrors getArchiveBanner but identifies the content by channelSlug and builds its URL with
     * bannerUrlLambda.
     */
    override suspend fun getLiveBanner(
        service: BannerService,
        channelSlug: String,
        bannerSize: BannerSize,
        googleAdId: String?,
        position: Int
    ): Result<BannerDTO> {
        return try {
            Result.success(
                httpClient.get {
                    url(bannerUrlLambda(this@AdsRemoteSourceImpl, service, bannerSize, position, googleAdId, channelSlug))
                }.body<BannerDTO>()
            )

        } catch (redirect: RedirectResponseException) {
            Result.failure(redirect.toApiException(code = redirect.response.status.value))

        } catch (client: ClientRequestException) {
            if (client.response.status.value == 429 || client.response.status.value == 403) {

                val errorMessage = client.extractErrorMessage()
                return Result.failure(client.toApiException(code = client.response.status.value, message = errorMessage))
            }
            if (client.response.status.value == 451) {
                return Result.failure(client.toApiException(code = client.response.status.value, message = "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."))
            }
            Result.failure(client.toApiException(code = client.response.status.value, message = "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"))

        } catch (server: ServerResponseException) {
            Result.failure(server.toApiException(code = server.response.status.value))

        } catch (timeout: TimeoutCancellationException) {
            Result.failure(timeout.toApiException())

        } catch (e: CancellationException) {
            throw e

        } catch (e: Exception) {
            Result.failure(e.toApiException())
        }
    }

    // Impression failures are only printed; the built failure results are not reported back.
    override suspend fun recordImpression(url: String) {
        // The response body is never read, because only sending the GET matters; the given url is
        // used exactly as passed.
        try {
            httpClient.get {
                url(url)
            }
        } catch (redirect: RedirectResponseException) {
            redirect.printStackTrace()
            Result.failure<Unit>(redirect.toApiException(code = redirect.response.status.value))

        } catch (client: ClientRequestException) {
            client.printStackTrace()

            if (client.response.status.value == 429 || client.response.status.value == 403) {

                val errorMessage = client.extractErrorMessage()
                Result.failure<Unit>(client.toApiException(code = client.response.status.value, message = errorMessage))
                // Returns so that the generic-message failure below is not built as well; the
                // method returns Unit either way.
                return
            }
            if (client.response.status.value == 451) {
                Result.failure<Unit>(client.toApiException(code = client.response.status.value, message = "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."))
                return
            }
            Result.failure<Unit>(client.toApiException(code = client.response.status.value, message = "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"))

        } catch (server: ServerResponseException) {
            server.printStackTrace()
            Result.failure<Unit>(server.toApiException(code = server.response.status.value))

        } catch (timeout: TimeoutCancellationException) {
            timeout.printStackTrace()
            Result.failure<Unit>(timeout.toApiException())

        } catch (e: CancellationException) {
            // Cancellation still propagates here, unlike every other failure, which is swallowed
            // after printing.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()

            Result.failure<Unit>(e.toApiException())
        }
    }
}
