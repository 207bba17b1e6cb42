/*
 * Handles a favorite click for a FloatEpisodeFragment. Signed-in users get a favorite change
 * launched in the fragment's lifecycle scope plus a bookmark analytics event, and everyone else is
 * sent to log in.
 */
package co.cytadex.television.presentation.fragments.episode

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import app.ui.dispatch.PlayerInfoData
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class FavoriteClickHandler(@JvmField val fragment: FloatEpisodeFragment) : (PlayerInfoData) -> Unit {

    override fun invoke(info: PlayerInfoData) {
        // Only signed-in users can change favorites; others are sent to sign in
        if (fragment.viewModel.getAnalytics().isLoggedIn()) {
            // launch returns at once, so the bookmark event below is sent before changeFavorite
            // finishes; the coroutine is cancelled along with the fragment's lifecycle.
            fragment.lifecycleScope.launch { fragment.changeFavorite() }
            AnalyticsEvents.trackContentBookmark(fragment.analytics, false)
        } else {
            fragment.openLogin()
        }
    }
}
