/*
 * Builds the phone-number login screen and turns its two view-model flows into UI changes and
 * navigation. The continue button runs a local check that writes a SUCCESS or FAILED state into
 * the view model's statusState. The statusFlow collector shows the error toast, or copies the
 * phone into phoneNumberState and asks for a phone-number result. The phoneNumberFlow collector
 * swaps the button and progress bar, starts a captcha when the response code is 498, and picks
 * between the password and OTP screens. The binding and the shared captcha are built with the view
 * and cleared in onDestroyView.
 */
package net.jalvatec.features.auth.phone.loginfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import app.captcha.CaptchaLoader
import co.cytadex.base.BaseFragment
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.general.tools.requestFocusWithKeyboard
import co.cytadex.general.utils.setOnDebouncedClickListener
import databinding.FragmentPhoneBinding
import ui.extensions.makeInvisible
import ui.extensions.show2 as show
import ui.extensions.showToast
import formatting.stripLeadingZero
import headerbinding.HeaderBinding
import kotlinx.coroutines.launch
import net.jalvatec.R
import net.jalvatec.components.customview.phonenumber.PhoneNumberView
import org.koin.androidx.viewmodel.ext.android.viewModel
import otp.OtpRequirement
import validation.getPhoneNumberError

class LoginFragment : BaseFragment() {
    /**
     * Non-null only from onCreateView to onDestroyView, so every binding!! must run while the view
     * exists; outside that window it throws.
     */
    private var binding: FragmentPhoneBinding? = null
    private val viewModel by viewModel<LoginFragmentViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_phone, container, false)
        // id of the view looked up last, reported when that view is missing
        var id = R.id.btn_phone_fragment_continue
        val continueButton = ViewBindings.findChildViewById<Button>(view, R.id.btn_phone_fragment_continue)
        if (continueButton != null) {
            id = R.id.header
            val headerView = ViewBindings.findChildViewById<View>(view, R.id.header)
            if (headerView != null) {
                val header = HeaderBinding.bind(headerView)
                id = R.id.pb_phone_fragment_loading
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.pb_phone_fragment_loading)
                if (progressBar != null) {
                    id = R.id.txt_phone_caption
                    // The caption and title are only checked for presence; the binding does not
                    // keep them.
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.txt_phone_caption) != null) {
                        id = R.id.txt_phone_title
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.txt_phone_title) != null) {
                            id = R.id.view_phone_number
                            val phoneNumberView =
                                ViewBindings.findChildViewById<PhoneNumberView>(view, R.id.view_phone_number)
                            if (phoneNumberView != null) {
                                // Assumes the layout root is a LinearLayout; any other root fails
                                // here with a ClassCastException.
                                val root = view as LinearLayout
                                binding = FragmentPhoneBinding(root, continueButton, header, progressBar, phoneNumberView)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/name" form, which makes the message easier
        // to trace than a raw integer.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model is reset before the binding is dropped.
        viewModel.reset()
        binding = null

        // The captcha lives in a shared static slot, so it is torn down and nulled with this view.
        // The ?. calls do nothing when no captcha was started.
        CaptchaLoader.hCaptcha?.removeAllListeners()
        CaptchaLoader.hCaptcha?.reset()
        CaptchaLoader.hCaptcha = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.viewPhoneNumber.phoneNumberEditText.requestFocusWithKeyboard()
        binding!!.viewPhoneNumber.setOnPhoneNumberActionListener(PhoneNumberActionListener(this))
        // The debounced listener keeps quick repeated taps from running validatePhoneNumber
        // several times.
        binding!!.btnPhoneFragmentContinue.setOnDebouncedClickListener { validatePhoneNumber() }
        // Back finishes the whole activity instead of popping this fragment.
        binding!!.header.backButton.setOnClickListener { activity?.finish() }

        // Scoping to viewLifecycleOwner and STARTED cancels both collectors on stop and after
        // onDestroyView, so their binding!! calls only run while the view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collecting a flow suspends the coroutine, so each flow needs its own child
                // launch to be collected at the same time as the other.
                launch {
                    viewModel.statusFlow.collect { state ->
                        when (state.viewStatus) {
                            ViewStatus.DEFAULT -> {}

                            ViewStatus.LOADING -> {}

                            // The toast appears only when a messageId is set; the state is reset
                            // either way.
                            ViewStatus.FAILED -> {
                                state.messageId?.let { messageId ->
                                    requireContext().showToast(
                                        getString(messageId),
                                    )
                                }
                                viewModel.reset()
                            }
                            ViewStatus.SUCCESS -> {
                                // Only a SUCCESS that carries a phone starts the request. The
                                // stripped phone goes into phoneNumberState before
                                // getPhoneNumberResult is called.
                                state.phone?.let { phone ->
                                    val phoneNumberState = viewModel.phoneNumberState
                                    phoneNumberState.value = phoneNumberState.value.copy(
                                        phone = stripLeadingZero(phone),
                                    )
                                    viewModel.getPhoneNumberResult()
                                }
                                // Reset runs even when phone is null.
                                viewModel.reset()
                            }
                            else -> {}
                        }
                    }
                }
                launch {
                    viewModel.phoneNumberFlow.collect { state ->
                        when (state.viewStatus) {
                            ViewStatus.DEFAULT -> {}

                            ViewStatus.LOADING -> {
                                binding!!.apply {
                                    // makeInvisible keeps the button's layout space, so the screen
                                    // does not shift while loading.
                                    pbPhoneFragmentLoading.show()
                                    btnPhoneFragmentContinue.makeInvisible()
                                }
                            }

                            ViewStatus.FAILED -> {
                                // Every failure first undoes the LOADING swap of button and
                                // progress bar.
                                showContinueButton()

                                // Code 498 starts a captcha instead of showing a toast. When it is
                                // solved, the retry sends the token with the stripped phone taken
                                // from phoneNumberFlow. The reset below runs as soon as verify
                                // starts, without waiting for the solve.
                                if (viewModel.phoneNumberState.value.responseCode == 498) {
                                    // the server asks for a captcha first
                                    CaptchaLoader.verify(
                                        activity = requireActivity(),
                                        onSolved = { token ->
                                            viewModel.getPhoneNumberResultAfterBan(
                                                stripLeadingZero(
                                                    viewModel.phoneNumberFlow.value.phone,
                                                ),
                                                token,
                                            )
                                        },
                                    )
                                    viewModel.reset()
                                } else if (viewModel.phoneNumberState.value.responseCode != 498) {
                                    // A failure without a message resets without showing any
                                    // toast.
                                    state.message?.let { message ->
                                        requireContext().showToast(
                                            message.asString(context),
                                        )
                                    }
                                    viewModel.reset()
                                }
                            }

                            ViewStatus.SUCCESS -> {
                                val destination = viewModel.phoneNumberState.value.destination
                                val hasPassword = viewModel.phoneNumberState.value.hasPassword ?: false
                                // "password" needs both destination "login" and hasPassword true,
                                // and a null hasPassword counts as false. For example, ("login",
                                // null) gives "otp" and ("register", true) gives "otp".
                                val mode = if (destination == "login" && hasPassword) "password" else "otp"

                                mode.let { nav ->
                                    when (nav) {
                                        "password" -> {
                                            val bundle = Bundle()
                                            // The password screen gets its phone from
                                            // phoneNumberFlow's value, while the OTP branch reads
                                            // phoneNumberState.
                                            bundle.putString("phone", viewModel.phoneNumberFlow.value.phone)
                                            // postNavigate is given the current destination id as
                                            // well as the action and its arguments.
                                            postNavigate(
                                                R.id.phoneFragment,
                                                R.id.action_phoneFragment_to_passwordFragment,
                                                bundle,
                                            )
                                        }
                                        "otp" -> {
                                            val bundle = Bundle()
                                            // The OtpRequirement fields are passed in the order
                                            // phone, waiting, token, destination, all read from
                                            // phoneNumberState.
                                            bundle.putParcelable(
                                                "otp_requirement",
                                                OtpRequirement(
                                                    viewModel.phoneNumberState.value.phone,
                                                    viewModel.phoneNumberState.value.waiting,
                                                    viewModel.phoneNumberState.value.token,
                                                    viewModel.phoneNumberState.value.destination,
                                                ),
                                            )
                                            postNavigate(
                                                R.id.phoneFragment,
                                                R.id.action_phoneFragment_to_otpFragment,
                                                bundle,
                                            )
                                        }
                                    }
                                }
                                // Runs after navigation is posted, putting the button back from
                                // its LOADING state.
                                showContinueButton()
                                viewModel.reset()
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * The event is tracked on every tap, before validation. On success only phone and SUCCESS are
     * written. On failure only messageId and FAILED are written, so the earlier phone field stays
     * as it was.
     */
    fun validatePhoneNumber() {
        analytics.trackEvent("enter_phone_number")
        val phone = binding!!.viewPhoneNumber.getText()
        val statusState = viewModel.statusState
        // null when the number is valid, else the id of the error message
        val errorMessageId = getPhoneNumberError(phone)
        if (errorMessageId == null) {
            statusState.value = statusState.value.copy(
                phone = phone,
                viewStatus = ViewStatus.SUCCESS,
            )
            return
        }
        statusState.value = statusState.value.copy(
            messageId = errorMessageId,
            viewStatus = ViewStatus.FAILED,
        )
    }

    /**
     * Reverses the LOADING swap: the progress bar is hidden and the continue button is shown
     * again.
     */
    private fun showContinueButton() {
        binding!!.apply {
            pbPhoneFragmentLoading.makeInvisible()
            btnPhoneFragmentContinue.show()
        }
    }
}
