/*
 * Dispatches a view click to one of four actions chosen by kind, casting target and payload to the
 * types that action expects. Kind 0 passes player info to its info-click handler. Kind 1 passes an
 * episode to a kids home listener. Kind 2 validates and submits a password change. Any other kind
 * flushes a logger and swaps a show-more button for a progress bar. A null target is tolerated
 * only in kind 1 and in the fallback branch, where it just skips the call on that target.
 */
package app.ui.dispatch

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import app.data.ShowMoreBinding
import app.editorial.component.EditorialEpisode
import app.events.EventLogger
import binding.PasswordFormBinding
import co.cytadex.profile.presentation.fragments.password.PasswordFragment
import co.cytadex.television.presentation.customview.PlayerInfoView
import net.jalvatec.R
import net.jalvatec.features.kid.home.KidsHomeListener
import ui.extensions.hide
import ui.extensions.show2 as show
import ui.extensions.showToast

class ActionClickListener(private val kind: Int, private val target: Any?, private val payload: Any?) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val playerInfoView = target as PlayerInfoView
                val data = payload as PlayerInfoData
                // Nothing happens if the view has no playerInfo or no onInfoClick handler.
                playerInfoView.playerInfo?.onInfoClick?.invoke(data)
            }
            1 -> {
                val listener = target as KidsHomeListener?
                val episode = payload as EditorialEpisode
                listener?.onShowMoreClick(episode)
            }
            2 -> {
                val fragment = target as PasswordFragment
                val binding = payload as PasswordFormBinding
                val passwordTxt = binding.passwordInput
                val repeatPassTxt = binding.repeatPasswordInput
                val password = passwordTxt.text
                val repeatPass = repeatPassTxt.text

                // The checks run in a fixed order and stop at the first failure, showing one
                // toast: empty password, empty repeat, fewer than 6 characters, digits only, then
                // mismatch. Example: "12345" fails the length check before the digit check is
                // reached, and "123456" passes the length check but fails as digits only.
                if (password.isEmpty()) {
                    fragment.requireContext().showToast(fragment.getString(R.string.passwordCannotEmpty))
                    return
                } else if (repeatPass.isEmpty()) {
                    fragment.requireContext().showToast(fragment.getString(R.string.passwordRepeatCannotEmpty))
                    return
                } else if (password.length < 6) {
                    fragment.requireContext().showToast(fragment.getString(R.string.change_password_less_length))
                    return
                } else {
                    // all is true for an empty sequence, but the empty case has already returned,
                    // so haveLetter is false only for an all-digit password. Any non-digit,
                    // including a symbol, counts as a letter here.
                    val haveLetter = !password.all { it2 -> it2.isDigit() }
                    if (!haveLetter) {
                        fragment.requireContext().showToast(fragment.getString(R.string.change_password_less_letter))
                        return
                    }

                    // Both sides are compared after toString, so the check is on content.
                    if (password.toString() != repeatPass.toString()) {
                        fragment.requireContext().showToast(fragment.getString(R.string.change_password_not_equal_repeat))
                        return
                    } else {
                        // The analytics event is recorded before the view model is asked to set
                        // the password.
                        fragment.analytics.trackEvent("password_change_complete")
                        fragment.viewModel.setPassword(password.toString())
                    }
                }
            }
            else -> {
                val logger = target as EventLogger?
                val binding = payload as ShowMoreBinding

                // The button is hidden and the progress bar shown even when the logger is null.
                logger?.flush()
                (binding.showMoreButton as Button).hide()
                (binding.progressBar as ProgressBar).show()
            }
        }
    }
}
