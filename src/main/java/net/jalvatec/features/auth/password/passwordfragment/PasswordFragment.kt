/*
 * Handles the password step of sign-in: the user types a password or asks for a one-time code, and
 * the view model runs the request. While the view is at least STARTED, the fragment collects two
 * view-model state flows, one for the password check and one for the OTP request, and maps each
 * state to a progress bar, toasts or navigation. After every FAILED or SUCCESS it handles, it
 * calls resetStates, so the same outcome is not handled again when collection restarts. The
 * binding exists only between onCreateView and onDestroyView, and every helper here dereferences
 * it with !!.
 */
package net.jalvatec.features.auth.password.passwordfragment

import co.cytadex.base.enum_.ViewStatus
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.captcha.CaptchaLoader
import co.cytadex.base.BaseFragment
import co.cytadex.general.tools.requestFocusWithKeyboard
import co.cytadex.general.utils.DrawableTouchListener
import co.cytadex.general.utils.setOnDebouncedClickListener
import databinding.FragmentPasswordBinding
import ui.extensions.makeInvisible
import ui.extensions.show2 as show
import ui.extensions.showErrorToast
import ui.extensions.showSuccessToast
import kotlinx.coroutines.launch
import otp.OtpRequirement
import net.jalvatec.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PasswordFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Any access outside that window throws,
     * because of the !! dereferences.
     */
    private var binding: FragmentPasswordBinding? = null
    private var isNavigating: Boolean = false

    /**
     * The fragment's arguments are passed to the view model when Koin creates it.
     */
    private val viewModel: PasswordFragmentViewModel by viewModel(parameters = { parametersOf(arguments) })

    /**
     * Both buttons are hidden while a request runs, so neither submit path can be pressed a second
     * time. hideLoading reverses this.
     */
    private fun showLoading() {
        binding!!.pbPasswordLoading.show()
        binding!!.btnLogin.makeInvisible()
        binding!!.btnLoginWithOtp.makeInvisible()
    }

    private fun hideLoading() {
        binding!!.pbPasswordLoading.makeInvisible()

        binding!!.btnLogin.show()
        binding!!.btnLoginWithOtp.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPasswordBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * The touch listener holds a reference to edtPassword, so it is detached before the binding is
     * dropped. States are reset so that a view model which outlives this view does not hand a
     * stale SUCCESS or FAILED to the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding!!.edtPassword.setOnTouchListener(null)
        viewModel.resetStates()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.run {

            // Header actions
            layoutHeader.btnBack.setOnClickListener { popToProfile() }

            edtPassword.requestFocusWithKeyboard()
            // The callback runs from DrawableTouchListener on edtPassword and toggles whether the
            // password is visible.
            edtPassword.setOnTouchListener(DrawableTouchListener(edtPassword) {
                togglePasswordVisibility(binding?.edtPassword!!)
            })

            // Every IME action submits the password. Returning true marks the action as consumed.
            edtPassword.setOnEditorActionListener { _, _, _ ->
                submitPassword()
                true
            }

            btnLogin.setOnDebouncedClickListener { submitPassword() }

            btnLoginWithOtp.setOnDebouncedClickListener { loginWithOTP() }
        }

        // repeatOnLifecycle cancels both collectors when the view stops and starts them again on
        // the next start. The two inner launches collect at the same time.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.passwordStateFlow.collect { passwordState ->
                        when (passwordState.viewStatus) {
                            ViewStatus.IDLE -> Unit
                            ViewStatus.LOADING -> showLoading()
                            // Shows the message if there is one and brings the buttons back. The
                            // reset returns the flow to a state that will not fire this branch
                            // again.
                            ViewStatus.FAILED -> {
                                passwordState.message?.let {
                                    requireContext().showErrorToast(it.asString(context))
                                }
                                hideLoading()
                                viewModel.resetStates()
                            }

                            ViewStatus.SUCCESS -> {
                                hideLoading()
                                // When the first value of isRedirectTo is anything other than "2",
                                // for example "1", the login counts as done and the screen returns
                                // to the profile. When it is exactly "2", the flow goes on to the
                                // login-session screen, with "auth_bundle_key" set to
                                // "full_fragment".
                                if(passwordState.isRedirectTo.first != "2"){
                                    requireContext().showSuccessToast(
                                        getString(R.string.login_successful)
                                    )
                                    popToProfile()
                                    viewModel.resetStates()
                                }else{
                                    val bundle = Bundle().apply {
                                    putString("auth_bundle_key", "full_fragment")
                                    }
                                    // The current destination id is passed to postNavigate
                                    // together with the action.
                                    postNavigate(R.id.passwordFragment,R.id.action_passwordFragment_to_loginSessionFragment, bundle)
                                    viewModel.resetStates()
                                }

                            }
                            else -> Unit
                        }
                    }
                }

                launch {
                    viewModel.otpStateFlow.collect { otpState ->
                        when (otpState.viewStatus) {
                            ViewStatus.IDLE -> Unit
                            ViewStatus.LOADING -> showLoading()
                            ViewStatus.FAILED -> {
                                val message = otpState.message
                                hideLoading()
                                // For response code 498, a captcha is run. A returned token
                                // retries through loginWithOTP, and a null result shows the
                                // expired-captcha toast. resetStates runs as soon as verification
                                // starts, not after its callback. Any other code shows the message
                                // instead, so every failure takes exactly one of the two branches.
                                if (viewModel.otpStateFlow.value.responseCode == 498) {
                                    CaptchaLoader.verify(requireActivity()) { result ->
                                        if (result != null) {
                                            loginWithOTP()
                                        } else {
                                            hideLoading()
                                            requireContext().showErrorToast(
                                                getString(R.string.sign_up_error_message_captcha_token_expired)
                                            )
                                        }
                                    }
                                    viewModel.resetStates()
                                } else if (viewModel.otpStateFlow.value.responseCode != 498) {
                                    message?.let {
                                        requireContext().showErrorToast(it.asString(context))
                                    }
                                    viewModel.resetStates()
                                }
                            }

                            // Packs the phone, waiting, token and destination from the current OTP
                            // state into an OtpRequirement under "otp_requirement" for the OTP
                            // screen.
                            ViewStatus.SUCCESS -> {
                                val bundle = Bundle().apply {
                                    putParcelable(
                                        "otp_requirement",
                                        OtpRequirement(
                                            viewModel.otpStateFlow.value.phone,
                                            viewModel.otpStateFlow.value.waiting,
                                            viewModel.otpStateFlow.value.token,
                                            viewModel.otpStateFlow.value.destination
                                        )
                                    )
                                }
                                postNavigate(R.id.passwordFragment,R.id.action_passwordFragment_to_otpFragment,bundle)
                                viewModel.resetStates()
                                hideLoading()
                            }
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    /**
     * The analytics event is tracked on every call, including ones rejected for an empty password.
     * An empty field shows a toast and never reaches the view model. A null phone in the password
     * state is sent as an empty string.
     */
    fun submitPassword() {
        getAnalytics().trackEvent("enter_password")
        val password = binding!!.edtPassword.text.toString()
        if (password.isEmpty()) {
            requireContext().showErrorToast(getString(R.string.error_message_empty_password))
            return
        }

        viewModel.getPasswordMatchResult(viewModel.passwordStateFlow.value.phone ?: "", password)
    }

    /**
     * Every OTP request goes through a captcha first. A null result means no token was obtained,
     * so loading is cleared and the request is not sent.
     */
    private fun loginWithOTP() {
        CaptchaLoader.verify(requireActivity()) { result ->
            if (result != null) {
                // The view model sends the code to the screen's phone with the captcha's token.
                viewModel.resendOtp(result)
            } else {
                hideLoading()
                requireContext().showErrorToast(
                    getString(R.string.sign_up_error_message_captcha_token_expired)
                )
            }
        }
    }
}
