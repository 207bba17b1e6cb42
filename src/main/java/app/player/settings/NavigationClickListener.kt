/*
 * Routes clicks from several unrelated screens through one listener: kind picks which class target
 * is cast to and which action runs. A target and kind that do not match throw ClassCastException
 * when the click happens. QualityBottomSheet installs kind 0 on its back arrow. The other kinds
 * act on player controls, the terms screen, a confirm dialog, OTP navigation, the kids home screen
 * and the next-episode prompt.
 */
package app.player.settings

import android.os.Bundle
import android.view.View
import app.dialog.ConfirmDialog
import co.cytadex.general.tools.openInBrowser
import co.cytadex.player.ui.TwPlayerView
import co.cytadex.profile.presentation.fragments.terms.TermsFragment
import net.jalvatec.R
import net.jalvatec.features.auth.otp.otpfragment.OtpFragment
import net.jalvatec.features.kid.collection.player.ValbeNixPlayer
import net.jalvatec.features.kid.home.KidsHomeFragment

/** Click listener whose action on [target] is chosen by [kind]. */
class NavigationClickListener(
    private val target: Any?,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {

            0 -> {
                val fragment = target as QualityBottomSheet
                fragment.u0()
                fragment.H().e0(
                    Bundle(0),
                    "BOTTOM_NAVIGATION_BACK_NAVIGATION_KEY"
                )
            }

            1 -> {
                val playerView = target as TwPlayerView
                // The listener receives the negation of controlsLocked, read before unlockControls
                // runs, so a locked player reports false and an unlocked one reports true.
                val visible = !playerView.controlsLocked
                playerView.onControlsVisibilityChanged.invoke(visible)
                playerView.unlockControls()
            }

            2 -> {
                val fragment = target as TermsFragment
                // With a null holder no browser is opened, but the terms_button event below is
                // still tracked.
                fragment.holder?.let {
                    openInBrowser(it, fragment.communicationInfoProvider.termsUrl)
                }
                fragment.getAnalytics().trackEvent("terms_button")
            }

            3 -> {
                val dialog = target as ConfirmDialog
                dialog.positiveCallback.invoke()
                dialog.dismiss()
            }

            4 -> {
                val fragment = target as OtpFragment
                // Navigates from the otpFragment destination using the action to phoneFragment,
                // then tracks wrong_number.
                fragment.postNavigate(
                    R.id.otpFragment,
                    R.id.action_otpFragment_to_phoneFragment,
                    null
                )
                fragment.getAnalytics().trackEvent("wrong_number")
            }

            5 -> {
                val fragment = target as KidsHomeFragment
                fragment.resetBackPressState()
            }

            else -> {
                val player = target as ValbeNixPlayer
                player.nextEpisodeListener?.onPrimaryAction?.invoke()
            }
        }
    }
}
