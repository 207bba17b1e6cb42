/*
 * Packs four unrelated callbacks into one function object chosen by kind, with p1, p2 and the
 * invoke argument cast to whatever each branch expects, so a mismatched combination throws
 * ClassCastException. Kind 0 turns a resend response into the next OTP UI state, 1 shares an
 * episode link, 2 closes the phone-check dialog once its sheet is hidden, and any other kind
 * places a layout child. Branches with side effects return Unit, and only kind 0 returns a value
 * callers use.
 */
package net.jalvatec.features.auth.otp.otpfragment

import androidx.compose.animation.core.m1_2
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.requireDensity
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.base.getRouteForShorts as routeOf
import co.cytadex.general.tools.buildProgramUrl
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import com.jalvatec.kmp.authentication.otp.data.model.Receive
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import net.jalvatec.features.home.liveevent.FloatLiveEventFragment
import otp.OtpRequirement
import otpstate.OtpUiState
import app.layout.rowcolumn.s0_2

class OtpFragmentAction(
    private val kind: Int,
    private val p1: Any,
    private val p2: Any?
) : (Any?) -> Any {

    @OptIn(ExperimentalMaterial3Api::class)
    override fun invoke(item: Any?): Any {
        return when (kind) {
            0 -> {
                val model = p1 as OtpFragmentViewModel
                val receive = p2 as Receive
                val s = item as OtpUiState

                // The phone comes from the view model's current state rather than from s, and
                // becomes an empty string when there is no requirement or phone.
                val phone = model._state.value.requirement?.phone ?: ""

                // waiting arrives in seconds and is stored in milliseconds, so 90 becomes 90000,
                // while loading is switched off and status set to SUCCESS in the same copy.
                s.copy(
                    isLoading = false,
                    status = ViewStatus.SUCCESS,
                    requirement = OtpRequirement(
                        phone = phone,
                        waiting = receive.waiting.toLong() * 1000,
                        token = receive.token,
                        destination = receive.dest
                    )
                )
            }
            1 -> {
                val episode = p1 as Episode
                val fragment = p2 as FloatLiveEventFragment
                val type = routeOf(episode.isClip)
                val url = "${type.value}/${episode.episodeId}".buildProgramUrl()
                // Title and URL are joined by a space, a newline and another space.
                val text = episode.title + " " + "\n" + " " + url
                fragment.shareText(text)
                // Tracking runs only after shareText has returned.
                AnalyticsEvents.trackContentShareAttempt(fragment.analytics, false)
                Unit
            }
            2 -> {
                val sheetState = p1 as SheetState
                @Suppress("UNCHECKED_CAST")
                val showCheckPhoneDialog = p2 as MutableState<Boolean>

                // Only a hidden sheet clears the flag, and while it is visible the dialog state is
                // left untouched.
                if (!sheetState.isVisible) {
                    showCheckPhoneDialog.value = false
                }
                Unit
            }
            else -> {
                // item must be the placement scope because place and placeRelative can only be
                // called inside one.
                val node = p1 as s0_2
                val placeable = p2 as Placeable
                val scope = item as Placeable.PlacementScope

                // The branches differ only in the call chosen by node.rtlAware. Both get the same
                // placeable and the values derived from node.x and node.y.
                if (node.rtlAware) {
                    // placeRelative mirrors the x position in right-to-left layouts; place never
                    // does.
                    with(scope) { placeable.placeRelative(m1_2.roundToPx(node.x, node.requireDensity()), m1_2.roundToPx(node.y, node.requireDensity())) }
                } else {
                    with(scope) { placeable.place(m1_2.roundToPx(node.x, node.requireDensity()), m1_2.roundToPx(node.y, node.requireDensity())) }
                }
                Unit
            }
        }
    }
}
