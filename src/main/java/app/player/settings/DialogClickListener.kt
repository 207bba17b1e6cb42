/*
 * Runs a different screen's click action depending on kind. The constructor stores an untyped
 * target and an integer kind, and each click casts target to the class that kind expects. The
 * caller must pair kind with a matching target, because a mismatch throws ClassCastException only
 * when the click happens. SpeedBottomSheet installs kind 0 on its back arrow.
 */
package app.player.settings

import android.os.Bundle
import android.view.View
import androidx.media3.ui.b_2
import app.channels.sheet.ChannelsBottomSheet
import app.dialog.ConfirmDialog
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.general.snackbar.CustomSnackBar
import co.cytadex.player.ui.TwPlayerView
import co.cytadex.television.presentation.fragments.tagbyid.TagByIdFragment
import kotlin.jvm.functions.Function0
import otp.OtpInputCodeState
import common.CoreUtils
import net.jalvatec.features.auth.otp.otpfragment.OtpFragment

/** Click listener whose action on [target] is chosen by [kind]. */
class DialogClickListener(
    private val target: Any?,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> with(target as SpeedBottomSheet) {
                u0()
                H().e0(Bundle(0), "BOTTOM_NAVIGATION_BACK_NAVIGATION_KEY")
            }

            // The CustomSnackBar calls use safe calls, so they are skipped when no snackbar or job
            // is currently held.
            1 -> {
                (target as Function0<*>).invoke()
                CustomSnackBar.snackBar?.b(3)
                CustomSnackBar.job?.k(null)
            }

            2 -> (target as TwPlayerView).onForwardClick.invoke()

            3 -> (target as TagByIdFragment).resetBackPressState()

            4 -> (target as ChannelsBottomSheet).u0()

            5 -> b_2.a(
                target as b_2
            )

            6 -> (target as ConfirmDialog).let { d ->
                d.negativeCallback.invoke()
                d.dismiss()
            }

            else -> with(target as OtpFragment) {
                val code = binding!!.otpView.code
                val state = vm.uiState

                // validateCodeLength returns null when the entered code passes; otherwise its
                // result becomes the error of a new OtpInputCodeState.
                val failed = CoreUtils.validateCodeLength(code)

                // On success only viewStatus changes through copy, keeping the other fields of the
                // current state, while a failure replaces the whole state.
                if (failed == null) {
                    state.value =
                        state.value.copy(
                            viewStatus = ViewStatus.SUCCESS
                        )
                } else {
                    state.value =
                        OtpInputCodeState(
                            failed,
                            ViewStatus.FAILED
                        )
                }

                // The enter_otp event is tracked whether validation passed or failed.
                getAnalytics().trackEvent("enter_otp")
            }
        }
    }
}
