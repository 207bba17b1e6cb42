/*
 * Maps one View click to a fixed action on one of seven target types, chosen by kind as the class
 * comment lists. The branches cover control locking, screen name reporting, the privacy link,
 * overflow animation, an OTP resend, a kids home reload and rewind.
 */
package co.cytadex.player.ui

import android.view.View
import co.cytadex.general.tools.openInBrowser
import co.cytadex.profile.presentation.fragments.terms.TermsFragment
import co.cytadex.television.presentation.fragments.channelarchive.FloatChannelArchiveFragment
import com.jalvatec.kmp.analytics.thirdparty.trackErrorHandling
import net.jalvatec.R
import net.jalvatec.features.auth.otp.otpfragment.OtpFragment
import net.jalvatec.features.kid.collection.player.ValbeNixPlayer
import net.jalvatec.features.kid.home.KidsHomeFragment
import playercontrols.ControlsLayoutManager

/**
 * kind picks the target type: 0 TwPlayerView, 1 FloatChannelArchiveFragment, 2 TermsFragment, 3
 * ControlsLayoutManager, 4 OtpFragment, 5 KidsHomeFragment, and any other value
 * ValbeNixPlayer. A wrong target throws ClassCastException.
 */
class PlayerOverflowClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val view = target as TwPlayerView
                // controlsLocked is read before lockControls runs, so when it is false,
                // onControlsVisibilityChanged receives true.
                view.onControlsVisibilityChanged(!view.controlsLocked)
                view.lockControls()
            }
            1 -> (target as FloatChannelArchiveFragment).reportScreenName()
            2 -> {
                val fragment = target as TermsFragment
                // When C() returns null nothing opens, but privacy_policy is still logged.
                fragment.C()?.openInBrowser(fragment.communicationInfoProvider.value.privacyUrl)
                fragment.analytics.logEvent("privacy_policy")
            }
            3 -> {
                val appThemePlayer = target as ControlsLayoutManager
                // The hide timer is reset for any clicked view. v must be non-null, and only the
                // two overflow ids start an animator.
                appThemePlayer.resetHideTimer()
                if (v!!.id == R.id.exo_overflow_show) {
                    appThemePlayer.overflowShowAnimator.start()
                } else if (v.id == R.id.exo_overflow_hide) {
                    appThemePlayer.overflowHideAnimator.start()
                }
            }
            4 -> {
                val fragment = target as OtpFragment
                fragment.viewModel.resendOtp()
                fragment.analytics.logEvent("resend_otp")
            }
            5 -> {
                val fragment = target as KidsHomeFragment
                // The reload runs before the error handling event is tracked.
                fragment.kidsHomeViewModel.reload()
                fragment.analytics.trackErrorHandling()
            }
            else -> (target as ValbeNixPlayer).currentMedia?.rewind()
        }
    }
}
