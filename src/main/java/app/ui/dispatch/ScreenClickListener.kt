/*
 * Handles a click with one of seven actions picked by kind, casting target to the screen that
 * action belongs to. Kinds 1, 2 and 5 ask their screen's view model to load again and then call
 * trackErrorHandling; kinds 1 and 5 first switch their screen to a loading display. Kind 3 asks
 * for confirmation before closing all sessions. The fallback kind seeks the player back and
 * notifies the next-episode listener.
 */
package app.ui.dispatch

import android.view.View
import app.dialog.ConfirmDialog
import co.cytadex.filter.presentation.FilterFragment
import co.cytadex.profile.presentation.fragments.session.SessionFragment
import co.cytadex.television.presentation.customview.PlayerInfoView
import co.cytadex.television.presentation.fragments.live.BaseLiveFragment
import com.jalvatec.kmp.analytics.thirdparty.trackErrorHandling
import net.jalvatec.R
import net.jalvatec.features.auth.otp.otpbottomsheet.OtpBottomSheet
import net.jalvatec.features.home.homespace.HomeSpaceFragment
import net.jalvatec.features.kid.collection.player.ValbeNixPlayer
import ui.extensions.hide
import ui.extensions.show2 as show

class ScreenClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    /**
     * Always selects kind 0; the data argument is not stored.
     */
    constructor(view: PlayerInfoView, PlayerInfoData: PlayerInfoData?) : this(
        target = view,
        kind = 0
    ) {}

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val playerInfoView = target as PlayerInfoView

                playerInfoView.playerInfo?.let { }
            }
            1 -> {
                val fragment = target as FilterFragment

                fragment.showLoadingState()
                fragment.viewModel.retry()
                fragment.analytics.trackErrorHandling()
            }
            2 -> {
                val fragment = target as BaseLiveFragment
                fragment.baseLiveViewModel.value.loadChannels("")
                fragment.analytics.trackErrorHandling()
            }
            3 -> {
                val fragment = target as SessionFragment
                val confirmDialog = ConfirmDialog(fragment.requireContext())
                confirmDialog.title = fragment.getString(R.string.closeAllSession)
                confirmDialog.description =
                    fragment.getString(R.string.pressingTheLogOutButtonWillLogYouOutOfAllYourActiveDevicesAndYouWillNeedToLogInToUseAgain)
                confirmDialog.notice = fragment.getString(R.string.youWillNotExitYourCurrentDevice)
                // closeAllSession runs only from the positive callback, and the negative callback
                // does nothing. setupContent is called after all text and callbacks are assigned
                // and before show.
                confirmDialog.positiveCallback = {
                    fragment.viewModel.value.closeAllSession()
                }
                confirmDialog.negativeCallback = {}
                confirmDialog.setupContent()
                confirmDialog.show()
            }
            4 -> {
                val bottomSheet = target as OtpBottomSheet
                bottomSheet.t0()
            }
            5 -> {
                val fragment = target as HomeSpaceFragment
                // The skeleton is shown and the error layout hidden before reload is called.
                fragment.binding.imgProgressSkeleton.show()
                fragment.binding.layoutError.root.hide()
                fragment.homeSpaceViewModel.reload()
                fragment.analytics.trackErrorHandling()
            }
            else -> {
                val collectionPlayer = target as ValbeNixPlayer
                // Seeks 10,000 ms back from the current position, and is skipped when there is no
                // view or player. A position under 10 s gives a negative target: 4,000 ms becomes
                // -6,000, which is passed to seekTo unchanged.
                collectionPlayer.playerView?.apply { player?.seekTo((player?.currentPosition ?: 0L) - 10000) }
                // The listener is notified even when no seek happened because playerView was null.
                collectionPlayer.nextEpisodeListener?.onSeekBack?.invoke()
            }
        }
    }
}
