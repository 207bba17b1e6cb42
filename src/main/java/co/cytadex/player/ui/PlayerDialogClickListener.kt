/*
 * Maps one View click to a fixed action on one of eight target types, chosen by kind as the class
 * comment lists. The branches cover player settings, a toggle on s_2, back handling on the session
 * and password screens, password visibility, an OTP resend, a kids home retry and a player resize
 * toggle.
 */
package co.cytadex.player.ui

import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.compose.foundation.m0_2
import co.cytadex.player.ui.utils.PlayerWindowUtils
import co.cytadex.profile.presentation.fragments.session.SessionFragment
import com.google.android.material.datepicker.s_2
import com.jalvatec.kmp.analytics.thirdparty.trackErrorHandling
import com.jalvatec.kmp.analytics.thirdparty.trackNavigationBack
import net.jalvatec.features.auth.otp.otpbottomsheet.OtpBottomSheet
import net.jalvatec.features.auth.password.passwordfragment.PasswordFragment
import net.jalvatec.features.kid.collection.player.ValbeNixPlayer
import net.jalvatec.features.kid.home.fragments.KidsHomePagerFragment
import otpsheet.OtpTimerHolder
import textfield.PasswordToggleDelegate
import ui.extensions.hide
import ui.extensions.show2 as show

/**
 * kind picks the target type: 0 TwPlayerView, 1 s_2, 2 SessionFragment, 3 PasswordToggleDelegate,
 * 4 OtpBottomSheet, 5 PasswordFragment, 6 KidsHomePagerFragment, and any other value
 * ValbeNixPlayer. A wrong target throws ClassCastException.
 */
class PlayerDialogClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as TwPlayerView).onSettingsClick()
            1 -> {
                val s = target as s_2
                // p1.isEnabled is set and n1 toggled before c1 flips, and G0 and F0 run after
                // that.
                s.p1.isEnabled = s.C0().P()
                s.n1.toggle()
                // 1 becomes 0, and any other value, such as 0 or 5, becomes 1.
                s.c1 = if (s.c1 == 1) 0 else 1
                s.G0(s.n1)
                s.F0()
            }
            2 -> {
                val fragment = target as SessionFragment
                fragment.analytics.trackNavigationBack()
                fragment.resetBackPressState()
            }
            3 -> {
                (target as PasswordToggleDelegate).run {
                    editText?.let { input ->
                        val selection = input.selectionEnd
                        // Any method that is not a PasswordTransformationMethod, including null,
                        // is replaced by password masking; a masked field is switched to plain
                        // text.
                        if ((input.transformationMethod as? PasswordTransformationMethod) != null) {
                            input.transformationMethod = null
                        } else {
                            input.transformationMethod = PasswordTransformationMethod.getInstance()
                        }
                        if (selection >= 0) input.setSelection(selection)
                        refreshIcon()
                    }
                }
            }
            4 -> {
                val sheet = target as OtpBottomSheet
                // The OTP is requested again, then the timer is shown and the resend button
                // hidden. binding must be non-null and an OtpTimerHolder, or this throws.
                sheet.viewModel.resendOtp()
                (sheet.binding!! as OtpTimerHolder).timerView.show()
                (sheet.binding!! as OtpTimerHolder).resendButton.hide()
                sheet.analyticsTracker.logEvent("resend_otp")
            }
            5 -> (target as PasswordFragment).resetBackPressState()
            6 -> {
                val fragment = target as KidsHomePagerFragment
                // contentList.i0(0) runs before loading is shown, the error view is hidden and the
                // retry starts.
                fragment.binding!!.contentList.i0(0)
                fragment.showLoading()
                fragment.binding!!.errorView.root.visibility = View.GONE
                fragment.viewModel.retry()
                fragment.analytics.trackErrorHandling()
            }
            else -> {
                val kidsPlayer = target as ValbeNixPlayer
                // Nothing happens when playerView is null.
                kidsPlayer.playerView?.let {
                    PlayerWindowUtils.toggleResizeMode(it, m0_2(kidsPlayer, 11))
                }
            }
        }
    }
}
