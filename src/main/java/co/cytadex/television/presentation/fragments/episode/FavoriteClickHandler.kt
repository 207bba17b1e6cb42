package co.cytadex.television.presentation.fragments.episode

import androidx.compose.foundation.lazy.layout.f1_2
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import app.ui.dispatch.PlayerInfoData
import androidx.lifecycle.lifecycleScope

/**
 * Favorite button handler. The PlayerInfoData argument is never read; the state comes from the
 * fragment.
 */
class FavoriteClickHandler(@JvmField val fragment: FloatEpisodeFragment) : (PlayerInfoData) -> Unit {

    override fun invoke(info: PlayerInfoData) {
        // Only signed-in users can change favorites; others are sent to sign in
        if (fragment.viewModel.userSession.isLoggedIn()) {
            f1_2.r(fragment.lifecycleScope, null, null, `FloatEpisodeFragment$changeFavorite$1`(fragment, null), 3)
            // Sent as soon as the change is started, not when it finishes.
            AnalyticsEvents.trackFavorite(fragment.x0(), false)
        } else {
            fragment.openLogin()
        }
    }
}
