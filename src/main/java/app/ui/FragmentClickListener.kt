package app.ui

import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.compose.animation.core.l1_2
import androidx.compose.animation.core.m1_2

import co.cytadex.floatplayer.ui.FloatPlayerFragment
import co.cytadex.player.ui.TwPlayerView
import co.cytadex.profile.presentation.fragments.accountsetting.AccountSettingFragment
import co.cytadex.profile.utils.constant.enums.ProfileType
import co.cytadex.television.presentation.fragments.tagbyid.adapter.parent.viewholder.TagsOfTagByIdViewHolder
import co.cytadex.television.search.presentation.SearchFragment

import com.jalvatec.kmp.analytics.thirdparty.ThirdPartyEvents

import app.dialog.ConfirmDialog

import kidsplayer.PreparePlayerTask

import net.jalvatec.R
import net.jalvatec.features.auth.password.passwordbottomsheet.PasswordBottomSheet
import net.jalvatec.features.home.spacepage.SpacePageFragment
import net.jalvatec.features.kid.collection.ValbeNixFragment
import net.jalvatec.features.kid.collection.player.ValbeNixPlayer

import option.SelectableOption

import playerutil.PlayerUtil

import settingsheet.SettingBottomSheet

import ui.extensions.ViewExtensions

class FragmentClickListener(
    val target: Any,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                (target as ProfileButtonViewHolder).run {
                    val position = currentPosition()
                    listener.onProfileTypeClick(
                        when (position) {
                            1 -> ProfileType.REPORTING
                            2 -> ProfileType.ABOUT_US
                            else -> ProfileType.TERMS
                        }
                    )
                }
            }

            1 -> {
                (target as SettingBottomSheet).u0()
            }

            2 -> {
                (target as FloatPlayerFragment).run {
                    if (exoManager.isPlaying().not()) {
                        if (exoManager.isPreparing().not() && floatPlayerViewModel().isLoading().not()) {
                            preparePlayer()
                        }
                    }
                    ThirdPartyEvents.logPlayerToggle(analytics(), exoManager.isPlaying().not())
                    m1_2.setPausedFromPlaying(this)
                    _isThumbnailClicked = true
                    val player = exoManager.player
                    if (PlayerUtil.shouldShowPlay(
                            player,
                            true
                        )
                    ) PlayerUtil.play(player) else if (player != null && player.isCommandAvailable(1)) player.pause()
                }
            }

            3 -> {
                (target as TwPlayerView).run {
                    onPlayPauseClick.invoke()
                    controller?.onPlayPause?.invoke()
                }
            }

            4 -> {
                (target as SearchFragment).run {
                    searchViewModel().retry()
                    ViewExtensions.gone(_binding!!.errorLayout.root)
                    ThirdPartyEvents.logRetry(analytics())
                }
            }

            5 -> {
                (target as AccountSettingFragment).run {
                    ConfirmDialog(requireContext()).apply {
                        title = getString(R.string.exitAccount)
                        message =
                            getString(R.string.byPressingTheLogoutButtonYouWillBeLoggedOutOfYourAccountAndYouWillNeedToLogInToUseItAgain)
                        positiveBtnAction = l1_2(this@run, 11)
                        negativeBtnAction = androidx.compose.foundation.a_2(this@run, 7)
                        setupTexts()
                        show()
                    }
                    analytics().logEvent("logout_attempt")
                }

            }

            6 -> {
                (target as SelectableOption).run {
                    onSelect.invoke()
                    optionView.performClick()
                }
            }

            7 -> {
                (target as androidx.media3.ui.b_2.i_2).`this$0$`.run {
                    val player = J0
                    if (player != null && player.isCommandAvailable(29)) {
                        val parameters = J0.currentTrackParameters()
                        J0.applyTrackParameters(parameters.buildUpon().clearOverridesOfType(3)
                            .resetTextSelection().build())
                        k.dismiss()
                    }
                }
            }

            8 -> {
                (target as PasswordBottomSheet).t0()
            }

            9 -> {
                (target as SpacePageFragment).run {
                    ViewExtensions.visible(_binding!!.progress)
                    ViewExtensions.gone(_binding!!.errorLayout.root)
                    spacePageViewModel().retry()
                    ThirdPartyEvents.logRetry(analytics())
                }
            }

            10 -> {
                (target as ValbeNixFragment).run {
                    ViewExtensions.visible(valbeNixBinding().player)
                    valbeNixBinding().player.reset()
                    ViewExtensions.visible(valbeNixBinding().content)
                    ViewExtensions.gone(valbeNixBinding().messageLayout.root)
                    ViewExtensions.gone(valbeNixBinding().errorLayout.root)
                    ViewExtensions.gone(valbeNixBinding().errorLayout.errorText)
                    ViewExtensions.gone(valbeNixBinding().errorLayout.retryButton)
                    val player = valbeNixBinding().player
                    player.progressBar?.let {
                        androidx.compose.foundation.gestures.snapping.d_2.show(it)
                    }
                    Handler(Looper.getMainLooper()).post(
                        PreparePlayerTask(player, false, false)
                    )
                    renderState(valbeNixViewModel().stateHolder.state.value)
                    ThirdPartyEvents.logRetry(analytics())
                }
            }

            11 -> {
                (target as ValbeNixPlayer).run {
                    playerListener?.onBackClick?.invoke()
                }
            }

            else -> {
                (target as TagsOfTagByIdViewHolder).run {
                    isExpanded = true
                    bindTags()
                }
            }
        }
    }
}
