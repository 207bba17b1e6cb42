/*
 * Counts down the resend wait in one-second ticks, writing minutes:seconds into the sheet's
 * countdown text, e.g. 75000 ms shows 1:15 and 65000 shows 1:5; on finish it clears the sheet's
 * timer and shows resend.
 */
package net.jalvatec.features.auth.otp.otpbottomsheet

import android.annotation.SuppressLint
import android.os.CountDownTimer

import otpbinding.BottomSheetOtpBinding

class OtpCountDownTimer(millis: Long, private val bottomSheet: OtpBottomSheet) :
    CountDownTimer(millis, 1000) {

    override fun onFinish() {
        bottomSheet.countDownTimer = null
        bottomSheet.showCountdown(false)
    }
    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
        with(bottomSheet.binding!! as BottomSheetOtpBinding) {
            val seconds = millisUntilFinished / 1000
            txtCountDown.text = "${seconds / 60}:${seconds % 60}"
        }
    }
}
