/*
 * Reacts to each token state the account settings screen observes by closing its progress dialog
 * and reporting failure. Like the account state handler, it holds the fragment untyped and casts
 * it on each call. Unlike that handler, it leaves the logout state alone and shows no success
 * message.
 */
package co.cytadex.profile.presentation.fragments.accountsetting

import co.cytadex.base.enum_.ViewStatus
import co.cytadex.profile.presentation.state.TokenViewState
import net.jalvatec.R
import ui.extensions.showToast

/**
 * The account settings screen's observer of the token state: case 0 of the merged TokenStateHandler, moved here so
 * that it builds without that class's other cases.
 */
class AccountSettingTokenHandler(val capturedArg: Any) : (TokenViewState) -> Unit {

    override fun invoke(p1: TokenViewState) {
        var local1: Unit = Unit
                val capturedArg = capturedArg as AccountSettingFragment
                val actualArg = p1 as TokenViewState
                val viewStatus = actualArg.viewStatus
                when (viewStatus) {
                    ViewStatus.LOADING -> {
                        local1 = Unit
                    }

                    ViewStatus.IDLE -> {
                        local1 = Unit
                    }

                    ViewStatus.ERROR -> {
                        val dialog = capturedArg.dialog
                        if (dialog != null) {
                            dialog.hide()
                        }
                        // A token failure shows the same name-update error text as the account
                        // state handler.
                        capturedArg.requireContext().showToast(capturedArg.getString(R.string.error_update_name))
                        local1 = Unit
                    }

                    ViewStatus.SUCCESS -> {
                        // A success that carries no access token leaves the dialog showing; only a
                        // success with a token closes it.
                        if (actualArg.accessToken != null) {
                            val dialog = capturedArg.dialog
                            if (dialog != null) {
                                dialog.hide()
                            }
                        }
                        local1 = Unit
                    }

                    else -> {}
                }
                return local1
    }
}
