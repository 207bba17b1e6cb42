package net.jalvatec.features.auth.phone.loginbottomsheet

import androidx.core.os.bundleOf
import app.captcha.CaptchaLoader
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.general.tools.requestFocusWithKeyboard
import formatting.stripLeadingZero
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import net.jalvatec.features.auth.password.passwordbottomsheet.PasswordBottomSheet
import net.jalvatec.features.auth.otp.otpbottomsheet.OtpBottomSheet
import otp.OtpRequirement
import ui.extensions.showToast

/** The sheet's view start: the phone field takes the focus, with the keyboard up. */
internal suspend fun initViews(sheet: LoginBottomSheet) {
    sheet.binding?.edtPhoneNumber?.let { requestFocusWithKeyboard(it) }
}

/**
 * The sheet's two states, as the phone screen handles them (a user with a password goes on in the password sheet, any
 * other in the code sheet): a number that passed the local check is sent (step one);
 * a failed step one shows the server's message, or asks for a captcha first on 498 and sends again with its token.
 */
internal suspend fun listenToViewModel(sheet: LoginBottomSheet) = coroutineScope {
    val viewModel = sheet.viewModel
    launch {
        viewModel.status.collect { status ->
            when (status.viewStatus) {
                ViewStatus.SUCCESS -> {
                    viewModel.mutableState.value = viewModel.mutableState.value.copy(phone = stripLeadingZero(status.phone.orEmpty()))
                    viewModel.requestPhoneNumber()
                    viewModel.mutableStatus.value = status.copy(viewStatus = ViewStatus.INITIAL)
                }
                ViewStatus.FAILED -> {
                    status.messageId?.let { sheet.requireContext().showToast(sheet.getString(it)) }
                    viewModel.mutableStatus.value = status.copy(viewStatus = ViewStatus.INITIAL)
                }
                else -> Unit
            }
        }
    }
    launch {
        viewModel.state.collect { state ->
            when (state.viewStatus) {
                ViewStatus.LOADING -> sheet.binding?.progressBtnContinue?.showLoading()
                // step one answered: a user with a password goes on in the password sheet
                ViewStatus.SUCCESS -> if (state.hasPassword == true) {
                    PasswordBottomSheet().apply { arguments = bundleOf("phone_key" to state.phone) }
                        .show(sheet.parentFragmentManager, "password_bottom_sheet")
                    viewModel.resetStatus()
                    sheet.dismiss()
                } else {
                    // any other user goes on with the code step one sent, in the code sheet
                    val requirement = OtpRequirement(state.phone, state.waiting, state.token, state.destination)
                    OtpBottomSheet().apply { arguments = bundleOf("otp_requirement" to requirement) }
                        .show(sheet.parentFragmentManager, "otp_bottom_sheet")
                    viewModel.resetStatus()
                    sheet.dismiss()
                }
                ViewStatus.FAILED -> {
                    sheet.binding?.progressBtnContinue?.resetState()
                    if (state.responseCode == 498) {
                        CaptchaLoader.verify(sheet.requireActivity()) { token ->
                            viewModel.mutableState.value = viewModel.mutableState.value.copy(recaptchaToken = token.orEmpty())
                            viewModel.requestPhoneNumber()
                        }
                    } else {
                        state.message?.let { sheet.requireContext().showToast(it.asString(sheet.context)) }
                    }
                    viewModel.resetStatus()
                }
                else -> Unit
            }
        }
    }
}
