/*
 * Reacts to each account settings state the view model emits by driving the fragment's progress
 * dialog, its logout state and its toasts. The handler holds the fragment untyped and casts it on
 * every call, so it must be built with an AccountSettingFragment or the cast throws. Loading and
 * idle leave the screen as it is. Error and success both hide the dialog and set the logout state
 * to false; only error shows the name-update error toast.
 */
package co.cytadex.profile.presentation.fragments.accountsetting

import app.profile.ui.setAccountSettingLogoutState
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.profile.presentation.state.AccountSettingViewState
import kotlinx.coroutines.flow.update
import net.jalvatec.R
import ui.extensions.showSuccessToast
import ui.extensions.showToast

/**
 * The account settings screen's observer of its view model's state: case 0 of the merged FragmentStateHandler, moved
 * here so that it builds without that class's other cases.
 */
class AccountSettingStateHandler(val capturedArg: Any) : (AccountSettingViewState) -> Unit {

    override fun invoke(p1: AccountSettingViewState) {
        var local1: Unit = Unit
                val capturedArg = capturedArg as AccountSettingFragment
                val actualArg = p1 as AccountSettingViewState
                val viewStatus = actualArg.viewStatus
                when (viewStatus) {
                    ViewStatus.LOADING -> {
                        local1 = Unit
                    }

                    ViewStatus.IDLE -> {
                        local1 = Unit
                    }

                    ViewStatus.ERROR -> {
                        // The dialog is null when none was opened, and then nothing is hidden.
                        val dialog = capturedArg.dialog
                        if (dialog != null) {
                            dialog.hide()
                        }
                        capturedArg.setAccountSettingLogoutState(false)
                        capturedArg.requireContext().showToast(capturedArg.getString(R.string.error_update_name))
                        local1 = Unit
                    }

                    ViewStatus.SUCCESS -> {
                        val dialog = capturedArg.dialog
                        if (dialog != null) {
                            dialog.hide()
                        }
                        // The flag is written back into the view model's state flow right after
                        // the toast, so a later emission of the same success state does not show
                        // the message a second time.
                        if (!actualArg.isMessageShown) {
                            capturedArg.requireContext().showSuccessToast("${actualArg.message}")
                            capturedArg.viewModel.accountSettingState.update { it.copy(isMessageShown = true) }
                        }
                        capturedArg.setAccountSettingLogoutState(false)
                        local1 = Unit
                    }

                    else -> {}
                }
                return local1
    }
}
