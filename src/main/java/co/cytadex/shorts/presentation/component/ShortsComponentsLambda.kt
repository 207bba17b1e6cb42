/*
 * Holds several unrelated callback bodies in one `Function2` and picks one by `index`. Each body
 * casts `target`, `first` and `second` to its own types. Indexes 0 and 4 are composable content
 * that emits a button or an icon. Index 1 and the `else` branch handle taps on search results and
 * watched videos by opening a route and logging analytics. Indexes 2 and 3 handle the confirmation
 * result in the OTP and password sheets. The index fixed at construction must match the arguments
 * passed later, or a cast throws `ClassCastException`.
 */
package co.cytadex.shorts.presentation.component

import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import app.designsystem.button.DsButtonKt
import co.cytadex.base.DeepLinkUtils
import co.cytadex.general.tools.hideKeyboard
import co.cytadex.television.search.presentation.SearchFragment
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import com.jalvatec.kmp.search.common.domain.model.EventType
import com.jalvatec.kmp.search.main.presentation.MainSearchViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.Unit
import app.vector.cache.DrawableResolver
import net.jalvatec.R
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonAppearance
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonEmphasis
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonSize
import net.jalvatec.features.auth.otp.otpbottomsheet.OtpBottomSheet
import net.jalvatec.features.auth.otp.otpbottomsheet.OtpBottomSheetViewModel
import net.jalvatec.features.auth.password.passwordbottomsheet.PasswordBottomSheet
import net.jalvatec.features.auth.password.passwordbottomsheet.PasswordBottomSheetViewModel
import net.jalvatec.features.watchedvideos.WatchedVideosFragment
import q20.OtpTimerHolder
import r20.OtpUiState
import app.myvideos.model.WatchedVideos
import t20.PasswordSheetBinding
import app.auth.state.PasswordViewState2
import co.cytadex.base.ROUTE
import search2.SearchItem
import androidx.compose.foundation.layout.fillMaxWidth

/**
 * `target` is the captured callback, modifier, fragment or sheet for the chosen body. Any `index`
 * outside 0 to 4, negatives included, falls through to the watched-videos branch.
 */
class ShortsComponentsLambda(
    val target: Any?,
    val index: Int,
) : Function2 {
    // index selects which captured lambda body runs
    override fun invoke(
        first: Any?,
        second: Any?,
    ): Any? =
        when (index) {
            // Index 0 expects `target` to be the click callback, `first` the `Composer` and
            // `second` the Int change flags.
            0 -> {
                val onClick = target as Function0
                val composer = first as Composer
                val flags = second as Int
                // The button is emitted only when `o` returns true for the low flag bit and for
                // the check that the low two bits are not 2; otherwise `B` is called instead. For
                // example, flags 2 passes (0, false) and flags 3 passes (1, true).
                if (composer.o(flags and 1, (flags and 3) != 2)) {
                    val text = androidx.compose.animation.core.p_2.A(R.string.shorts_watch_full_episode, composer)
                    val size = ButtonSize.Small
                    val emphasis = ButtonEmphasis.Secondary
                    val appearance = ButtonAppearance.Fill
                    val painter: Painter = DrawableResolver.resolve(R.drawable.ic_arrow_up_left_line, 0, composer)
                    // `onClick` is passed through unchanged, so tapping the full-width button runs
                    // the captured `target` directly.
                    DsButtonKt.Button(
                        text,
                        Modifier.fillMaxWidth(1.0f),
                        size,
                        emphasis,
                        appearance,
                        null,
                        null,
                        painter,
                        onClick,
                        composer,
                        0x6DB0,
                        0,
                        0x6E0,
                    )
                } else {
                    composer.B()
                }
                Unit
            }

            // Index 1 handles a tap on a search result: `first` is the tapped item and `second` is
            // its list position.
            1 -> {
                val fragment = target as SearchFragment
                val item = first as SearchItem
                val position = second as Int

                // The `!!` throws if the binding is null, and it runs before any navigation or
                // tracking, so none of them happen in that case.
                val binding = fragment.binding!!
                binding.searchInput.hideKeyboard()

                // The two type checks are separate `if`s, not an `if/else`. An item that matches
                // both runs both blocks, in this order.
                if (item is SearchItem.ProductItem) {
                    fragment.openUrl(DeepLinkUtils.buildRouteUriFor(ROUTE.ROUTE_PRODUCT, item.id, false, 6).toString())

                    val eventType: EventType? = item.eventType
                    AnalyticsEvents.trackVodCardClick(
                        fragment.analytics,
                        item.id,
                        item.title,
                        item.subtitle,
                        item.number,
                        position,
                        item.brands,
                        eventType?.name?.lowercase() ?: "normal",
                    )
                    // Only product items report through `sendSearchClickVod`, and only after the
                    // route has been opened and the card click tracked.
                    fragment.viewModel.sendSearchClickVod(item, position)
                }

                if (item is SearchItem.SubtitledItem) {
                    // Subtitled items are tracked through the view model and saved as a recent
                    // search before the product route is opened.
                    fragment.viewModel.trackVodCardClickEvent(item, position)
                    val viewModel: MainSearchViewModel = fragment.viewModel
                    viewModel.saveRecentSearch(item)
                    fragment.openUrl(DeepLinkUtils.buildRouteUriFor(ROUTE.ROUTE_PRODUCT, item.id, false, 6).toString())

                    val eventType: EventType? = item.eventType
                    AnalyticsEvents.trackVodCardClick(
                        fragment.analytics,
                        item.id,
                        item.title,
                        item.subtitle,
                        item.number,
                        position,
                        item.brands,
                        eventType?.name?.lowercase() ?: "normal",
                    )
                }
                Unit
            }

            // Index 2 handles the OTP sheet result: `first` is the phone number and `second` says
            // whether it was confirmed.
            2 -> {
                val sheet = target as OtpBottomSheet
                val phoneNumber = first as String?
                val confirmed = second as Boolean
                // When the result is not confirmed, `setCountdownTextView` is called on the
                // binding's `tvResendCode`. That binding is cast to `OtpTimerHolder`, and a null
                // binding throws.
                if (confirmed) {
                    // A confirmed result with a null phone number does nothing.
                    if (phoneNumber != null) {
                        // The reset runs first, so the copy below is built from the state value
                        // that exists after the reset.
                        sheet.viewModel.resetStates()
                        val viewModel: OtpBottomSheetViewModel = sheet.viewModel
                        val state = viewModel.sendOtpState
                        // The new state carries `phoneNumber` and is assigned before `sendOtp` is
                        // called.
                        state.value = OtpUiState.copy(state.value, false, null, 0, null, phoneNumber, null, 895)
                        viewModel.sendOtp()
                    }
                } else {
                    (sheet.binding!! as OtpTimerHolder).tvResendCode.setCountdownTextView()
                }
                Unit
            }

            // Index 3 follows index 2 step by step for the password sheet, using `resetState`,
            // `passwordState` and `resendOtp`. Its binding is cast to `PasswordSheetBinding`.
            3 -> {
                val sheet = target as PasswordBottomSheet
                val phoneNumber = first as String?
                val confirmed = second as Boolean
                if (confirmed) {
                    if (phoneNumber != null) {
                        sheet.viewModel.resetState()
                        val viewModel: PasswordBottomSheetViewModel = sheet.viewModel
                        val state = viewModel.passwordState
                        state.value =
                            PasswordViewState2.copy(state.value, false, null, null, phoneNumber, null, false, null, 1007)
                        viewModel.resendOtp()
                    }
                } else {
                    (sheet.binding!! as PasswordSheetBinding).tvResendCode.setCountdownTextView()
                }
                Unit
            }

            // Index 4 expects `target` to be the icon's `Modifier`, which is passed with 24
            // through `s_2.i`. The flag check works the same way as in index 0.
            4 -> {
                val modifier = target as Modifier
                val composer = first as Composer
                val flags = second as Int
                if (composer.o(flags and 1, (flags and 3) != 2)) {
                    // The icon is drawn with a null content description.
                    IconKt.a(
                        DrawableResolver.resolve(R.drawable.ic_fab_feedback, 0, composer),
                        null,
                        androidx.compose.foundation.layout.s_2.i(modifier, 24),
                        0L,
                        composer,
                        48,
                        8,
                    )
                } else {
                    composer.B()
                }
                Unit
            }

            else -> {
                // This branch runs for every index other than 0 to 4: `first` is the tapped
                // watched video and `second` is its position.
                val fragment = target as WatchedVideosFragment
                val video = first as WatchedVideos?
                val position = second as Int
                // Navigation happens even when the video is null, with a null id passed to the
                // route builder. Only the analytics call below is skipped in that case.
                fragment.postNavigateUri(
                    R.id.WatchedVideosFragment,
                    DeepLinkUtils.buildRouteUriFor(ROUTE.ROUTE_PLAY, video?.id, false, 6),
                )
                if (video != null) {
                    // Only the id, title and position come from the tap; the other tracked fields
                    // are passed as null.
                    AnalyticsEvents.trackVodEpisodeCardClick(
                        fragment.analytics,
                        video.id,
                        video.title,
                        null,
                        null,
                        position,
                        null,
                        108,
                    )
                }
                Unit
            }
        }
}
