/*
 * Runs the screen where a user enters a one-time code sent to them. The fragment reads an
 * "otp_requirement" parcelable from its arguments and passes it to a Koin-built view model, then
 * wires buttons to the resend, verify, wrong-number and back actions. Three state flows from the
 * view model are collected while the view is STARTED. The resend flow drives loading, captcha and
 * the countdown; the verification flow drives the verify controls and navigation; the status flow
 * starts the actual verification. Each handled FAILED or SUCCESS state ends with
 * viewModel.reset(), and onDestroyView clears the binding, timer and shared captcha client.
 */
package net.jalvatec.features.auth.otp.otpfragment

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.captcha.CaptchaLoader
import co.cytadex.base.BaseFragment
import co.cytadex.base.enum_.ViewStatus
import androidx.navigation.fragment.findNavController
import co.cytadex.general.tools.requestFocusWithKeyboard
import databinding.FragmentOtpBinding
import kotlinx.coroutines.launch
import net.jalvatec.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.extensions.makeInvisible
import ui.extensions.show2 as show
import ui.extensions.showSuccessToast
import ui.extensions.showToast

class OtpFragment : BaseFragment() {

    companion object {
        /**
         * Below API 33 the typed getParcelable overload does not exist, so the deprecated untyped
         * call is used and this suppression covers it; requireArguments throws if the fragment was
         * created without arguments.
         */
        @Suppress("DEPRECATION")
        fun buildOtpRequirement(otpFragment: OtpFragment) = parametersOf(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                otpFragment.requireArguments().getParcelable(
                    "otp_requirement",
                    Parcelable::class.java
                )
            } else {
                otpFragment.requireArguments().getParcelable<Parcelable>("otp_requirement")
            }
        )
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentOtpBinding? = null
    internal val binding: FragmentOtpBinding get() = _binding!!
    /**
     * Holds the single countdown for this view: both creation sites check for null first, and
     * onDestroyView cancels and clears it.
     */
    internal var countDownTimer: OtpCountDownTimer? = null
    private val viewModel: OtpFragmentViewModel by viewModel(
        parameters = { buildOtpRequirement(this) }
    )

    /**
     * Passing true shows the countdown text and hides the resend button, and false does the
     * reverse; setResendLoading writes the same button, so whichever runs last decides its
     * visibility.
     */
    internal fun showLoading(isLoading: Boolean) {
        binding.txtOtpCountDown.isVisible = isLoading
        binding.btnResendOtpCode.isVisible = !isLoading
    }

    /**
     * Same toggle as showLoading, but paired with the progress bar instead of the countdown text.
     */
    private fun setResendLoading(isLoading: Boolean) {
        binding.pbOtpLoading.isVisible = isLoading
        binding.btnResendOtpCode.isVisible = !isLoading
    }

    /**
     * Restores the controls that the verification LOADING branch hides.
     */
    private fun showVerificationButtons() {
        binding.pbVerificationLoading.makeInvisible()
        binding.btnVerification.show()
        binding.layoutWrongNumber.show()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = FragmentOtpBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Releases the captcha client, timer and view-model state before the binding is dropped, so
     * nothing started by this view outlives it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Release the captcha client together with its listeners
        CaptchaLoader.hCaptcha?.removeAllListeners()
        CaptchaLoader.hCaptcha?.reset()
        CaptchaLoader.hCaptcha = null
        countDownTimer?.cancel()
        countDownTimer = null
        viewModel.reset()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Focuses the code input and opens the keyboard as soon as the screen appears.
        binding.viewVerificationCode.requestFocusWithKeyboard()

        binding.btnResendOtpCode.setOnClickListener {
            viewModel.resendOtp()
        }
        binding.btnWrongNumber.setOnClickListener {
            postNavigate(R.id.otpFragment, R.id.action_otpFragment_to_loginFragment, null)
        }

        binding.btnVerification.setOnClickListener {
            viewModel.validateInputCode(binding.viewVerificationCode.getCode())
        }

        binding.header.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // repeatOnLifecycle cancels the collectors when the view stops and relaunches them on
        // restart. Each flow gets its own launch because collecting a StateFlow never completes,
        // so one coroutine would stay stuck on the first collect.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.resendStateFlow.collect {
                        when (it.status) {
                            ViewStatus.LOADING -> {
                                // Uses the state's own isLoading flag rather than assuming true.
                                setResendLoading(it.isLoading)
                            }

                            ViewStatus.FAILED -> {
                                setResendLoading(false)
                                // Status 498 asks for a captcha before resending
                                if (viewModel.resendStateFlow.value.code == 498) {
                                    CaptchaLoader.verify(requireActivity()) {
                                        if (!it.isNullOrEmpty()) viewModel.doResendOtp(
                                            token = it
                                        )
                                    }
                                    viewModel.reset()
                                } else if (viewModel.resendStateFlow.value.code != 498) {
                                    it.error?.let {
                                        requireContext().showToast(it.asString(context))
                                    }
                                    viewModel.reset()
                                }
                            }

                            ViewStatus.SUCCESS -> {
                                setResendLoading(false)
                                // A null requirement or waiting value skips the countdown. Because
                                // the timer is created only when countDownTimer is null, a second
                                // success while a timer exists neither restarts nor duplicates it.
                                val seconds = viewModel.resendStateFlow.value.requirement?.waiting
                                seconds?.let {
                                    showLoading(true)
                                    if (countDownTimer == null) {
                                        countDownTimer =
                                            OtpCountDownTimer(seconds, this@OtpFragment).also {
                                                it.start()
                                            }
                                    }
                                }
                                viewModel.reset()
                            }
                            else -> Unit
                        }
                    }
                }
                launch {
                    viewModel.verificationStateFlow.collect {
                        when (it.status) {
                            ViewStatus.LOADING -> {
                                // Hides the verify and wrong-number controls while a check is in
                                // flight, so they cannot be pressed twice.
                                binding.pbVerificationLoading.show()
                                binding.btnVerification.makeInvisible()
                                binding.layoutWrongNumber.makeInvisible()
                            }

                            ViewStatus.FAILED -> {
                                it.error?.let { errorMessage ->
                                    val message = errorMessage.asString(context).let { errorMsg ->
                                        when (errorMsg) {
                                            "maximum_attempt_limit" -> getString(
                                                R.string.maximum_attempt_limit
                                            )

                                            "wrong_code_entered" -> getString(
                                                R.string.wrong_code_entered
                                            )

                                            else -> errorMsg
                                        }
                                    }
                                    requireContext().showToast(message)
                                }
                                showVerificationButtons()
                                viewModel.reset()
                            }

                            ViewStatus.SUCCESS -> {
                                val requirement = viewModel.resendStateFlow.value.requirement
                                // Routing example: destination "login" with pair.first "2" goes to
                                // the login session screen with auth_bundle_key "full_fragment". A
                                // login with any other first value, or a null pair, pops to the
                                // profile and shows a success toast. Any other destination,
                                // including a null requirement, goes to the set-password screen.
                                if (requirement?.destination == "login") {
                                    val result = it.pair
                                    if (result?.first == "2") {
                                        val args = Bundle().apply {
                                            putString("auth_bundle_key", "full_fragment")
                                        }
                                        postNavigate(
                                            R.id.otpFragment,
                                            R.id.action_otpFragment_to_loginSessionFragment,
                                            args
                                        )
                                    } else {
                                        popToProfile()
                                        requireContext().showSuccessToast(getString(R.string.login_successful))
                                    }
                                } else {
                                    postNavigate(
                                        R.id.otpFragment,
                                        R.id.action_otpFragment_to_setPasswordFragment,
                                        null
                                    )
                                }

                                showVerificationButtons()
                                viewModel.reset()
                            }
                            else -> Unit
                        }
                    }
                }
                launch {
                    // A SUCCESS here does not finish anything by itself; it triggers
                    // doVerification, whose outcome then arrives on verificationStateFlow.
                    viewModel.statusStateFlow.collect {
                        when (it.status) {
                            // Only FAILED and SUCCESS change the screen.
                            ViewStatus.FAILED -> {
                                // errorResId is a string resource id, resolved through getString.
                                it.errorResId?.let {
                                    requireContext().showToast(
                                        getString(
                                            it
                                        )
                                    )
                                }
                                viewModel.reset()
                            }

                            ViewStatus.SUCCESS -> {
                                val token = binding.viewVerificationCode.getCode()
                                // Sends the requirement token together with the entered code
                                // converted to Int.
                                viewModel.doVerification(viewModel.resendStateFlow.value.requirement?.token ?: "", token.toInt())
                                viewModel.reset()
                            }
                            else -> Unit
                        }
                    }
                }
            }
        }
        // Starts the countdown when the view is created if the requirement already carries a
        // waiting time, so the resend button is hidden from the start. The null check stops a
        // second timer when the resend SUCCESS branch already made one.
        val seconds = viewModel.resendStateFlow.value.requirement?.waiting
        seconds?.let {
            showLoading(true)
            if (countDownTimer == null) {
                countDownTimer = OtpCountDownTimer(seconds, this@OtpFragment).also {
                    it.start()
                }
            }
        }
    }
}
