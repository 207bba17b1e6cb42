/*
 * Each branch casts first and second to the types it expects, so a kind paired with values of
 * other types fails with a cast exception when invoked. Any kind other than 0, 2 or 3 takes the
 * last branch.
 */
package co.cytadex.product.presentation.component

import co.cytadex.television.presentation.fragments.episode.FloatEpisodeFragment
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import com.jalvatec.kmp.product.presentation.ProductViewModel
import com.jalvatec.kmp.product.presentation.state.SnackbarType
import navigation.NavigationController
import net.jalvatec.R
import shortvideo.model.ShortVideo

/** Runs one of several product actions, chosen by [kind], on the two captured values. */
class ProductActionCallback(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The type may be null; only EpisodeInitError runs the action, and null or any
                // other type does nothing.
                val type = first as SnackbarType?
                val action = second as () -> Unit
                when (type) {
                    SnackbarType.EpisodeInitError -> action.invoke()
                    else -> Unit
                }
            }
            // case 1, the product page's like, is ProductLikeAction (fragments/product/ProductVoteActions.kt)
            2 -> {
                val callback = first as (ShortVideo) -> Unit
                // Here first is the handler and second is its argument, so the captured ShortVideo
                // is delivered unchanged.
                callback.invoke(second as ShortVideo)
            }
            3 -> {
                val fragment = first as FloatEpisodeFragment
                val episode = second as Episode
                // Starts a download of the captured episode on the captured fragment.
                fragment.startDownload(episode = episode)
            }
            else -> {
                val navController = first as NavigationController
                val analyticsTracker = second as AnalyticsTracker
                // Navigates to the profile screen with no arguments and no options, then logs the
                // account management click event after that call.
                navController.navigate(R.id.action_homeFragment_to_profileFragment, null, null)
                analyticsTracker.logEvent("account_management_click")
            }
        }
    }
}
