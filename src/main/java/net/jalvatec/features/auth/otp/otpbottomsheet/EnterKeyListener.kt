/*
 * On the keyboard's Done action, submits the owner sheet's OTP code and logs an "enter_otp" event;
 * returning false leaves the action unconsumed, so the editor's default handling still runs.
 */
package net.jalvatec.features.auth.otp.otpbottomsheet

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class EnterKeyListener(val owner: OtpBottomSheet) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            owner.submitOtpCode()
            owner.getAnalytics().trackEvent("enter_otp")
        }
        return false
    }
}
