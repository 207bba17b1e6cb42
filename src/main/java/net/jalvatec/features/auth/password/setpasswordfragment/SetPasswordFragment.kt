/*
 * Shows a screen with a password field, a repeat field, a skip button and a submit button, and
 * reacts to two view-model flows. onViewCreated wires up the fields and buttons, and hands the
 * binding and view model to SetPasswordClickListener for submission. While the view is STARTED,
 * the status flow's SUCCESS passes the stored password to setPassword. The state flow toggles the
 * progress bar, navigates on success and shows errors. Each SUCCESS, FAILED and ERROR branch ends
 * with resetStatus.
 */
package net.jalvatec.features.auth.password.setpasswordfragment

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import co.cytadex.base.BaseFragment
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.general.tools.disableTextSelection
import co.cytadex.general.utils.DrawableTouchListener
import databinding.SetPasswordBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.extensions.makeInvisible
import ui.extensions.show2 as show
import ui.extensions.showToast

class SetPasswordFragment : BaseFragment() {

    /**
     * Set only between onCreateView and onDestroyView, so every binding!! here assumes the view
     * exists.
     */
    private var binding: SetPasswordBinding? = null
    private val viewModel by viewModel<SetPasswordViewModel>()
    private var isLayoutReady = false
    private var isCollectingState: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned root to its
        // container itself.
        binding = SetPasswordBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listeners are removed while binding is still set, because their callbacks
        // dereference binding!!, which throws once it is null.
        binding!!.edtSetPassword.setOnTouchListener(null)
        binding!!.edtRepeatPassword.setOnTouchListener(null)
        // Resets the status as the view goes away, so a recreated view does not begin from this
        // view's last outcome.
        viewModel.resetStatus()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val edtSetPassword = binding!!.edtSetPassword
        // The callback re-applies PasswordTransformationMethod, which masks the field's text
        // again.
        var drawableTouchListener = DrawableTouchListener(edtSetPassword) {
            binding!!.edtSetPassword.transformationMethod = PasswordTransformationMethod()
        }
        edtSetPassword.setOnTouchListener(drawableTouchListener)
        edtSetPassword.disableTextSelection()

        val edtRepeatPassword = binding!!.edtRepeatPassword
        drawableTouchListener = DrawableTouchListener(edtRepeatPassword) {
            binding!!.edtRepeatPassword.transformationMethod = PasswordTransformationMethod()
        }
        edtRepeatPassword.setOnTouchListener(drawableTouchListener)
        edtRepeatPassword.disableTextSelection()
        binding!!.layoutHeader.btnBack.makeInvisible()

        binding!!.btnSkip.setOnClickListener {
            popToProfile()
        }

        binding!!.btnSetPassword.setOnClickListener(SetPasswordClickListener(binding!!, viewModel))

        binding!!.layoutHeader.btnBack.setOnClickListener {
            findNavController().popBackStack()
        }

        // repeatOnLifecycle cancels both collectors when the view drops below STARTED and
        // relaunches them on return, so the UI is updated only while it is visible.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    viewModel.status.collect { viewState ->
                        when (viewState.viewStatus) {
                            ViewStatus.INITIAL -> {}
                            ViewStatus.LOADING -> {}
                            ViewStatus.SUCCESS -> {
                                // The password comes from the view model's mutable status, and a
                                // null password becomes an empty string.
                                val password = viewModel.mutableStatus.value.password ?: ""
                                viewModel.setPassword(password)
                                // Resets right after calling setPassword, so this SUCCESS is not
                                // acted on twice.
                                viewModel.resetStatus()
                            }

                            ViewStatus.FAILED -> {
                                // messageId is a string resource id. If it is null, no toast is
                                // shown, but the loading UI is still restored.
                                viewState.messageId?.let {
                                    requireContext().showToast(getString(it))
                                }

                                hideLoading()
                                viewModel.resetStatus()
                            }
                            else -> {}
                        }
                    }
                }

                launch {
                    viewModel.state.collect { viewState ->
                        when (viewState.viewStatus) {
                            ViewStatus.INITIAL -> {}
                            ViewStatus.LOADING -> {
                                // Shows the progress bar in place of the submit button while the
                                // request runs.
                                binding!!.pbSetPasswordLoading.show()
                                binding!!.btnSetPassword.makeInvisible()
                            }

                            ViewStatus.SUCCESS -> {
                                // Navigates to the profile first, then restores the button and
                                // resets.
                                popToProfile()
                                hideLoading()
                                viewModel.resetStatus()
                            }

                            ViewStatus.ERROR -> {
                                // The UiText message is resolved against the current context only
                                // when it is displayed.
                                viewState.message?.let {
                                    requireContext().showToast(
                                        it.asString(requireContext())
                                    )
                                }
                                hideLoading()
                                viewModel.resetStatus()
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * Undoes the LOADING swap by hiding the progress bar and showing the submit button again.
     */
    private fun hideLoading() {
        binding!!.pbSetPasswordLoading.makeInvisible()
        binding!!.btnSetPassword.show()
    }
}
