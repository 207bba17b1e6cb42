package app.ui

import android.os.Bundle
import android.view.View

import co.cytadex.base.FragmentActions
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.floatplayer.ui.FloatPlayerFragment
import co.cytadex.floatplayer.ui.FloatPlayerMode
import co.cytadex.player.models.SelectorType
import co.cytadex.player.ui.TwPlayerView
import co.cytadex.television.presentation.fragments.episodebytag.WellaLioFragment

import net.jalvatec.R
import net.jalvatec.features.auth.password.setpasswordfragment.SetPasswordFragment
import net.jalvatec.features.home.spacepage.SpacePageFragment
import net.jalvatec.features.home.vodbyfilter.VodByFilterFragment

import settingsheet.SettingBottomSheet

/**
 * The action code picks the branch. The target must have the type that branch casts to, or onClick
 * throws ClassCastException.
 */
class SettingsClickListener(
    val target: Any,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            1 -> { (target as SettingBottomSheet).run { H().e0(Bundle().apply { putString("BOTTOM_SHEET_SETTING_ONCLICK_KEY", SelectorType.QUALITY.name) }, "BOTTOM_SHEET_SETTING_ONCLICK"); u0() } }
            2 -> { (target as FloatPlayerFragment).run {
                analytics().logEvent("mini_player_closed")
                floatPlayerViewModel().onIntent(FloatPlayerMode.Destroyed(false))
            } }
            3 -> { (target as TwPlayerView).onSettingsClick.invoke() }
            4 -> { FragmentActions.closeScreen(target as WellaLioFragment) }
            5 -> { (target as SetPasswordFragment).run {
                // Throws if the view binding is already gone.
                val password = _binding!!.etPassword.text.toString()
                val repeatedPassword = _binding!!.etRepeatPassword.text.toString()
                val uiState = setPasswordViewModel().uiState

                val hasMinLength = password.length >= MIN_PASSWORD_LENGTH
                val hasLetter = password.any { it.isLetter() }

                // Only the first failing rule is reported, in this order. For example, an empty
                // repeat wins over a mismatch, and "abc12" fails on length (5 < 6).
                val messageId = when {
                    password.isEmpty() -> R.string.empty_password
                    repeatedPassword.isEmpty() -> R.string.empty_repeated_password
                    password != repeatedPassword -> R.string.not_equal_password
                    !hasMinLength -> R.string.password_less_length
                    !hasLetter -> R.string.password_no_letter
                    else -> null
                }

                // Success stores the password and leaves messageId unchanged. Failure changes only
                // messageId and status.
                if (messageId == null) {
                    val state = uiState.value
                    uiState.value = state.copy(password = password, viewStatus = ViewStatus.SUCCESS)
                } else {
                    val state = uiState.value
                    uiState.value = state.copy(messageId = messageId, viewStatus = ViewStatus.FAILED)
                }
            } }
            6 -> { androidx.compose.foundation.gestures.snapping.d_2.t(target as SpacePageFragment).d() }
            else -> { (target as VodByFilterFragment).run {
                io.sentry.config.b_2.J(
                    analytics(),
                    vodByFilterViewModel().selectedFilters()
                )
                // The current filters are passed on first, so clearing must come after that call.
                vodByFilterViewModel().setSelectedFilters(emptyList())
            } }
        }
    }

    companion object {
        private const val MIN_PASSWORD_LENGTH = 6
    }
}
