/*
 * Routes one shared View.OnClickListener to several different screens. The constructor pairs an
 * untyped target with an integer actionId, and onClick casts the target to the type that this
 * actionId expects, then runs that screen's step. The pair is fixed when the listener is built, so
 * the caller must pass a target whose type matches the id. A mismatch throws ClassCastException
 * only when the click happens, not at construction.
 */
package co.cytadex.filter.presentation

import android.view.View
import co.cytadex.general.snackbar.CustomSnackBar
import co.cytadex.player.ui.TwPlayerView
import co.cytadex.television.presentation.fragments.channelarchive.BaseChannelArchiveFragment
import com.google.android.material.datepicker.s_2
import com.jalvatec.kmp.analytics.thirdparty.trackErrorHandling
import com.jalvatec.kmp.analytics.thirdparty.trackNavigationBack
import ui.extensions.hide
import net.jalvatec.features.home.liveevent.FloatLiveEventFragment
import net.jalvatec.features.home.liveevent.moments.ImportantMomentsBottomSheet
import net.jalvatec.features.home.vodbyfilter.VodByFilterFragment
import net.jalvatec.features.kid.collection.player.ValbeNixPlayer
import net.jalvatec.features.kid.search.KidsSearchFragment

// Click handler shared by several screens; actionId selects the target type and action.
class FilterActionClickListener(private val target: Any, private val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionId) {
            // Records the back navigation before dismissing the filter dialog.
            0 -> (target as FilterFragment).let {
                it.analytics.trackNavigationBack()
                it.dismiss()
            }
            1 -> (target as TwPlayerView).seekBackward()
            2 -> {
                val fragment = target as BaseChannelArchiveFragment
                fragment.resetBackPressState()
                // The ?. call skips the dismiss when CustomSnackBar holds no current snackbar.
                CustomSnackBar.currentSnackbar?.dismiss()
            }
            3 -> {
                val fragment = target as s_2
                // For each entry of P0, C0().S() runs once before that entry's a(), so with three
                // entries it runs three times; the dialog is dismissed only after the loop.
                fragment.P0.forEach {
                    fragment.C0().S()
                    it.a()
                }
                fragment.dismiss()
            }
            4 -> {
                val fragment = target as FloatLiveEventFragment
                // The new sheet is stored on the fragment before show, so the fragment keeps a
                // reference to the instance being displayed.
                ImportantMomentsBottomSheet().also { fragment.importantMomentsBottomSheet = it }
                    .show(fragment.childFragmentManager, null)
                fragment.analytics.trackEvent("key_moments_open")
            }

            5 -> {
                val fragment = target as ImportantMomentsBottomSheet
                fragment.analyticsTracker.value.trackEvent("return_to_live")
            }

            6 -> {
                val fragment = target as VodByFilterFragment
                with(fragment) {
                    viewModel.setLoading(false)
                    binding!!.layoutUiFailed.root.hide()
                    analytics.trackErrorHandling()
                }
            }

            7 -> {
                val fragment = target as KidsSearchFragment
                fragment.expandSearchBar()
            }

            else -> {
                // Any actionId other than 0 to 7, including negative values, lands here and
                // expects a ValbeNixPlayer.
                val fragment = target as ValbeNixPlayer
                // A missing view or player only skips the pause; the play button is still shown
                // and the toggler is still invoked with true.
                fragment.playerView?.player?.pause()
                fragment.showPlayButton()
                fragment.nextEpisodeListener?.toggler?.invoke(true)
            }
        }
    }
}
