/*
 * Fetches editorial pages, spaces, live-event clips, conductor schedules and logic-driven content
 * lists with a Ktor HttpClient, decoding each reply into a BaseResponse wrapper. Every public
 * method builds a single GET request inside a lambda and passes it to handleCall, so callers
 * receive a Result instead of an exception, except for cancellation, which is rethrown. The
 * feature flag provider is read on each call to choose between v7 and v8 endpoints for page and
 * space requests. No other state is kept between calls.
 */
package com.jalvatec.kmp.editorial.data.source

import com.jalvatec.kmp.editorial.data.model.ConductorByDate
import com.jalvatec.kmp.editorial.data.model.EditorialPageResponse
import com.jalvatec.kmp.editorial.data.model.LiveEventClipsResponse
import com.jalvatec.kmp.editorial.data.model.LogicResponse
import com.jalvatec.kmp.editorial.data.model.SpacePageResponse
import com.jalvatec.kmp.editorial.data.model.space.GetSpaceResponse
import com.jalvatec.kmp.featureflags.FeatureFlagDefaults
import com.jalvatec.kmp.featureflags.FeatureFlagProvider
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.network.exception.extractErrorMessage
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
import kotlinx.coroutines.TimeoutCancellationException
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException
import androidx.collection.d0_2
import com.jalvatec.kmp.network.exception.toFailure

/**
 * Paths are relative, so the client must already be configured with the host these requests go to.
 */
class EditorialRemoteSourceImpl(
    internal val client: HttpClient,
    private val featureFlags: FeatureFlagProvider,
) : EditorialDataSource {
    override suspend fun getPage(
        pageName: String,
        allowKidsDesign: Boolean
    ): Result<BaseResponse<SpacePageResponse>> = handleCall(
        apiCall = {
            when {
                // Because of the short-circuit &&, the kids-design flag is read only when the
                // caller allows the kids design; with allowKidsDesign false, the v7 path is used
                // whatever the flag says.
                allowKidsDesign && featureFlags.getFeatureValue(FeatureFlagDefaults.kidsDesignFlag) -> {
                    client.get {
                        url("/kandoo/v8/page/getPage/")
                        parameter("Name", pageName)
                    }.body<BaseResponse<SpacePageResponse>>()
                }

                else -> {
                    client.get {
                        url("/kandoo/v7/page/getPage")
                        parameter("Name", pageName)
                    }.body<BaseResponse<SpacePageResponse>>()
                }
            }
        },
    )

    override suspend fun getClips(componentId: String): Result<BaseResponse<LiveEventClipsResponse>> =
        handleCall(
            apiCall = {
                client.get {
                    url("/kandoo/v7/component/live-event/clips")
                    parameter("ComponentID", componentId)
                }.body<BaseResponse<LiveEventClipsResponse>>()
            },
        )

    override suspend fun getSpace(spaceName: String): Result<BaseResponse<GetSpaceResponse>> =
        handleCall(
            apiCall = {
                val path = when {
                    // The v8 space path is chosen only for the exact, case-sensitive name "kids"
                    // with the flag on; "Kids" or any other name gets the v7 path.
                    spaceName == "kids" &&
                        featureFlags.getFeatureValue(FeatureFlagDefaults.kidsDesignFlag) -> {
                        "/kandoo/v8/space/getSpace/"
                    }

                    else -> "/kandoo/v7/space/getSpace/"
                }
                client.get {
                    url(path)
                    parameter("Name", spaceName)
                }.body<BaseResponse<GetSpaceResponse>>()
            },
        )

    /**
     * Both dates are sent exactly as given, so their format must already match what the endpoint
     * expects.
     */
    override suspend fun getConductorByDate(
        componentId: String,
        startDate: String,
        endDate: String
    ): Result<BaseResponse<ConductorByDate>> = handleCall(
        apiCall = {
            client.get {
                url("/kandoo/v7/component/live-event-conductor")
                parameter("ComponentID", componentId)
                parameter("StartDate", startDate)
                parameter("EndDate", endDate)
            }.body<BaseResponse<ConductorByDate>>()
        },
    )

    override suspend fun getPageHome(): Result<BaseResponse<EditorialPageResponse>> = handleCall(
        apiCall = {
            client.get {
                url("/kandoo/v7/page/getPageHome")
            }.body<BaseResponse<EditorialPageResponse>>()
        },
    )

    /**
     * Paging uses query names that differ from the arguments: offset 20 and limit 10 become
     * First=10 and Offset=20.
     */
    override suspend fun getLogicList(
        logicId: String,
        offset: Int,
        limit: Int
    ): Result<BaseResponse<LogicResponse>> = handleCall(
        apiCall = {
            client.get {
                url("/kandoo/vod/logic/contents")
                parameter("logic_id", logicId)
                parameter("First", limit.toString())
                parameter("Offset", offset.toString())
            }.body<BaseResponse<LogicResponse>>()
        },
    )

    // Runs the request and maps each kind of failure to a failed Result; cancellation is rethrown.
    private suspend inline fun <T> handleCall(apiCall: () -> T): Result<T> {
        // Decoding with body() happens inside this try too, so a reply that cannot be converted is
        // turned into a failed Result here instead of escaping to the caller.
        try {
            // apiCall is inlined, so the suspending get and body calls inside each lambda run
            // directly in the caller's coroutine.
            return Result.success(apiCall())
        } catch (e: RedirectResponseException) {
            return d0_2.responseFailure(e, e, 1)
        } catch (e: ClientRequestException) {
            // Ktor raises this for 4xx responses when its response validation is on, so status
            // here is a client-error code.
            val status = e.response.status.value
            if (status != 403 && status != 429) {
                // The message depends on the status: 451 gets the second fixed message, and any
                // other status except 403 and 429, for example 404, gets the first one.
                return if (status != 451) {
                    Result.failure(
                        androidx.compose.foundation.gestures.snapping.d_2.requestFailureWithMessage(
                            status,
                            e,
                            "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u062f\u0642\u06cc\u0642\u0647 \u0628\u0639\u062f \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"
                        )
                    )
                } else {
                    Result.failure(
                        androidx.compose.foundation.gestures.snapping.d_2.requestFailureWithMessage(
                            status,
                            e,
                            "\u0627\u06cc\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0628\u0631\u0627\u06cc \u0645\u0646\u0637\u0642\u0647 \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u06cc\u06cc \u0634\u0645\u0627 \u0642\u0627\u0628\u0644 \u067e\u062e\u0634 \u0646\u06cc\u0633\u062a \u0648 \u06cc\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 VPN \u0622\u0646 \u0631\u0627 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646\u06cc\u062f."
                        )
                    )
                }
            }
            // 403 and 429 carry the server's own message
            return Result.failure(
                androidx.compose.foundation.gestures.snapping.d_2.requestFailureWithMessage(status, e, extractErrorMessage(e))
            )
        } catch (e: ServerResponseException) {
            return androidx.collection.d0_2.responseFailure(e, e, 1)
        } catch (e: TimeoutCancellationException) {
            // TimeoutCancellationException is a subclass of CancellationException, so it must be
            // caught before the rethrow below; otherwise a timeout would cancel the caller instead
            // of becoming a failure.
            return androidx.compose.ui.graphics.b_2.exceptionFailure(e, e, 0, 3)
        } catch (e: ConnectTimeoutException) {
            return e.toFailure()
        } catch (e: SocketTimeoutException) {
            // SocketTimeoutException is an IOException, so this catch has to come before the
            // general IOException catch to be reached.
            return androidx.compose.foundation.text.selection.r_2.printAndFail(e, e, 0, 3)
        } catch (e: UnresolvedAddressException) {
            return androidx.compose.ui.graphics.a_2.exceptionFailure(e, e, 0, 3)
        } catch (e: CancellationException) {
            // Rethrowing keeps structured cancellation working: wrapping it in a Result would let
            // a cancelled coroutine carry on as though the request had only failed.
            throw e
        } catch (e: IOException) {
            // This catches I/O errors that no earlier catch has handled.
            return e.toFailure()
        } catch (e: NoTransformationFoundException) {
            return androidx.core.view.e_2.exceptionFailure(e, e, 0, 3)
        } catch (e: ParseException) {
            return androidx.compose.material.a_2.exceptionFailure(e, e, 0, 3)
        } catch (e: Exception) {
            // Anything not matched above, such as an unexpected runtime error, still becomes a
            // failed Result, so handleCall only throws on cancellation.
            return e.toFailure()
        }
    }
}
