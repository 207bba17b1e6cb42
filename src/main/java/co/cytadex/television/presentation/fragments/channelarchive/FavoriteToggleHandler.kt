/*
 * Handles the favourite action for the float archive fragment and ignores its PlayerInfoData
 * argument. A logged-in user's favourite is toggled and a bookmark event tracked with false;
 * anyone else is sent to login.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import app.ui.dispatch.PlayerInfoData

class FavoriteToggleHandler(
    val fragment: FloatChannelArchiveFragment,
) : (PlayerInfoData) -> Unit {

    override fun invoke(it: PlayerInfoData) {
        if (fragment.channelArchiveViewModel.featureFlags.isLoggedIn()) {
            fragment.changeFavorite()
            AnalyticsEvents.trackContentBookmark(fragment.analytics, false)
        } else {
            fragment.navigateToLogin()
        }
    }

}
