/*
 * A bottom sheet where the user types a phone number that is checked locally with
 * getPhoneNumberError. On submit, a valid number goes into the view model's status flow as
 * SUCCESS, and an invalid one stores its message id as FAILED. Edits go through PhoneTextWatcher
 * in mode 0, which keeps the underline white or red as the user types. Observation of the view
 * model starts in onCreate and view setup in onViewCreated. When the view is destroyed, the shared
 * captcha instance is torn down and the view model's status is reset.
 */
package net.jalvatec.features.auth.phone.loginbottomsheet

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import app.captcha.CaptchaLoader

import co.cytadex.base.BaseBottomSheetFragment
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.general.utils.DialogBottomSheetTheme

import databinding.BottomSheetPhoneBinding

import kotlinx.coroutines.launch

import net.jalvatec.R

import org.koin.androidx.viewmodel.ext.android.viewModel

import validation.getPhoneNumberError

class LoginBottomSheet : BaseBottomSheetFragment<BottomSheetPhoneBinding>(
    DialogBottomSheetTheme.BLACK
) {

    override fun shouldExpandOnStart(): Boolean = true

    val viewModel by viewModel<LoginbottomsheetViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The coroutine is tied to the fragment's lifecycle rather than the view's. It keeps
        // running across view recreation until the fragment itself is destroyed.
        lifecycleScope.launch {
            listenToViewModel(this@LoginBottomSheet)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.edtPhoneNumber.apply {
            setOnEditorActionListener(LoginBottomSheetEditorActionListener(this@LoginBottomSheet))
            // Mode 0 makes the watcher do nothing but call updateLineColor after each edit.
            addTextChangedListener(PhoneTextWatcher(target = this@LoginBottomSheet, mode = 0))
        }
        lifecycleScope.launch {
            initViews(this@LoginBottomSheet)
        }

        binding!!.progressBtnContinue.setProgressButtonClickListener(::submitPhone)
    }

    fun submitPhone() {
        // The line color is refreshed first, so a submit with an invalid number also turns the
        // underline red.
        updateLineColor()
        val phone = binding!!.edtPhoneNumber.text.toString()
        val errorMessage = getPhoneNumberError(phone)
        // A null result is the valid case. Any other value is the message id stored for the error.
        if (errorMessage == null) {
            viewModel.mutableStatus.value = viewModel.mutableStatus.value.copy(
                phone = phone,
                viewStatus = ViewStatus.SUCCESS
            )
        } else {
            viewModel.mutableStatus.value = viewModel.mutableStatus.value.copy(
                messageId = errorMessage,
                viewStatus = ViewStatus.FAILED
            )
        }
    }


    fun updateLineColor() {
        val phone = binding!!.edtPhoneNumber.text.toString()

        // Uses the same check as submitPhone, so the underline color always matches what a submit
        // would decide. Valid numbers get white_30 and anything else gets red_1.
        when (getPhoneNumberError(phone) == null) {
            true -> {
                binding!!.viewPhoneLine.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white_30))
            }

            false -> {
                binding!!.viewPhoneLine.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.red_1))
            }
        }
    }

    override fun createBinding(): BottomSheetPhoneBinding {
        return BottomSheetPhoneBinding.bind(layoutInflater.inflate(R.layout.bottom_sheet_phone, null, false))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // hCaptcha is a static field shared through CaptchaLoader. Removing its listeners,
        // resetting it and clearing the field leaves nothing registered from this sheet.
        CaptchaLoader.hCaptcha?.removeAllListeners()
        CaptchaLoader.hCaptcha?.reset()
        CaptchaLoader.hCaptcha = null
        // Puts the view model's state and status back to INITIAL, so a new view starts fresh
        // instead of showing the last submit's result.
        viewModel.resetStatus()
    }

}
