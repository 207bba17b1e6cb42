/*
 * Ticks each second to show the remaining time on the fragment, then on finish clears the
 * fragment's timer and turns loading off.
 */
package net.jalvatec.features.auth.otp.otpfragment

import android.os.CountDownTimer
import net.jalvatec.R

class OtpCountDownTimer(
    millisInFuture: Long,
    private val fragment: OtpFragment
) : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        fragment.countDownTimer = null
        fragment.showLoading(isLoading = false)
    }

    override fun onTick(millisUntilFinished: Long) {
        val b = fragment.binding!!
        // 125500 ms gives 125 s, shown as 2:5 with no zero-padding.
        val seconds = millisUntilFinished / 1000
        // shown as minutes:seconds
        b.txtOtpCountDown.text = fragment.getString(
            R.string.otp_count_down_fragment,
            "${seconds / 60}:${seconds % 60}"
        )
    }
}
