/*
 * Builds the account settings page from a view binding: a header row, a four-row list and a logout
 * button. The list adapter gets this fragment as its listener, so row actions come back through
 * the overridden callbacks. Those callbacks either navigate, open a browser page or start a name
 * update, and each logs an analytics event. Three sources drive the view: account setting state
 * and token state arrive as LiveData, and logout state is collected in a coroutine. Each source is
 * handed to a handler that holds this fragment. The progress dialog field is shared between the
 * name update and onDestroyView.
 */
package co.cytadex.profile.presentation.fragments.accountsetting

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.profile.adapters.AccountSettingAdapter
import co.cytadex.base.BaseFragment
import co.cytadex.general.tools.openInBrowser
import co.cytadex.general.utils.CommunicationInfoProvider
import co.cytadex.navigation.model.avatar.AvatarNavigationModel
import co.cytadex.profile.presentation.LogoutViewModel
import co.cytadex.profile.presentation.TokenViewModel
import co.cytadex.recyclerview.layoutmanager.RTLLinearLayoutManager
import databinding.FragmentAccountSettingBinding
import ui.extensions.showToast
import kotlinx.coroutines.launch
import profile.listener.ProfileActionListener
import net.jalvatec.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountSettingFragment : BaseFragment(), ProfileActionListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the non-null assertions only hold while
     * the view exists.
     */
    var binding: FragmentAccountSettingBinding? = null

    val viewModel: AccountSettingViewModel by viewModel()
    val logoutViewModel: LogoutViewModel by viewModel()
    private val profileViewModel: TokenViewModel by viewModel()
    private val communicationInfoProvider: CommunicationInfoProvider by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAccountSettingBinding.inflate(inflater, container, false)
        return binding?.root!!
    }

    override fun onDestroyView() {
        // Closes a progress dialog that may still be showing from onNameChanged, so it does not
        // outlive the view.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setPageName(viewModel.authSession.getUserId(), "normal")

        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            layoutBackAccount.root.apply {
                setOnClickListener { resetBackPressState() }
                text = getString(R.string.profile_setting_title)
            }
            accountSetting.apply {
                layoutManager = RTLLinearLayoutManager(RecyclerView.VERTICAL, false)
                adapter = AccountSettingAdapter(this@AccountSettingFragment, viewModel.authSession, analytics).apply {
                    // Four items are submitted, and the adapter also gets the auth session and
                    // analytics.
                    submitList(listOf(1, 2, 3, 4))
                }
            }
            accountSettingLogout.setOnClickListener { logoutViewModel.logout() }
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.state.asLiveData().observe(viewLifecycleOwner, AccountSettingStateHandler(this))
        profileViewModel.tokenState.asLiveData().observe(viewLifecycleOwner, AccountSettingTokenHandler(this))

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED. It is cancelled on stop and
            // starts again on start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                logoutViewModel.state.collect(LogoutStateCollector(this@AccountSettingFragment))
            }
        }
    }

    /**
     * Navigates to the session screen.
     */
    override fun onPrevious() {
        postNavigate(
            R.id.AccountSettingFragment,
            R.id.action_accountSettingFragment_to_sessionFragment,
            null
        )
        analytics.trackEvent("active_devices")
    }

    /**
     * Navigates to the password screen.
     */
    override fun onDismiss() {
        postNavigate(
            R.id.AccountSettingFragment,
            R.id.action_AccountSettingFragment_to_PasswordFragment,
            null
        )
        analytics.trackEvent("password_change_attempt")
    }

    override fun onConfirm() {
        // If the fragment is detached, activity is null and no page opens, but the event below is
        // still tracked.
        activity?.openInBrowser(communicationInfoProvider.deleteAccountUrl)
        analytics.trackEvent("delete_account")
    }

    /**
     * Holds the dialog created by onNameChanged; onDestroyView dismisses it and resets it to null.
     */
    var dialog: AlertDialog? = null

    override fun onNameChanged(text: String) {
        val trimmedName = text.trim()

        // Length is checked after trimming. For example, " ab " becomes "ab" (length 2), so a
        // toast shows and no request is sent, while "abc" passes.
        if (trimmedName.length < 3) {
            context?.showToast(getString(R.string.error_user_name_char_limitation))
            return
        }

        dialog = AlertDialog.Builder(requireContext()).apply {
            setView(R.layout.layout_progress_dialog)
            // Non-cancelable, so back presses and outside taps cannot close it while the name
            // update runs.
            setCancelable(false)
        }.create()

        dialog?.apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }

        viewModel.setUserName(trimmedName)
    }

    override fun onRetry() {
        with(viewModel.authSession) {
            // orEmpty turns a missing phone number or email into an empty string, so the model
            // always gets non-null values.
            val navData = AvatarNavigationModel(getPhoneNumber().orEmpty(), getEmail().orEmpty())

            postNavigate(
                R.id.AccountSettingFragment,
                R.id.action_anyFragment_to_avatarFragment,
                bundleOf("navigationModel" to navData)
            )
            analytics.trackEvent("picture_edit_attempt")
        }
    }
}
