/*
 * Shows the change-password form, checks the two entries before passing the password to
 * PasswordProfileViewModel, and shows a spinner while the request runs. onCreateView inflates the
 * layout, looks up each required view by hand and builds a PasswordFormBinding. The other
 * callbacks reach that binding through binding!!, so they must run between onCreateView and
 * onDestroyView. onViewCreated wires the back button, the touch listeners of the two password
 * fields and the submit button, and observes the view model's state for the loading flag.
 */
package co.cytadex.profile.presentation.fragments.password

import app.data.LayoutBackBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import co.cytadex.base.BaseFragment
import co.cytadex.general.tools.disableTextSelection
import co.cytadex.general.tools.hideKeyboard
import app.profile.ui.PasswordRepeatToggleTouchListener
import app.profile.ui.PasswordToggleTouchListener
import androidx.viewbinding.ViewBindings
import net.jalvatec.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import xa.PasswordFormBinding

class PasswordFragment : BaseFragment() {

    /**
     * Set only while the view exists; onDestroyView clears it so the fragment holds no view
     * references afterwards.
     */
    private var binding : PasswordFormBinding? = null

    /**
     * Obtained through Koin's viewModel delegate, so it is scoped to this fragment rather than to
     * its view and outlives the binding.
     */
    internal val viewModel: PasswordProfileViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_profile_password, container, false)
        // id of the view that is checked last; reported if it is missing
        var missingId = R.id.layout_back_password
        val backView = ViewBindings.findChildViewById<View>(view, R.id.layout_back_password) as View?
        if (backView != null) {
            // Throws ClassCastException if the back layout is not a Button; the same button is
            // passed to LayoutBackBinding twice.
            val backButton = backView as Button
            val layoutBack = LayoutBackBinding(2, backButton, backButton)
            missingId = R.id.password
            val password1 = ViewBindings.findChildViewById<View>(view, R.id.password) as EditText?
            if (password1 != null) {
                missingId = R.id.password_repeat
                val password2 = ViewBindings.findChildViewById<View>(view, R.id.password_repeat) as EditText?
                if (password2 != null) {
                    missingId = R.id.password_submit
                    val passwordSubmit = ViewBindings.findChildViewById<View>(view, R.id.password_submit) as Button?
                    if (passwordSubmit != null) {
                        missingId = R.id.password_submit_loading
                        val passwordSubmitLoading = ViewBindings.findChildViewById<View>(view, R.id.password_submit_loading) as ProgressBar?
                        if (passwordSubmitLoading != null) {
                            missingId = R.id.password_title
                            // The title and guideline are only checked for presence; neither is
                            // stored in the binding.
                            if ((ViewBindings.findChildViewById<View>(view, R.id.password_title) as TextView?) != null) {
                                missingId = R.id.password_title_guideLine
                                if ((ViewBindings.findChildViewById<View>(view, R.id.password_title_guideLine) as Guideline?) != null) {
                                    // Throws ClassCastException if the inflated root is not a
                                    // ConstraintLayout.
                                    val root = view as ConstraintLayout
                                    binding = PasswordFormBinding(
                                        root,
                                        layoutBack,
                                        password1,
                                        password2,
                                        passwordSubmit,
                                        passwordSubmitLoading
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the id into its full resource
        // name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause; binding is still set here because onPause comes before
        // onDestroyView.
        hideKeyboard(binding!!.password)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Captured once, so the listeners and observer below keep using this view's binding even
        // after the field is cleared.
        val currentBinding = binding!!

        (currentBinding.layoutBack.cache as Button).apply {
            setOnClickListener { backClick ->
                findNavController().navigateUp()
            }
            text = getString(R.string.setting_password)
        }

        currentBinding.password.apply {
            // Each field gets its own listener built from the fragment and the binding; what a
            // touch does is decided by those listener classes.
            setOnTouchListener(PasswordToggleTouchListener(this@PasswordFragment, currentBinding))
            disableTextSelection()
        }

        currentBinding.passwordRepeat.apply {
            setOnTouchListener(PasswordRepeatToggleTouchListener(this@PasswordFragment, currentBinding))
            disableTextSelection()
        }

        currentBinding.passwordSubmit.setOnClickListener {
            val password = currentBinding.password.text.toString()
            val passwordRepeat = currentBinding.passwordRepeat.text.toString()
            // The empty check comes first, so two empty fields show password_not_empty instead of
            // counting as a match. For example, "abc" and "abd" show password_not_same, and only
            // two equal non-empty strings reach setPassword.
            if (password.isNotEmpty() && passwordRepeat.isNotEmpty()) {
                if (password == passwordRepeat) {
                    viewModel.setPassword(password)
                } else {
                    showSnackBar(getString(R.string.password_not_same))
                }
            } else {
                showSnackBar(getString(R.string.password_not_empty))
            }
        }

        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed; only
        // isLoading is read here, and viewStatus and message are not used by this fragment.
        viewModel.state.asLiveData().observe(viewLifecycleOwner) {
            currentBinding.passwordSubmitLoading.visibility = if (it.isLoading) View.VISIBLE else View.GONE
        }
    }

}
