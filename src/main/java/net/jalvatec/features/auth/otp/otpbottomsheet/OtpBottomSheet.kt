/*
 * Collects a one-time code, checks its length locally, then has the view model verify it with the
 * server and reacts to the result. onCreate copies the "otp_requirement" argument into
 * sendOtpState, and onViewCreated reads it to label the back button and start the resend
 * countdown. The continue button calls submitOtpCode, which only writes statusState; a collector
 * in onViewCreated turns SUCCESS into doVerification, and a second collector handles
 * verificationStateFlow. The countdown text and the resend button swap visibility through
 * showCountdown, and onDestroy cancels the timer, clears the captcha and view-model state.
 */
package net.jalvatec.features.auth.otp.otpbottomsheet

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.viewbinding.ViewBindings

import app.captcha.CaptchaLoader

import co.cytadex.base.BaseBottomSheetFragment
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.general.utils.DialogBottomSheetTheme

import ui.extensions.hide

import kotlinx.coroutines.launch

import layoutbinding.IncludedLayoutBinding

import net.jalvatec.R
import net.jalvatec.components.customview.progressbutton.ProgressButton

import org.koin.androidx.viewmodel.ext.android.viewModel

import otp.OtpRequirement

import otpbinding.BottomSheetOtpBinding

import otpstate.OtpInputCodeState

import ui.extensions.showToast
import otpstate.OtpVerificationState

class OtpBottomSheet : BaseBottomSheetFragment<BottomSheetOtpBinding>(DialogBottomSheetTheme.BLACK) {
    val viewModel: OtpBottomSheetViewModel by viewModel()
    /**
     * Public so OtpCountDownTimer can null it when it finishes; non-null means a countdown is
     * running, which stops onViewCreated from starting a second one.
     */
    var countDownTimer: OtpCountDownTimer? = null
    /**
     * Used only as shouldExpandOnStart's answer, so the sheet opens expanded.
     */
    private val cancelableOnTouchOutside = true

    override fun createBinding(): BottomSheetOtpBinding {
        val view = layoutInflater.inflate(R.layout.bottom_sheet_otp, null, false)
        // id always holds the last ID looked up, so when a view is missing the exception names the
        // first absent one.
        var id = R.id.btn_resend_otp_code
        val btnResendOtpCode = ViewBindings.findChildViewById<Button>(view, id)
        if (btnResendOtpCode != null) {
            id = R.id.edt_otp_code
            val edtOtpCode = ViewBindings.findChildViewById<EditText>(view, id)
            if (edtOtpCode != null) {
                id = R.id.layout_back_otp
                val layoutBackOtp = ViewBindings.findChildViewById<View>(view, id)
                if (layoutBackOtp != null) {
                    // The included back layout's root is itself the button, passed as both views
                    // of IncludedLayoutBinding.
                    val btnNavigationBack = layoutBackOtp as Button
                    val layoutBackOtpBinding =
                        IncludedLayoutBinding(2, btnNavigationBack, btnNavigationBack)
                    id = R.id.progress_btn_continue
                    val progressBtnContinue = ViewBindings.findChildViewById<ProgressButton>(view, id)
                    if (progressBtnContinue != null) {
                        id = R.id.txt_count_down
                        val txtCountDown = ViewBindings.findChildViewById<TextView>(view, id)
                        if (txtCountDown != null) {
                            id = R.id.view_otp_code_line
                            val viewOtpCodeLine = ViewBindings.findChildViewById<View>(view, id)
                            if (viewOtpCodeLine != null) {
                                return BottomSheetOtpBinding(
                                    view as LinearLayout,
                                    btnResendOtpCode,
                                    edtOtpCode,
                                    layoutBackOtpBinding,
                                    progressBtnContinue,
                                    txtCountDown,
                                    viewOtpCodeLine
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun shouldExpandOnStart(): Boolean = cancelableOnTouchOutside

    /**
     * true shows the countdown and hides resend, false the reverse, so the two are never visible
     * together.
     */
    fun showCountdown(isAvailable: Boolean) {
        (binding!! as BottomSheetOtpBinding).txtCountDown.visibility =
            if (isAvailable) View.VISIBLE else View.GONE
        (binding!! as BottomSheetOtpBinding).btnResendOtpCode.visibility =
            if (!isAvailable) View.VISIBLE else View.GONE
    }

    /**
     * Does not verify anything itself: it writes statusState and the collector in onViewCreated
     * acts on it. "" gives empty_code, "12" gives wrong_code_entered with FAILED, "1234" gives
     * SUCCESS.
     */
    fun submitOtpCode() {
        val code = (binding!! as BottomSheetOtpBinding).edtOtpCode.text.toString()
        val state = viewModel.statusState
        // CoreUtils.validateCodeLength's rule: empty, then under 4 characters
        val isCodeValid = if (code.isEmpty()) R.string.empty_code else if (code.length < 4) R.string.wrong_code_entered else null
        if (isCodeValid == null)
            // copy keeps the other fields, whereas a failure replaces the whole state with a fresh
            // one.
            state.value = state.value.copy(status = ViewStatus.SUCCESS)
        else state.value = OtpInputCodeState(errorResId = isCodeValid, status = ViewStatus.FAILED)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        val arg = if (args != null) {
            // API 33 has the typed getParcelable; older versions use the untyped call with a safe
            // cast, so a value of another type becomes null.
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("otp_requirement", OtpRequirement::class.java)
            } else {
                args.getParcelable<Parcelable>("otp_requirement") as? OtpRequirement
            }
        } else {
            null
        }
        // the view model is created even when no requirement was passed
        val model = viewModel
        // Without an argument sendOtpState keeps its current requirement.
        if (arg == null) return
        model.sendOtpState.value = model.sendOtpState.value.copy(
            requirement = OtpRequirement(phone = arg.phone, token = arg.token, waiting = arg.waiting)
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        // hCaptcha is shared on CaptchaLoader, so its listeners are removed and it is reset before
        // the reference is dropped.
        CaptchaLoader.hCaptcha?.removeAllListeners()
        CaptchaLoader.hCaptcha?.reset()
        CaptchaLoader.hCaptcha = null

        requireActivity().supportFragmentManager.clearFragmentResultListener("auth_bottom_sheet")
        if (countDownTimer != null) countDownTimer?.cancel()
        viewModel.resetStates()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding!! as BottomSheetOtpBinding) {
            edtOtpCode.setOnEditorActionListener(EnterKeyListener(this@OtpBottomSheet))
        }
        lifecycleScope.launch {
            viewModel.statusState.collect { state ->
                (binding!! as BottomSheetOtpBinding).edtOtpCode.error =
                    state.errorResId?.let { getString(it) }
                // a code of the right length is checked with the server, under step one's token
                if (state.status == ViewStatus.SUCCESS) {
                    // The token falls back to an empty string when no requirement was passed.
                    viewModel.doVerification(
                        viewModel.sendOtpState.value.requirement?.token.orEmpty(),
                        (binding!! as BottomSheetOtpBinding).edtOtpCode.text.toString().toInt(),
                    )
                    // StateFlow skips values equal to the current one, so without going back to
                    // INITIAL a second submit that copies status SUCCESS onto a SUCCESS state
                    // would not emit again.
                    viewModel.statusState.value = state.copy(status = ViewStatus.INITIAL)
                } else if (state.status == ViewStatus.FAILED) {
                    (binding!! as BottomSheetOtpBinding).progressBtnContinue.resetState()
                }
            }
        }
        lifecycleScope.launch {
            viewModel.verificationStateFlow.collect { state -> onVerification(state) }
        }
        (binding!! as BottomSheetOtpBinding).progressBtnContinue.setProgressButtonClickListener {
            submitOtpCode()
        }
        (binding!! as BottomSheetOtpBinding).btnResendOtpCode.hide()
        (binding!! as BottomSheetOtpBinding).btnResendOtpCode.setOnClickListener {
            viewModel.sendOtp()
        }
        ((binding!! as BottomSheetOtpBinding).layoutBackOtp.btnNavigationBack as Button).setOnClickListener {
            dismiss()
        }

        ((binding!! as BottomSheetOtpBinding).layoutBackOtp.btnNavigationBack as Button).text =
            viewModel.sendOtpState.value.requirement?.phone.orEmpty()

        lifecycleScope.launch {
            viewModel.sendOtpState.collect { state ->
                ((binding!! as BottomSheetOtpBinding).layoutBackOtp.btnNavigationBack as Button).text =
                    state.requirement?.phone.orEmpty()
            }
        }

        // A countdown runs only when the requirement carries waiting, which the timer takes as
        // milliseconds.
        viewModel.sendOtpState.value.requirement?.let { requirement ->
            requirement.waiting?.let {
                showCountdown(true)
                // The guard keeps a still-running timer from being duplicated when the view is
                // created again.
                if (countDownTimer == null) {
                    countDownTimer = OtpCountDownTimer(requirement.waiting, this)
                    countDownTimer?.start()
                }
            }
        }
    }

    /** Signed in: the sheet says so and closes; a refused code shows the server's message. */
    private fun onVerification(state: OtpVerificationState) {
        when (state.status) {
            ViewStatus.SUCCESS -> {
                // at the session limit, as the code screen: the session list (opened from a sheet)
                if (state.pair?.first == "2") requireActivity().findNavController(R.id.fragmentContainer).navigate(R.id.loginSessionFragment, bundleOf("auth_bundle_key" to "bottom_sheet"))
                else requireContext().showToast(getString(R.string.login_successful))
                // States are reset before dismissing, so the result is handled once.
                viewModel.resetStates()
                dismiss()
            }
            // The button's progress is stopped and the server's message is shown as the code
            // field's error.
            ViewStatus.FAILED -> {
                (binding!! as BottomSheetOtpBinding).progressBtnContinue.resetState()
                (binding!! as BottomSheetOtpBinding).edtOtpCode.error = state.error?.asString(context)
            }
            else -> Unit
        }
    }
}
