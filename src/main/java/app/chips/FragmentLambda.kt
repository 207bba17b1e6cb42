/*
 * Holds one two-argument callback class that runs one of six behaviours, chosen by the kind it was
 * built with. Kind 0 draws a filter icon tinted from design tokens. Kinds 1 to 3 handle fragment
 * events: an OTP resend, a VOD card click and a kids episode click. Kind 4 draws the UGC top bar,
 * and any other kind draws an evaluating-status text. The receiver's expected type depends on the
 * kind, and each branch casts it without checking, so a mismatch throws ClassCastException.
 */
package app.chips

import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import co.cytadex.base.DeepLinkUtils
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import net.jalvatec.features.auth.otp.otpfragment.OtpFragment
import net.jalvatec.features.home.vodbyfilter.VodByFilterFragment
import net.jalvatec.features.kid.collection.fragments.KidsAllInformationFragment
import net.jalvatec.features.ugcvideos.EvaluatingStatusText
import net.jalvatec.features.ugcvideos.UgcTopBar
import search2.SearchItem
import app.kids.season.ValbeNixItemEpisode
import app.design.tokens.DesignTokens
import co.cytadex.base.ROUTE

/**
 * Shared two-argument lambda; [kind] selects which callback or composable content it runs.
 */
class FragmentLambda(
    val receiver: Any?,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    /**
     * The Int argument is ignored; this constructor always gives kind 5, which falls to the else
     * branch and shows the string as status text.
     */
    constructor(fragment: String, unused: Int) : this(receiver = fragment, kind = 5)

    /**
     * Both arguments are read only by kinds 1 to 3, and each of those casts them to a fixed type
     * first.
     */
    override fun invoke(firstValue: Any?, secondValue: Any?): Any? {
        when (kind) {
            0 -> {
                Icon(
                    painter = painterResource(net.jalvatec.R.drawable.ic_filter_lines_line),
                    contentDescription = null,
                    tint = (receiver as DesignTokens).colors.icon.tint,
                )
            }
            1 -> {
                val fragment = receiver as OtpFragment
                // The message may be null, but a null or non-Boolean second value makes the
                // Boolean cast throw.
                val message = firstValue as String?
                val success = secondValue as Boolean

                // The resend runs only when the result succeeded and has a message; any other pair
                // does nothing.
                if (success && message != null) {
                    // Reset runs first, so the message is written onto the state as reset leaves
                    // it, and resendOtp runs only after that.
                    fragment.viewModel.reset()
                    val viewModel = fragment.viewModel
                    viewModel.resendState.value =
                        viewModel.resendState.value.copy(
                            message = message
                        )
                    viewModel.resendOtp()
                }
            }
            2 -> {
                val fragment = receiver as VodByFilterFragment
                val item = firstValue as SearchItem.SearchItem
                val position = secondValue as Int
                // The same position goes to the view model as the index and to analytics as the
                // card position.
                val index = position

                fragment.viewModel.onVodItemClicked(item, index)

                AnalyticsEvents.trackVodCardClick(
                    tracker = fragment.analytics,
                    id = item.id,
                    title = item.title,
                    position = position
                )

                // The product deep link is built from the item id, so the click opens the product
                // screen for that item.
                fragment.openUrl(
                    url = DeepLinkUtils.buildRouteUriFor(
                        ROUTE.ROUTE_PRODUCT,
                        item.id
                    ).toString()
                )
            }
            3 -> {
                val fragment = receiver as KidsAllInformationFragment
                val episode = firstValue as ValbeNixItemEpisode
                val page = secondValue as Int

                val title = episode.title
                val id = episode.id

                fragment.viewModel.onEpisodeClicked(episode)

                // An episode number of 0 is tracked as a same-tag card click; any other number is
                // tracked as a same-program click. Both pass a null position.
                if (episode.episodeNumber == 0) {
                    AnalyticsEvents.trackSameTagCardClick(
                        tracker = fragment.analytics,
                        id = id,
                        title = title,
                        position = null,
                        tags = null
                    )
                } else {
                    AnalyticsEvents.trackSameProgramCardClick(
                        tracker = fragment.analytics,
                        id = id,
                        title = title,
                        position = null,
                        isRecom = false
                    )
                }
            }
            4 -> {
                UgcTopBar(
                    onBackClick = receiver as () -> Unit,
                    title = stringResource(net.jalvatec.R.string.ugc_videos)
                )
            }
            else -> {
                // This branch is reached by kind 5 from the secondary constructor and by any kind
                // outside 0 to 4.
                EvaluatingStatusText(receiver as String)
            }
        }
        // The result is always Unit, whichever branch ran.
        return Unit
    }
}
