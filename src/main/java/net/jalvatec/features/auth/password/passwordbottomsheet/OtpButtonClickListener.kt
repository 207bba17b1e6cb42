/*
 * On an OTP button tap, shows loading on the continue button, starts the code request through the
 * sheet and logs the event.
 */
package net.jalvatec.features.auth.password.passwordbottomsheet

import android.view.View

internal class OtpButtonClickListener(private val fragment: PasswordBottomSheet) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.binding!!.progressBtnContinue.showLoading()
        fragment.openOtpBottomSheet()
        fragment.getAnalytics().trackEvent("login_with_otp")
    }
}
