/*
 * Shows a password sheet for the phone passed under "phone_key", sends the entered password
 * through its view model and reacts to two state flows. onCreate gives the phone to the view model
 * before any view exists, and onViewCreated wires the views before it starts collecting. A login
 * result either reports an error, closes the sheet after sign-in, or routes to the session list. A
 * successful code request replaces this sheet with the code sheet. onDestroyView returns both
 * flows to INITIAL.
 */
package net.jalvatec.features.auth.password.passwordbottomsheet

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import net.jalvatec.features.auth.otp.otpbottomsheet.OtpBottomSheet
import otp.OtpRequirement
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import co.cytadex.base.BaseBottomSheetFragment
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.general.tools.hideKeyboard
import co.cytadex.general.utils.DialogBottomSheetTheme
import databinding.PasswordSheetBinding
import ui.extensions.showToast
import ui.extensions.showSuccessToast
import ui.extensions.showErrorToast
import authstate.PasswordViewState
import kotlinx.coroutines.launch
import net.jalvatec.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class PasswordBottomSheet : BaseBottomSheetFragment<PasswordSheetBinding>(dialogTheme = DialogBottomSheetTheme.BLACK) {

    private val viewModel: PasswordBottomSheetViewModel by viewModel()
    private val fullHeight = true

    override fun createBinding(): PasswordSheetBinding = PasswordSheetBinding.inflate(layoutInflater)
    override fun shouldExpandOnStart(): Boolean = fullHeight

    internal fun initViews() {
        binding!!.layoutBackPassword.back.text = getString(R.string.password)
        binding!!.layoutBackPassword.back.setOnClickListener {
            dismiss()
        }
        binding!!.progressBtnContinue.setProgressButtonClickListener { submitPassword() }
        binding!!.btnPasswordVisibility.setOnClickListener {
            // Switches the password field between hidden and plain text
            val passwordInput = binding!!.edtPassword
            passwordInput.transformationMethod =
                if (passwordInput.transformationMethod is PasswordTransformationMethod) null
                else PasswordTransformationMethod.getInstance()
        }
        binding!!.btnOtp.setOnClickListener(OtpButtonClickListener(this))
        binding!!.edtPassword.setOnEditorActionListener(PasswordBottomSheetEditorActionListener(this))
        lifecycleScope.launch {
            binding!!.edtPassword.requestFocus()
        }
    }

    /**
     * No sheet opens here. This only starts the code request, and the code sheet is shown by the
     * otpStateFlow collector once that flow reports SUCCESS.
     */
    internal fun openOtpBottomSheet() {
        lifecycleScope.launch {
            viewModel.resendOtp()
        }
    }

    fun submitPassword() {
        // The chosen colour id also picks the branch below. An empty or null field gives red_1, a
        // toast and a reset button, while "abc" gives white_30 and sends "abc" to
        // getPasswordMatchResult.
        val passwordState = when (binding!!.edtPassword.text.isNullOrEmpty()) {
            true -> R.color.red_1
            else -> R.color.white_30
        }
        binding!!.viewPasswordLine.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                passwordState
            )
        )
        when (passwordState) {
            R.color.red_1 -> {
                requireContext().showToast(getString(R.string.error_message_empty_password))
                // Puts the progress button back here, because no request is made that could reset
                // it through the state flow.
                binding!!.progressBtnContinue.resetState()
            }

            else -> {
                viewModel.getPasswordMatchResult(binding!!.edtPassword.text.toString())
                getAnalytics().trackEvent("enter_password")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument becomes an empty string, so the view model's phone is never null
        // after this and resendOtp does not return early.
        viewModel.setPhone(arguments?.getString("phone_key") ?: "")
    }


    override fun onDestroyView() {
        hideKeyboard(binding!!.root)
        // StateFlow replays its latest value to new collectors. Without this reset, a recreated
        // view would act on an old result again, for example by reopening the code sheet.
        viewModel.resetState()
        // Drops any result listener under "auth_bottom_sheet" on the activity's fragment manager,
        // so it does not outlive this sheet.
        requireActivity().supportFragmentManager.clearFragmentResultListener("auth_bottom_sheet")
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        listenToViewModel()
    }

    private fun listenToViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                if (state.viewStatus == ViewStatus.FAILED) {
                    state.message?.let { requireContext().showErrorToast(it.asString(context)) }
                    binding!!.progressBtnContinue.resetState()
                } else if (state.isRedirectTo == PasswordViewState.RedirectionDeeplink.InApp) {
                    // signed in: as the password screen's success, it says so and leaves (here, the sheet closes)
                    requireContext().showSuccessToast(getString(R.string.login_successful))
                    dismiss()
                } else if (state.isRedirectTo == PasswordViewState.RedirectionDeeplink.Sessions) {
                    // at the session limit, as the password screen: the session list (opened from a sheet)
                    requireActivity().findNavController(R.id.fragmentContainer).navigate(R.id.loginSessionFragment, bundleOf("auth_bundle_key" to "bottom_sheet"))
                    dismiss()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A code was sent: the sign-in goes on in the code sheet, under step one's token.
            viewModel.otpStateFlow.collect { state ->
                when (state.viewStatus) {
                    ViewStatus.SUCCESS -> {
                        // Phone comes from the raw argument and can be null here. Waiting is
                        // already in milliseconds, and destination is whatever the code state last
                        // held, since the resend collector never sets it.
                        val requirement = OtpRequirement(arguments?.getString("phone_key"), state.waiting, state.token, state.destination)
                        OtpBottomSheet().apply { arguments = bundleOf("otp_requirement" to requirement) }
                            .show(parentFragmentManager, "otp_bottom_sheet")
                        // The code sheet is shown on the parent fragment manager, so dismissing
                        // this sheet does not remove it.
                        dismiss()
                    }
                    ViewStatus.FAILED -> {
                        // as the password screen's failed code request: the button comes back
                        binding!!.progressBtnContinue.resetState()
                        state.message?.let { requireContext().showToast(it.asString(context)) }
                    }
                    else -> Unit
                }
            }
        }
    }
}
