/*
 * Routes a click to a screen, player, sheet or ad view. The kind picks a branch, and target is
 * cast to the type that branch expects, so the two must be built to match or the click throws
 * ClassCastException. Any kind without its own branch reaches the final one, which treats target
 * as an ImageAdView.
 */
package app.ui

import app.ads2.ImageAdView
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import co.cytadex.base.BaseFragment
import co.cytadex.player.ui.TwPlayerView
import co.cytadex.profile.utils.constant.enums.ProfileType
import co.cytadex.television.search.presentation.SearchFragment
import net.jalvatec.R
import net.jalvatec.features.auth.password.passwordbottomsheet.PasswordBottomSheet
import net.jalvatec.features.home.liveevent.BaseLiveEventFragment
import net.jalvatec.features.kid.collection.player.ValbeNixPlayer
import net.jalvatec.features.kid.home.fragments.KidsHomePagerFragment
import passwordsheet.PasswordSheetBinding
import playback.PlaybackSource

class AppClickDispatcher(
    val target: Any?,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> run {
                val h = target as ProfileLoginViewHolder
                h.listener.onProfileTypeSelected(ProfileType.LOGIN)
            }
            2 -> (target as TwPlayerView).onVolumeChanged.invoke()
            3 -> (target as SearchFragment).onActionClick()
            4 -> (target as PlaybackSource).handleClick()
            5 -> {
                val f = target as PasswordBottomSheet
                // The !! throws if the sheet has no binding, so this branch must only run while
                // the sheet's view exists.
                val binding = f.binding!! as PasswordSheetBinding
                val vm = f.getViewModel()

                // The old value is read before the flip because the icon depends on it. Going from
                // hidden to shown sets the ic_no_eye drawable.
                val wasVisible = vm.passwordState.value.isPasswordVisible

                val state = vm.passwordState
                state.value = state.value.copy(isPasswordVisible = !wasVisible)

                binding.visibilityToggle.setImageResource(
                    if (!wasVisible)
                        R.drawable.ic_no_eye_5_8pp
                    else
                        R.drawable.ic_eye_5_8pp
                )

                // The transformation follows the state just written: a visible password uses
                // HideReturnsTransformationMethod, and a hidden one is masked.
                val isPasswordVisible = f.getViewModel().passwordState.value.isPasswordVisible
                binding.passwordInput.apply {
                    if (isPasswordVisible) {
                        transformationMethod = HideReturnsTransformationMethod.getInstance()
                    } else {
                        transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                }

                // Keep the cursor at the end after the transformation changes.
                binding.passwordInput.setSelection(binding.passwordInput.text.length)
            }
            6 -> BaseFragment.resetBackPressState(target as BaseLiveEventFragment)
            7 -> (target as KidsHomePagerFragment).onActionClick()
            8 -> {
                val p = target as ValbeNixPlayer
                // The next-episode prompt is hidden first. If the listener or its callback is
                // null, the hide is all that happens.
                p.hideNextEpisode()
                p.nextEpisodeListener?.onNextEpisodeClick?.invoke()
            }
            else -> run {
                val v = target as ImageAdView
                val adsData = v.adsData
                // Without ad data no callback runs, so a click before data is set does nothing.
                if (adsData != null) {
                    v.adsCallback?.onAdClick?.invoke(adsData)
                }
            }
        }
    }
}
