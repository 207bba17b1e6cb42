/*
 * Maps one View click to a fixed action on one of eight target types, chosen by kind as the class
 * comment lists. The branches cover the player lock, screen name reporting, search history
 * clearing, back handling, text clearing, kids navigation and search retry, and forward seeking.
 */
package co.cytadex.player.ui

import android.view.View
import co.cytadex.profile.presentation.fragments.terms.TermsFragment
import co.cytadex.television.presentation.fragments.live.FloatLiveFragment
import co.cytadex.television.search.presentation.SearchFragment
import com.jalvatec.kmp.analytics.thirdparty.trackErrorHandling
import com.jalvatec.kmp.analytics.thirdparty.trackNavigationBack
import io.sentry.config.b_2
import net.jalvatec.R
import net.jalvatec.features.kid.collection.player.ValbeNixPlayer
import net.jalvatec.features.kid.home.KidsHomeFragment
import net.jalvatec.features.kid.search.KidsSearchFragment
import textfield.ClearTextDelegate
import ui.extensions.hide

/**
 * kind picks the target type: 0 TwPlayerView, 1 FloatLiveFragment, 2 SearchFragment, 3
 * TermsFragment, 4 ClearTextDelegate, 5 KidsHomeFragment, 6 KidsSearchFragment, and any other
 * value ValbeNixPlayer. A wrong target throws ClassCastException.
 */
class PlayerNavigationClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as TwPlayerView).onLockClick()
            1 -> (target as FloatLiveFragment).reportScreenName()
            2 -> {
                val fragment = target as SearchFragment
                // The current query is passed to b_2.J before the adapter is flagged and the
                // history is replaced with an empty list.
                b_2.J(fragment.analytics, fragment.viewModel.uiState.value.query)
                fragment.searchAdapter.historyCleared = true
                fragment.viewModel.updateHistory(emptyList())
            }
            3 -> {
                val fragment = target as TermsFragment
                fragment.analytics.trackNavigationBack()
                fragment.resetBackPressState()
            }
            4 -> {
                (target as ClearTextDelegate).run {
                    // Runs only when editText is set. The icon is refreshed after clearing so that
                    // it matches the empty text.
                    editText?.let {
                        it.text?.clear()
                        refreshIcon()
                    }
                }
            }
            5 -> {
                val fragment = target as KidsHomeFragment
                // Navigates from the KidsHomeFragment destination using the search action with no
                // arguments, then logs kids_search.
                fragment.postNavigate(R.id.KidsHomeFragment, R.id.action_kids_fragment_to_kids_search_fragment, null)
                fragment.analytics.logEvent("kids_search")
            }
            6 -> {
                val fragment = target as KidsSearchFragment
                fragment.viewModel.run {
                    // searchJob.k(null) runs, when a job exists, before observeSearchQuery is
                    // called. binding!! below throws if the view binding is gone.
                    searchJob?.k(null)
                    observeSearchQuery()
                }
                fragment.binding!!.errorView.root.hide()
                fragment.analytics.trackErrorHandling()
            }
            else -> (target as ValbeNixPlayer).currentMedia?.forward()
        }
    }
}
