/*
 * Handles clicks for the settings sheet, floating player, account, password, home, filter and kids
 * collection screens in one listener. The constructor's kind chooses both the cast applied to
 * target and the action, so a wrong pairing fails with ClassCastException on click. The actions
 * include passing a SPEED choice on, switching to PiP, tracking back navigation, resetting
 * back-press state, reporting the screen name and retrying a failed load.
 */
package app.player.settings

import android.os.Bundle
import android.view.View
import androidx.media3.ui.b_2
import co.cytadex.floatplayer.ui.FloatPlayerFragment
import co.cytadex.floatplayer.ui.FloatPlayerMode
import co.cytadex.floatplayer.utils.supportsPip
import co.cytadex.profile.presentation.fragments.accountsetting.AccountSettingFragment
import com.jalvatec.kmp.analytics.thirdparty.trackErrorHandling
import com.jalvatec.kmp.analytics.thirdparty.trackNavigationBack
import net.jalvatec.features.auth.password.setpasswordfragment.SetPasswordFragment
import net.jalvatec.features.home.homemain.HomeFragment
import net.jalvatec.features.home.vodbyfilter.VodByFilterFragment
import net.jalvatec.features.kid.collection.ValbeNixFragment
import net.jalvatec.features.kid.collection.player.ValbeNixPlayer
import ui.extensions.hide
import ui.extensions.show2 as show

/** Click listener whose action on [target] is chosen by [kind]. */
class SettingsClickListener(
    private val target: Any?,
    private val kind: Int
) : View.OnClickListener {

    /**
     * kind selects the target class; any value above 7 is cast to ValbeNixPlayer.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> with(target as SettingsBottomSheetFragment) {
                // The bundle holds SPEED under BOTTOM_SHEET_SETTING_ONCLICK_KEY and is passed
                // along with the key BOTTOM_SHEET_SETTING_ONCLICK before u0 runs.
                val bundle = Bundle()
                bundle.putString("BOTTOM_SHEET_SETTING_ONCLICK_KEY", "SPEED")
                H().e0(bundle, "BOTTOM_SHEET_SETTING_ONCLICK")
                u0()
            }

            1 -> with(target as FloatPlayerFragment) {
                // On a device without PiP support this click does nothing.
                if (requireContext().supportsPip()) {
                    viewModel.setMode(FloatPlayerMode.PiP)
                }
            }

            2 -> with(target as AccountSettingFragment) {
                getAnalytics().trackNavigationBack()
                resetBackPressState()
            }

            // The result of d chooses the branch. Values 0 and 1 each call e with a different
            // field and the anchor, which must be non-null there. Every other value calls dismiss
            // on k.
            3 -> with(target as b_2.f_2) {
                val outer = `this$0`
                val i = d()
                val anchor = outer.z
                if (i == 0) {
                    outer.e(outer.g, anchor!!)
                } else if (i == 1) {
                    outer.e(outer.i, anchor!!)
                } else {
                    outer.k.dismiss()
                }
            }

            4 -> with(target as SetPasswordFragment) {
                resetBackPressState()
            }

            5 -> (target as HomeFragment).reportScreenName()

            6 -> with(target as VodByFilterFragment) {
                getAnalytics().trackNavigationBack()
                resetBackPressState()
            }

            7 -> with(target as ValbeNixFragment) {
                // Progress is shown and both the error and empty layouts are hidden before the
                // reload, so only the loading state is visible while the view model reloads. The
                // retry is then tracked.
                binding.progressBar.show()
                binding.errorLayout.root.hide()
                binding.emptyLayout.root.hide()
                viewModel.reload()
                getAnalytics().trackErrorHandling()
            }

            else -> (target as ValbeNixPlayer).nextEpisodeListener?.onSecondaryAction?.invoke()
        }
    }
}
