/*
 * Sends analytics data as HTTP POSTs through a shared Ktor client to broker paths on the host
 * given by apis.dataHost. Playback and search envelopes are first turned into JSON objects by the
 * companion, which strips discriminator keys from the nested payload, and are then encoded to a
 * JSON string body. The error-report and named-event calls hand a RequestParam to the client
 * directly and read the reply as a LiveBrokerRequest. All four send methods share one catch ladder
 * that sorts failures by kind, prints most stack traces and returns Unit whatever the outcome.
 */
package com.jalvatec.kmp.analytics.self_host.data.source

import androidx.compose.foundation.gestures.snapping.d_2
import com.google.android.gms.internal.pal.ve_2
import com.jalvatec.kmp.analytics.broker.data.model.LiveBrokerRequest
import com.jalvatec.kmp.analytics.self_host.data.RequestParam
import com.jalvatec.kmp.network.APIs
import com.jalvatec.kmp.network.exception.extractErrorMessage
import generated.playback.PlaybackDomainEventEnvelope
import generated.search.SearchDomainEventEnvelope
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.parsing.ParseException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

// Every failure except cancellation is logged and wrapped in a Result that is dropped; nothing is thrown to the caller.
class JalvatecAnalyticsRemoteSourceImpl(
    private val httpClient: HttpClient,
    private val apis: APIs,
) : AnalyticsDataSource {
    /**
     * Koin resolves both Json delegates lazily from the global Koin context on first use, so Koin
     * must be started before the first event is sent. The outer class reads these private members
     * directly, since companion members are visible to it.
     */
    companion object EventPayloadMapper : KoinComponent {
        /**
         * Both delegates ask for the same Json type with no qualifier, so they resolve the same
         * Koin definition; whether that is one shared instance depends on how it is declared.
         */
        private val playbackJson by inject<Json>()
        private val searchJson by inject<Json>()

        // Drops the polymorphic discriminator keys ("type", "#") from the payload object.
        fun toPlaybackJson(envelope: PlaybackDomainEventEnvelope): JsonObject = try {
            // Encoding to a JsonElement rather than a string lets the tree be edited. .jsonObject
            // throws if the envelope does not encode as an object, and the catch below turns that
            // into an empty object.
            val root = playbackJson.encodeToJsonElement(PlaybackDomainEventEnvelope.serializer(), envelope).jsonObject
            // An envelope with no payload key is returned unchanged. A payload that is present but
            // not an object, JsonNull included, makes .jsonObject throw.
            val payload = root["payload"]?.jsonObject ?: return root

            // Only the nested payload is filtered; a "type" or "#" key at the root level is kept.
            // Example: a payload of {"type":"Seek","#":1,"pos":30} becomes {"pos":30}.
            val payloadWithoutDiscriminator = JsonObject(
                payload.filterKeys { it != "type" && it != "#" },
            )
            // mapValues keeps the root's key order and swaps in the filtered payload only under
            // the "payload" key, so every other field passes through as encoded.
            JsonObject(
                root.mapValues { (key, value) ->
                    if (key == "payload") payloadWithoutDiscriminator else value
                },
            )
        } catch (e: Exception) {
            // Any failure in encoding or filtering yields an empty object, so sendPlaybackEvent
            // still posts, with "{}" as its body.
            JsonObject(emptyMap())
        }

        /**
         * Same transformation as toPlaybackJson, but with no try/catch. An encoding failure
         * propagates, and in sendSearchEvent it is caught by the final Exception clause before any
         * request is made.
         */
        fun toSearchJson(envelope: SearchDomainEventEnvelope): JsonObject {
            val root = searchJson.encodeToJsonElement(SearchDomainEventEnvelope.serializer(), envelope).jsonObject
            val payload = root["payload"]?.jsonObject ?: return root

            val payloadWithoutDiscriminator = JsonObject(
                payload.filterKeys { it != "type" && it != "#" },
            )
            return JsonObject(
                root.mapValues { (key, value) ->
                    if (key == "payload") payloadWithoutDiscriminator else value
                },
            )
        }
    }

    /**
     * The response body is never read here; only an exception thrown by the client marks a send as
     * failed.
     */
    override suspend fun sendPlaybackEvent(envelope: PlaybackDomainEventEnvelope) {
        try {
            httpClient.post {
                url {
                    host = apis.dataHost
                    ve_2.setEncodedPath(this, "/broker/api/v1/message/playback/events")
                }
                contentType(ContentType.Application.Json)
                // The payload is serialized here and sent as text, and the content type set above
                // labels that text as JSON.
                setBody(playbackJson.encodeToString(JsonObject.serializer(), toPlaybackJson(envelope)))
            }
        } catch (e: RedirectResponseException) {
            // Ktor raises RedirectResponseException, ClientRequestException and
            // ServerResponseException for 3xx, 4xx and 5xx replies when response validation is on.
            // These three clauses pass the real status code along, while the later clauses pass 0.
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(e.response.status.value, 1, e))
        } catch (e: ClientRequestException) {
            // 4xx failures are not printed. The status picks the message: 403 and 429 take the
            // server's error text through extractErrorMessage, while 451 and every other 4xx code
            // take fixed strings. For example, a 404 falls to the else branch.
            val statusCode = e.response.status.value
            when (statusCode) {
                403, 429 -> Result.failure<Unit>(
                    d_2.requestFailureWithMessage(statusCode, e, e.extractErrorMessage()),
                )
                451 -> Result.failure<Unit>(
                    d_2.requestFailureWithMessage(
                        statusCode,
                        e,
                        "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید.",
                    ),
                )
                else -> Result.failure<Unit>(
                    d_2.requestFailureWithMessage(
                        statusCode,
                        e,
                        "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید",
                    ),
                )
            }
        } catch (e: ServerResponseException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(e.response.status.value, 1, e))
        } catch (e: kotlinx.coroutines.TimeoutCancellationException) {
            // TimeoutCancellationException is a CancellationException, so it must stay ahead of
            // the clause that rethrows cancellation. A withTimeout expiry is therefore logged and
            // swallowed instead of propagating.
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
        } catch (e: ConnectTimeoutException) {
            // Ktor's ConnectTimeoutException and java.net.SocketTimeoutException both extend
            // IOException, so they must come before the IOException clause to be reached.
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
        } catch (e: SocketTimeoutException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
        } catch (e: UnresolvedAddressException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller's coroutine still stops it. On the JVM this
            // is the same type as kotlinx.coroutines.CancellationException.
            throw e
        } catch (e: IOException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
        } catch (e: NoTransformationFoundException) {
            e.printStackTrace()
            // Raised when a response body cannot be converted to the requested type. No body is
            // read in this method, so the clause matters for the two methods that call
            // body<LiveBrokerRequest>().
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
        } catch (e: ParseException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
        } catch (e: Exception) {
            // Takes every other Exception, including encoding errors from the companion.
            // Throwables that are not Exceptions still propagate.
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
        }
    }

    /**
     * Mirrors sendPlaybackEvent with the search path, the searchJson delegate and toSearchJson.
     */
    override suspend fun sendSearchEvent(envelope: SearchDomainEventEnvelope) {
        try {
            httpClient.post {
                url {
                    host = apis.dataHost
                    ve_2.setEncodedPath(this, "/broker/api/v1/message/search/events")
                }
                contentType(ContentType.Application.Json)
                setBody(searchJson.encodeToString(JsonObject.serializer(), toSearchJson(envelope)))
            }
        } catch (e: RedirectResponseException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(e.response.status.value, 1, e))
        } catch (e: ClientRequestException) {
            val statusCode = e.response.status.value
            when (statusCode) {
                403, 429 -> Result.failure<Unit>(
                    d_2.requestFailureWithMessage(statusCode, e, e.extractErrorMessage()),
                )
                451 -> Result.failure<Unit>(
                    d_2.requestFailureWithMessage(
                        statusCode,
                        e,
                        "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید.",
                    ),
                )
                else -> Result.failure<Unit>(
                    d_2.requestFailureWithMessage(
                        statusCode,
                        e,
                        "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید",
                    ),
                )
            }
        } catch (e: ServerResponseException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(e.response.status.value, 1, e))
        } catch (e: kotlinx.coroutines.TimeoutCancellationException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
        } catch (e: ConnectTimeoutException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
        } catch (e: SocketTimeoutException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
        } catch (e: UnresolvedAddressException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
        } catch (e: NoTransformationFoundException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
        } catch (e: ParseException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
        }
    }

    /**
     * Posts a RequestParam to the errors path, then parses the reply into a LiveBrokerRequest that
     * is discarded. Because of that parse step, a 2xx reply whose body cannot be read as
     * LiveBrokerRequest still ends in one of the catch clauses.
     */
    override suspend fun sendRequestParam(param: RequestParam) {
        try {
            httpClient.post {
                url {
                    host = apis.dataHost
                    ve_2.setEncodedPath(this, "/broker/api/v1/android/errors")
                }
                // Unlike the playback and search calls, no content type is set here, and param is
                // handed to the client as is.
                setBody(param)
            }.body<LiveBrokerRequest>()
        } catch (e: RedirectResponseException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(e.response.status.value, 1, e))
        } catch (e: ClientRequestException) {
            val statusCode = e.response.status.value
            when (statusCode) {
                403, 429 -> Result.failure<Unit>(
                    d_2.requestFailureWithMessage(statusCode, e, e.extractErrorMessage()),
                )
                451 -> Result.failure<Unit>(
                    d_2.requestFailureWithMessage(
                        statusCode,
                        e,
                        "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید.",
                    ),
                )
                else -> Result.failure<Unit>(
                    d_2.requestFailureWithMessage(
                        statusCode,
                        e,
                        "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید",
                    ),
                )
            }
        } catch (e: ServerResponseException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(e.response.status.value, 1, e))
        } catch (e: kotlinx.coroutines.TimeoutCancellationException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
        } catch (e: ConnectTimeoutException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
        } catch (e: SocketTimeoutException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
        } catch (e: UnresolvedAddressException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
        } catch (e: NoTransformationFoundException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
        } catch (e: ParseException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
        }
    }

    /**
     * Same flow as sendRequestParam, with the event name choosing the path. The reply is also read
     * as a LiveBrokerRequest and dropped.
     */
    override suspend fun sendEventWithParam(eventName: String, param: RequestParam) {
        try {
            httpClient.post {
                url {
                    host = apis.dataHost
                    // eventName goes into the path string verbatim, with no escaping in this
                    // method. A value like "app_open" yields /broker/api/v1/event/app_open.
                    ve_2.setEncodedPath(this, "/broker/api/v1/event/${eventName}")
                }
                // As in sendRequestParam, param is passed as an object with no content type, so
                // its wire form rests on how the shared client is configured.
                setBody(param)
            }.body<LiveBrokerRequest>()
        } catch (e: RedirectResponseException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(e.response.status.value, 1, e))
        } catch (e: ClientRequestException) {
            val statusCode = e.response.status.value
            when (statusCode) {
                403, 429 -> Result.failure<Unit>(
                    d_2.requestFailureWithMessage(statusCode, e, e.extractErrorMessage()),
                )
                451 -> Result.failure<Unit>(
                    d_2.requestFailureWithMessage(
                        statusCode,
                        e,
                        "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید.",
                    ),
                )
                else -> Result.failure<Unit>(
                    d_2.requestFailureWithMessage(
                        statusCode,
                        e,
                        "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید",
                    ),
                )
            }
        } catch (e: ServerResponseException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(e.response.status.value, 1, e))
        } catch (e: kotlinx.coroutines.TimeoutCancellationException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
        } catch (e: ConnectTimeoutException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
        } catch (e: SocketTimeoutException){
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
        } catch (e: UnresolvedAddressException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException){
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
        } catch (e: NoTransformationFoundException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
        } catch (e: ParseException) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure<Unit>(d_2.requestFailure(0, 3, e))
        }
    }
}
